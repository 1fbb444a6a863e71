/*
 * Builds AlertDialogs for the DialogIds that DialogFactoryMap assigns to system indices. Each
 * branch makes one call to CameraDialog.buildDialog with the owning map's shared helper, the given
 * builder and the id. Branches differ only in which key, positive and disable listeners they
 * create around the helper and in the boolean they pass last; none fills the builder itself.
 */
package app.camera.dialog;

import androidx.appcompat.app.AlertDialog;

import com.samsung.android.app.galaxyraw.interfaces.CameraDialogManager;

/**
 * Holds only its map and its index, both fixed at construction; the index alone decides which
 * branch runs.
 */
public final class SystemDialogFactory implements DialogFactory {
    public final DialogFactoryMap factoryMap;
    public final int dialogIndex;

    public SystemDialogFactory(DialogFactoryMap factoryMap, int index) {
        this.dialogIndex = index;
        this.factoryMap = factoryMap;
    }

    @Override
    public final AlertDialog createDialog(ListenerDialogBuilder builder, CameraDialogManager.DialogId id) {

        // Indices 0 to 9 have their own cases. The map also uses 10, which falls to default.
        switch (this.dialogIndex) {
            case 0: {
                CameraDialog cameraDialog = factoryMap.helper;
                // Passes only a disable listener, with true; case 2 passes the same arguments.
                return CameraDialog.buildDialog(cameraDialog, builder, id, null, null, new DialogDisableClickListener(cameraDialog), true);
            }
            case 1: {
                CameraDialog cameraDialog2 = factoryMap.helper;
                return CameraDialog.buildDialog(cameraDialog2, builder, id, null, new DialogPositiveClickListener(cameraDialog2), new DialogDisableClickListener(cameraDialog2), false);
            }
            case 2: {
                CameraDialog cameraDialog3 = factoryMap.helper;
                return CameraDialog.buildDialog(cameraDialog3, builder, id, null, null, new DialogDisableClickListener(cameraDialog3), true);
            }
            case 3: {
                CameraDialog cameraDialog4 = factoryMap.helper;
                return CameraDialog.buildDialog(cameraDialog4, builder, id, null, new DialogPositiveClickListener(cameraDialog4), null, true);
            }
            case 4: {
                CameraDialog cameraDialog5 = factoryMap.helper;
                // The only system branch that attaches a DialogKeyListener, here alongside a
                // positive listener.
                return CameraDialog.buildDialog(cameraDialog5, builder, id, new DialogKeyListener(cameraDialog5), new DialogPositiveClickListener(cameraDialog5), null, true);
            }
            case 5: {
                CameraDialog cameraDialog6 = factoryMap.helper;
                return CameraDialog.buildDialog(cameraDialog6, builder, id, null, new DialogPositiveClickListener(cameraDialog6), new DialogDisableClickListener(cameraDialog6), true);
            }
            case 6: {
                CameraDialog cameraDialog7 = factoryMap.helper;
                return CameraDialog.buildDialog(cameraDialog7, builder, id, null, new DialogPositiveClickListener(cameraDialog7), new DialogDisableClickListener(cameraDialog7), false);
            }
            case 7: {
                CameraDialog cameraDialog8 = factoryMap.helper;
                return CameraDialog.buildDialog(cameraDialog8, builder, id, null, null, new DialogDisableClickListener(cameraDialog8), false);
            }
            case 8: {
                CameraDialog cameraDialog9 = factoryMap.helper;
                return CameraDialog.buildDialog(cameraDialog9, builder, id, null, new DialogPositiveClickListener(cameraDialog9), new DialogDisableClickListener(cameraDialog9), false);
            }
            case 9: {
                CameraDialog cameraDialog10 = factoryMap.helper;
                return CameraDialog.buildDialog(cameraDialog10, builder, id, null, new DialogPositiveClickListener(cameraDialog10), null, true);
            }
            // Same arguments as case 9. Reached by index 10 (DELETE_SIMPLE_VIEW_CONTENT_DLG) and
            // by any index without a case.
            default: {
                CameraDialog cameraDialog11 = factoryMap.helper;
                return CameraDialog.buildDialog(cameraDialog11, builder, id, null, new DialogPositiveClickListener(cameraDialog11), null, true);
            }
        }
    }
}
