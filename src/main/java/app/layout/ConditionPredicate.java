/*
 * One Predicate class picks its test from the type code fixed at construction, so a single class
 * serves many small conditions over unrelated inputs. test casts its argument to whatever that
 * code expects, so an input of the wrong type throws ClassCastException. Any code with no case of
 * its own, such as 7, 14, 22 or 25, reaches the default branch.
 */
package app.layout;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.window.layout.DisplayFeature;
import androidx.window.layout.FoldingFeature;

import com.samsung.android.app.galaxyraw.core2.ExtraBundle;
import com.samsung.android.app.galaxyraw.core2.container.DynamicShotMode;
import com.samsung.android.app.galaxyraw.core2.container.PictureStreamInfo;
import com.samsung.android.app.galaxyraw.core2.local.vendorkey.metadata.RequiredCaptureMetadataProvider;
import com.samsung.android.app.galaxyraw.core2.node.imageCodec.samsung.v2.SecImageCodecNode;
import com.samsung.android.app.galaxyraw.core2.node.localtm.samsung.v1.SecLocaltmNode;
import com.samsung.android.app.galaxyraw.core2.processor.work.worker.RecoveryDraftImageLegacyWorker;
import com.samsung.android.app.galaxyraw.core2.util.CLog;
import com.samsung.android.app.galaxyraw.interfaces.CameraSettings;
import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.detailsetting.DetailSettingContainerContract;
import com.samsung.android.app.galaxyraw.shootingmode.pro.flexcontrolpanel.detailsetting.DetailSettingContainerView;

import java.nio.file.Path;
import java.util.concurrent.Future;
import java.util.function.Predicate;

public final class ConditionPredicate implements Predicate {
    public final int type;

    public ConditionPredicate(int type) {
        this.type = type;
    }

    @Override
    public final boolean test(Object t) {
        switch (type) {
            case 0: {
                Class<?> requestedClass = (Class<?>) t;
                CLog.Tag tag = RequiredCaptureMetadataProvider.TAG;
                return requestedClass != Void.class;
            }
            case 1:
                // Unboxing means a null argument throws NullPointerException instead of returning
                // false.
                return ((Integer) t).intValue() == 2928 || ((Integer) t).intValue() == 2947;
            case 2: {
                String[] rules = (String[]) t;
                // The length check comes first so an empty array gives false instead of throwing;
                // for example {} and {""} give false while {"x"} gives true.
                return rules.length != 0 && rules[0] != null && !rules[0].isEmpty();
            }
            case 3:
                // parseBoolean is true only for "true" in any letter case and false for null, but
                // an array shorter than four elements throws ArrayIndexOutOfBoundsException.
                return Boolean.parseBoolean(((String[]) t)[3]);
            case 4: {
                String[] rules = (String[]) t;
                // Element 2 is parsed only when element 1 is not "true", and the array needs at
                // least three elements either way.
                return Boolean.parseBoolean(rules[1]) || Boolean.parseBoolean(rules[2]);
            }
            case 5:
                // A null or non-boolean text at index 4 parses as false, so the predicate then
                // returns true.
                return !Boolean.parseBoolean(((String[]) t)[4]);
            case 6:
                // isInstance returns false for null, so a null context gives false rather than an
                // exception.
                return Activity.class.isInstance((Context) t);
            case 8:
                return ((CameraSettings.Key) t).getType() == CameraSettings.Type.PREFERENCE;
            case 9:
                return ((CameraSettings.Key) t).name().contains("RESOLUTION");
            case 10:
                return DetailSettingContainerView.class.isInstance((DetailSettingContainerContract.View) t);
            case 11:
                return ((Future) t).isDone();
            case 12: {
                DynamicShotMode.Property shotProperty = (DynamicShotMode.Property) t;
                DynamicShotMode mode = DynamicShotMode.UNKNOWN;
                return shotProperty != DynamicShotMode.Property.NONE;
            }
            case 13:
                return java.util.Objects.nonNull((String) t);
            case 16:
                return SecImageCodecNode.isKnownCameraView((ExtraBundle.STEREO_MAIN_CAMERA_VIEW) t);
            case 17:
                return SecLocaltmNode.hasMultipleScenes((long[]) t);
            case 21:
                return java.util.Objects.nonNull((PictureStreamInfo) t);
            case 23:
                return RecoveryDraftImageLegacyWorker.Logic.isNotDirectory((Path) t);
            case 24:
                return FoldingFeature.class.isInstance((DisplayFeature) t);
            // The owners of the missing kinds test these conditions in lambdas of their own.
            // Types above 28 all land here and treat t as a ValueAnimator.
            default:
                return ((ValueAnimator) t).isStarted();
        }
    }
}
