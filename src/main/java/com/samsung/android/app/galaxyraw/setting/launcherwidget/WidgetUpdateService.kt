/*
 * Keeps launcher widgets in step with the media database. onCreate starts a background looper
 * thread and registers a content observer on ImageUtils.DB_SEC_MEDIA_URI, and its callbacks run on
 * that thread. On each change the observer unregisters itself, schedules its own re-registration
 * after 500 ms and, when background updates are enabled, schedules a debounced widget refresh
 * after 1000 ms. Clients bind through bindWidgetUpdateService and reach the service instance
 * through LocalBinder, which WidgetUpdateServiceConnection stores on connect.
 */
package com.samsung.android.app.galaxyraw.setting.launcherwidget

import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.database.ContentObserver
import android.os.Binder
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.util.Log
import com.samsung.android.app.galaxyraw.util.ImageUtils
import java.lang.ref.WeakReference

/**
 * WidgetUpdateService observes media content changes and triggers widget updates.
 *
 * Purpose:
 * - Observe content changes of the media database
 * - Update the widgets with the updated data if updates are enabled
 */
class WidgetUpdateService : Service() {

    /**
     * Bind and unbind share this connection, because unbindService only releases a binding made
     * with the same ServiceConnection instance.
     */
    private val widgetUpdateServiceConnection = WidgetUpdateServiceConnection()

    /**
     * onChange cancels any pending copy of this runnable before posting it again. A burst of
     * changes therefore produces a single widget refresh, 1000 ms after the last change that was
     * observed.
     */
    private val contentChangeNotifierRunnable: Runnable = Runnable {
        updateContentsChangedWidget()
    }
    /**
     * A new observer instance replaces this on every registerContentObserver call. onDestroy
     * unregisters whichever instance is current.
     */
    private var contentObserver: ContentObserver? = null
    /**
     * Created in startHandler and cleared in stopHandler. The observer is built with this handler,
     * so it must exist before registerContentObserver runs.
     */
    private var handler: Handler? = null
    private var handlerThread: HandlerThread? = null
    /**
     * Posted 500 ms after a change, so changes arriving inside that window are not delivered
     * because the observer is unregistered.
     */
    private val registerContentObserverRunnable: Runnable = Runnable {
        registerContentObserver()
    }
    private var binder: IBinder? = null

    fun bindWidgetUpdateService(context: Context) {
        Log.i(TAG, "bindWidgetUpdateService")

        // When bindService returns false, the connection is still unbound.
        // unbindWidgetUpdateService absorbs the IllegalArgumentException raised if nothing was
        // bound.
        if (
            !context.bindService(
                Intent(context, WidgetUpdateService::class.java),
                widgetUpdateServiceConnection,
                BIND_AUTO_CREATE,
            )
        ) {
            Log.e(TAG, "bindWidgetUpdateService : can't bind service")
            unbindWidgetUpdateService(context)
        }
    }

    override fun onBind(intent: Intent?): IBinder? {
        Log.i(TAG, "onBind")
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        // The binder is created before any client can receive it from onBind.
        binder = LocalBinder(this)
        Log.i(TAG, "onCreate")
        // The handler thread must be running first, because the observer built in
        // registerContentObserver dispatches onto its looper.
        startHandler()
        registerContentObserver()
    }

    override fun onDestroy() {
        Log.i(TAG, "onDestroy")
        super.onDestroy()
        // Pending runnables are removed before the thread quits, so no refresh or re-registration
        // runs after teardown.
        handler!!.removeCallbacks(contentChangeNotifierRunnable)
        handler!!.removeCallbacks(registerContentObserverRunnable)
        stopHandler()
        contentResolver.unregisterContentObserver(contentObserver!!)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return START_NOT_STICKY
    }

    override fun stopService(intent: Intent?): Boolean {
        Log.i(TAG, "stopService")
        return super.stopService(intent)
    }

    fun unbindWidgetUpdateService(context: Context) {
        Log.i(TAG, "unbindWidgetUpdateService")
        try {
            context.unbindService(widgetUpdateServiceConnection)
        } catch (e: IllegalArgumentException) {
            Log.e(TAG, "unbindWidgetUpdateService : service is not connected.")
        }
    }

    private fun registerContentObserver() {
        Log.i(TAG, "registerContentObserver")
        // Example: a change at 0 ms unregisters the observer, re-registers it at 500 ms and
        // schedules a refresh at 1000 ms. A further change at 700 ms moves the refresh to 1700 ms.
        contentObserver =
            object : ContentObserver(handler) {
                override fun onChange(selfChange: Boolean) {
                    super.onChange(selfChange)
                    val enabled: Boolean =
                        WidgetBackgroundUpdateManager.getInstance().isUpdateEnabled()
                    Log.i(TAG, "onChange : " + enabled)
                    if (handler!!.hasCallbacks(registerContentObserverRunnable)) {
                        handler!!.removeCallbacks(registerContentObserverRunnable)
                    }
                    handler!!.postDelayed(
                        registerContentObserverRunnable,
                        DELAY_REGISTER_CONTENTS_OBSERVER.toLong(),
                    )
                    if (enabled) {
                        if (handler!!.hasCallbacks(contentChangeNotifierRunnable)) {
                            Log.i(TAG, "onChange : remove callback for update")
                            handler!!.removeCallbacks(contentChangeNotifierRunnable)
                        }
                        Log.i(TAG, "onChange : send callback for update")
                        handler!!.postDelayed(
                            contentChangeNotifierRunnable,
                            DELAY_UPDATE_CONTENTS_CHANGED_WIDGET.toLong(),
                        )
                    }
                    // Unregistering after each notification throttles bursts of media writes.
                    // Observation resumes only when registerContentObserverRunnable fires.
                    contentResolver.unregisterContentObserver(this@WidgetUpdateService.contentObserver!!)
                }
            }
        // With notifyForDescendants set to true, changes to any URI beneath DB_SEC_MEDIA_URI also
        // trigger onChange.
        contentResolver.registerContentObserver(
            ImageUtils.DB_SEC_MEDIA_URI,
            true,
            contentObserver!!,
        )
    }

    private fun startHandler() {
        // The guard keeps repeated calls from starting a second thread.
        if (handlerThread == null) {
            handlerThread = HandlerThread("WidgetContentManager")
            handlerThread!!.start()
            handler = Handler(handlerThread!!.looper)
        }
    }

    private fun stopHandler() {
        if (handlerThread != null) {
            // quitSafely lets messages that are already due run. join then waits for the thread to
            // end before the fields are cleared.
            handlerThread!!.quitSafely()
            try {
                handlerThread!!.join()
            } catch (e: InterruptedException) {
                Log.e(TAG, "mHandlerThread : interrupted - " + e.message)
            }
            handlerThread = null
            handler = null
        }
    }

    private fun updateContentsChangedWidget() {
        Log.i(TAG, "updateContentsChangedWidget")

        // The recent image URI is saved before the redraw so the widgets pick up the new value.
        WidgetUtil.saveRecentImageUri(applicationContext)
        ExpertRawWidget.updateAllGlanceAppWidget(applicationContext, "updateContentsChangedWidget")
    }

    /**
     * The service is held weakly, so this binder does not keep a destroyed service reachable. The
     * service getter may return null.
     */
    class LocalBinder(service: WidgetUpdateService) : Binder() {
        private val serviceRef: WeakReference<WidgetUpdateService> = WeakReference(service)

        val service: WidgetUpdateService?
            get() = serviceRef.get()
    }

    class WidgetUpdateServiceConnection : ServiceConnection {
        var service: WidgetUpdateService? = null
            private set

        override fun onBindingDied(name: ComponentName?) {
            Log.e(TAG, "WidgetUpdateServiceConnection - onBindingDied($name)")
            service = null
        }

        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            Log.i(TAG, "WidgetUpdateServiceConnection - onServiceConnected($name)")
            // The cast only succeeds when the binder is the LocalBinder returned by this service's
            // onBind.
            val localBinder = binder as LocalBinder
            this.service = localBinder.service
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            Log.i(TAG, "WidgetUpdateServiceConnection - onServiceDisconnected($name)")
            service = null
        }
    }

    companion object {
        private const val DELAY_REGISTER_CONTENTS_OBSERVER: Int =  // ms
            500
        private const val DELAY_UPDATE_CONTENTS_CHANGED_WIDGET: Int =  // ms
            1000
        private const val TAG = "WidgetUpdateService"
    }
}
