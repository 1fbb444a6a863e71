/*
 * Decides whether one of three popups may show, by kind, from shared preferences and device
 * feature checks that use the DialogPreferences context. Kind 0 and the default branch only read.
 * Kind 1 also writes a display counter, so each call to isEnabled can change the next result.
 */
package app.camera.dialog;

import android.content.Context;

import com.samsung.android.app.galaxyraw.util.SharedPreferencesHelper;
import com.samsung.android.app.galaxyraw.util.Util;

import app.camera.config.CameraFeature;
import app.view.FeatureSupport;

public final class PopupEnableCondition implements EnableCondition
{
    /**
     * 0 and 1 pick their branches; any other value takes the default branch.
     */
    public final int kind;
    public final DialogPreferences host;

    public PopupEnableCondition(DialogPreferences dp, int kind) {
        this.kind = kind;
        host = dp;
    }

    @Override
    public final boolean isEnabled() {
        switch (this.kind) {
            case 0:
                Context context = this.host.context;
                // The preference counts as true when it was never saved.
                return SharedPreferencesHelper.loadPreferences(context, "change_storage_setting_dialog_enabled", true) && !Util.isLDUModel() && !Util.isShopDemo(context);
            case 1:
                boolean suppressed = true;
                if (!Util.isLDUModel()) {
                    if (!Util.isShopDemo(this.host.context) && !FeatureSupport.isSupported(CameraFeature.IS_UNPACK_BINARY)) {
                        int displayCount = SharedPreferencesHelper.loadPreferences(this.host.context, "location_tag_popup_display_count_key", 0);
                        int i = displayCount + 1;
                        // Counts 0 and 1 are bumped and the call returns false; from 2 on the
                        // count is left alone and the call returns true. Example: three qualifying
                        // calls from a fresh count return false, false, true. When
                        // Util.isLDUModel, Util.isShopDemo or IS_UNPACK_BINARY holds, the counter
                        // is untouched and the result is false.
                        if (displayCount < 2) {
                            SharedPreferencesHelper.savePreferences(this.host.context, "location_tag_popup_display_count_key", i);
                        } else {
                            suppressed = false;
                        }
                    }
                }
                return !suppressed;
            default:
                // True only with IS_COUNTRY_CHINA, and only while the preference is true or was
                // never saved.
                if (FeatureSupport.isSupported(CameraFeature.IS_COUNTRY_CHINA) && SharedPreferencesHelper.loadPreferences(this.host.context, "need_show_information_security_dialog", true)) {
                    return true;
                }
                return false;
        }
    }

}
