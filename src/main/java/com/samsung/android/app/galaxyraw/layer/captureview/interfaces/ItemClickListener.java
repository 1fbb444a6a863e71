/*
 * Callback for user actions on a single recent media item: tapping its image, long-pressing it,
 * and the favorite, share and delete buttons.
 */
package com.samsung.android.app.galaxyraw.layer.captureview.interfaces;

import android.widget.ImageView;

import com.samsung.android.app.galaxyraw.interfaces.RecentMedia;

public interface ItemClickListener {
    void onImageClicked(ImageView imageView, RecentMedia mediaItem);

    boolean onItemLongClicked(RecentMedia mediaItem);

    boolean onFavoriteClicked(RecentMedia mediaItem);

    void onShareClicked(RecentMedia mediaItem);

    void onDeleteClicked(RecentMedia mediaItem);
}
