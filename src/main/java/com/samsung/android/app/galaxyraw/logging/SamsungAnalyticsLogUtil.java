/*
 * Sends analytics screen views and events for the camera app and sets up the tracker and
 * diagnostics logging behind them. init must run first: it builds or rebuilds the shared Tracker
 * instance, installs a default diagnostics configuration when the agent package is present, and
 * then installs an uncaught exception handler that depends on that configuration. setSAScreenId
 * stores the current screen id in shared static state; every sendSALog overload uses it as the
 * page id and sends nothing while it is null. registerSettingStatusLogging seeds setting and mode
 * preferences once and hands their keys to the tracker on a single-thread executor, and most
 * remaining helpers turn camera state into the short detail codes sent with events.
 */
package com.samsung.android.app.galaxyraw.logging;

import preference.SettingPrefBuilder;

import animation.CustomDimensionText;

import diagnostics.AgreementState;
import diagnostics.DiagState;
import diagnostics.DiagConfig;
import diagnostics.DiagExceptionHandler;

import executor.SingleThreadExecutor;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Trace;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import helper.AnalyticsLog;

import com.samsung.android.app.galaxyraw.interfaces.CameraContext;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager;
import com.samsung.android.app.galaxyraw.util.CameraShootingMode;
import com.samsung.android.app.galaxyraw.util.FoldUtil;
import com.samsung.android.app.galaxyraw.util.SharedPreferencesHelper;

import config.TrackerConfig;

import core.LifecycleTracker;
import core.SettingPrefTask;
import core.TrackerCore;

import device.DeviceInfo;

import diaglog.DiagLog;

import dma.DmaSupport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import analytics.EventBuilder;
import analytics.Tracker;

public class SamsungAnalyticsLogUtil {
    private static final String TAG = "SALogUtil";
    /**
     * Service id passed to DiagLog.init and stored as the diagnostics configuration's serviceId.
     */
    private static final String TRACKING_ID = "TRACKING_ID_PLACEHOLDER";

    /**
     * Page id for every sendSALog overload; null until setSAScreenId runs, and while null those
     * overloads send nothing. It is static, so one value is shared by all callers, and no lock
     * guards it.
     */
    private static String mScreenId;

    /**
     * Sets up the tracker, then the default diagnostics configuration, then the uncaught exception
     * handler; the handler step reads the configuration the step before it stores, so this order
     * matters.
     */
    public static void init(Application application) {
        Log.d(TAG, "init: setSAConfiguration");
        TrackerConfig samsungAnalyticsConfig = new TrackerConfig();
        // These settings only take effect if a new Tracker is built below; an existing configured
        // instance keeps its own.
        samsungAnalyticsConfig.threadPoolSize = -1;
        samsungAnalyticsConfig.useAutoSessionTracking = true;
        Trace.beginSection("SamsungAnalytics setConfiguration");
        // Locking on Tracker.class makes the check, drop and rebuild of the shared
        // Tracker.instance a single step for any code that locks the same class.
        synchronized (Tracker.class) {
            Tracker current = Tracker.instance;
            if (current != null && current.core != null) {
                Context context = application.getApplicationContext();
                TrackerConfig currentConfig = (TrackerConfig) Tracker.instance.core.config;
                // Drop a tracker that was set up without a configuration so it can be rebuilt below
                if (!DiagState.isEnabled(context) && currentConfig == null) {
                    TrackerCore core = Tracker.instance.core;
                    Application trackedApplication = (Application) core.application;
                    if (trackedApplication != null) {
                        // Unregistering the callbacks stops the dropped tracker from still
                        // receiving activity events from the application it was tracking.
                        LifecycleTracker callbacks = (LifecycleTracker) core.lifecycleCallbacks;
                        if (callbacks != null) {
                            trackedApplication.unregisterActivityLifecycleCallbacks(callbacks);
                        }
                    }
                    // The cached mode goes back to -1 and AnalyticsLog.current to null, so the
                    // rebuilt tracker starts without state left by the dropped one.
                    DeviceInfo.cachedMode = -1;
                    AnalyticsLog.current = null;
                    Tracker.instance = null;
                }
            }
            // A tracker that survived the block above is reused, so calling init again with one in
            // place builds nothing new.
            Tracker configured = Tracker.instance;
            if (configured == null || configured.core == null) {
                Tracker.instance = new Tracker(application, samsungAnalyticsConfig);
            }
        }
        Trace.endSection();
        // The tracker's core is fetched and a task built from it is run on the single-thread
        // executor; if the core is null, requireNonNull throws and the catch only logs it, so init
        // goes on with the diagnostics setup.
        Tracker tracker = Tracker.getInstance();
        try {
            TrackerCore core = tracker.core;
            Objects.requireNonNull(core);
            SingleThreadExecutor.getInstance();
            SingleThreadExecutor.execute(new Tracker(core));
        } catch (NullPointerException e) {
            AnalyticsLog.logException(Tracker.class, e);
        }

        // Default diagnostics configuration
        Context applicationContext = application.getApplicationContext();
        DiagLog.init(applicationContext, TRACKING_ID);
        // Configuration type 3 and an already stored configuration both leave DiagState untouched;
        // only the remaining case builds the default.
        if (DiagState.configType == 3) {
            DiagLog.warn("setDefaultConfiguration can't be used because CustomLogging is using");
        } else if (DiagState.configuration != null) {
            DiagLog.warn("setDefaultConfiguration is already set");
        } else {
            int versionCode;
            // The agent package's version code decides support: when the package is missing the
            // catch sets 0, nothing is stored, and the handler step below then only warns that the
            // configuration is null.
            try {
                versionCode = applicationContext.getPackageManager()
                        .getPackageInfo("com.sec.android.diagmonagent", 0).versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                DiagLog.error("DMA Client is not exist");
                versionCode = 0;
            }
            if (versionCode == 0) {
                Log.w(DmaSupport.TAG, "It is not supported : NO_DMA");
            } else {
                // Fields start blank and are filled in below; deviceInfo is overwritten straight
                // away.
                DiagConfig diagConfig = new DiagConfig();
                diagConfig.serviceId = "";
                diagConfig.deviceInfo = "";
                diagConfig.agreement = "";
                diagConfig.context = applicationContext;
                diagConfig.agreed = false;
                diagConfig.deviceInfo = DeviceInfo.getDeviceInfo(applicationContext);
                // In mode 1 the agreement is carried in an AgreementState object, in other modes
                // only the agreed flag is used. getDmaMode is read again at the next check, and
                // both reads must return the same mode so that agreementState is non-null there.
                if (DmaSupport.getDmaMode(applicationContext) == 1) {
                    AgreementState agreementState = new AgreementState();
                    agreementState.valid = false;
                    agreementState.value = "";
                    diagConfig.agreementState = agreementState;
                }
                diagConfig.serviceId = TRACKING_ID;
                // Trace with "D": in mode 1 the state value becomes "D", passes the Y/D check and
                // valid is set true; in other modes "D" sets agreed to true.
                diagConfig.agreement = "D";
                if (DmaSupport.getDmaMode(applicationContext) == 1) {
                    String agreement = (String) diagConfig.agreement;
                    AgreementState agreementState = (AgreementState) diagConfig.agreementState;
                    agreementState.value = agreement;
                    // An "S" agreement is stored as "Y"; after that, an empty value or anything
                    // other than "Y" or "D" marks the state invalid.
                    if ("S".equals(agreement)) {
                        agreementState.value = "Y";
                    }
                    if (!agreementState.value.isEmpty()) {
                        if (!"Y".equals(agreementState.value) && !"D".equals(agreementState.value)) {
                            Log.w(DmaSupport.TAG, "Wrong agreement : ".concat(agreement));
                            agreementState.valid = false;
                        } else {
                            agreementState.valid = true;
                        }
                    } else {
                        Log.w(DmaSupport.TAG, "Empty agreement");
                        agreementState.valid = false;
                    }
                } else if (!"D".equals((String) diagConfig.agreement) && !"S".equals((String) diagConfig.agreement)) {
                    diagConfig.agreed = false;
                } else {
                    diagConfig.agreed = true;
                }
                // Storing the configuration and type 2 makes later init calls log that it is
                // already set and lets the handler step below proceed; apply runs only after both
                // are in place.
                DiagState.configuration = diagConfig;
                DiagState.configType = 2;
                DiagLog.info("setConfiguration type : ".concat("DEFAULT"));
                DiagState.apply();
            }
        }

        // Route uncaught exceptions to the diagnostics handler
        Context handlerContext = application.getApplicationContext();
        try {
            DiagConfig configuration = DiagState.configuration;
            if (configuration == null) {
                Log.w(DmaSupport.TAG, "UncaughtExceptionLogging can't be enabled because Configuration is null");
            } else {
                // DiagLog is set up again from the stored configuration; when the default was just
                // built, these are the application context and TRACKING_ID.
                DiagLog.init((Context) configuration.context, (String) configuration.serviceId);
                // Type 1 means no configuration method has run yet, so no handler is installed.
                if (DiagState.configType == 1) {
                    DiagLog.warn("You first have to call configuration method");
                } else if (DiagState.uncaughtLoggingEnabled) {
                    DiagLog.warn("UncaughtExceptionLogging is already enabled");
                } else {
                    DiagState.uncaughtLoggingEnabled = true;
                    // The previous default handler is kept in DiagState.defaultHandler and passed
                    // into the new handler along with the configuration.
                    DiagState.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
                    Thread.setDefaultUncaughtExceptionHandler(new DiagExceptionHandler(handlerContext,
                            DiagState.defaultHandler, DiagState.configuration));
                }
            }
        } catch (Exception e) {
            // Any exception in this step is logged and swallowed, so init does not fail because of
            // it.
            DiagLog.error("failed to enableUncaughtExceptionLogging" + e);
        }
    }

    /**
     * Records screenID as the page id for later sendSALog calls and sends a screen view for it at
     * once. A null id is stored as is, which makes the following sendSALog calls send nothing
     * until a non-null id is set.
     */
    public static void setSAScreenId(String screenID) {
        Log.d(TAG, "setSAScreenId screenID = " + screenID);
        mScreenId = screenID;
        Tracker tracker = Tracker.getInstance();
        // 1 builds a screen view log
        EventBuilder builder = new EventBuilder(1);
        builder.setScreenView(mScreenId);
        tracker.sendLog(builder.build());
    }

    /**
     * The body runs only while the flag preference is false; savePreferences sets it true at its
     * end, so later calls return at once without registering anything.
     */
    public static void registerSettingStatusLogging(CameraContext context) {
        boolean register = SharedPreferencesHelper.loadPreferences(context.getApplicationContext(),
                "pref_save_preference_for_status_logging", false);
        if (!register) {
            Log.d(TAG, "registerSettingStatusLogging");
            savePreferences(context);
            SettingPrefBuilder pref = new SettingPrefBuilder(2);
            // The file name is the package name plus "_preferences", the name Android gives an
            // app's default shared preferences file.
            String context_package = context.getApplicationContext().getApplicationContext()
                    .getPackageName() + SETTING_PREFERENCE_XML_KEY;
            // This list gets both the boolean-type and string-type setting keys; keys without a
            // preference key are skipped.
            List<CameraSettings.Key> keyListBoolType = new ArrayList<>();
            keyListBoolType.addAll(Arrays
                    .asList(SamsungAnalyticsLogIdMap.getStatusSettingKeyArrayBooleanType()));
            keyListBoolType.addAll(Arrays.asList(SamsungAnalyticsLogIdMap.getStatusSettingKeyArrayStringType()));
            for (CameraSettings.Key key : keyListBoolType) {
                String prefKey = key.getPreferenceKey();
                if (prefKey != null) {
                    Log.d(TAG, "prefKey=" + prefKey);
                    pref.addKey(context_package, prefKey);
                }
            }
            // Mode ids are added by their toString text, the same keys savePreferences writes the
            // mode flags under.
            for (CommandId id : SamsungAnalyticsLogIdMap.getStatusModeListArrayBooleanType()) {
                String prefKey = id.toString();
                if (prefKey != null) {
                    Log.d(TAG, "prefKey=" + prefKey);
                    pref.addKey(context_package, prefKey);
                }
            }
            Tracker tracker = Tracker.getInstance();
            HashMap settingPrefs = pref.prefs;
            AnalyticsLog.debug(settingPrefs.toString());
            // The task gets a copy of the builder's map, so later changes to pref.prefs do not
            // reach it.
            HashMap prefMap = new HashMap<>(settingPrefs);
            try {
                TrackerCore core = tracker.core;
                Objects.requireNonNull(core);
                // Begin and end use the same name and cookie, which is how the trace pairs the
                // async section.
                Trace.beginAsyncSection("Tracker registerSettingPref SingleThreadExecutor", 499562429);
                SingleThreadExecutor.getInstance();
                SettingPrefTask task = new SettingPrefTask(core, prefMap, 1);
                SingleThreadExecutor.execute(task);
                Trace.endAsyncSection("Tracker registerSettingPref SingleThreadExecutor", 499562429);
            } catch (NullPointerException e) {
                // A null core is only logged; the preferences already written by savePreferences
                // stay in place.
                AnalyticsLog.logException(Tracker.class, e);
            }
        }
    }

    /**
     * Writes defaults for status keys not yet stored, then per-mode flags and their count, and
     * last the flag that marks this work done. Because the flag is written last, a failure part
     * way leaves it false and registerSettingStatusLogging runs everything again next time.
     */
    private static void savePreferences(CameraContext context) {
        for (CameraSettings.Key key : SamsungAnalyticsLogIdMap.getStatusSettingKeyArrayBooleanType()) {
            String prefKey = key.getPreferenceKey();
            if (prefKey != null) {
                // Keys already present are left alone, so a value the user chose is never replaced
                // by the default.
                if (!SharedPreferencesHelper.contains(context.getApplicationContext(),
                        prefKey)) {
                    Log.v(TAG, "savePreferences int : " + prefKey);
                    SharedPreferencesHelper.savePreferences(context.getApplicationContext(), prefKey,
                            context.getCameraSettings().getDefaultValue(key));
                }
            }
        }
        for (CameraSettings.Key key : SamsungAnalyticsLogIdMap.getStatusSettingKeyArrayStringType()) {
            String prefKey = key.getPreferenceKey();
            if (prefKey != null) {
                if (!SharedPreferencesHelper.contains(context.getApplicationContext(),
                        prefKey)) {
                    Log.v(TAG, "savePreferences String : " + prefKey);
                    // String-type defaults are stored as their String.valueOf text.
                    SharedPreferencesHelper.savePreferences(context.getApplicationContext(), prefKey,
                            String.valueOf(context.getCameraSettings().getDefaultValue(key)));
                }
            }
        }

        // The stored mode order is read as one string; when nothing is stored it is empty, so
        // every enabled mode below is saved as false and the count stays 0.
        String order = SharedPreferencesHelper.loadPreferences(context.getApplicationContext(),
                "shooting_mode_order_list_support_1000149",
                "");
        int count = 0;
        for (CommandId id : SamsungAnalyticsLogIdMap.getStatusModeListArrayBooleanType()) {
            String prefKey = id.toString();
            // Only enabled modes get an entry; disabled ones are neither written nor counted.
            if (CameraShootingMode.isEnable(context.getApplicationContext(),
                    id)) {
                Log.v(TAG, "savePreferences Modelist : " + prefKey);
                // Presence is a plain substring check on the order text; for example, with two
                // enabled modes whose ids both appear in it, two "true" entries are written and
                // count ends at 2.
                if (order.contains(prefKey)) {
                    SharedPreferencesHelper.savePreferences(context.getApplicationContext(),
                            prefKey, String.valueOf(true));
                    count++;
                } else {
                    SharedPreferencesHelper.savePreferences(context.getApplicationContext(),
                            prefKey, String.valueOf(false));
                }
            }
        }
        Log.v(TAG, "savePreferences number of mode list : " + count);
        SharedPreferencesHelper.savePreferences(context.getApplicationContext(),
                "number_of_mode_list", count);
        SharedPreferencesHelper.savePreferences(context.getApplicationContext(),
                "pref_save_preference_for_status_logging", true);
    }

    /**
     * Sends a screen view for screenId and then an event on that page, each through its own
     * getInstance call. mScreenId is not changed, so later sendSALog calls still use the screen
     * set by setSAScreenId; no null or empty check is made here.
     */
    public static void sendSALogForDialog(String screenId, String eventId) {
        Log.d(TAG, "sendSALogForDialog screenID = " + screenId + ", eventId =" + eventId);
        Tracker screenTracker = Tracker.getInstance();
        EventBuilder screenBuilder = new EventBuilder(1);
        screenBuilder.setScreenView(screenId);
        screenTracker.sendLog(screenBuilder.build());
        Tracker eventTracker = Tracker.getInstance();
        // 0 builds an event log
        EventBuilder eventBuilder = new EventBuilder(0);
        eventBuilder.setPageId(screenId);
        eventBuilder.setEventId(eventId);
        eventTracker.sendLog(eventBuilder.build());
    }

    /**
     * Sends an event on the current screen; a null mScreenId, or an eventID that is null or empty,
     * sends nothing and only logs.
     */
    public static void sendSALog(String eventID) {
        Log.d(TAG, "sendSALog screenID = " + mScreenId + ", eventId =" + eventID);
        if (mScreenId != null) {
            if (!TextUtils.isEmpty(eventID)) {
                Tracker tracker = Tracker.getInstance();
                EventBuilder builder = new EventBuilder(0);
                builder.setPageId(mScreenId);
                builder.setEventId(eventID);
                tracker.sendLog(builder.build());
                return;
            }
        }
        Log.d(TAG, "sendSALog: returned because it is invalid id ");
    }

    /**
     * Same checks as the one-argument form; detail goes into a one-entry map under "det", which is
     * turned into text and encoded before being set as "cd".
     */
    public static void sendSALog(String eventID, String detail) {
        Log.d(TAG, "sendSALog screenID = " + mScreenId + ", eventId =" + eventID + ", detail =" + detail);
        if (mScreenId != null) {
            if (!TextUtils.isEmpty(eventID)) {
                HashMap<String, String> customDimen = new HashMap<>();
                customDimen.put("det", detail);
                Tracker tracker = Tracker.getInstance();
                EventBuilder builder = new EventBuilder(0);
                builder.setPageId(mScreenId);
                builder.setEventId(eventID);
                builder.set("cd", DiagState.encode(CustomDimensionText.toText(customDimen), 2));
                tracker.sendLog(builder.build());
                return;
            }
        }
        Log.d(TAG, "sendSALog: returned because it is invalid id ");
    }

    /**
     * The value is sent under "ev" as its decimal text; for example, 42 becomes "42".
     */
    public static void sendSALog(String eventID, long eventValue) {
        Log.d(TAG, "sendSALog screenID = " + mScreenId + ", eventId =" + eventID + ", value =" + eventValue);
        if (mScreenId != null) {
            if (!TextUtils.isEmpty(eventID)) {
                Tracker tracker = Tracker.getInstance();
                EventBuilder builder = new EventBuilder(0);
                builder.setPageId(mScreenId);
                builder.setEventId(eventID);
                builder.set("ev", String.valueOf(eventValue));
                tracker.sendLog(builder.build());
                return;
            }
        }
        Log.d(TAG, "sendSALog: returned because it is invalid id ");
    }

    /**
     * Sends the caller's map as "cd" through the same text conversion and encoding as the detail
     * forms.
     */
    public static void sendSALog(String eventID, HashMap<String, String> customDimen) {
        Log.d(TAG, "sendSALog screenID = " + mScreenId + ", eventId = " + eventID + ", customDimen = " + customDimen);
        if (mScreenId != null) {
            if (!TextUtils.isEmpty(eventID)) {
                Tracker tracker = Tracker.getInstance();
                EventBuilder builder = new EventBuilder(0);
                builder.setPageId(mScreenId);
                builder.setEventId(eventID);
                builder.set("cd", DiagState.encode(CustomDimensionText.toText(customDimen), 2));
                tracker.sendLog(builder.build());
                return;
            }
        }
        Log.d(TAG, "sendSALog: returned because it is invalid id ");
    }

    /**
     * Combines the detail and value forms: one event carries both "cd" built from the "det" entry
     * and "ev".
     */
    public static void sendSALog(String eventID, long eventValue, String detail) {
        Log.d(TAG, "sendSALog screenID = " + mScreenId + ", eventId =" + eventID + ", value = "
                + eventValue + ", detail =" + detail);
        if (mScreenId != null) {
            if (!TextUtils.isEmpty(eventID)) {
                HashMap<String, String> customDimen = new HashMap<>();
                customDimen.put("det", detail);
                Tracker tracker = Tracker.getInstance();
                EventBuilder builder = new EventBuilder(0);
                builder.setPageId(mScreenId);
                builder.setEventId(eventID);
                builder.set("cd", DiagState.encode(CustomDimensionText.toText(customDimen), 2));
                builder.set("ev", String.valueOf(eventValue));
                tracker.sendLog(builder.build());
                return;
            }
        }
        Log.d(TAG, "sendSALog: returned because it is invalid id ");
    }

    /**
     * Screen layout reported through setScreenState; getFoldState tests only FLEX.
     */
    public enum ScreenState {
        NONE,
        SUB_LCD,
        FLEX,
        CAPTURE_VIEW,
        REAR_SELFIE,
        QUICK_SELFIE
    }

    /**
     * Starts at NONE and changes only through setScreenState.
     */
    private static ScreenState mScreenState = ScreenState.NONE;
    private static final String SETTING_PREFERENCE_XML_KEY = "_preferences";

    private static final String LOGGING_UI_VERSION = "13.0";
    /**
     * Detail codes for the level guide, picked by getLevelGuideDetail.
     */
    private static final String LEVEL_GUIDE_DETAIL_NONE_CORRECT = "1";
    private static final String LEVEL_GUIDE_DETAIL_HORIZONTAL_CORRECT = "2";
    private static final String LEVEL_GUIDE_DETAIL_VERTICAL_CORRECT = "3";
    private static final String LEVEL_GUIDE_DETAIL_BOTH_CORRECT = "4";

    /**
     * Help tip codes returned by getHelpTipsType; the ocean mode and labs groups below share one
     * code space with these, so some values repeat across groups.
     */
    private static final String PRO_TIPS_ISO_DETAIL = "0";
    private static final String PRO_TIPS_SHUTTER_SPEED_DETAIL = "1";
    private static final String PRO_TIPS_EV_DETAIL = "2";
    private static final String PRO_TIPS_MF_DETAIL = "3";
    private static final String PRO_TIPS_WB_DETAIL = "4";
    private static final String PRO_TIPS_ZEBRA_PATTERN_DETAIL = "5";
    private static final String PRO_TIPS_FALSE_COLOR_DETAIL = "6";
    private static final String PRO_TIPS_VIRTUAL_APERTURE_DETAIL = "9";

    /**
     * Focus detail codes returned by getDetailByFocusType.
     */
    private static final String PRO_FOCUS_AUTO_CENTER = "0";
    private static final String PRO_FOCUS_AUTO_MULTI = "1";
    private static final String PRO_FOCUS_MANUAL = "2";

    private static final String PRO_TIPS_OCEAN_MODE_AQUA_DETAIL = "15";
    private static final String PRO_TIPS_OCEAN_MODE_EV_DETAIL = "2";
    private static final String PRO_TIPS_OCEAN_MODE_SHUTTER_SPEED_DETAIL = "3";

    private static final String PRO_TIPS_LABS_ND_FILTER_DETAIL = "10";
    private static final String PRO_TIPS_LABS_OCEAN_MODE_DETAIL = "7";
    private static final String PRO_TIPS_LABS_ASTRO_PHOTO_DETAIL = "11";
    private static final String PRO_TIPS_LABS_ASTRO_PORTRAIT_DETAIL = "12";
    private static final String PRO_TIPS_LABS_VIRTUAL_REFLECTOR_DETAIL = "8";
    private static final String PRO_TIPS_LABS_MULTI_EXPOSURE_DETAIL = "13";
    private static final String PRO_TIPS_LABS_CAPTURE_FREQUENCY_DETAIL = "14";

    private static int mOrientation = Surface.ROTATION_0;

    public static void setOrientation(int orientation) {
        mOrientation = orientation;
    }

    /**
     * The stored state feeds getFoldState on sub-LCD phones.
     */
    public static void setScreenState(ScreenState screenState) {
        Log.v(TAG, "setScreenState:" + screenState);
        mScreenState = screenState;
    }

    /**
     * Scales a brightness level to a percentage of 256 in float arithmetic, because the cast comes
     * before the division: 128 gives 50.0 and 255 gives about 99.6.
     */
    public static float getBrightnessValue(int brightness) {
        return (float) brightness / 256 * 100;
    }

    /**
     * Focus type 3 maps to "0" and 2 maps to "1"; any other value maps to "2".
     */
    public static String getDetailByFocusType(int focusType) {
        if (3 == focusType) {
            return PRO_FOCUS_AUTO_CENTER;
        } else if (2 == focusType) {
            return PRO_FOCUS_AUTO_MULTI;
        } else {
            return PRO_FOCUS_MANUAL;
        }
    }

    /**
     * On sub-LCD phones a FLEX screen state gives "1" and is checked before the lid, so it wins
     * even when the lid reports folded; otherwise table mode gives "1" and folded gives "2". Any
     * other case stays "0".
     */
    public static String getFoldState(CameraContext context) {
        String foldState = "0";
        if (FoldUtil.isPhoneTypeSubLcd()) {
            if (mScreenState == ScreenState.FLEX) {
                foldState = "1";
            } else if (FoldUtil.isFoldedByLidState(context.getContext())) {
                foldState = "2";
            }
        } else {
            if (FoldUtil.isTableMode()) {
                foldState = "1";
            } else if (FoldUtil.isFolded()) {
                foldState = "2";
            }
        }
        return foldState;
    }

    /**
     * Maps lens type 1, 2 and 3 to "1", "3" and "4"; every other value, 0 and negatives included,
     * gives "2".
     */
    public static String getProLensType(int lensType) {
        switch (lensType) {
            case 1:
                return "1";
            case 2:
                return "3";
            case 3:
                return "4";
            default:
                break;
        }
        return "2";
    }

    /**
     * Joins the sum and both parts with underscores; for example, base 2 and tune -1 give
     * "1_2_-1". The sum uses int arithmetic, so it wraps on overflow.
     */
    public static String getTotalExposureValueDetail(int baseExposureValue,
            int tuneExposureValue) {
        return (baseExposureValue + tuneExposureValue) + "_" +
                baseExposureValue + "_" + tuneExposureValue;
    }

    /**
     * A null or empty path gives "1", or "3" for a clip; a non-empty path gives "2", or "4" for a
     * clip.
     */
    public static String getDetailByWidgetSaveTo(String savePath, boolean isClip) {
        if (TextUtils.isEmpty(savePath)) {
            return isClip ? "3" : "1";
        }
        return isClip ? "4" : "2";
    }

    /**
     * Both flags true gives "4"; only verticalGuideHView gives "2"; only horizontalView gives "3";
     * neither gives "1".
     */
    public static String getLevelGuideDetail(boolean verticalGuideHView, boolean horizontalView) {
        if (verticalGuideHView && horizontalView) {
            return LEVEL_GUIDE_DETAIL_BOTH_CORRECT;
        } else if (verticalGuideHView) {
            return LEVEL_GUIDE_DETAIL_HORIZONTAL_CORRECT;
        } else if (horizontalView) {
            return LEVEL_GUIDE_DETAIL_VERTICAL_CORRECT;
        }
        return LEVEL_GUIDE_DETAIL_NONE_CORRECT;
    }

    /**
     * Some ids share codes: EV and ocean mode EV both give "2", and MF and ocean mode shutter
     * speed both give "3". Any id not listed returns an empty string, and a null id throws
     * NullPointerException from the enum switch.
     */
    public static String getHelpTipsType(PopupLayerManager.PopupId popupId) {
        String type = "";
        switch (popupId) {
            case PRO_TIPS_OCEAN_MODE_AQUA:
                type = PRO_TIPS_OCEAN_MODE_AQUA_DETAIL;
                break;
            case PRO_TIPS_ISO:
                type = PRO_TIPS_ISO_DETAIL;
                break;
            case PRO_TIPS_SHUTTER_SPEED:
                type = PRO_TIPS_SHUTTER_SPEED_DETAIL;
                break;
            case PRO_TIPS_EV:
            case PRO_TIPS_OCEAN_MODE_EV:
                type = PRO_TIPS_EV_DETAIL;
                break;
            case PRO_TIPS_MF:
            case PRO_TIPS_OCEAN_MODE_SHUTTER_SPEED:
                type = PRO_TIPS_MF_DETAIL;
                break;
            case PRO_TIPS_WB:
                type = PRO_TIPS_WB_DETAIL;
                break;
            case PRO_TIPS_ZEBRA_PATTERN:
                type = PRO_TIPS_ZEBRA_PATTERN_DETAIL;
                break;
            case PRO_TIPS_FALSE_COLOR:
                type = PRO_TIPS_FALSE_COLOR_DETAIL;
                break;
            case PRO_TIPS_VIRTUAL_APERTURE:
                type = PRO_TIPS_VIRTUAL_APERTURE_DETAIL;
                break;
            case PRO_TIPS_LABS_VIRTUAL_REFLECTOR:
                type = PRO_TIPS_LABS_VIRTUAL_REFLECTOR_DETAIL;
                break;
            case PRO_TIPS_LABS_OCEAN_MODE:
                type = PRO_TIPS_LABS_OCEAN_MODE_DETAIL;
                break;
            case PRO_TIPS_LABS_ASTRO_PHOTO:
                type = PRO_TIPS_LABS_ASTRO_PHOTO_DETAIL;
                break;
            case PRO_TIPS_LABS_ASTRO_PORTRAIT:
                type = PRO_TIPS_LABS_ASTRO_PORTRAIT_DETAIL;
                break;
            case PRO_TIPS_LABS_ND_FILTER:
                type = PRO_TIPS_LABS_ND_FILTER_DETAIL;
                break;
            case PRO_TIPS_LABS_MULTI_EXPOSURE:
                type = PRO_TIPS_LABS_MULTI_EXPOSURE_DETAIL;
                break;
            case PRO_TIPS_LABS_CAPTURE_FREQUENCY:
                type = PRO_TIPS_LABS_CAPTURE_FREQUENCY_DETAIL;
                break;
            default:
                break;
        }
        return type;
    }
}
