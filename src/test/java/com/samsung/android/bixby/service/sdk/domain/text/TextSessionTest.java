/*
 * Makes an in-process ITextService stub reachable through bindService for the text service's bind
 * action and package. It then checks that TextBase.init reports a connection and that
 * SmsClassifier returns what the stub answered. The service package is installed first, the bind
 * mapping is registered next, and only then is init called. A main-looper idle delivers the
 * connection, and the classify call runs off the main thread with a timeout.
 */
package com.samsung.android.bixby.service.sdk.domain.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.samsung.android.bixby.service.sdk.common.Options;
import com.samsung.android.bixby.service.sdk.common.Result;
import com.samsung.android.bixby.service.sdk.common.text.ILanguageIdentifierListener;
import com.samsung.android.bixby.service.sdk.common.text.ILanguageTranslatorListener;
import com.samsung.android.bixby.service.sdk.common.text.ITextService;
import com.samsung.android.bixby.service.sdk.common.text.classify.SmsClassifierResult;
import com.samsung.android.bixby.service.sdk.domain.text.classify.SmsClassifier;
import com.samsung.android.bixby.service.sdk.session.ServiceConnectionListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // until CameraApplication compiles
public class TextSessionTest {
    /**
     * Both the installed package and the bind intent use this name, so the lookup and the binding
     * agree.
     */
    private static final String SERVICE_PACKAGE = "com.samsung.android.bixby.service";

    // The text service: classifies every message as "otp".
    private final ITextService.Stub mService = new ITextService.Stub() {
        @Override
        public Result classifyMessage(String message, Options options) {
            Result result = new Result();
            // The answer's code is 1 and its data is a JSON object with msgType "otp"; the test
            // expects both values back from the SDK.
            result.setResultCode(1);
            result.setResultData("{\"msgType\":\"otp\"}");
            return result;
        }

        @Override
        public Result extractMessageKeywords(String message, Options options) {
            // This test never calls the other methods, so they return null or do nothing.
            return null;
        }

        @Override
        public void identifyLanguage(String message, Options options, ILanguageIdentifierListener listener) {
        }

        @Override
        public void translateLanguage(String message, Options options, ILanguageTranslatorListener listener) {
        }

        @Override
        public Result getSuggestedQuery(String source, Options options) {
            return null;
        }
    };

    @Test
    public void sessionConnectsAndClassifiesThroughTheService() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = SERVICE_PACKAGE;
        // The package is installed with a long version code of 1 so the package manager can report
        // a version for it.
        info.setLongVersionCode(1);
        shadowOf(app.getPackageManager()).installPackage(info);
        // The intent is matched by its action and package together, and the stub is returned as
        // the binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("bixby.intent.action.BIND_TEXT_SERVICE").setPackage(SERVICE_PACKAGE),
                new ComponentName(SERVICE_PACKAGE, "TextService"), mService);
        // A one-element array lets the anonymous listener record the state, since a local variable
        // it uses must stay final.
        boolean[] connected = new boolean[1];

        TextBase.init(app, new ServiceConnectionListener() {
            @Override
            public void onConnected() {
                connected[0] = true;
            }

            @Override
            public void onDisconnected() {
                connected[0] = false;
            }
        });
        // The connection callback is posted to the main looper, so it runs only on this idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(connected[0]);

        // SDK calls refuse the main thread.
        SmsClassifierResult result = CompletableFuture.supplyAsync(
                () -> SmsClassifier.createInstance().classifyMessage("code 1234", null)).get(5, TimeUnit.SECONDS);
        // The code 1 here must be the one the stub set, carried through the binder call.
        assertEquals(1, result.getResultCode());
        // "otp" comes from parsing the stub's JSON, so this checks that the SDK reads msgType from
        // resultData.
        assertEquals("otp", result.getMsgType());
    }
}
