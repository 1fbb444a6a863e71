package app.camera.dialog;

import com.samsung.android.app.galaxyraw.interfaces.CameraDialogManager.DialogId;

import java.util.EnumMap;

/** The texts of each camera dialog: title, message and button strings (DialogLayoutParams). */
public class DialogTextConfigMap extends EnumMap<DialogId, DialogLayoutParams> {
    public DialogTextConfigMap(Class<DialogId> keyType) {
        super(keyType);
    }
}
