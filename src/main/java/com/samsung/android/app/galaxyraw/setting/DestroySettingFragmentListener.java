/*
 * Callback contract that asks an implementer to tear down a settings fragment.
 */
package com.samsung.android.app.galaxyraw.setting;

public interface DestroySettingFragmentListener {
    void destroySettingFragment();
}
