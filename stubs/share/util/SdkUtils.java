// Stand-in for the share SDK's entry point that the app calls (the tree's share/util/SdkUtils.kt is left out of
// the build, see the README): asks the share agent's provider for its features, as the SDK does.
package share.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import exception.ErrorState;
import exception.QuickShareException;
import sharefeature.SupportedFeature;

import java.util.ArrayList;

/**
 * Asks the link share agent's feature provider when that package is installed, otherwise the
 * simple sharing one, and turns each row's first column into a feature. With no rows, an installed
 * and enabled agent yields one type-0 feature, and anything else throws.
 */
public final class SdkUtils {
    private static final String TAG = "RenraRenStatic";
    private static final String LINK_SHARE = "com.samsung.android.app.sharelive";
    private static final String SIMPLE_SHARING = "com.samsung.android.app.simplesharing";

    private SdkUtils() {
    }

    private static boolean isLinkShareAgent(Context context) {
        try {
            context.getPackageManager().getApplicationInfo(LINK_SHARE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static ArrayList<SupportedFeature> getAgentFeatureList(Context context) throws QuickShareException {
        if (context == null) {
            throw new QuickShareException(ErrorState.INVALID_PARAMETERS, "context should not be null");
        }
        boolean linkShare = isLinkShareAgent(context);
        ArrayList<SupportedFeature> result = new ArrayList<>();
        Uri uri = new Uri.Builder().scheme("content")
                .authority(linkShare ? LINK_SHARE + ".linkshare.sdk" : SIMPLE_SHARING + ".sdk")
                .appendEncodedPath("feature").build();
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                result.add(new SupportedFeature(cursor.getString(0)));
            }
        } catch (Exception e) {
            Log.e(TAG, "getAgentFeatureList", e);
            throw new QuickShareException(ErrorState.UNKNOWN);
        }
        if (!result.isEmpty()) {
            return result;
        }
        ApplicationInfo info;
        try {
            info = context.getPackageManager().getApplicationInfo(linkShare ? LINK_SHARE : SIMPLE_SHARING, 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new QuickShareException(ErrorState.UNKNOWN);
        }
        if (!info.enabled) {
            throw new QuickShareException(ErrorState.NOT_FOUND_QUICK_SHARE_AGENT_PACKAGE);
        }
        result.add(new SupportedFeature());
        return result;
    }
}
