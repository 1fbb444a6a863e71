// Stand-in for loading the app's JNI libraries: a library with a Java stand-in in stubs/ (node-jni, directbuffer-jni) is set up by it, any other goes to System.loadLibrary.
package com.samsung.android.app.galaxyraw.core2.util;

import com.samsung.android.app.galaxyraw.core2.node.NodeJni;

public final class NativeLibraries {
    private NativeLibraries() {
    }

    public static void loadLibrary(String libraryName) {
        switch (libraryName) {
            case "node-jni":
                NodeJni.onLoad();
                break;
            case "directbuffer-jni":
                // DirectBufferJni needs no set-up.
                break;
            default:
                System.loadLibrary(libraryName);
        }
    }
}
