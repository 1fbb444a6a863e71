/*
 * Shows a panel of metadata in a vertically scrolling RecyclerView, bound through a generated view
 * binding, and fades it in and out. The panel registers itself as its own rotate action. On that
 * action, refreshLayout re-inflates the binding, reattaches the saved adapter and shifts each
 * child sideways by the back-button margin when isReverse is set. The back button hides the panel.
 */
package com.samsung.android.app.galaxyraw.miniviewer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.databinding.MetadataDetailsPageBinding;
import com.samsung.android.app.galaxyraw.widget.RotatableConstraintLayout;

public class MetadataDetailsPage extends RotatableConstraintLayout implements RotatableConstraintLayout.RotateAction {
    /**
     * Kept so refreshLayout can attach the same adapter to the freshly inflated list.
     */
    private MetadataAdapter mAdapter;
    private MetadataDetailsPageBinding mViewBinding;

    public MetadataDetailsPage(Context context) {
        super(context);
        initView();
    }

    public MetadataDetailsPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MetadataDetailsPage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void hide() {
        // Visibility changes only after the 150 ms fade ends, so the panel stays visible while it
        // fades out.
        animate().alpha(0f).setDuration(150L).withEndAction(() -> setVisibility(View.INVISIBLE));
    }

    public void notifyDataSetChanged() {
        // Goes through the list's current adapter, so setAdapter must have run first.
        mViewBinding.metadataList.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void refreshLayout(boolean isReverse) {
        inflateLayout();
        setAdapter(mAdapter);

        // Children are offset by the back-button margin when reversed and reset to zero otherwise,
        // so repeated refreshes do not add up.
        float offsetX = isReverse ? getResources().getDimension(R.dimen.back_button_left_margin) : 0f;
        for (int i = 0; i < mViewBinding.metadataDetailsLayout.getChildCount(); i++) {
            mViewBinding.metadataDetailsLayout.getChildAt(i).setTranslationX(offsetX);
        }
    }

    @Override
    public boolean prepareRotation() {
        return true;
    }

    public void setAdapter(MetadataAdapter adapter) {
        mAdapter = adapter;
        mViewBinding.metadataList.setAdapter(adapter);
    }

    public void show() {
        // Made visible before the fade-in starts so the alpha animation can be seen.
        setVisibility(View.VISIBLE);
        animate().alpha(1f).setDuration(200L);
    }

    private void inflateLayout() {
        mViewBinding = MetadataDetailsPageBinding.inflate(LayoutInflater.from(getContext()), this, true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mViewBinding.metadataList.setLayoutManager(layoutManager);
        // The back button only fades the panel out; the binding and adapter stay in place for the
        // next show.
        mViewBinding.backButton.setOnClickListener((v) -> hide());
    }

    private void initView() {
        setRotateAction(this);

        inflateLayout();
    }
}
