/*
 * Abstract data-binding base for the capture-view list layout: the pager, the recycler list, its
 * action bar with the select-all box and counts, the empty-list layout, the share progress bar and
 * the bottom overlay are public final fields set once by a subclass. The static inflate builds the
 * binding from the layout resource.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.layer.captureview.list.CaptureViewRecyclerView;
import com.samsung.android.app.galaxyraw.layer.captureview.widget.ListBottomOverlayView;

/** Base binding of capture_view_list_layout: the pager, the list, its action bar, counts and bottom overlay. */
public abstract class CaptureViewListBinding extends ViewDataBinding {
    public final CheckBox allCheckBox;
    public final Guideline bottomGuideline;
    public final ListBottomOverlayView bottomOverlayView;
    public final Guideline itemCountGuideline;
    public final TextView itemCountText;
    public final LinearLayout listActionBar;
    public final CaptureViewRecyclerView listRecyclerView;
    public final LinearLayout noItemLayout;
    public final TextView selectedItemCountText;
    public final ProgressBar shareProgressBar;
    public final Guideline topGuideline;
    public final ViewPager2 viewPager;

    /**
     * Parameter order differs from the field order, so arguments must follow this signature;
     * guidelines and text views share types, so a swap would compile silently.
     */
    protected CaptureViewListBinding(DataBindingComponent bindingComponent, View root, CheckBox allCheckBox,
            Guideline bottomGuideline, ViewPager2 viewPager, CaptureViewRecyclerView listRecyclerView,
            TextView itemCountText, Guideline itemCountGuideline, LinearLayout listActionBar,
            ListBottomOverlayView bottomOverlayView, LinearLayout noItemLayout, TextView selectedItemCountText,
            ProgressBar shareProgressBar, Guideline topGuideline) {
        // Zero local fields: nothing observable is tracked by this binding.
        super(bindingComponent, root, 0);
        this.allCheckBox = allCheckBox;
        this.bottomGuideline = bottomGuideline;
        this.bottomOverlayView = bottomOverlayView;
        this.itemCountGuideline = itemCountGuideline;
        this.itemCountText = itemCountText;
        this.listActionBar = listActionBar;
        this.listRecyclerView = listRecyclerView;
        this.noItemLayout = noItemLayout;
        this.selectedItemCountText = selectedItemCountText;
        this.shareProgressBar = shareProgressBar;
        this.topGuideline = topGuideline;
        this.viewPager = viewPager;
    }

    /**
     * Inflates R.layout.capture_view_list_layout with the default DataBindingComponent and returns
     * the binding created for it; attachToRoot has LayoutInflater's meaning: true adds the
     * inflated view to root, false only uses root for layout parameters.
     */
    public static CaptureViewListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.capture_view_list_layout, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
