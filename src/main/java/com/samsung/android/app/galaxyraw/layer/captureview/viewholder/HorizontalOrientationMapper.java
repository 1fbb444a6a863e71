/*
 * A single Function whose behaviour is picked by an integer mode fixed at construction: each mode
 * casts the untyped input to one expected type and returns a field, a conversion or a new object.
 * The caller must pair each mode with the right input type, because a mismatch fails with
 * ClassCastException only when apply runs. Mode 20 builds a second instance with mode 19 to
 * convert array elements, and any mode outside 0 to 25 falls to the Bundle case.
 */
package com.samsung.android.app.galaxyraw.layer.captureview.viewholder;

import com.samsung.android.app.galaxyraw.interfaces.RecentMedia;

public final class HorizontalOrientationMapper implements java.util.function.Function {
    public final int mode;

    public HorizontalOrientationMapper(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                return OppController.getMediaSecMpId((RecentMedia) obj);
            // Modes 1 and 2 both return the key of a SimpleEntry as a View.
            case 1:
                return (android.view.View) ((java.util.AbstractMap.SimpleEntry) obj).getKey();
            case 2:
                return (android.view.View) ((java.util.AbstractMap.SimpleEntry) obj).getKey();
            case 3:
                return (android.util.Range) ((java.util.AbstractMap.SimpleImmutableEntry) obj).getKey();
            // Modes 3 and 4 read the key as a Range and the value as an Integer from a
            // SimpleImmutableEntry.
            case 4:
                return (Integer) ((java.util.AbstractMap.SimpleImmutableEntry) obj).getValue();
            case 5:
                return ((com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.data.ZoomLensData) obj).getValue();
            case 6:
                return app.camera.commandmap.CommandIdMap.getSettingValue((com.samsung.android.app.galaxyraw.interfaces.CommandId) obj);
            // Class.cast throws ClassCastException unless the manager is a LinearLayoutManager,
            // and a null input comes back as null.
            case 7:
                return (androidx.recyclerview.widget.LinearLayoutManager) androidx.recyclerview.widget.LinearLayoutManager.class.cast((androidx.recyclerview.widget.RecyclerView.LayoutManager) obj);
            case 8:
                return com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting.layoutupdater.FoldQuickSettingLayoutUpdater.isHorizontalOrientation((androidx.recyclerview.widget.RecyclerView.LayoutManager) obj);
            case 9:
                return com.samsung.android.app.galaxyraw.layer.previewoverlay.aeaf.AeAfPresenter.getRectTop((android.graphics.Rect) obj);
            case 10:
                return ((com.samsung.android.app.galaxyraw.interfaces.TouchAeAfRestrictedAreaDelegate) obj).getTouchAeAfRestrictedRightGlobalRect();
            case 11:
                return ((com.samsung.android.app.galaxyraw.interfaces.TouchAeAfRestrictedAreaDelegate) obj).getTouchAeAfRestrictedLeftGlobalRect();
            case 12:
                return (com.samsung.android.app.galaxyraw.interfaces.TouchAeAfRestrictedAreaDelegate) com.samsung.android.app.galaxyraw.interfaces.TouchAeAfRestrictedAreaDelegate.class.cast((android.view.ViewGroup) obj);
            case 13:
                return com.samsung.android.app.galaxyraw.reflection.AbstractProxyReflection.buildHashCode(obj);
            case 14:
                return ((app.camera.data.DeviceConnection) obj).device.getDeviceId();
            case 15:
                return ((com.samsung.android.app.galaxyraw.interfaces.PopupLayerManager.PopupId) obj).getViewId();
            case 16:
                return new com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.detailsetting.settinglist.FlexControlSettingItem((com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.detailsetting.settinglist.FlexControlSettingItem) obj);
            // Modes 17 and 18 turn a null input into the text "null", while mode 19 throws
            // NullPointerException on null.
            case 17:
                return java.lang.String.valueOf((CharSequence) obj);
            case 18:
                return java.util.Objects.toString((Integer) obj);
            case 19:
                return ((CharSequence) obj).toString();
            // Each CharSequence in the array is converted with mode 19 and gathered into a List,
            // so a null element throws.
            case 20:
                return (java.util.List) java.util.stream.Stream.of((CharSequence[]) obj).map(new HorizontalOrientationMapper(19)).collect(java.util.stream.Collectors.toList());
            case 21:
                com.samsung.android.app.galaxyraw.widget.dialer.CenterBarProperties centerBarProperties = (com.samsung.android.app.galaxyraw.widget.dialer.CenterBarProperties) obj;
                return new android.util.Size(centerBarProperties.width, centerBarProperties.height);
            // Mode 22 swaps the two sides: width 120 and height 40 give a Size of 40 by 120, while
            // mode 21 gives 120 by 40.
            case 22:
                com.samsung.android.app.galaxyraw.widget.dialer.CenterBarProperties rotate = (com.samsung.android.app.galaxyraw.widget.dialer.CenterBarProperties) obj;
                return new android.util.Size(rotate.height, rotate.width);
            case 23:
                return (Integer) ((java.util.Map.Entry) obj).getKey();
            case 24:
                return (String) ((java.util.Map.Entry) obj).getValue();
            // Unboxing throws on null, and Math.abs leaves Integer.MIN_VALUE negative because its
            // positive value does not fit in an int.
            case 25:
                return Math.abs(((Integer) obj).intValue());
            // Reached by every mode not listed, for example 26 or -1: the input String is stored
            // under the key package_name in a new Bundle.
            default:
                android.os.Bundle bundle = new android.os.Bundle();
                bundle.putString("package_name", (String) obj);
                return bundle;
        }
    }
}
