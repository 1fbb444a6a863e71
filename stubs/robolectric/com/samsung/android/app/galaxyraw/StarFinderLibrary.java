// Stand-in for the vendor's native star finder library (arcstarfinder_jni): nothing is loaded and the engine's
// init succeeds; it holds no engine handle, so the star lists, the stability check and the plate solving are not
// reached (a star catalog and plate solver are a whole engine that is not rebuilt).
package com.samsung.android.app.galaxyraw;

import com.arcsoft.app.libarcstarfinder.jni.ArcStarFinderJNI;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

@Implements(ArcStarFinderJNI.class)
public class StarFinderLibrary {
    /** The class's own static fields, without the library load. */
    @Implementation
    protected static void __staticInitializer__() {
        ReflectionHelpers.setStaticField(ArcStarFinderJNI.class, "lock", new Object());
    }

    @Implementation
    protected int native_EngineInit() {
        return 0;
    }
}
