/*
 * Provides typed access to the metadata details page: a back button, a details text view, a
 * rotatable constraint layout as root and a RecyclerView for the metadata list. Callers inflate
 * the page with the static inflate overloads or wrap an existing tree with bind. The overloads
 * without a component substitute the library's default and delegate to the deprecated overloads,
 * which call the data binding library with the page's layout id. The generated implementation
 * finds the views and stores them through the constructor.
 */
package com.samsung.android.app.galaxyraw.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.galaxyraw.R;
import com.samsung.android.app.galaxyraw.widget.RotatableConstraintLayout;

public abstract class MetadataDetailsPageBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final TextView details;
    /**
     * This field is the page's root view, not a nested child.
     */
    @NonNull
    public final RotatableConstraintLayout metadataDetailsLayout;
    @NonNull
    public final RecyclerView metadataList;

    /**
     * The generated subclass passes the views in this exact order, and each is stored once in a
     * final field.
     */
    protected MetadataDetailsPageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageButton backButton, TextView details, RotatableConstraintLayout metadataDetailsLayout, RecyclerView metadataList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.details = details;
        this.metadataDetailsLayout = metadataDetailsLayout;
        this.metadataList = metadataList;
    }

    @NonNull
    public static MetadataDetailsPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MetadataDetailsPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the page is added to root, and otherwise root only lends
        // layout parameters.
        return ViewDataBinding.<MetadataDetailsPageBinding>inflateInternal(inflater, R.layout.metadata_details_page, root, attachToRoot, component);
    }

    @NonNull
    public static MetadataDetailsPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static MetadataDetailsPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the caller must attach the returned root view.
        return ViewDataBinding.<MetadataDetailsPageBinding>inflateInternal(inflater, R.layout.metadata_details_page, null, false, component);
    }

    public static MetadataDetailsPageBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MetadataDetailsPageBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must come from the metadata details layout for this cast to hold.
        return (MetadataDetailsPageBinding)bind(component, view, R.layout.metadata_details_page);
    }
}
