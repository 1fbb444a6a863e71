/*
 * Releases up to three SceneDetector instances on a background thread so the caller does not wait
 * for them. One shared object is reached through instance(). Each destroy call stores the
 * detectors in fields under the object lock and starts a new thread that runs DestroyRunnable.
 * That runnable takes and clears the fields under the same lock, then calls release on each
 * non-null detector. isRunning is set true by destroy and false when a run ends, and join lets a
 * caller wait for the latest thread.
 */
package peltenor.atl.vzimageclassifier;

import android.util.Log;

public class SceneDetectorDestroyer {


    private SceneDetector sceneDetector=null;
    private SceneDetector sceneDetectorLite=null;
    private  SceneDetector sceneDetectorVideo =null;
    private static SceneDetectorDestroyer sceneDetectorDestroyer=null;
    public boolean isRunning=false;
    private Thread threadDestroy=null;

    /**
     * Leaves the video slot as it is, so a video detector stored by an earlier call and not yet
     * taken by its thread can be released by this run.
     */
    public synchronized void destroy(SceneDetector _sceneDetector, SceneDetector _sceneDetectorLite) {

        isRunning=true;
        Log.d("JC Debug", "SceneDetectorDestroyer");
        sceneDetector=_sceneDetector;
        sceneDetectorLite=_sceneDetectorLite;
        // Every call starts a new thread and replaces threadDestroy, so join only waits for the
        // thread started last.
        threadDestroy=new Thread(new DestroyRunnable(this));
        threadDestroy.start();
        Log.d("JC Debug", "SceneDetectorDestroyer - destroy ");

    }

    /**
     * Same as the two-argument form, but it also fills the video slot, which DestroyRunnable
     * releases last.
     */
    public synchronized void destroy(SceneDetector _sceneDetector, SceneDetector _sceneDetectorLite, SceneDetector _sceneDetectorVideo) {

        isRunning=true;
        Log.d("JC Debug", "SceneDetectorDestroyer");
        sceneDetector=_sceneDetector;
        sceneDetectorLite=_sceneDetectorLite;
        sceneDetectorVideo =_sceneDetectorVideo;
        threadDestroy=new Thread(new DestroyRunnable(this));
        threadDestroy.start();
        Log.d("JC Debug", "SceneDetectorDestroyer - destroy ");

    }

    private SceneDetectorDestroyer() {
    }

    /**
     * Created on the first call and returned unchanged on later calls.
     */
    public static SceneDetectorDestroyer instance() {
        if (sceneDetectorDestroyer==null) {
            sceneDetectorDestroyer = new SceneDetectorDestroyer();
        }

        return sceneDetectorDestroyer;

    }

    /**
     * Does nothing if no thread was started or the last one was already joined. If the wait is
     * interrupted, the trace is printed and the reference is kept, so a later join waits again.
     */
    public void join () {
        if (threadDestroy!=null) {
            try {
                threadDestroy.join();
                threadDestroy=null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

    }

    public class DestroyRunnable implements Runnable{

        SceneDetectorDestroyer sdd;
        public DestroyRunnable(SceneDetectorDestroyer sdd) {
            this.sdd=sdd;
        }

        @Override
        public void run() {
            // With a null owner there are no slots to read, so the run ends without touching
            // isRunning.
            if (sdd==null) return;
            sdd.isRunning=true;
            Log.d("JC Debug", "SceneDetectorDestroyer:runnable thread started");

            // Release order is lite, then main, then video. Each slot is taken and nulled under the
            // lock before release, so a later run skips it.
            SceneDetector lite, main, video;
            synchronized (sdd) {
                lite=sdd.sceneDetectorLite;
                sdd.sceneDetectorLite =null;
                main=sdd.sceneDetector;
                sdd.sceneDetector =null;
                video=sdd.sceneDetectorVideo;
                sdd.sceneDetectorVideo =null;
            }
            if (lite!=null) {
                lite.release();
            }
            if (main!=null) {
                main.release();

            }
            if (video !=null) {
                video.release();
            }

            // Cleared only after all three releases have returned, so a true value means a release
            // may still be in progress.
            sdd.isRunning=false;
            Log.v("JC Debug", "SceneDetectorDestroyer: Release completed in runnable thread");
        }
    }
}
