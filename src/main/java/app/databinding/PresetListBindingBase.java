package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.app.galaxyraw.shootingmode.pro.widget.PresetListButton;

/**
 * Base binding for shooting_mode_pro_preset_list_item, as PresetListBinding builds it.
 */
public abstract class PresetListBindingBase extends ViewDataBinding {
    public final ImageView presetImage;
    public final FrameLayout presetImageLayout;
    public final PresetListButton presetListButton;
    public final Button deleteButton;
    public final ConstraintLayout container;
    public final FrameLayout deleteButtonLayout;

    protected PresetListBindingBase(DataBindingComponent _bindingComponent, View _root, ImageView _presetImage, FrameLayout _presetImageLayout, PresetListButton _presetListButton, Button _deleteButton, ConstraintLayout _container, FrameLayout _deleteButtonLayout) {
        super((Object) _bindingComponent, _root, 0);
        this.presetImage = _presetImage;
        this.presetImageLayout = _presetImageLayout;
        this.presetListButton = _presetListButton;
        this.deleteButton = _deleteButton;
        this.container = _container;
        this.deleteButtonLayout = _deleteButtonLayout;
    }
}
