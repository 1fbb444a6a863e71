/*
 * Acts as the home-screen widget receiver: it turns system broadcasts into Glance state writes and
 * redraws of ExpertRawWidgetTemplate. Each update path first stores a fresh string under STATE_KEY
 * in a widget's Glance state, then asks Glance to recompose that widget. Most paths call
 * WidgetModeList.initializeWidgetList before updating. Update and delete broadcasts also check the
 * background update service and queue a delayed worker through WidgetBackgroundUpdateManager. The
 * companion's count is shared by every update call, so each stored key differs from the previous
 * one.
 */
package com.samsung.android.app.galaxyraw.setting.launcherwidget

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.GlanceAppWidgetReceiver
import androidx.glance.appwidget.state.updateAppWidgetState
import androidx.glance.appwidget.updateAll
import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil
import com.samsung.android.app.galaxyraw.util.WidgetInfoUpdater
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.time.Duration
import java.util.Arrays

class ExpertRawWidget : GlanceAppWidgetReceiver() {
    override val glanceAppWidget: GlanceAppWidget = ExpertRawWidgetTemplate()

    companion object {
        // Single state entry written before every redraw, so the template can read which update
        // produced its current state.
        private val STATE_KEY: Preferences.Key<String> = stringPreferencesKey("StateKey")

        private const val TAG = "ExpertRawWidget"
        private const val INTENT_ACTION_CHANGED_WALLPAPER = "com.sec.android.intent.action.WALLPAPER_CHANGED"
        // Delay before the background worker first runs, converted to a Duration when the worker
        // is queued.
        private const val WORKER_INITIAL_DELAY_MINUTES = 15
        // Incremented once per update call and appended to the caller's key. It is never reset, so
        // even repeated calls with the same key store a new value.
        private var count = 0

        // Redraws one widget. For example, if count is 4 and key is "onUpdate", the stored value
        // is "onUpdate-5".
        fun updateGlanceAppWidget(context: Context, widgetId: Int, key: String) {
            WidgetModeList.initializeWidgetList(context)
            count++
            val newKey = "$key-$count"
            try {
                val glanceAppWidgetManager = GlanceAppWidgetManager(context)
                // Looking up the Glance id for a widget id that Glance does not recognise throws,
                // which the catch below logs. Work inside the launched coroutine runs after this
                // method returns and is outside that catch.
                val glanceId = glanceAppWidgetManager.getGlanceIdBy(widgetId)
                Log.i(TAG, "updateGlanceAppWidget : widgetId=$widgetId, key=$newKey")
                // The state write and the update are suspend calls, so they run in a new coroutine
                // on the main thread. The state is written before update so the redraw reads the
                // new key.
                CoroutineScope(Dispatchers.Main).launch {
                    updateAppWidgetState(context, glanceId) { prefs ->
                        prefs[STATE_KEY] = newKey
                    }
                    ExpertRawWidgetTemplate().update(context, glanceId)
                }
            } catch (e: Exception) {
                Log.e(TAG, "updateGlanceAppWidget : exception : ${e.message}, widgetId=$widgetId")
            }
        }

        // Uses a single count step for the whole list, so every widget in one call gets the same
        // key. Unlike the single-id version, it does not reinitialise the mode list and launches
        // on Dispatchers.Default. A failing id is logged and the loop continues with the next one.
        fun updateGlanceAppWidget(context: Context, widgetIdList: List<Int>, key: String) {
            count++
            val newKey = "$key-$count"
            for (widgetId in widgetIdList) {
                try {
                    val glanceAppWidgetManager = GlanceAppWidgetManager(context)
                    val glanceId = glanceAppWidgetManager.getGlanceIdBy(widgetId)
                    Log.i(TAG, "updateGlanceAppWidget : widgetId=$widgetId, key=$newKey")
                    CoroutineScope(Dispatchers.Default).launch {
                        updateAppWidgetState(context, glanceId) { prefs ->
                            prefs[STATE_KEY] = newKey
                        }
                        ExpertRawWidgetTemplate().update(context, glanceId)
                    }
                } catch (e: Exception) {
                    Log.e(
                        TAG,
                        "updateGlanceAppWidget : exception : ${e.message}, widgetId=$widgetId, key=$newKey\""
                    )
                }
            }
        }

        // Redraws every placed instance of the template with one shared key. Ids are fetched
        // inside the coroutine because getGlanceIds suspends.
        fun updateAllGlanceAppWidget(context: Context, key: String) {
            WidgetModeList.initializeWidgetList(context)
            count++
            val newKey = "$key-$count"
            Log.i(TAG, "updateAllGlanceAppWidget : $newKey")
            CoroutineScope(Dispatchers.Main).launch {
                val glanceAppWidgetManager = GlanceAppWidgetManager(context)
                val glanceIds = glanceAppWidgetManager.getGlanceIds(ExpertRawWidgetTemplate::class.java)
                glanceIds.forEach { glanceId ->
                    updateAppWidgetState(context, glanceId) { prefs ->
                        prefs[STATE_KEY] = newKey
                    }
                }
                // Runs after all state writes in the same coroutine, so every widget redraws with
                // the new key.
                ExpertRawWidgetTemplate().updateAll(context)
            }
        }
    }

    override fun onAppWidgetOptionsChanged(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetId: Int,
        newOptions: Bundle
    ) {
        super.onAppWidgetOptionsChanged(context, appWidgetManager, appWidgetId, newOptions)
        Log.i(TAG, "onAppWidgetOptionsChanged : appWidgetId=$appWidgetId")
        WidgetModeList.initializeWidgetList(context)
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        super.onDeleted(context, appWidgetIds)
        Log.i(TAG, "onDeleted appWidgetIds : ${Arrays.toString(appWidgetIds)}")
        // Drops the removed ids from WidgetInfoUpdater's stored list so later updates skip them.
        WidgetInfoUpdater.getInstance(context).removeWidgetIds(context, appWidgetIds)

        SamsungAnalyticsLogUtil.sendSALogForDialog("005", "0231")
    }

    override fun onDisabled(context: Context) {
        Log.i(TAG, "onDisabled")
    }

    override fun onEnabled(context: Context) {
        Log.i(TAG, "onEnabled")
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The base receiver dispatches standard widget broadcasts to onUpdate, onDeleted and the
        // other callbacks, so those run before the branches below.
        super.onReceive(context, intent)
        val action: String? = intent.action
        Log.i(TAG, "onReceive action : $action")
        when (action) {
            // A locale change or a broadcast matching INTENT_ACTION_CHANGED_WALLPAPER redraws all
            // widgets with the key "onReceive".
            Intent.ACTION_LOCALE_CHANGED, INTENT_ACTION_CHANGED_WALLPAPER -> {
                updateAllGlanceAppWidget(context, "onReceive")
            }

            AppWidgetManager.ACTION_APPWIDGET_UPDATE -> {
                WidgetModeList.initializeWidgetList(context)
                // Check the background update service and schedule the background worker
                WidgetBackgroundUpdateManager.getInstance().checkUpdateService(context)
                // Queues the worker to start after WORKER_INITIAL_DELAY_MINUTES, which is 15
                // minutes.
                WidgetBackgroundUpdateManager.getInstance()
                    .enqueueWorker(context, Duration.ofMinutes(WORKER_INITIAL_DELAY_MINUTES.toLong()))
            }

            AppWidgetManager.ACTION_APPWIDGET_DELETED -> {
                WidgetModeList.initializeWidgetList(context)
                // Check the background update service and schedule the background worker
                WidgetBackgroundUpdateManager.getInstance().checkUpdateService(context)
                WidgetBackgroundUpdateManager.getInstance()
                    .enqueueWorker(context, Duration.ofMinutes(WORKER_INITIAL_DELAY_MINUTES.toLong()))
            }
        }
    }

    override fun onRestored(context: Context, oldWidgetIds: IntArray, newWidgetIds: IntArray) {
        Log.i(
            TAG,
            "onRestored : oldWidgetIds=${Arrays.toString(oldWidgetIds)}, newWidgetIds=${Arrays.toString(newWidgetIds)}"
        )
    }

    override fun onUpdate(
        context: Context,
        appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        super.onUpdate(context, appWidgetManager, appWidgetIds)
        Log.i(
            TAG,
            "onUpdate : appWidgetIds=${Arrays.toString(appWidgetIds)}, appWidgetManager : $appWidgetManager"
        )
        WidgetModeList.initializeWidgetList(context)
        for (widgetId: Int in appWidgetIds) {
            // Each id calls the single-id update separately, so count rises once per widget and
            // each one gets its own key.
            updateGlanceAppWidget(context, widgetId, "onUpdate")
        }
    }
}
