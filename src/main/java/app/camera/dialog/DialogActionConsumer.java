/*
 * Applies one of two actions to a value: kind 1 records a variant's code and path in the feature
 * loader's product prefix table, kind 0 sends the value as an analytics log entry.
 */
package app.camera.dialog;

import app.camera.config.FeatureLoader;
import app.camera.config.MiracleVariant;

import com.samsung.android.app.galaxyraw.logging.SamsungAnalyticsLogUtil;

import java.util.function.Consumer;

public final class DialogActionConsumer implements Consumer {
  public final int actionType;

  public DialogActionConsumer(int actionType) {
    this.actionType = actionType;
  }

  @Override
  public final void accept(Object o) {
    // Only the kinds its callers construct are kept; any other kind does nothing.
    switch (this.actionType) {
      case 1 -> {
        // The value must be a MiracleVariant; any other type throws ClassCastException here.
        MiracleVariant variant = (MiracleVariant) o;
        FeatureLoader.productPrefixes.put(variant.code, variant.path);
      }
      case 0 -> SamsungAnalyticsLogUtil.sendSALog((String) o);
      default -> { }
    }
  }
}
