/*
 * Sends every call to the remote recognition service through one worker thread: execute fetches
 * the service handle once, then loops over a command queue until the status becomes DESTROYED.
 * prepare and start wrap their binder call in a command, queue it with a future registered in
 * mPendingFutures, and block the caller until the worker completes it; cancel and destroy queue
 * commands without waiting. Status moves from IDLE to READY to WORKING on success, and the wrapped
 * service listener sets FINISHED or ERROR, which queues a destroy.
 */
package com.samsung.android.sdk.scs.ai.asr.client;

import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.os.RemoteException;
import android.util.Log;

import com.samsung.android.scs.ai.sdkcommon.asr.IRecognitionListener;
import com.samsung.android.scs.ai.sdkcommon.asr.ISpeechRecognizerService;
import com.samsung.android.sdk.scs.base.tasks.TaskRunnable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Supplier;

class SpeechRecognizerTask extends TaskRunnable<Void> {
    private static final String TAG = "SpeechRecognizerTask";

    /**
     * Milliseconds the worker waits for a command; if that wait passes empty while the task is not
     * WORKING, the task destroys itself.
     */
    private static final long EXECUTION_TIMEOUT = 5000L;

    private final BlockingQueue<Consumer<ISpeechRecognizerService>> mCommandQueue = new LinkedBlockingQueue<>();
    /**
     * Maps each queued command to the future its caller is blocked on, so cancel can complete
     * dropped commands with false instead of leaving those callers waiting.
     */
    private final Map<Consumer<ISpeechRecognizerService>, CompletableFuture<Boolean>> mPendingFutures = new ConcurrentHashMap<>();
    private final Supplier<ISpeechRecognizerService> mServiceSupplier;

    private RecognitionConfig mConfig;

    /**
     * Starts IDLE; the worker loop in execute ends once this becomes DESTROYED.
     */
    private Status status = Status.IDLE;

    public SpeechRecognizerTask(Supplier<ISpeechRecognizerService> service) {
        Log.d(TAG, "SpeechRecognizerTask");
        mServiceSupplier = service;
    }

    public RecognitionConfig getConfig() {
        return mConfig;
    }


    public synchronized boolean isAlive() {
        return status != Status.DESTROYED;
    }

    public boolean prepare(RecognitionConfig config) {
        Log.d(TAG, "prepare");
        mConfig = config;
        CompletableFuture<Boolean> future = new CompletableFuture<>();
        // Runs on the worker thread and reads mConfig when it runs, not when it is built. The
        // locale is sent as a BCP 47 tag, e.g. Locale.US becomes "en-US".
        Consumer<ISpeechRecognizerService> command = service -> {
            try {
                Bundle bundle = new Bundle();
                bundle.putString("locale", mConfig.getLocale().toLanguageTag());
                boolean prepared = service.prepare(bundle);
                if (prepared) {
                    setStatus(Status.READY);
                }
                future.complete(prepared);
            } catch (RemoteException e) {
                e.printStackTrace();
                future.complete(false);
            }
        };

        try {
            mPendingFutures.put(command, future);
            if (!mCommandQueue.offer(command)) {
                return false;
            }
            // Blocks with no timeout until the worker completes the future, or until cancel drains
            // the command and completes it with false; the task must already be running on the
            // executor, as the client ensures before calling prepare.
            return future.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        } finally {
            // Removing the entry on every exit path keeps the map limited to commands whose
            // callers are still waiting.
            mPendingFutures.remove(command);
        }
        return false;
    }

    public boolean start(ParcelFileDescriptor in, RecognitionServiceListener listener) {
        Log.d(TAG, "start ");
        // Only a destroyed task is refused; READY is not required, so whether a start without a
        // successful prepare succeeds is left to the service.
        if (!isAlive()) {
            Log.e(TAG, "Task is NOT runnable");
            return false;
        }

        // wrap listener to set status when final result or error is sent
        ListenerWrapper listenerWrapper = new ListenerWrapper(listener, this::setStatus);

        CompletableFuture<Boolean> future = new CompletableFuture<>();
        Consumer<ISpeechRecognizerService> command = service -> {
            try {
                boolean started = service.start(in, listenerWrapper);
                if (started) {
                    // WORKING keeps the idle timeout in execute from destroying the task while
                    // audio is being recognized.
                    setStatus(Status.WORKING);
                }
                future.complete(started);
            } catch (RemoteException e) {
                e.printStackTrace();
                future.complete(false);
            }
        };
        try {
            mPendingFutures.put(command, future);
            if (!mCommandQueue.offer(command)) {
                return false;
            }
            return future.get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
            return false;
        } finally {
            mPendingFutures.remove(command);
        }

    }

    /**
     * Queued prepare and start commands that have not run yet are removed and their waiting
     * callers get false; the cancel command is then queued, so it runs after any command the
     * worker is already executing. Status returns to READY only if service.cancel does not throw.
     */
    public void cancel() {
        Log.d(TAG, "cancel");
        List<Consumer<ISpeechRecognizerService>> dropped = new ArrayList<>();
        mCommandQueue.drainTo(dropped);
        for (Consumer<ISpeechRecognizerService> droppedCommand : dropped) {
            CompletableFuture<Boolean> droppedFuture = mPendingFutures.remove(droppedCommand);
            if (droppedFuture != null) {
                droppedFuture.complete(false);
            }
        }
        Consumer<ISpeechRecognizerService> command = service -> {
            try {
                service.cancel();
                setStatus(Status.READY);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        };
        mCommandQueue.offer(command);
    }

    /**
     * A WORKING task is cancelled first so recognition stops before the destroy command; the loop
     * ends only once that command runs and sets DESTROYED, and if service.destroy throws, the
     * status stays as it was and the loop continues.
     */
    public void destroy() {
        Log.d(TAG, "destroy");
        if (status == Status.WORKING) {
            cancel();
        }
        Consumer<ISpeechRecognizerService> command = service -> {
            try {
                service.destroy();
                setStatus(SpeechRecognizerTask.Status.DESTROYED);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        };
        mCommandQueue.offer(command);
    }

    @Override
    public void execute() {
        // The handle is read once, so whatever the executor holds at this moment, null before
        // onConnected, is passed to every later command.
        ISpeechRecognizerService service = mServiceSupplier.get();

        Log.d(TAG, "START : " + service);

        while (status != Status.DESTROYED) {
            try {
                // Example: if no command arrives for 5000 ms while READY, destroy queues a destroy
                // command, the next poll runs it at once, and the loop then exits on DESTROYED.
                Consumer<ISpeechRecognizerService> executor = mCommandQueue.poll(EXECUTION_TIMEOUT, TimeUnit.MILLISECONDS);
                if (executor != null) {
                    executor.accept(service);
                } else if (status != Status.WORKING) {
                    // destroy on timeout only when not working
                    Log.d(TAG, "TIMEOUT");
                    this.destroy();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        Log.d(TAG, "FINISHED");
    }

    /**
     * Synchronized because it is called from the worker thread and from binder threads through the
     * listener wrapper. ERROR and FINISHED queue a destroy, so one final result or error ends the
     * task.
     */
    private synchronized void setStatus(Status status) {
        Log.d(TAG, "status : " + status);
        this.status = status;
        if (this.status == Status.ERROR || this.status == Status.FINISHED) {
            destroy();
        }
    }

    @Override
    public String getFeatureName() {
        return "FEATURE_SPEECH_RECOGNITION";
    }

    /**
     * Each callback is forwarded to the client listener before the status changes, so the caller
     * receives the final result or error before shutdown is queued; partial results leave the
     * status as it is.
     */
    private static class ListenerWrapper extends IRecognitionListener.Stub {
        private RecognitionServiceListener listener;
        private Consumer<Status> setStatus;

        public ListenerWrapper(RecognitionServiceListener listener, Consumer<Status> setStatus) {
            this.listener = listener;
            this.setStatus = setStatus;
        }

        @Override
        public void onError(int errorCode) throws RemoteException {
            listener.onError(errorCode);
            setStatus.accept(Status.ERROR);
        }

        @Override
        public void onResults(Bundle results) throws RemoteException {
            listener.onResults(results);
            setStatus.accept(Status.FINISHED);
        }

        @Override
        public void onPartialResults(Bundle partialResults) throws RemoteException {
            listener.onPartialResults(partialResults);
        }
    }

    /**
     * ERROR and FINISHED last only briefly, because setStatus queues a destroy as soon as either
     * is set.
     */
    private enum Status {
        IDLE, READY, WORKING, ERROR, FINISHED, DESTROYED
    }
}
