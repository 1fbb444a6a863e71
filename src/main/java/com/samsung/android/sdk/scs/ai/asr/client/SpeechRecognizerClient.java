/*
 * Runs one recognition session at a time for the public recognizer. prepare checks the device
 * feature, replaces any live task with a new SpeechRecognizerTask, submits it to the service
 * executor and blocks until the service answers the prepare request. start turns the caller's
 * InputStream into a pipe, copies audio into the write end on a background thread and hands the
 * read end to the task. cancel and destroy forward to the current task when there is one.
 */
package com.samsung.android.sdk.scs.ai.asr.client;

import android.content.Context;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.samsung.android.sdk.scs.ai.asr.ErrorCode;
import com.samsung.android.sdk.scs.base.feature.Feature;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Optional;
import java.util.concurrent.CompletableFuture;

public class SpeechRecognizerClient {
    private static final String TAG = "SpeechRecognizerClient";

    private final Context mContext;
    private final RecognitionListener mListener;
    private final RemoteServiceExecutor mServiceExecutor;

    /**
     * The only task the client tracks; null until prepare first passes the feature check, then
     * replaced by each later successful check.
     */
    private SpeechRecognizerTask mSpeechRecognizerTask;

    public SpeechRecognizerClient(Context context, RecognitionListener listener) {
        mContext = context;
        mListener = listener;
        mServiceExecutor = new RemoteServiceExecutor(mContext);
    }

    public boolean prepare(RecognitionConfig config) {
        // Check if ASR service capability
        if (Feature.checkFeature(mContext, "FEATURE_SPEECH_RECOGNITION") != 0) {
            mListener.onError(ErrorCode.SERVICE, "SpeechRecognizerService is UNAVAILABLE");
            return false;
        }

        // A task that has not reached DESTROYED is cancelled and asked to destroy, so its command
        // loop can end before the new task is submitted.
        if (mSpeechRecognizerTask != null && mSpeechRecognizerTask.isAlive()) {
            // cancel & destroy running task
            mSpeechRecognizerTask.cancel();
            mSpeechRecognizerTask.destroy();
        }
        // create & execute new task
        mSpeechRecognizerTask = new SpeechRecognizerTask(mServiceExecutor::getService);
        // The task's execute loop must be running to take commands from its queue, because the
        // prepare call below blocks until that loop handles the prepare command.
        mServiceExecutor.execute(mSpeechRecognizerTask);
        // prepare
        return mSpeechRecognizerTask.prepare(config);
    }

    public boolean start(InputStream is) {
        Log.d(TAG, "START : " + is);
        // Only the existence of a task is checked here, not whether its prepare succeeded.
        if (mSpeechRecognizerTask == null) {
            Log.d(TAG, "Task is NOT prepared.");
            return false;
        }

        try {
            ParcelFileDescriptor[] pipe = ParcelFileDescriptor.createReliablePipe();
            // The copy runs asynchronously, so this thread can hand the read end to the service
            // while data flows; runAsync with no executor uses the common ForkJoin pool.
            CompletableFuture.runAsync(() -> writeToPipe(pipe[1], is));

            boolean success = start(pipe[0]);
            if (success) {
                Log.e(TAG, "STARTED");
            } else {
                // if failed, close the write end of the pipe
                mListener.onError(ErrorCode.CLIENT, "Start Error");
                // Closing the write end with an error makes the copier's next write fail and lets
                // the reading side see the failure instead of a normal end of stream.
                pipe[1].closeWithError("Start Error");
            }
            return success;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public void cancel() {
        Optional.ofNullable(mSpeechRecognizerTask).ifPresent(SpeechRecognizerTask::cancel);
    }

    public void destroy() {
        // only the current task is asked to destroy
        Optional.ofNullable(mSpeechRecognizerTask).ifPresent(SpeechRecognizerTask::destroy);
    }

    private boolean start(ParcelFileDescriptor pfd) {
        return mSpeechRecognizerTask.start(pfd, new RecognitionServiceListener(mListener));
    }

    /**
     * Runs on a pool thread; leaving the try block closes the write end, which tells the reading
     * service that the audio is over. Errors are only printed, and the listener is not told.
     */
    private void writeToPipe(ParcelFileDescriptor write, InputStream is) {
        // copies the audio stream into the pipe read by the service
        try (OutputStream os = new ParcelFileDescriptor.AutoCloseOutputStream(write)) {
            byte[] buffer = new byte[320];
            int read = 0;
            int len = 0;
            while ((read = is.read(buffer)) != -1) {
                // A zero-byte read means no data yet: the loop waits 5 ms and polls again, and
                // only -1 ends the copy.
                if (read == 0) {
                    Thread.sleep(5);
                    continue;
                }
                os.write(buffer, 0, read);
                len += read;
            }
            Log.d(TAG, "writeToPipe done " + len);
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        }
    }
}
