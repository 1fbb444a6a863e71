/*
 * Static audio helpers for the camera. They convert interleaved 16-bit stereo samples to dBFS
 * levels, mute and restore the notification and system streams, and detect microphones and
 * headsets. They also map camera facing and rotation to multi-mic values, and turn sound IDs into
 * situation codes and strings for situation-volume lookups. Each method fetches its own system
 * service. The only shared state is the flag saying whether the system stream was already muted:
 * disableSystemSound sets it and enableSystemSound reads it, so they are meant to be paired in
 * that order.
 */
package com.samsung.android.app.galaxyraw.util;

import android.content.Context;
import com.samsung.android.compat.Sem;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.Pair;

import app.camera.config.CameraFeature;
import app.view.FeatureSupport;

import com.samsung.android.app.galaxyraw.interfaces.CameraAudioManager;
import com.samsung.android.camera.mic.SemMultiMicManager;

import java.io.File;

public class AudioUtil {
    private static final String TAG = "AudioUtil";

    private static final String KEY_FORCED_SOUND_WAIVER_CONDITION_POPUP_ENABLED =
            "forced_sound_waiver_condition_popup_enabled";

    /**
     * This flag records the system-stream mute state seen by the last disableSystemSound call.
     * Before any such call it is false, so enableSystemSound would unmute.
     */
    private static boolean mIsSystemSoundMute = false;

    private static final String SITUATION_STRING_CAMCORDING = "stv_camcording_start";
    private static final String SITUATION_STRING_SHUTTER = "stv_shutter";
    private static final String SITUATION_STRING_BURST_SHOT = "stv_burst_shot";

    private AudioUtil() {
    }

    // left[0] : [-96, 0], right[1] : [-96, 0]
    public static Pair<Float, Float> convertAudioLevel(int sampleRealSize, short[] samples) {
        // Samples are interleaved L,R pairs, and sampleRealSize counts shorts. A trailing odd
        // sample is ignored.
        int maxL = 0;
        int maxR = 0;

        for (int i = 0; i < sampleRealSize / 2; i++) {
            int sampleL = (int) samples[2 * i];
            int sampleR = (int) samples[2 * i + 1];
            // The value is widened to int before negation, so -32768 becomes 32768 instead of
            // overflowing, giving a level of exactly 0 dB.
            int sampleAbsL = sampleL < 0 ? -1 * sampleL : sampleL;
            if (maxL < sampleAbsL) {
                maxL = sampleAbsL;
            }

            int sampleAbsR = sampleR < 0 ? -1 * sampleR : sampleR;
            if (maxR < sampleAbsR) {
                maxR = sampleAbsR;
            }
        }

        // L level
        float levelL = -96;
        if (maxL > 0) {
            // The level is 20*log10(max/32768). For example, max 16384 gives about -6.02 and max 1
            // gives about -90.3. Positive peaks therefore never reach the -96 floor, which only
            // applies to silence.
            levelL = (float) (Math.log10((double) maxL) - Math.log10((double) 32768)) * 20;
        }
        levelL = (levelL < -96) ? -96 : levelL;

        // R level
        float levelR = -96;
        if (maxR > 0) {
            levelR = (float) (Math.log10((double) maxR) - Math.log10((double) 32768)) * 20;
        }
        levelR = (levelR < -96) ? -96 : levelR;

        return new Pair<>(levelL, levelR);
    }

    public static void disableAlertSound(Context context, boolean disable) {
        Log.d(TAG, "disableAlertSound : " + disable);
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_NOTIFICATION,
                    disable ? AudioManager.ADJUST_MUTE : AudioManager.ADJUST_UNMUTE,
                    0);
        }
    }

    public static void disableSystemSound(Context context) {
        AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The prior mute state is saved first, so a stream the user had already muted is not
        // unmuted later.
        mIsSystemSoundMute = mAudioManager.isStreamMute(AudioManager.STREAM_SYSTEM);
        if (!mIsSystemSoundMute) {
            mAudioManager.adjustStreamVolume(AudioManager.STREAM_SYSTEM,
                    AudioManager.ADJUST_MUTE, 0);
        }
    }

    public static void enableSystemSound(Context context) {
        AudioManager mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Unmutes only when this class did the muting and the ringer is in normal mode. Silent and
        // vibrate modes keep the stream muted.
        if (!mIsSystemSoundMute && mAudioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            mAudioManager.adjustStreamVolume(AudioManager.STREAM_SYSTEM,
                    AudioManager.ADJUST_UNMUTE, 0);
        }
    }

    public static AudioDeviceInfo getInternalMicInfo(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        AudioDeviceInfo[] inputDevices = audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS);
        for (AudioDeviceInfo inputDevice : inputDevices) {
            // Returns the first built-in mic whose address is "bottom", or null when there is
            // none.
            if (inputDevice.getType() == AudioDeviceInfo.TYPE_BUILTIN_MIC && inputDevice.getAddress().equals("bottom")) {
                return inputDevice;
            }
        }
        return null;
    }

    // audio 'FACING_FRONT = 0'
    // camera 'CAMERA_FACING_FRONT = 1'
    public static int getMultiMicFacing(int cameraFacing) {
        // Any value other than 1 maps to 1. For example, 0 or -1 both give 1.
        return cameraFacing == 1 ? 0 : 1;
    }

    // Maps a rotation in degrees to the multi-mic orientation in degrees
    public static int getMultiMicOrientation(int rotation) {
        // Each known rotation is shifted back by 90 degrees modulo 360. For example, 0 gives 270.
        // Unknown values also give 270.
        switch (rotation) {
            case 90:
                return 0;
            case 180:
                return 90;
            case 270:
                return 180;
            case 0:
            default:
                return 270;
        }
    }

    public static String getOggFilePath(String videoFileName) {
        String fileName;

        File folder = new File(StorageUtils.getExternalStoragePath() + File.separator + "DCIM/");
        // The DCIM folder is created as a side effect even when the .ogg file turns out not to
        // exist.
        if (!folder.exists() && !folder.mkdirs()) {
            Log.e(TAG, "Fail to create directory.");
            return null;
        }
        fileName = folder + File.separator + videoFileName + ".ogg";
        // Returns the path only for an existing file, so null means either the folder failed or
        // there is no such file.
        if (new File(fileName).exists()) {
            return fileName;
        }
        return null;
    }

    public static int getSituation(CameraAudioManager.SoundId type) {
        int situation;
        // Recording sounds map to 5 and burst/GIF shutter sounds map to 9. Every other sound ID
        // falls through to 3. getSituationString below converts these codes back to strings.
        switch (type) {
            case MOTION_PHOTO_RECORDING_COMPLETE:
            case RECORDING_START:
            case RECORDING_STOP:
                situation = 5;
                break;
            case BURST_SHUTTER_3FPS:
            case BURST_SHUTTER_4FPS:
            case BURST_SHUTTER_5FPS:
            case BURST_SHUTTER_10FPS:
            case BURST_SHUTTER_20FPS:
            case BURST_SHUTTER_END:
            case ANIMATED_GIF_SHUTTER:
                situation = 9;
                break;
            default:
                situation = 3;
                break;
        }
        return situation;
    }

    public static String getSituationString(int situation) {
        String situationString = SITUATION_STRING_SHUTTER;
        // Any code other than 5 or 9, including 3, yields the shutter string.
        if (situation == 5) {
            situationString = SITUATION_STRING_CAMCORDING;
        } else if (situation == 9) {
            situationString = SITUATION_STRING_BURST_SHOT;
        }

        return situationString;
    }

    public static float getVolume(Context context, int audioSituation) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return Sem.semGetSituationVolume(am, audioSituation, 0);
    }

    public static boolean hasAudioInputDevice(AudioDeviceInfo[] inputDevices) {
        // The caller supplies the array. A device counts only if it is a source of wired-headset
        // or USB type. Built-in mics and Bluetooth never match.
        for (AudioDeviceInfo inputDevice : inputDevices) {
            int deviceType = inputDevice.getType();
            if ((deviceType == AudioDeviceInfo.TYPE_WIRED_HEADSET
                    || deviceType == AudioDeviceInfo.TYPE_USB_HEADSET
                    || deviceType == AudioDeviceInfo.TYPE_USB_DEVICE
                    || deviceType == AudioDeviceInfo.TYPE_USB_ACCESSORY)
                    && inputDevice.isSource()) {
                Log.v(TAG, "isAudioInputDevice : " + inputDevice.getType());
                return true;
            }
        }
        return false;
    }

    public static boolean isAudioRecordingActive(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return Sem.semIsRecordActive(audioManager, -1);
    }

    public static boolean isFmRadioActive(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return Sem.semIsFmRadioActive(audioManager);
    }

    public static boolean isForceShutterSoundRequired(Context context) {
        // For the owner user, a system setting decides, and only the value 1 forces the sound.
        // Other users fall back to the Japan/Korea country features.
        if (Util.isOwner()) {
            int value = Settings.System.getInt(context.getContentResolver(),
                    "csc_pref_camera_forced_shuttersound_key", 0);
            Log.d(TAG, "isForceShutterSoundRequired owner is true : " + value);
            return (value == 1);
        }
        return FeatureSupport.isSupported(CameraFeature.IS_COUNTRY_JAPAN) ||
                FeatureSupport.isSupported(CameraFeature.IS_COUNTRY_KOREA);
    }

    public static boolean isForcedSoundWaiverCondition(Context context) {
        TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String networkCountryIso = telManager.getNetworkCountryIso();
        // getNetworkCountryIso gives a lowercase ISO code, or "" when unknown. With no network the
        // result is therefore false, as it is on kr or jp networks.
        boolean waiverCondition = !networkCountryIso.equals("kr") && !networkCountryIso.equals("jp")
                && !networkCountryIso.equals("");
        Log.i(TAG, "isForcedSoundWaiverCondition : network = [" + networkCountryIso + "], waiver condition = " +
                waiverCondition);
        return waiverCondition;
    }

    public static boolean isHeadsetPlugged(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // GET_DEVICES_ALL includes outputs, so a headset connected for playback alone also returns
        // true.
        AudioDeviceInfo[] inputDevices = audioManager.getDevices(AudioManager.GET_DEVICES_ALL);
        for (AudioDeviceInfo inputDevice : inputDevices) {
            if (inputDevice.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET
                    || inputDevice.getType() == AudioDeviceInfo.TYPE_USB_HEADSET) {
                return true;
            }
        }
        return false;
    }

    public static boolean isMultiMicZoomSupported() {
        // A null instance is treated as unsupported before isSupported is called.
        return SemMultiMicManager.getInstance() != null &&
                SemMultiMicManager.getInstance().isSupported();
    }

    public static boolean isMusicActive(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.isMusicActive();
    }

    public static boolean isUsbMicPlugged(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        AudioDeviceInfo[] inputDevices = audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS);
        // Only inputs are checked. Any USB headset, device or accessory counts, while a wired
        // headset does not.
        for (AudioDeviceInfo infoDevice : inputDevices) {
            if (infoDevice.getType() == AudioDeviceInfo.TYPE_USB_HEADSET
                    || infoDevice.getType() == AudioDeviceInfo.TYPE_USB_DEVICE
                    || infoDevice.getType() == AudioDeviceInfo.TYPE_USB_ACCESSORY) {
                return true;
            }
        }
        return false;
    }

    public static boolean isWiredMicPlugged(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        AudioDeviceInfo[] inputDevices = audioManager.getDevices(AudioManager.GET_DEVICES_INPUTS);
        for (AudioDeviceInfo infoDevice : inputDevices) {
            if (infoDevice.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET) {
                return true;
            }
        }
        return false;
    }

    public static void switchAudioChannelDirection(Context context, int rotation) {
        Log.v(TAG, "switchAudioChannelDirection : " + rotation);
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            // Rotations 90 and 180 turn on channel inversion. 0, 270 and any other value turn it
            // off.
            switch (rotation) {
                case 90:
                case 180:
                    am.setParameters("g_record_tx_inversion=true");
                    break;
                case 0:
                case 270:
                default:
                    am.setParameters("g_record_tx_inversion=false");
                    break;
            }
        }
    }
}
