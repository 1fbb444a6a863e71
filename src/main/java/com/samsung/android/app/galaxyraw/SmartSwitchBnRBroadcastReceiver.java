/*
 * Answers backup and restore request broadcasts for the camera's settings and pro-mode presets,
 * doing the work on a new thread and broadcasting a result code back. onReceive reads the path,
 * session key and security level from the request's extras and builds the key lists and default
 * map. It then hands makeBackupFile or makeRestoreFolder to a worker thread, and
 * sendResultResponse reports the outcome of either. A backup is a stream of serialized strings:
 * "KEY:value" settings, a ";" marker, preset strings, then "END". That stream is encrypted, copied
 * out through FileShareHelper, and read back in the same order on restore. A cancel request clears
 * mIsBackupContinue, which the backup checks before each setting and again before copying.
 */
package com.samsung.android.app.galaxyraw;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import app.camera.config.CameraFeature;
import app.view.FeatureSupport;

import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.interfaces.CommandId;
import com.samsung.android.app.galaxyraw.shootingmode.pro.presetlist.data.PresetDataController;
import com.samsung.android.app.galaxyraw.util.FileEncryptDecryptUtil;
import com.samsung.android.app.galaxyraw.util.SharedPreferencesHelper;
import com.samsung.android.app.galaxyraw.util.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import fileshare.FileShareHelper;

// It can parse intent and start background data save and restore
public class SmartSwitchBnRBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "SmartSwitchBnRBroadcastReceiver";
    /**
     * Request actions are matched in onReceive; sendResultResponse picks the matching response
     * action from the request's action.
     */
    private static final String REQUEST_BACKUP_EXPERTRAW = "com.samsung.android.intent.action.REQUEST_BACKUP_EXPERT_RAW";
    private static final String REQUEST_RESTORE_EXPERTRAW = "com.samsung.android.intent.action.REQUEST_RESTORE_EXPERT_RAW";
    private static final String RESPONSE_BACKUP_EXPERTRAW = "com.samsung.android.intent.action.RESPONSE_BACKUP_EXPERT_RAW";
    private static final String RESPONSE_RESTORE_EXPERTRAW = "com.samsung.android.intent.action.RESPONSE_RESTORE_EXPERT_RAW";
    /**
     * Permission a receiver must hold to get the response broadcast.
     */
    private static final String WSS_PERMISSION = "com.wssnps.permission.COM_WSSNPS";
    /**
     * Restored key name that switches every key in mLabsList at once rather than naming one
     * preference.
     */
    private static final String LABS_FEATURE = "LABS_FEATURE";

    /**
     * Only this value of LABS_FEATURE turns the labs keys on; any other number turns them off.
     */
    private static final int LABS_FEATURE_ON  = 1;
    /**
     * Sent as ERR_CODE; the separate RESULT extra is 0 only for success and 1 for every other
     * code.
     */
    private static final int RESULT_CODE_SUCCESS = 0;
    private static final int RESULT_CODE_ERROR = 1;
    private static final int RESULT_CODE_ERROR_STORAGE_FULL = 2;
    private static final int RESULT_CODE_ERROR_INVALID_DATA = 3;
    private static final int RESULT_CODE_ERROR_PERMISSION_DENIED = 4;
    /**
     * Value of the ACTION extra that marks a backup request as a cancel.
     */
    private static final int MSG_CANCEL_BACKUP = 2;

    private PresetDataController mPresetDataController;
    /**
     * Set true by the worker thread as it starts and cleared by a cancel request; a false value
     * makes makeBackupFile stop and return RESULT_CODE_ERROR_STORAGE_FULL.
     */
    private boolean mIsBackupContinue = false;
    /**
     * Default per key, used as the fallback when loading a preference and passed to
     * Util.isFeatureSupportedForDevice; EnumMap iterates in the enum's declaration order, so
     * backup entries follow CameraSettings.Key order.
     */
    private EnumMap<CameraSettings.Key, Integer> mDefaultValueGetterMap;
    /**
     * Built on every onReceive before initializeMap, which iterates it to give each labs key a
     * default.
     */
    private ArrayList<CameraSettings.Key> mLabsList;
    private FileShareHelper fileShareHelper;

    // back and front lens command ids whose presets are included in the backup
    private ArrayList<CommandId> mFrontCameraLensCommandIds;
    /**
     * Both lens lists are built only on a backup start request, since only writePresetDataMap
     * reads them.
     */
    private ArrayList<CommandId> mBackCameraLensCommandIds;

    /**
     * Back lenses are visited in this order, and lenses the device lacks are skipped when presets
     * are written.
     */
    private List<CommandId> initializeBackCameraLensCommandIdList() {
        return Stream
                .of(CommandId.BACK_CAMERA_PRO_LENS_TYPE_NORMAL, CommandId.BACK_CAMERA_PRO_LENS_TYPE_WIDE,
                        CommandId.BACK_CAMERA_PRO_LENS_TYPE_TELE, CommandId.BACK_CAMERA_PRO_LENS_TYPE_SECOND_TELE)
                .collect(Collectors.toList());
    }

    /**
     * Single front lens whose presets may be included.
     */
    private List<CommandId> initializeFrontCameraLensCommandIdList() {
        return Stream
                .of(CommandId.FRONT_CAMERA_PRO_LENS_TYPE_NORMAL)
                .collect(Collectors.toList());
    }

    /**
     * Seven labs keys; initializeMap gives each a default of 1, and a restored LABS_FEATURE entry
     * sets all seven together.
     */
    private ArrayList<CameraSettings.Key> initializeLabsList(){
        ArrayList<CameraSettings.Key> list = new ArrayList<>();
        list.add(CameraSettings.Key.LABS_MULTI_EXPOSURE_SHOOTING_QUICK_SETTING);
        list.add(CameraSettings.Key.LABS_ASTRO_SHOOTING_QUICK_SETTING);
        list.add(CameraSettings.Key.LABS_ND_FILTER_SHOOTING_QUICK_SETTING);
        list.add(CameraSettings.Key.LABS_ASTRO_PORTRAIT_SHOOTING_QUICK_SETTING);
        list.add(CameraSettings.Key.LABS_VIRTUAL_APERTURE_SHOOTING_QUICK_SETTING);
        list.add(CameraSettings.Key.LABS_VIRTUAL_REFLECTOR_SHOOTING_QUICK_SETTING);
        list.add(CameraSettings.Key.LABS_OCEAN_MODE_SHOOTING_QUICK_SETTING);
        return list;
    }

    /**
     * Needs mLabsList already set, because it loops over it.
     */
    private EnumMap<CameraSettings.Key, Integer> initializeMap() {
        EnumMap<CameraSettings.Key, Integer> defaultValueGetterMap = new EnumMap<>(CameraSettings.Key.class);
        defaultValueGetterMap.put(CameraSettings.Key.DNG_COMPRESSION, 0);
        defaultValueGetterMap.put(CameraSettings.Key.PICTURE_SAVE_OPTION, 0);
        for( CameraSettings.Key key : mLabsList) {
            defaultValueGetterMap.put(key, 1);
        }
        // Default is 1 when SUPPORT_DEFAULT_SAVE_AS_FLIPPED is supported, otherwise 0.
        defaultValueGetterMap.put(CameraSettings.Key.SAVE_AS_FLIPPED,
                FeatureSupport.isSupported(CameraFeature.SUPPORT_DEFAULT_SAVE_AS_FLIPPED)? 1:0);
        defaultValueGetterMap.put(CameraSettings.Key.HDR_ENABLED, 1);
        defaultValueGetterMap.put(CameraSettings.Key.LOSSLESS_RAW_ENABLED, 1);
        defaultValueGetterMap.put(CameraSettings.Key.LOCATION_TAG, 0);
        defaultValueGetterMap.put(CameraSettings.Key.FILE_SHARE, 0);
        defaultValueGetterMap.put(CameraSettings.Key.TRACKING_AF, 0);
        defaultValueGetterMap.put(CameraSettings.Key.GUIDE_LINE, 1);
        defaultValueGetterMap.put(CameraSettings.Key.VOLUME_KEY_TO, 0);
        defaultValueGetterMap.put(CameraSettings.Key.VOICE_CONTROL, 1);
        // Inverted check: the default is 0 when IS_IQ_CUSTOM_MODE is supported and 1 when it is
        // not.
        defaultValueGetterMap.put(CameraSettings.Key.PALM_DETECTION,
                FeatureSupport.isSupported(CameraFeature.IS_IQ_CUSTOM_MODE) ? 0 : 1);
        defaultValueGetterMap.put(CameraSettings.Key.SHUTTER_SOUND, 1);
        defaultValueGetterMap.put(CameraSettings.Key.ADAPTIVE_PIXEL_ENABLED, 1);
        defaultValueGetterMap.put(CameraSettings.Key.BACK_TIMER, 0);
        defaultValueGetterMap.put(CameraSettings.Key.FRONT_TIMER, 0);
        defaultValueGetterMap.put(CameraSettings.Key.KEEP_PICTURE_SIZE, 0);
        defaultValueGetterMap.put(CameraSettings.Key.KEEP_LAB_FEATURE, 0);
        return defaultValueGetterMap;
    }

    // run the backup and send back whether request is success or failure
    private void Backup(Context context, String FilePath, String resourceId,
                        String sessionKey, int backupType, String exportSessionTime, Intent intent) {

        Log.i(TAG, "Backup started");
        // Whatever code makeBackupFile returns, including the cancel and permission codes, is
        // reported back unchanged.
        int ret = makeBackupFile(context, FilePath, intent);

        sendResultResponse(context, ret, resourceId, exportSessionTime, intent);
    }

    // run the restore and send back whether request is success or failure
    private void Restore(Context context, String FilePath, String resourceId,
                        String sessionKey, int backupType, String exportSessionTime, Intent intent ) {
        Log.i(TAG, "Restore started");

        int ret = makeRestoreFolder(context, FilePath, intent);
        sendResultResponse(context,ret,resourceId, exportSessionTime, intent);
    }

    /**
     * Static helpers the worker threads call with the receiver instance to reach its private state
     * and methods.
     */
    public static void setBackupContinue(SmartSwitchBnRBroadcastReceiver ref){
        ref.mIsBackupContinue = true;
    }

    public static void runBackup(SmartSwitchBnRBroadcastReceiver ref, String filePath, int backupType,
                                 Context context, String resourceId, String sessionKey, String exportSessionTime, Intent intent){
        ref.Backup(context,filePath,resourceId,sessionKey,backupType,exportSessionTime, intent);
    }

    public static void runRestore(SmartSwitchBnRBroadcastReceiver ref, String filePath, int backupType,
                                  Context context, String resourceId, String sessionKey, String exportSessionTime, Intent intent){
        ref.Restore(context,filePath,resourceId,sessionKey,backupType,exportSessionTime, intent);
    }

    /**
     * Returns a RESULT_CODE_* value instead of throwing; on success the encrypted file has been
     * copied to the destination given by the request intent.
     */
    private int makeBackupFile(Context context, String FilePath, Intent intent ) {

        Log.i(TAG, "backup started !!!");
        // Plain data goes to logs.bak in the request's folder and is encrypted into
        // encryptedFile.bak, after which the plain file is deleted.
        String outputFilePath = FilePath + "/logs.bak";
        String encryptedBackupPath = FilePath + "/encryptedFile.bak";

        // check for storage permission , if no permission return error response
        int permissionCheck = context.checkSelfPermission( Manifest.permission.MANAGE_EXTERNAL_STORAGE );
        // Without MANAGE_EXTERNAL_STORAGE nothing is written and code 4 is returned.
        if( permissionCheck != PackageManager.PERMISSION_GRANTED  ) {
            Log.e(TAG," no permission to read storage !!! ");
            return RESULT_CODE_ERROR_PERMISSION_DENIED;
        }
        ObjectOutputStream objectOutputStream = null;
        try {
            objectOutputStream = new ObjectOutputStream(new FileOutputStream(outputFilePath));
            for (Map.Entry<CameraSettings.Key, Integer> entry : mDefaultValueGetterMap.entrySet()) {

                // if back up is getting cancelled then stop writing and return
                if (mIsBackupContinue == false) {
                    objectOutputStream.close();
                    mIsBackupContinue = false;
                    return RESULT_CODE_ERROR_STORAGE_FULL;
                }

                // Only entries the device supports are written, judged from the key name and its
                // default value as strings.
                if( Util.isFeatureSupportedForDevice(entry.getKey().toString(),entry.getValue().toString()) == true) {

                    // Preference names are the lowercased enum names with Locale.US, so
                    // HDR_ENABLED becomes "hdr_enabled" on any device locale; the map's default is
                    // used when nothing is stored.
                    int value = SharedPreferencesHelper.loadPreferences(
                            context.getApplicationContext(), entry.getKey().toString().toLowerCase(Locale.US), entry.getValue());
                    Log.i(TAG, "backup key = " + entry.getKey() + " default value: " +entry.getValue() + " supported. going for backup" +
                            "actual value = " +value +" key preference = "+entry.getKey().toString().toLowerCase(Locale.US));

                    // key and value will be separated with ":" , then write in the file output stream
                    StringBuilder str = new StringBuilder();
                    // Each entry is written as one String object, for example "HDR_ENABLED:1".
                    str.append(entry.getKey().toString()).append(":").append(Integer.toString(value));
                    objectOutputStream.writeObject(str.toString());
                }
            }

            // to separate the general preferences from preset data
            objectOutputStream.writeObject( ";" );
            // Presets follow the ";" marker, and "END" closes the stream; makeRestoreFolder reads
            // the three parts in this order.
            writePresetDataMap(objectOutputStream);
            objectOutputStream.writeObject("END");
            objectOutputStream.close();

            //encrypt the file .
            File backupFile = new File(encryptedBackupPath);
            File backupFileOup = new File(outputFilePath);
            // Encryption runs after the stream is closed, so the whole plain file is on disk
            // first.
            FileEncryptDecryptUtil.encryptFile(backupFileOup,backupFile);
            //delete the unencrypted file.
            backupFileOup.delete();

        } catch (OutOfMemoryError e) {
            // Running out of memory is reported as code 2, the same code used for a cancel.
            Log.e(TAG, "Exception = " + e.toString());
            return RESULT_CODE_ERROR_STORAGE_FULL;
        } catch (Exception e) {
            Log.e(TAG, "Exception = " + e.toString());
            return RESULT_CODE_ERROR;
        } finally {
            // Closing an already closed ObjectOutputStream does nothing, and a return from this
            // finally replaces any value returned by the try or catch above.
            try {
                objectOutputStream.close();
            } catch (Exception e) {
                Log.e(TAG, "Exception = " + e.toString());
                return RESULT_CODE_ERROR;
            }
        }

        // if back up is getting cancelled then return and don't do copy to output file
        if (mIsBackupContinue == false) {
            Log.e(TAG, " backup cancelled !!! ");
            return RESULT_CODE_ERROR_STORAGE_FULL;
        }

        try {
            Log.i(TAG,"coping backup to file...  intent object = "+intent);
            File file = new File(encryptedBackupPath);
            // Copies encryptedFile.bak to the destination tied to the request intent; an
            // IOException or IllegalArgumentException there gives code 1.
            fileShareHelper.copyFile(file, intent);
        } catch (IOException | IllegalArgumentException e) {
            Log.e(TAG, "Exception : " + e.toString());
            return RESULT_CODE_ERROR;
        }

        Log.i(TAG, " backup success-full !!! ");
        return RESULT_CODE_SUCCESS;
    }

    /**
     * Mirrors makeBackupFile: it decrypts the file, restores the supported settings, then rebuilds
     * the presets, and returns a RESULT_CODE_* value.
     */
    private int makeRestoreFolder(Context context, String FilePath, Intent intent) {

        Log.i(TAG, "Restore started !!! ");
        String outputFilePath = FilePath + "/logs.bak";
        String encryptedBackupPath = FilePath + "/encryptedFile.bak";

        // check for storage permission , if no permission return error response
        int permissionCheck = context.checkSelfPermission(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
            Log.e(TAG, " storage permission denied !!!");
            return RESULT_CODE_ERROR_PERMISSION_DENIED;
        }

        ObjectInputStream restoreInputStream = null;
        try {

            // restore from encrypted file.
            File backupFile = new File(encryptedBackupPath);
            File backupFileOup = new File(outputFilePath);
            // Decryption writes the plain stream back to logs.bak, using the password and level
            // the worker thread set from the request.
            FileEncryptDecryptUtil.decryptFile(backupFile,backupFileOup);

            // Any serialized object other than a String makes readObject throw
            // InvalidClassException, which is reported as invalid data.
            restoreInputStream = openStringInputStream(new FileInputStream(backupFileOup));
            String lineRead = (String)restoreInputStream.readObject();

            // read general preferences until the preset data separator.
            while( !lineRead.equals(";") ) {

                // restore only if entry supported
                String splitStr[] = lineRead.split(":");
                // The value is the second piece after the split, so "GUIDE_LINE:1" restores 1; a
                // line with no colon throws out of bounds and ends the restore with code 1.
                String key = splitStr[0];
                String value = splitStr[1];
                // Settings the target device does not support are read past without being saved.
                if( Util.isFeatureSupportedForDevice( key,value) == true) {
                    Log.i(TAG, " feature : " + key + " value: " + value + " supported going to restore!!!");
                    // Example: "LABS_FEATURE:1" saves 1 under all seven labs preferences, while
                    // "LABS_FEATURE:0" or any other number saves 0.
                    if( key.equals(LABS_FEATURE)) {
                        int val = Integer.parseInt(value);
                        if(val == LABS_FEATURE_ON) {
                            for(CameraSettings.Key labsKey : mLabsList) {
                                SharedPreferencesHelper.savePreferences(context.getApplicationContext(),
                                        labsKey.toString().toLowerCase(Locale.US), 1);
                            }
                        } else {
                            for(CameraSettings.Key labsKey : mLabsList) {
                                SharedPreferencesHelper.savePreferences(context.getApplicationContext(),
                                        labsKey.toString().toLowerCase(Locale.US), 0);
                            }
                        }
                    } else {
                        // Saved under the lowercased name, matching how makeBackupFile loaded it;
                        // a value that is not a number throws and gives code 1.
                        SharedPreferencesHelper.savePreferences(context.getApplicationContext(), key.toLowerCase(Locale.US), Integer.parseInt(value));
                    }
                }

                // Running out of data before the ";" marker raises EOFException, an IOException,
                // so the restore returns code 3.
                lineRead = (String)restoreInputStream.readObject();
            }

            // Skips the ";" marker itself to reach the first preset string or "END".
            lineRead = (String)restoreInputStream.readObject();
            //read preset data until the end marker
            while( !lineRead.equals("END") ) {
                // Only the first colon splits the preset name from its data, so the data may
                // contain further colons; a string with no colon makes substring throw and gives
                // code 1.
                int firstIndexOfSperator = lineRead.indexOf(":");
                String presetName = lineRead.substring(0,firstIndexOfSperator);
                String allPresetDataValues = lineRead.substring(firstIndexOfSperator+1);
                // Each name and data pair is handed to the preset controller, which rebuilds that
                // preset list.
                mPresetDataController.createPresetListFromString(presetName,allPresetDataValues);
                lineRead = (String)restoreInputStream.readObject();
            }

            restoreInputStream.close();

        } catch (IOException | ClassNotFoundException e) {
            // Covers a rejected class, a truncated stream and read errors, all reported as code 3.
            Log.e(TAG, "Exception " + e.toString());
            return RESULT_CODE_ERROR_INVALID_DATA;
        } catch (OutOfMemoryError e) {
            Log.e(TAG, "Exception = " + e.toString());
            return RESULT_CODE_ERROR_STORAGE_FULL;
        } catch (Exception e) {
            Log.e(TAG, "Exception = " + e.toString());
            return RESULT_CODE_ERROR;
        } finally {
            try {
                // As in makeBackupFile, a return from this finally would replace the result
                // returned above.
                restoreInputStream.close();
            } catch (Exception e) {
                Log.e(TAG, "Exception " + e.toString());
                return RESULT_CODE_ERROR;
            }
        }

        Log.i(TAG, "Restore success-full !!!");
        return RESULT_CODE_SUCCESS;
    }

    // the backup file holds only strings, so no other class may be read from it
    private static ObjectInputStream openStringInputStream(InputStream in) throws IOException {
        // Class resolution is overridden so the stream can hold only the plain strings the backup
        // writes.
        return new ObjectInputStream(in) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                // Only java.lang.String descriptors are resolved; any other class name is rejected
                // before it is loaded.
                if (!String.class.getName().equals(desc.getName())) {
                    throw new InvalidClassException(desc.getName(), "unexpected class in backup");
                }
                return super.resolveClass(desc);
            }

            @Override
            protected Class<?> resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException {
                // Proxy classes are always rejected, since a backup never contains them.
                throw new InvalidClassException("proxy", "unexpected class in backup");
            }
        };
    }

    /**
     * Reports the outcome of either operation, choosing the response action from the original
     * request.
     */
    private void sendResultResponse( Context context, int result, String resourceID ,
                                     String export_session_time , Intent intent) {

        Intent intentRes = null;
        int res;

        // Any action other than the backup request gets the restore response.
        if( REQUEST_BACKUP_EXPERTRAW.equals(intent.getAction()) ) {
            intentRes = new Intent( RESPONSE_BACKUP_EXPERTRAW );
        }else {
            intentRes = new Intent( RESPONSE_RESTORE_EXPERTRAW );
        }

        // RESULT only says success or failure, while ERR_CODE keeps the detail; a denied
        // permission, for example, sends RESULT 1 with ERR_CODE 4.
        if( result == RESULT_CODE_SUCCESS ) {
            res = 0;
        } else {
            res = 1;
        }

        intentRes.putExtra( "RESULT", res );
        intentRes.putExtra( "ERR_CODE",   result  );
        // SOURCE and EXPORT_SESSION_TIME echo the request's extras so the requester can match the
        // reply.
        intentRes.putExtra( "SOURCE", resourceID );
        intentRes.putExtra( "EXPORT_SESSION_TIME",export_session_time );

        // Only receivers holding WSS_PERMISSION get this broadcast.
        context.sendBroadcast(intentRes, WSS_PERMISSION);
    }

    /**
     * Writes one string per supported lens that has preset data, back lenses first, then front;
     * the first argument to getJsonPresetData is 0 for back and 1 for front.
     */
    private void writePresetDataMap( ObjectOutputStream objectOutputStream) throws IOException {

        // for every combination of lens type include that combination of preset into backup
        for (CommandId lensTypeID : mBackCameraLensCommandIds) {
            // check if this lens id supported in this device
            if (Util.isLensSupported(lensTypeID.toString())) {
                StringBuilder jsonPresetDataString = mPresetDataController.getJsonPresetData(
                        0, lensTypeID);

                // Null or empty preset data is skipped, so the number of preset strings depends on
                // the device and on what is saved.
                if (jsonPresetDataString != null && jsonPresetDataString.length() > 0) {
                    objectOutputStream.writeObject(jsonPresetDataString.toString());
                }
            }
        }

        for (CommandId lensTypeID : mFrontCameraLensCommandIds) {
            // check if this lens id supported in this device
            if (Util.isLensSupported(lensTypeID.toString())) {
                StringBuilder jsonPresetDataString = mPresetDataController.getJsonPresetData(
                        1, lensTypeID);

                if (jsonPresetDataString != null && jsonPresetDataString.length() > 0) {
                    objectOutputStream.writeObject(jsonPresetDataString.toString());
                }
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Controller, helper and labs list are set up on every broadcast, before either operation
        // can use them.
        mPresetDataController = PresetDataController.getInstance(context);
        fileShareHelper =  new FileShareHelper(context);
        mLabsList = initializeLabsList();
        String resourceID;
        String sessionKey;
        String FilePath;
        String exportSessionTime;

        String actionName = intent.getAction();
        Log.i(TAG, "intent received" + actionName);
        if (actionName != null) {

            FilePath = intent.getStringExtra("SAVE_PATH");
            resourceID = intent.getStringExtra("SOURCE");
            sessionKey = intent.getStringExtra("SESSION_KEY");
            exportSessionTime = intent.getStringExtra("EXPORT_SESSION_TIME");
            // ACTION defaults to 0 and SECURITY_LEVEL to 0 when the extras are missing.
            int action = intent.getIntExtra("ACTION", 0);
            int backupType = intent.getIntExtra("SECURITY_LEVEL", 0);

            if (actionName.equals(REQUEST_BACKUP_EXPERTRAW)) {

                //cancel request
                if (action == MSG_CANCEL_BACKUP) {
                    // A cancel only clears the flag on this receiver and starts no thread.
                    mIsBackupContinue = false;
                } else {

                    //start request
                    mDefaultValueGetterMap = initializeMap();
                    // The casts need the lists from Collectors.toList to be ArrayList instances.
                    mBackCameraLensCommandIds = (ArrayList<CommandId>) initializeBackCameraLensCommandIdList();
                    mFrontCameraLensCommandIds = (ArrayList<CommandId>) initializeFrontCameraLensCommandIdList();
                    // start a thread and call Backup()
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Setting the flag first means a cancel received before this request
                            // cannot stop the new backup.
                            setBackupContinue(SmartSwitchBnRBroadcastReceiver.this);
                            // The password and level come from the request and are set before the
                            // run starts the backup, ahead of its encryptFile call.
                            FileEncryptDecryptUtil.setSecurityPassword(sessionKey);
                            FileEncryptDecryptUtil.setSecurityLevel(backupType);
                            runBackup(SmartSwitchBnRBroadcastReceiver.this, FilePath, backupType,
                                    context, resourceID, sessionKey, exportSessionTime, intent);
                        }
                    }).start();

                }
            } else if (actionName.equals(REQUEST_RESTORE_EXPERTRAW)) {
                // Restore gets no cancel branch, so every restore request starts a thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        setBackupContinue(SmartSwitchBnRBroadcastReceiver.this);
                        // The same session key and level must match those used for the backup, or
                        // decryption of encryptedFile.bak will not yield the expected stream.
                        FileEncryptDecryptUtil.setSecurityPassword(sessionKey);
                        FileEncryptDecryptUtil.setSecurityLevel(backupType);
                        runRestore(SmartSwitchBnRBroadcastReceiver.this, FilePath, backupType,
                                context, resourceID, sessionKey, exportSessionTime, intent);
                    }
                }).start();

            }
        }
    }

}
