/*
 * Maps layout resource ids and layout tag strings to binding objects for the data binding library.
 * getDataBinder looks up the resource id in INTERNAL_LAYOUT_ID_LOOKUP to get a dense id and checks
 * that the root view carries a tag. It then passes the dense id, in blocks of 50, to one of three
 * helpers. Each helper compares the tag with the expected "layout/..._0" or "layout-land/..._0"
 * string and builds the matching binding, throwing when they differ. The View[] overload handles a
 * fixed set of multi-root layouts from the first view's tag, while getLayoutId and
 * convertBrIdToString answer the reverse lookups from the two nested tables. All tables are filled
 * once in static initialisers and are only read after that.
 */
package com.samsung.android.app.galaxyraw;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import androidx.appcompat.widget.SeslSeekBar;
import androidx.appcompat.widget.SeslSwitchBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.BindingAccess;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import app.databinding.ActionButtonBindingImpl;
import app.databinding.AeAfLayoutBindingImpl;
import app.databinding.AppBarBindingImpl;
import app.databinding.AstroPortraitBindingImpl;
import app.databinding.AstroSkyBinding;
import app.databinding.BaseLayoutBindingImpl;
import app.databinding.BlackAreaOverlayBinding;
import app.databinding.ButtonPairBindingImpl;
import app.databinding.ButtonBindingImpl;
import app.databinding.SubLcdLayoutBindingImpl;
import app.databinding.CameraPreviewBinding;
import app.databinding.CaptureBackgroundBindingImpl;
import app.databinding.CaptureButtonsBindingImpl;
import app.databinding.CaptureViewListBindingImpl;
import app.databinding.CaptureViewBinding;
import app.databinding.CaptureViewBindingImpl;
import app.databinding.ConstraintBindingImpl;
import app.databinding.ConstraintRootBindingImpl;
import app.databinding.ExposurePanelItemBindingImpl;
import app.databinding.ControlPanelBinding;
import app.databinding.DialerBinding;
import app.databinding.DialerTickBinding;
import app.databinding.TwoLinearBindingImpl;
import app.databinding.EditDialogBinding;
import app.databinding.FlexControlPanelBindingImpl;
import app.databinding.FloatZoomBinding;
import app.databinding.FloatZoomLensNameButtonBindingImpl;
import app.databinding.FloatZoomLensImageButtonBindingImpl;
import app.databinding.FloatZoomLensShortcutButtonBinding;
import app.databinding.FloatZoomShortcutBindingImpl;
import app.databinding.FloatingContainerBinding;
import app.databinding.FloatingFocusPanelBindingImpl;
import app.databinding.FloatingControlPanelBindingImpl;
import app.databinding.FloatingPanelsBinding;
import app.databinding.FooterBindingImpl;
import app.databinding.FrameBindingImpl;
import app.databinding.FrameImagePanelBindingImpl;
import app.databinding.GuidelinePreviewBinding;
import app.databinding.GuidelineLayoutBinding;
import app.databinding.GuidelinePreviewBindingImpl;
import app.databinding.IncludedPanelBindingImpl;
import app.databinding.GuidelineSwitcherBinding;
import app.databinding.GuidelinesBinding;
import app.databinding.HistogramBinding;
import app.databinding.ShortcutPanelBindingImpl;
import app.databinding.ImageButtonRowBindingImpl;
import app.databinding.ImageButtonPairBinding;
import app.databinding.ImageButtonPanelBindingImpl;
import app.databinding.ImagePairBindingImpl;
import app.databinding.ImageTextBindingImpl;
import app.databinding.InclinometerBindingImpl;
import app.databinding.IndicatorBindingImpl;
import app.databinding.KeyScreenViewBindingImpl;
import app.databinding.ControlPanelLandBinding;
import app.databinding.BottomButtonsLayoutBindingImpl;
import app.databinding.KeyScreenGuideBinding;
import app.databinding.ContentLayoutBindingImpl;
import app.databinding.EmptyKeyScreenBindingImpl;
import app.databinding.LabsMenuBindingImpl;
import app.databinding.LayerManagerBinding;
import app.databinding.LeftButtonBindingImpl;
import app.databinding.LevelOverlayBindingImpl;
import app.databinding.LinearLayoutBinding;
import app.databinding.VirtualReflectorListItemBindingImpl;
import app.databinding.ListToolbarBindingImpl;
import app.databinding.LabOceanCaptureShutterBindingImpl;
import app.databinding.LottieButtonBinding;
import app.databinding.LottieInfoBindingImpl;
import app.databinding.PanelBindingImpl;
import app.databinding.LottieLayoutBinding;
import app.databinding.LottieBindingImpl;
import app.databinding.MainBindingImpl;
import app.databinding.MediaTypeBindingImpl;
import app.databinding.MenuLayerBindingImpl;
import app.databinding.MiscLayoutBinding;
import app.databinding.ModeSwitchBinding;
import app.databinding.MultiAfBindingImpl;
import app.databinding.MultiExposureEditImageBindingImpl;
import app.databinding.MultiExposureBinding;
import app.databinding.OverlayBindingImpl;
import app.databinding.ContainerBindingImpl;
import app.databinding.PopupLayerCompactBinding;
import app.databinding.PopupLayerFullBinding;
import app.databinding.PresetBindingImpl;
import app.databinding.PreviewAnimationBinding;
import app.databinding.ImageOverlayBindingImpl;
import app.databinding.PreviewLayoutBindingImpl;
import app.databinding.PreviewMainBindingImpl;
import app.databinding.PreviewOverlayBinding;
import app.databinding.ProButtonBarBindingImpl;
import app.databinding.ProDialerBindingImpl;
import app.databinding.GuidelinesBindingImpl;
import app.databinding.ProMainBindingImpl;
import app.databinding.ShootingPanelBindingImpl;
import app.databinding.ProModeBinding;
import app.databinding.ProScrollBinding;
import app.databinding.EditDialogLandBinding;
import app.databinding.ProSettingsBindingImpl;
import app.databinding.ProValueScrollBindingImpl;
import app.databinding.ProgressCircleBindingImpl;
import app.databinding.QuickSettingBindingImpl;
import app.databinding.ConstraintPanelBindingImpl;
import app.databinding.RearSelfieButtonBinding;
import app.databinding.RearSelfieHelpBinding;
import app.databinding.SwitchBindingImpl;
import app.databinding.RelativeOverlayBinding;
import app.databinding.RecyclerBinding;
import app.databinding.RightButtonBinding;
import app.databinding.RelativeOverlayLandBinding;
import app.databinding.RotatableLayoutBindingImpl;
import app.databinding.RotatableOverlayBindingLandImpl;
import app.databinding.RotatableOverlayBindingImpl;
import app.databinding.EvSliderBindingImpl;
import app.databinding.SeekBarBindingImpl;
import app.databinding.CenterButtonViewBindingImpl;
import app.databinding.ExposureMonitorBindingImpl;
import app.databinding.ShootingModeLayerBindingImpl;
import app.databinding.ShootingModeListBinding;
import app.databinding.ShootingModeOverlayBinding;
import app.databinding.ShootingModeProBinding;
import app.databinding.ShutterOverlayBinding;
import app.databinding.ThreeRowLayoutBindingImpl;
import app.databinding.PreviewImageBindingImpl;
import app.databinding.SingleViewBindingImpl;
import app.databinding.TextOnlyBindingImpl;
import app.databinding.SliderBindingImpl;
import app.databinding.SparseViewBindingImpl;
import app.databinding.CreatePresetViewBindingImpl;
import app.databinding.StrokedLabelBinding;
import app.databinding.FocusControlPanelItemBindingImpl;
import app.databinding.LottieStrokedBindingImpl;
import app.databinding.FlexControlPanelSimpleItemBindingImpl;
import app.databinding.StrokedTextLayoutBindingImpl;
import app.databinding.FloatingCollapsedPanelBindingImpl;
import app.databinding.SwipeLockBindingImpl;
import app.databinding.SwitchBarBinding;
import app.databinding.SwitchBarBindingBase;
import app.databinding.TabBarBindingImpl;
import app.databinding.TableRowBindingImpl;
import app.databinding.TextGuidelineBindingImpl;
import app.databinding.TextLayoutBinding;
import app.databinding.TextPairBindingImpl;
import app.databinding.ThreeViewBinding;
import app.databinding.TopBarBinding;
import app.databinding.DualPanelBindingImpl;
import app.databinding.TripleImageBindingImpl;
import app.databinding.ViewStubBindingImpl;
import app.databinding.ZoomHeaderBindingImpl;
import app.databinding.ZoomLayoutBindingImpl;
import app.databinding.ZoomShortcutItemBindingImpl;
import app.databinding.ZoomLensTextBindingImpl;
import app.databinding.FloatZoomLensTextButtonBindingImpl;
import app.databinding.ZoomLensControlBinding;
import app.databinding.ZoomLensNameBindingImpl;
import app.databinding.ZoomShortcutBinding;
import app.databinding.ZoomStubBindingImpl;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.samsung.android.app.galaxyraw.layer.captureview.list.CaptureViewRecyclerView;
import com.samsung.android.app.galaxyraw.layer.captureview.widget.BottomMenuView;
import com.samsung.android.app.galaxyraw.layer.captureview.widget.BottomOverlayView;
import com.samsung.android.app.galaxyraw.layer.captureview.widget.ListBottomOverlayView;
import com.samsung.android.app.galaxyraw.layer.captureview.widget.ZoomableConstraintLayout;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.FloatZoomLensShortcutButton;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.FloatZoomLensShortcutListView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.FloatZoomView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.lenslist.FloatZoomLensListView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.widget.FloatZoomContainerWidget;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.widget.FloatZoomLensImageButton;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.widget.FloatZoomLensNameButton;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.widget.FloatZoomLensTextButton;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.widget.FloatZoomShortcutButton;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.widget.FloatZoomShortcutListView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.floatzoom.widget.FloatZoomTextView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting.QuickSettingIndicatorList;
import com.samsung.android.app.galaxyraw.layer.keyscreen.quicksetting.QuickSettingView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.shootingmodelist.ShootingModeListButton;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.ZoomLensShortcutButton;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.ZoomLensShortcutListView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.ZoomView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.lenslist.ZoomLensListView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.widget.ZoomLensImageButton;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.widget.ZoomLensNameButton;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.widget.ZoomLensTextButton;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.widget.ZoomShortcutButton;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.widget.ZoomShortcutListView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.widget.ZoomTextView;
import com.samsung.android.app.galaxyraw.layer.keyscreen.zoom.widget.ZoomTickSlider;
import com.samsung.android.app.galaxyraw.layer.previewoverlay.MultiAfView;
import com.samsung.android.app.galaxyraw.layer.previewoverlay.guideline.GuideLineView;
import com.samsung.android.app.galaxyraw.layer.previewoverlay.guideline.Inclinometer;
import com.samsung.android.app.galaxyraw.layer.previewoverlay.guideline.LevelMeter;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.FloatingControlPanelView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.floatingcollapsedpanel.FloatingCollapsedPanelView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.floatingmodeselector.FloatingModeSelectorView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingcontrolpanel.floatingslidercontainer.FloatingSliderContainerView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingfocuscontrolpanel.FloatingFocusControlPanelView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingfocuscontrolpanel.floatingfocuscollapsedpanel.FloatingFocusCollapsedPanelView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.floatingfocuscontrolpanel.floatingfocusslidercontainer.FloatingFocusSliderContainerView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.focuscontrolpanel.FocusControlPanelView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.multiexposure.RadioButtonGroupView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.multiexposure.ZoomImageView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.multiexposure.imageeditor.ImageEditView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.labs.oceanmode.capturefrequency.CaptureFrequencyView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.widget.Histogram;
import com.samsung.android.app.galaxyraw.shootingmode.pro.widget.PresetListButton;
import com.samsung.android.app.galaxyraw.shootingmode.pro.widget.ProHorizontalScrollView;
import com.samsung.android.app.galaxyraw.shootingmode.pro.widget.ProHorizontalValueScrollView;
import com.samsung.android.app.galaxyraw.widget.CroppableSurfaceView;
import com.samsung.android.app.galaxyraw.widget.DynamicBackgroundView;
import com.samsung.android.app.galaxyraw.widget.ExpandableSlider;
import com.samsung.android.app.galaxyraw.widget.FloatingContainerWidget;
import com.samsung.android.app.galaxyraw.widget.ProgressCircle;
import com.samsung.android.app.galaxyraw.widget.RecycledBitmapDebuggableImageView;
import com.samsung.android.app.galaxyraw.widget.RotatableConstraintLayout;
import com.samsung.android.app.galaxyraw.widget.StrokedTextButton;
import com.samsung.android.app.galaxyraw.widget.StrokedTextView;
import com.samsung.android.app.galaxyraw.widget.SwipeLockButton;
import com.samsung.android.app.galaxyraw.widget.dialer.DialerTickView;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclass of the data binding library's DataBinderMapper. Its state is all static: the int
 * constants, INTERNAL_LAYOUT_ID_LOOKUP and the two nested lookup classes. Any number of instances
 * therefore share the same tables and hold nothing of their own, so creating one per lookup costs
 * only the object itself.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Dense ids run from 1 to 147 across these constants, in alphabetical order of layout name,
     * and three more ids (148 to 150) appear only as literals. A dense id d picks its helper by (d
     * - 1) / 50, so this id of 1 gives (1 - 1) / 50 = 0 and is built by
     * internalGetViewDataBinding0. No constant is 0, which matters because SparseIntArray.get
     * returns 0 for a missing key.
     */
    private static final int LAYOUT_AEAF = 1;

    private static final int LAYOUT_ATTACH = 2;

    private static final int LAYOUT_CAPTUREVIEWIMAGEITEM = 3;

    private static final int LAYOUT_CAPTUREVIEWLISTLAYOUT = 4;

    private static final int LAYOUT_CREATEPRESETITEM = 5;

    private static final int LAYOUT_DIVIDEAEAF = 6;

    private static final int LAYOUT_DYNAMICBACKGROUNDVIEWLAYOUT = 7;

    private static final int LAYOUT_EVSLIDER = 8;

    private static final int LAYOUT_FILESHAREDEVICE = 9;

    private static final int LAYOUT_FILESHARELAYOUT = 10;

    private static final int LAYOUT_FLOATZOOMLENSIMAGEBUTTON = 11;

    private static final int LAYOUT_FLOATZOOMLENSNAMEBUTTON = 12;

    private static final int LAYOUT_FLOATZOOMLENSSHORTCUTBUTTON = 13;

    private static final int LAYOUT_FLOATZOOMLENSTEXTBUTTON = 14;

    private static final int LAYOUT_FLOATZOOMSLIDERVIEW = 15;

    private static final int LAYOUT_FLOATINGCONTROLPANELLAYOUT = 16;

    /**
     * Id 17 is one of the ids the View[] overload also accepts. This layout can therefore arrive
     * as one root or as an array of roots, and both paths build RecyclerBinding.
     */
    private static final int LAYOUT_FLOATINGFOCUSCOLLAPSEDCONTROLPANEL = 17;

    private static final int LAYOUT_FLOATINGFOCUSCONTROLPANELLAYOUT = 18;

    private static final int LAYOUT_FLOATINGFOCUSSLIDERCONTAINERLAYOUT = 19;

    private static final int LAYOUT_FLOATINGMODESELECTORLAYOUT = 20;

    private static final int LAYOUT_FLOATINGSLIDERCONTAINERLAYOUT = 21;

    private static final int LAYOUT_GUIDELINE = 22;

    private static final int LAYOUT_GUIDELINEKEYSCREEN = 23;

    private static final int LAYOUT_GUIDELINEPOPUPLAYER = 24;

    private static final int LAYOUT_GUIDELINEPREVIEW = 25;

    private static final int LAYOUT_INDICATORTYPESUBLCDLAYOUT = 26;

    private static final int LAYOUT_KEYSCREENBOTTOMBUTTONSLAYOUT = 27;

    private static final int LAYOUT_KEYSCREENCAPTUREVIEWBUTTON = 28;

    private static final int LAYOUT_KEYSCREENCENTERBUTTON = 29;

    private static final int LAYOUT_KEYSCREENFLOATZOOM = 30;

    private static final int LAYOUT_KEYSCREENFLOATZOOMSHORTCUTBUTTON = 31;

    private static final int LAYOUT_KEYSCREENFLOATZOOMSHORTCUTLISTITEM = 32;

    private static final int LAYOUT_KEYSCREENFOLDABLEFUNCTION = 33;

    /**
     * Id 34 covers two resource variants of key_screen_indicator. The helper reads the tag to
     * choose between RelativeOverlayBinding and RelativeOverlayLandBinding.
     */
    private static final int LAYOUT_KEYSCREENINDICATOR = 34;

    private static final int LAYOUT_KEYSCREENLEFTBUTTON = 35;

    private static final int LAYOUT_KEYSCREENQUICKSETTING = 36;

    private static final int LAYOUT_KEYSCREENREARSELFIEBUTTON = 37;

    private static final int LAYOUT_KEYSCREENRIGHTBUTTON = 38;

    private static final int LAYOUT_KEYSCREENSHOOTINGMODESHORTCUTLISTITEM = 39;

    private static final int LAYOUT_KEYSCREENZOOM = 40;

    private static final int LAYOUT_KEYSCREENZOOMSHORTCUTBUTTON = 41;

    private static final int LAYOUT_KEYSCREENZOOMSHORTCUTLISTITEM = 42;

    private static final int LAYOUT_LABASTROCAPTURESHUTTER = 43;

    private static final int LAYOUT_LABASTROMULTIEXPOSURELAYOUT = 44;

    private static final int LAYOUT_LABOCEANCAPTURESHUTTER = 45;

    private static final int LAYOUT_LABOCEANMODECAPTUREFREQUENCYLAYOUT = 46;

    private static final int LAYOUT_LABSASTROPORTRAITOVERLAYCONTRAINER = 47;

    private static final int LAYOUT_LABSITEMSETTINGS = 48;

    private static final int LAYOUT_LABSMENU = 49;

    /**
     * Id 50 is the last of helper 0's block because (50 - 1) / 50 = 0, while id 51 below gives (51
     * - 1) / 50 = 1. If a layout's id moves across this boundary, its case must move to the other
     * helper, or the call reaches that helper's null return.
     */
    private static final int LAYOUT_LABSSETTINGITEM = 50;

    /**
     * First id handled by internalGetViewDataBinding1, whose block covers ids 51 to 100.
     */
    private static final int LAYOUT_LABSSETTINGLAYOUT = 51;

    private static final int LAYOUT_LAYERCAPTUREVIEW = 52;

    private static final int LAYOUT_LAYEREMPTYKEYSCREEN = 53;

    private static final int LAYOUT_LAYERKEYSCREEN = 54;

    private static final int LAYOUT_LAYERMAIN = 55;

    private static final int LAYOUT_LAYERMENU = 56;

    /**
     * Id 57 stands for both layer_popup variants. The tag decides whether the portrait class or
     * the landscape class is built.
     */
    private static final int LAYOUT_LAYERPOPUP = 57;

    private static final int LAYOUT_LAYERPREVIEW = 58;

    private static final int LAYOUT_LAYERPREVIEWOVERLAY = 59;

    private static final int LAYOUT_LAYERSHOOTINGMODE = 60;

    private static final int LAYOUT_LAYERSHOOTINGMODEOVERLAY = 61;

    private static final int LAYOUT_LAYERSHOOTINGMODEOVERLAYFLOATINGSHUTTERBUTTON = 62;

    private static final int LAYOUT_LAYERSHOOTINGMODEOVERLAYTIMER = 63;

    /**
     * Id 64, the main layout. Helper 1 builds CameraPreviewBinding for it and wraps the layout's
     * ViewStub in a ViewStubProxy.
     */
    private static final int LAYOUT_MAIN = 64;

    private static final int LAYOUT_MAINSWITCH = 65;

    private static final int LAYOUT_MENUEXPOSUREMONITOR = 66;

    private static final int LAYOUT_MENULABASTRO = 67;

    private static final int LAYOUT_MENULABASTROPORTRAIT = 68;

    private static final int LAYOUT_MENULABEMPTY = 69;

    private static final int LAYOUT_MENULABMULTIEXPOSURE = 70;

    private static final int LAYOUT_MENULABNDFILTER = 71;

    private static final int LAYOUT_MENULABOCEANMODE = 72;

    private static final int LAYOUT_MENULABVIRTUALAPERTURE = 73;

    private static final int LAYOUT_MENULABSASTROPORTRAITGUIDE = 74;

    private static final int LAYOUT_MENULENSTABMENU = 75;

    /**
     * Id 76 has a landscape and a portrait variant. The helper tests the landscape tag first and
     * builds a different Rotatable overlay class for each.
     */
    private static final int LAYOUT_METADATADETAILSPAGE = 76;

    private static final int LAYOUT_METADATALISTITEM = 77;

    private static final int LAYOUT_MULTIAF = 78;

    private static final int LAYOUT_MULTIEXPOSUREEDITIMAGELAYOUT = 79;

    private static final int LAYOUT_NDFILTEREFFECTITEM = 80;

    private static final int LAYOUT_OUTBOUNDTRANSFERSITEM = 81;

    private static final int LAYOUT_OUTBOUNDTRANSFERSLAYOUT = 82;

    private static final int LAYOUT_PHONETYPESUBLCDLAYOUT = 83;

    private static final int LAYOUT_POPUPANIMATIONTOAST = 84;

    private static final int LAYOUT_POPUPBURSTSHOTGUIDEONQUICKTAKE = 85;

    private static final int LAYOUT_POPUPINTELLIGENTTIPS = 86;

    /**
     * Id 87 also has two variants, and they map different slot counts: 19 for landscape and 18 for
     * portrait.
     */
    private static final int LAYOUT_POPUPPROTIPS = 87;

    /**
     * Id 88 accepts both the portrait tag and the landscape tag, and both build
     * RearSelfieHelpBinding.
     */
    private static final int LAYOUT_POPUPREARSELFIEHELP = 88;

    private static final int LAYOUT_POPUPSMARTTIPS = 89;

    private static final int LAYOUT_POPUPTEXTBALLOON = 90;

    private static final int LAYOUT_POPUPTEXTBOX = 91;

    private static final int LAYOUT_POPUPTOAST = 92;

    /**
     * Id 93, preset_edit_name, builds EditDialogBinding for the portrait tag and
     * EditDialogLandBinding for the landscape tag. Both read eight slots with the same indices.
     */
    private static final int LAYOUT_PRESETEDITNAME = 93;

    private static final int LAYOUT_PREVIEWANIMATIONBLACKAREA = 94;

    private static final int LAYOUT_PREVIEWOVERLAYAEAF = 95;

    private static final int LAYOUT_PREVIEWOVERLAYINCLINOMETER = 96;

    private static final int LAYOUT_PREVIEWOVERLAYLEVELMETER = 97;

    private static final int LAYOUT_PROGRESSCIRCLE = 98;

    private static final int LAYOUT_REARSELFIELAYOUT = 99;

    /**
     * Id 100 is the last of helper 1's block: (100 - 1) / 50 = 1.
     */
    private static final int LAYOUT_SHOOTINGMODEPRO = 100;

    /**
     * Id 101 opens helper 2's block. That block also takes the literal ids 148, 149 and 150, since
     * (150 - 1) / 50 = 2.
     */
    private static final int LAYOUT_SHOOTINGMODEPROCELEBPRESETLISTITEM = 101;

    private static final int LAYOUT_SHOOTINGMODEPROCOLLAPSEDPANELITEM = 102;

    private static final int LAYOUT_SHOOTINGMODEPROCONTROLPANELITEM = 103;

    private static final int LAYOUT_SHOOTINGMODEPROCONTROLPANELMAINITEM = 104;

    private static final int LAYOUT_SHOOTINGMODEPROCREATEPRESET = 105;

    private static final int LAYOUT_SHOOTINGMODEPROEXPOSUREPANELITEM = 106;

    private static final int LAYOUT_SHOOTINGMODEPROFLEXCONTROLPANELDETAILSETTINGCONTAINER = 107;

    private static final int LAYOUT_SHOOTINGMODEPROFLEXCONTROLPANELNORMALITEM = 108;

    private static final int LAYOUT_SHOOTINGMODEPROFLEXCONTROLPANELPRODIALER = 109;

    private static final int LAYOUT_SHOOTINGMODEPROFLEXCONTROLPANELSIMPLEITEM = 110;

    private static final int LAYOUT_SHOOTINGMODEPROFLOATINGCOLLAPSEDPANEL = 111;

    private static final int LAYOUT_SHOOTINGMODEPROFOCUSCONTROLPANEL = 112;

    private static final int LAYOUT_SHOOTINGMODEPROFOCUSCONTROLPANELITEM = 113;

    private static final int LAYOUT_SHOOTINGMODEPROFOCUSCONTROLPANELSTUB = 114;

    private static final int LAYOUT_SHOOTINGMODEPROHISTOGRAM = 115;

    private static final int LAYOUT_SHOOTINGMODEPROHORIZONTALVALUESCROLLVIEW = 116;

    /**
     * Id 117 shares its switch case with literal id 149. The shared case accepts the tags of both
     * preset_item and shooting_mode_pro_preset_list_item.
     */
    private static final int LAYOUT_SHOOTINGMODEPROPRESETLISTITEM = 117;

    private static final int LAYOUT_SHOOTINGMODEPROPROCONTROLPANELMAINITEM = 118;

    private static final int LAYOUT_SHOOTINGMODEPROPROHORIZONTALSCROLLVIEW = 119;

    private static final int LAYOUT_SHOOTINGMODEPROPROSLIDERCONTAINER = 120;

    private static final int LAYOUT_SWIPELOCKBUTTON = 121;

    private static final int LAYOUT_TABLETBACKGROUNDLAYOUT = 122;

    private static final int LAYOUT_VIRTUALREFLECTORLISTITEM = 123;

    private static final int LAYOUT_VIRTUALREFLECTORVIEW = 124;

    private static final int LAYOUT_VOLUMESLIDERCONTAINER = 125;

    private static final int LAYOUT_WIDGETBOTTOMBACKGROUNDVIEW = 126;

    private static final int LAYOUT_WIDGETCAPTUREVIEWBOTTOMMENUVIEW = 127;

    private static final int LAYOUT_WIDGETCAPTUREVIEWBOTTOMOVERLAYVIEW = 128;

    private static final int LAYOUT_WIDGETCAPTUREVIEWLISTBOTTOMOVERLAYVIEW = 129;

    private static final int LAYOUT_WIDGETDIALER = 130;

    private static final int LAYOUT_WIDGETDIALERSCROLLVIEW = 131;

    private static final int LAYOUT_WIDGETEXPANDABLESLIDER = 132;

    private static final int LAYOUT_WIDGETFLOATZOOMCONTAINER = 133;

    private static final int LAYOUT_WIDGETFLOATINGCONTAINER = 134;

    private static final int LAYOUT_WIDGETNIGHTCAPTURECOUNTDOWNTIMER = 135;

    private static final int LAYOUT_WIDGETNIGHTSCENEBUTTON = 136;

    private static final int LAYOUT_WIDGETPROSHUTTER = 137;

    private static final int LAYOUT_WIDGETSLIDER = 138;

    private static final int LAYOUT_WIDGETSTABILITYINDICATOR = 139;

    private static final int LAYOUT_WIDGETZOOMROCKERSLIDER = 140;

    private static final int LAYOUT_ZOOMLENSIMAGEBUTTON = 141;

    private static final int LAYOUT_ZOOMLENSNAMEBUTTON = 142;

    private static final int LAYOUT_ZOOMLENSSHORTCUTBUTTON = 143;

    private static final int LAYOUT_ZOOMLENSTEXTBUTTON = 144;

    private static final int LAYOUT_ZOOMSLIDERVIEW = 145;

    private static final int LAYOUT_ZOOMTEXTVIEW = 146;

    /**
     * Last named id. Layouts registered after this one use the literals 148, 149 and 150, both in
     * the static block and in the switch cases, so those numbers must stay in step in every place
     * they appear.
     */
    private static final int LAYOUT_ZOOMTICKSLIDER = 147;

    /**
     * Keyed by R.layout resource id and valued by dense id. The 147 is only an initial capacity;
     * SparseIntArray grows as the static block adds entries, including the three literal ids past
     * 147. A resource id missing from the table reads back as 0, which both getDataBinder
     * overloads treat as a layout this mapper does not handle.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(147);





    static {
        // Each put pairs a layout resource with its dense constant. The key is the resource id the
        // caller passes to getDataBinder, so a layout left out here is never built by this class,
        // even if a helper has a case for it.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ae_af, LAYOUT_AEAF);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.attach, LAYOUT_ATTACH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.capture_view_image_item, LAYOUT_CAPTUREVIEWIMAGEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.capture_view_list_layout, LAYOUT_CAPTUREVIEWLISTLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.create_preset_item, LAYOUT_CREATEPRESETITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.divide_ae_af, LAYOUT_DIVIDEAEAF);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dynamic_background_view_layout, LAYOUT_DYNAMICBACKGROUNDVIEWLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.ev_slider, LAYOUT_EVSLIDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.file_share_device, LAYOUT_FILESHAREDEVICE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.file_share_layout, LAYOUT_FILESHARELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.float_zoom_lens_image_button, LAYOUT_FLOATZOOMLENSIMAGEBUTTON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.float_zoom_lens_name_button, LAYOUT_FLOATZOOMLENSNAMEBUTTON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.float_zoom_lens_shortcut_button, LAYOUT_FLOATZOOMLENSSHORTCUTBUTTON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.float_zoom_lens_text_button, LAYOUT_FLOATZOOMLENSTEXTBUTTON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.float_zoom_slider_view, LAYOUT_FLOATZOOMSLIDERVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.floating_control_panel_layout, LAYOUT_FLOATINGCONTROLPANELLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.floating_focus_collapsed_control_panel, LAYOUT_FLOATINGFOCUSCOLLAPSEDCONTROLPANEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.floating_focus_control_panel_layout, LAYOUT_FLOATINGFOCUSCONTROLPANELLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.floating_focus_slider_container_layout, LAYOUT_FLOATINGFOCUSSLIDERCONTAINERLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.floating_mode_selector_layout, LAYOUT_FLOATINGMODESELECTORLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.floating_slider_container_layout, LAYOUT_FLOATINGSLIDERCONTAINERLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guide_line, LAYOUT_GUIDELINE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guideline_key_screen, LAYOUT_GUIDELINEKEYSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guideline_popup_layer, LAYOUT_GUIDELINEPOPUPLAYER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.guideline_preview, LAYOUT_GUIDELINEPREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.indicator_type_sub_lcd_layout, LAYOUT_INDICATORTYPESUBLCDLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.key_screen_bottom_buttons_layout, LAYOUT_KEYSCREENBOTTOMBUTTONSLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.key_screen_capture_view_button, LAYOUT_KEYSCREENCAPTUREVIEWBUTTON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.key_screen_center_button, LAYOUT_KEYSCREENCENTERBUTTON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.key_screen_float_zoom, LAYOUT_KEYSCREENFLOATZOOM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.key_screen_float_zoom_shortcut_button, LAYOUT_KEYSCREENFLOATZOOMSHORTCUTBUTTON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.key_screen_float_zoom_shortcut_list_item, LAYOUT_KEYSCREENFLOATZOOMSHORTCUTLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.key_screen_foldable_function, LAYOUT_KEYSCREENFOLDABLEFUNCTION);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.key_screen_indicator, LAYOUT_KEYSCREENINDICATOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.key_screen_left_button, LAYOUT_KEYSCREENLEFTBUTTON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.key_screen_quick_setting, LAYOUT_KEYSCREENQUICKSETTING);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.key_screen_rear_selfie_button, LAYOUT_KEYSCREENREARSELFIEBUTTON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.key_screen_right_button, LAYOUT_KEYSCREENRIGHTBUTTON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.key_screen_shooting_mode_shortcut_list_item, LAYOUT_KEYSCREENSHOOTINGMODESHORTCUTLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.key_screen_zoom, LAYOUT_KEYSCREENZOOM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.key_screen_zoom_shortcut_button, LAYOUT_KEYSCREENZOOMSHORTCUTBUTTON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.key_screen_zoom_shortcut_list_item, LAYOUT_KEYSCREENZOOMSHORTCUTLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lab_astro_capture_shutter, LAYOUT_LABASTROCAPTURESHUTTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lab_astro_multi_exposure_layout, LAYOUT_LABASTROMULTIEXPOSURELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lab_ocean_capture_shutter, LAYOUT_LABOCEANCAPTURESHUTTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.lab_ocean_mode_capture_frequency_layout, LAYOUT_LABOCEANMODECAPTUREFREQUENCYLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.labs_astro_portrait_overlay_contrainer, LAYOUT_LABSASTROPORTRAITOVERLAYCONTRAINER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.labs_item_settings, LAYOUT_LABSITEMSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.labs_menu, LAYOUT_LABSMENU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.labs_setting_item, LAYOUT_LABSSETTINGITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.labs_setting_layout, LAYOUT_LABSSETTINGLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layer_capture_view, LAYOUT_LAYERCAPTUREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layer_empty_key_screen, LAYOUT_LAYEREMPTYKEYSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layer_key_screen, LAYOUT_LAYERKEYSCREEN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layer_main, LAYOUT_LAYERMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layer_menu, LAYOUT_LAYERMENU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layer_popup, LAYOUT_LAYERPOPUP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layer_preview, LAYOUT_LAYERPREVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layer_preview_overlay, LAYOUT_LAYERPREVIEWOVERLAY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layer_shooting_mode, LAYOUT_LAYERSHOOTINGMODE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layer_shooting_mode_overlay, LAYOUT_LAYERSHOOTINGMODEOVERLAY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layer_shooting_mode_overlay_floating_shutter_button, LAYOUT_LAYERSHOOTINGMODEOVERLAYFLOATINGSHUTTERBUTTON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layer_shooting_mode_overlay_timer, LAYOUT_LAYERSHOOTINGMODEOVERLAYTIMER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main, LAYOUT_MAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_switch, LAYOUT_MAINSWITCH);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_exposure_monitor, LAYOUT_MENUEXPOSUREMONITOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_lab_astro, LAYOUT_MENULABASTRO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_lab_astro_portrait, LAYOUT_MENULABASTROPORTRAIT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_lab_empty, LAYOUT_MENULABEMPTY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_lab_multi_exposure, LAYOUT_MENULABMULTIEXPOSURE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_lab_ndfilter, LAYOUT_MENULABNDFILTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_lab_ocean_mode, LAYOUT_MENULABOCEANMODE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_lab_virtual_aperture, LAYOUT_MENULABVIRTUALAPERTURE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_labs_astro_portrait_guide, LAYOUT_MENULABSASTROPORTRAITGUIDE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_lens_tab_menu, LAYOUT_MENULENSTABMENU);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.metadata_details_page, LAYOUT_METADATADETAILSPAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.metadata_list_item, LAYOUT_METADATALISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.multi_af, LAYOUT_MULTIAF);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.multi_exposure_edit_image_layout, LAYOUT_MULTIEXPOSUREEDITIMAGELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.nd_filter_effect_item, LAYOUT_NDFILTEREFFECTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.outbound_transfers_item, LAYOUT_OUTBOUNDTRANSFERSITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.outbound_transfers_layout, LAYOUT_OUTBOUNDTRANSFERSLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.phone_type_sub_lcd_layout, LAYOUT_PHONETYPESUBLCDLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_animation_toast, LAYOUT_POPUPANIMATIONTOAST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_burst_shot_guide_on_quick_take, LAYOUT_POPUPBURSTSHOTGUIDEONQUICKTAKE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_intelligent_tips, LAYOUT_POPUPINTELLIGENTTIPS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_pro_tips, LAYOUT_POPUPPROTIPS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_rear_selfie_help, LAYOUT_POPUPREARSELFIEHELP);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_smart_tips, LAYOUT_POPUPSMARTTIPS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_text_balloon, LAYOUT_POPUPTEXTBALLOON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_text_box, LAYOUT_POPUPTEXTBOX);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_toast, LAYOUT_POPUPTOAST);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preset_edit_name, LAYOUT_PRESETEDITNAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preview_animation_black_area, LAYOUT_PREVIEWANIMATIONBLACKAREA);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preview_overlay_ae_af, LAYOUT_PREVIEWOVERLAYAEAF);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preview_overlay_inclinometer, LAYOUT_PREVIEWOVERLAYINCLINOMETER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preview_overlay_level_meter, LAYOUT_PREVIEWOVERLAYLEVELMETER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.progress_circle, LAYOUT_PROGRESSCIRCLE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rearselfie_layout, LAYOUT_REARSELFIELAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shooting_mode_pro, LAYOUT_SHOOTINGMODEPRO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shooting_mode_pro_celeb_preset_list_item, LAYOUT_SHOOTINGMODEPROCELEBPRESETLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shooting_mode_pro_collapsed_panel_item, LAYOUT_SHOOTINGMODEPROCOLLAPSEDPANELITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shooting_mode_pro_control_panel_item, LAYOUT_SHOOTINGMODEPROCONTROLPANELITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shooting_mode_pro_control_panel_main_item, LAYOUT_SHOOTINGMODEPROCONTROLPANELMAINITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shooting_mode_pro_create_preset, LAYOUT_SHOOTINGMODEPROCREATEPRESET);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shooting_mode_pro_exposure_panel_item, LAYOUT_SHOOTINGMODEPROEXPOSUREPANELITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shooting_mode_pro_flex_control_panel_detail_setting_container, LAYOUT_SHOOTINGMODEPROFLEXCONTROLPANELDETAILSETTINGCONTAINER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shooting_mode_pro_flex_control_panel_normal_item, LAYOUT_SHOOTINGMODEPROFLEXCONTROLPANELNORMALITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shooting_mode_pro_flex_control_panel_pro_dialer, LAYOUT_SHOOTINGMODEPROFLEXCONTROLPANELPRODIALER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shooting_mode_pro_flex_control_panel_simple_item, LAYOUT_SHOOTINGMODEPROFLEXCONTROLPANELSIMPLEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shooting_mode_pro_floating_collapsed_panel, LAYOUT_SHOOTINGMODEPROFLOATINGCOLLAPSEDPANEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shooting_mode_pro_focus_control_panel, LAYOUT_SHOOTINGMODEPROFOCUSCONTROLPANEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shooting_mode_pro_focus_control_panel_item, LAYOUT_SHOOTINGMODEPROFOCUSCONTROLPANELITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shooting_mode_pro_focus_control_panel_stub, LAYOUT_SHOOTINGMODEPROFOCUSCONTROLPANELSTUB);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shooting_mode_pro_histogram, LAYOUT_SHOOTINGMODEPROHISTOGRAM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shooting_mode_pro_horizontal_value_scroll_view, LAYOUT_SHOOTINGMODEPROHORIZONTALVALUESCROLLVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shooting_mode_pro_preset_list_item, LAYOUT_SHOOTINGMODEPROPRESETLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shooting_mode_pro_pro_control_panel_main_item, LAYOUT_SHOOTINGMODEPROPROCONTROLPANELMAINITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shooting_mode_pro_pro_horizontal_scroll_view, LAYOUT_SHOOTINGMODEPROPROHORIZONTALSCROLLVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.shooting_mode_pro_pro_slider_container, LAYOUT_SHOOTINGMODEPROPROSLIDERCONTAINER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.swipe_lock_button, LAYOUT_SWIPELOCKBUTTON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tablet_background_layout, LAYOUT_TABLETBACKGROUNDLAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.virtual_reflector_list_item, LAYOUT_VIRTUALREFLECTORLISTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.virtual_reflector_view, LAYOUT_VIRTUALREFLECTORVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.volume_slider_container, LAYOUT_VOLUMESLIDERCONTAINER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_bottom_background_view, LAYOUT_WIDGETBOTTOMBACKGROUNDVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_capture_view_bottom_menu_view, LAYOUT_WIDGETCAPTUREVIEWBOTTOMMENUVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_capture_view_bottom_overlay_view, LAYOUT_WIDGETCAPTUREVIEWBOTTOMOVERLAYVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_capture_view_list_bottom_overlay_view, LAYOUT_WIDGETCAPTUREVIEWLISTBOTTOMOVERLAYVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_dialer, LAYOUT_WIDGETDIALER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_dialer_scroll_view, LAYOUT_WIDGETDIALERSCROLLVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_expandable_slider, LAYOUT_WIDGETEXPANDABLESLIDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_float_zoom_container, LAYOUT_WIDGETFLOATZOOMCONTAINER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_floating_container, LAYOUT_WIDGETFLOATINGCONTAINER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_night_capture_count_down_timer, LAYOUT_WIDGETNIGHTCAPTURECOUNTDOWNTIMER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_night_scene_button, LAYOUT_WIDGETNIGHTSCENEBUTTON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_pro_shutter, LAYOUT_WIDGETPROSHUTTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_slider, LAYOUT_WIDGETSLIDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_stability_indicator, LAYOUT_WIDGETSTABILITYINDICATOR);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_zoom_rocker_slider, LAYOUT_WIDGETZOOMROCKERSLIDER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zoom_lens_image_button, LAYOUT_ZOOMLENSIMAGEBUTTON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zoom_lens_name_button, LAYOUT_ZOOMLENSNAMEBUTTON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zoom_lens_shortcut_button, LAYOUT_ZOOMLENSSHORTCUTBUTTON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zoom_lens_text_button, LAYOUT_ZOOMLENSTEXTBUTTON);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zoom_slider_view, LAYOUT_ZOOMSLIDERVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zoom_text_view, LAYOUT_ZOOMTEXTVIEW);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.zoom_tick_slider, LAYOUT_ZOOMTICKSLIDER);
        // Literal ids past the named range start here. 148 is pro_slider_container; it falls in
        // group 2 by (148 - 1) / 50 = 2 and has cases in both internalGetViewDataBinding2 and the
        // View[] overload.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pro_slider_container, 148);
        // 149 is preset_item. It has no case of its own: in internalGetViewDataBinding2 it falls
        // through into the case for shooting_mode_pro_preset_list_item.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preset_item, 149);
        // 150 is view_pro_overlay_single_item. Since (150 - 1) / 50 = 2,
        // internalGetViewDataBinding2 builds it, through a constructor that takes only the
        // component and the view.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_pro_overlay_single_item, 150);
    }

    /**
     * Builds the binding for one inflated root view. It returns null when layoutId is not in
     * INTERNAL_LAYOUT_ID_LOOKUP. It throws when the layout is known but the root has no tag, or,
     * inside the helpers, when the tag does not match the layout.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get yields 0 for a missing key, and no dense id is 0, so 0 here means the
        // layout is unknown.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // The tag is read once here and passed on to the helper, which compares it with the
            // exact string expected for this layout.
            final Object tag = view.getTag();
            // A known layout whose root has no tag cannot be checked, so the call fails at once
            // instead of returning null as it does for an unknown layout.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Layouts are handled in groups of 50 by the per-group helpers
            int groupIndex = (localizedLayoutId - 1) / 50;
            // Worked examples: LAYOUT_LAYERMAIN is 55, and (55 - 1) / 50 = 1 selects helper 1.
            // Literal 150 gives 149 / 50 = 2. Integer division keeps id 50 in group 0. No
            // registered id is above 150, so only groups 0 to 2 occur, and a helper's result, null
            // included, is returned directly from its case.
            switch(groupIndex) {
                case  0: {
                    return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
                }
                case  1: {
                    return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
                }
                case  2: {
                    return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
                }
            }
        }
        // Reached only when the resource id is not in the lookup table, that is, when the lookup
        // gave 0.
        return null;
    }



  /**
   * Builds the binding for a layout whose inflation yields several root views. Only the layouts
   * named in the switch are accepted. Any other known id reaches the default and returns null, and
   * so does an unknown id or a null or empty array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // An empty array has no first view to read the tag from, so it is rejected before views[0] is
    // touched.
    if (views == null || views.length == 0) {
      return null;
    }
    // Uses the same dense-id lookup as the single-view overload, but without grouping: the switch
    // below matches the dense ids directly.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only the first root's tag is read and checked. The remaining views in the array go to the
      // binding constructors unchecked.
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // For most of these layouts, the single-view helpers build the same class from a one-element
      // array. One constructor taking (component, View[]) therefore serves both the single-root
      // and the multi-root paths.
      switch(localizedLayoutId) {
        // The tag must equal "layout/ae_af_0" exactly. Any other string, including a
        // landscape-qualified one, is rejected with the received value in the message.
        case LAYOUT_AEAF:
          if (!"layout/ae_af_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for ae_af is invalid. Received: " + tag);
          }
          return new PanelBindingImpl(component, views);
        case LAYOUT_DIVIDEAEAF:
          if (!"layout/divide_ae_af_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for divide_ae_af is invalid. Received: " + tag);
          }
          return new FrameImagePanelBindingImpl(component, views);
        // Id 17: the multi-root path builds RecyclerBinding, the same class helper 0 builds from a
        // wrapped single view.
        case LAYOUT_FLOATINGFOCUSCOLLAPSEDCONTROLPANEL:
          if (!"layout/floating_focus_collapsed_control_panel_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for floating_focus_collapsed_control_panel is invalid. Received: " + tag);
          }
          return new RecyclerBinding(component, views);
        case LAYOUT_GUIDELINEKEYSCREEN:
          if (!"layout/guideline_key_screen_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for guideline_key_screen is invalid. Received: " + tag);
          }
          return new GuidelinesBindingImpl(component, views);
        case LAYOUT_GUIDELINEPOPUPLAYER:
          if (!"layout/guideline_popup_layer_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for guideline_popup_layer is invalid. Received: " + tag);
          }
          return new GuidelineLayoutBinding(component, views);
        case LAYOUT_GUIDELINEPREVIEW:
          if (!"layout/guideline_preview_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for guideline_preview is invalid. Received: " + tag);
          }
          return new GuidelinePreviewBindingImpl(component, views);
        case LAYOUT_KEYSCREENBOTTOMBUTTONSLAYOUT:
          if (!"layout/key_screen_bottom_buttons_layout_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for key_screen_bottom_buttons_layout is invalid. Received: " + tag);
          }
          return new BottomButtonsLayoutBindingImpl(component, views);
        case LAYOUT_KEYSCREENCAPTUREVIEWBUTTON:
          if (!"layout/key_screen_capture_view_button_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for key_screen_capture_view_button is invalid. Received: " + tag);
          }
          return new ImageTextBindingImpl(component, views);
        case LAYOUT_KEYSCREENCENTERBUTTON:
          if (!"layout/key_screen_center_button_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for key_screen_center_button is invalid. Received: " + tag);
          }
          return new CenterButtonViewBindingImpl(component, views);
        case LAYOUT_KEYSCREENFLOATZOOMSHORTCUTBUTTON:
          if (!"layout/key_screen_float_zoom_shortcut_button_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for key_screen_float_zoom_shortcut_button is invalid. Received: " + tag);
          }
          return new ActionButtonBindingImpl(component, views);
        case LAYOUT_KEYSCREENFOLDABLEFUNCTION:
          if (!"layout/key_screen_foldable_function_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for key_screen_foldable_function is invalid. Received: " + tag);
          }
          return new CaptureButtonsBindingImpl(component, views);
        case LAYOUT_KEYSCREENZOOMSHORTCUTBUTTON:
          if (!"layout/key_screen_zoom_shortcut_button_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for key_screen_zoom_shortcut_button is invalid. Received: " + tag);
          }
          return new ButtonPairBindingImpl(component, views);
        case LAYOUT_LABASTROMULTIEXPOSURELAYOUT:
          if (!"layout/lab_astro_multi_exposure_layout_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for lab_astro_multi_exposure_layout is invalid. Received: " + tag);
          }
          return new CaptureBackgroundBindingImpl(component, views);
        case LAYOUT_LABSASTROPORTRAITOVERLAYCONTRAINER:
          if (!"layout/labs_astro_portrait_overlay_contrainer_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for labs_astro_portrait_overlay_contrainer is invalid. Received: " + tag);
          }
          return new PreviewImageBindingImpl(component, views);
        case LAYOUT_LAYEREMPTYKEYSCREEN:
          if (!"layout/layer_empty_key_screen_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for layer_empty_key_screen is invalid. Received: " + tag);
          }
          return new EmptyKeyScreenBindingImpl(component, views);
        // Id 63, layer_shooting_mode_overlay_timer, builds GuidelineSwitcherBinding from the whole
        // array. Helper 1 does the same from a one-element array.
        case LAYOUT_LAYERSHOOTINGMODEOVERLAYTIMER:
          if (!"layout/layer_shooting_mode_overlay_timer_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for layer_shooting_mode_overlay_timer is invalid. Received: " + tag);
          }
          return new GuidelineSwitcherBinding(component, views);
        case LAYOUT_PREVIEWANIMATIONBLACKAREA:
          if (!"layout/preview_animation_black_area_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for preview_animation_black_area is invalid. Received: " + tag);
          }
          return new BlackAreaOverlayBinding(component, views);
        case LAYOUT_PREVIEWOVERLAYAEAF:
          if (!"layout/preview_overlay_ae_af_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for preview_overlay_ae_af is invalid. Received: " + tag);
          }
          return new AeAfLayoutBindingImpl(component, views);
        case LAYOUT_PREVIEWOVERLAYINCLINOMETER:
          if (!"layout/preview_overlay_inclinometer_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for preview_overlay_inclinometer is invalid. Received: " + tag);
          }
          return new InclinometerBindingImpl(component, views);
        case LAYOUT_PREVIEWOVERLAYLEVELMETER:
          if (!"layout/preview_overlay_level_meter_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for preview_overlay_level_meter is invalid. Received: " + tag);
          }
          return new TripleImageBindingImpl(component, views);
        case LAYOUT_SHOOTINGMODEPROFLEXCONTROLPANELDETAILSETTINGCONTAINER:
          if (!"layout/shooting_mode_pro_flex_control_panel_detail_setting_container_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for shooting_mode_pro_flex_control_panel_detail_setting_container is invalid. Received: " + tag);
          }
          return new FlexControlPanelBindingImpl(component, views);
        case LAYOUT_SHOOTINGMODEPROFLEXCONTROLPANELPRODIALER:
          if (!"layout/shooting_mode_pro_flex_control_panel_pro_dialer_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for shooting_mode_pro_flex_control_panel_pro_dialer is invalid. Received: " + tag);
          }
          return new ProDialerBindingImpl(component, views);
        case LAYOUT_SHOOTINGMODEPROFOCUSCONTROLPANEL:
          if (!"layout/shooting_mode_pro_focus_control_panel_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for shooting_mode_pro_focus_control_panel is invalid. Received: " + tag);
          }
          return new FloatingContainerBinding(component, views);
        case LAYOUT_SHOOTINGMODEPROPROHORIZONTALSCROLLVIEW:
          if (!"layout/shooting_mode_pro_pro_horizontal_scroll_view_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for shooting_mode_pro_pro_horizontal_scroll_view is invalid. Received: " + tag);
          }
          return new ThreeRowLayoutBindingImpl(component, views);
        case LAYOUT_SHOOTINGMODEPROPROSLIDERCONTAINER:
          if (!"layout/shooting_mode_pro_pro_slider_container_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for shooting_mode_pro_pro_slider_container is invalid. Received: " + tag);
          }
          return new FloatingPanelsBinding(component, views);
        case LAYOUT_SWIPELOCKBUTTON:
          if (!"layout/swipe_lock_button_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for swipe_lock_button is invalid. Received: " + tag);
          }
          return new ProButtonBarBindingImpl(component, views);
        case LAYOUT_VOLUMESLIDERCONTAINER:
          if (!"layout/volume_slider_container_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for volume_slider_container is invalid. Received: " + tag);
          }
          return new SliderBindingImpl(component, views);
        case LAYOUT_WIDGETCAPTUREVIEWBOTTOMMENUVIEW:
          if (!"layout/widget_capture_view_bottom_menu_view_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for widget_capture_view_bottom_menu_view is invalid. Received: " + tag);
          }
          return new ImageOverlayBindingImpl(component, views);
        case LAYOUT_WIDGETCAPTUREVIEWBOTTOMOVERLAYVIEW:
          if (!"layout/widget_capture_view_bottom_overlay_view_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for widget_capture_view_bottom_overlay_view is invalid. Received: " + tag);
          }
          return new MediaTypeBindingImpl(component, views);
        case LAYOUT_WIDGETCAPTUREVIEWLISTBOTTOMOVERLAYVIEW:
          if (!"layout/widget_capture_view_list_bottom_overlay_view_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for widget_capture_view_list_bottom_overlay_view is invalid. Received: " + tag);
          }
          return new TwoLinearBindingImpl(component, views);
        case LAYOUT_WIDGETDIALER:
          if (!"layout/widget_dialer_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for widget_dialer is invalid. Received: " + tag);
          }
          return new DialerBinding(component, views);
        case LAYOUT_WIDGETNIGHTSCENEBUTTON:
          if (!"layout/widget_night_scene_button_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for widget_night_scene_button is invalid. Received: " + tag);
          }
          return new ButtonBindingImpl(component, views);
        // Literal id 148, which has no named constant. The class is written with its full package
        // because it lives in the app's databinding subpackage, not in the imported binding
        // package.
        case 148:
          if (!"layout/pro_slider_container_0".equals(tag)) {
            throw new IllegalArgumentException("The tag for pro_slider_container is invalid. Received: " + tag);
          }
          return new com.samsung.android.app.galaxyraw.databinding.ShootingModeProProSliderContainerBindingImpl(component, views);
        // Every other known id, including 149 and 150, is not accepted as a multi-root array and
        // falls out to the null return below.
        default:
          break;
      }
    }
    return null;
  }

    // Turns a layout tag into a binding object: for each known layout id it checks the tag and
    // builds the matching binding.

  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Handles dense ids 1 to 50. Each case compares the tag first and throws
    // IllegalArgumentException, naming the layout and the received tag, when they differ. A view
    // inflated from another layout file therefore never reaches a binding constructor here.
    switch(internalId) {
      // ae_af maps no slots here. The single root is wrapped in a one-element array and passed to
      // the same View[] constructor the multi-root overload uses.
      case LAYOUT_AEAF: {
        if ("layout/ae_af_0".equals(tag)) {
          return new PanelBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for ae_af is invalid. Received: " + tag);
      }
      // attach shows the slot-by-slot pattern most cases in the three helpers follow: map slots,
      // construct, set flags, clear the root's tag, register, invalidate.
      case LAYOUT_ATTACH: {
        if ("layout/attach_0".equals(tag)) {
          // mapBindings returns an array indexed by slot. The code reads slots 0 to 5, so the
          // count of 6 must be at least one more than the highest index read. Slot 0 is the root,
          // cast here to RotatableConstraintLayout, and a slot holding a different view type
          // throws ClassCastException at its cast.
          Object[] bindings = BindingAccess.mapBindings(component, view, 6, null, RotatableLayoutBindingImpl.sViewIds);
          LinearLayout linearLayout3 = (LinearLayout) bindings[3];
          RotatableConstraintLayout rotatableLayout0 = (RotatableConstraintLayout) bindings[0];
          ImageView imageView1 = (ImageView) bindings[1];
          StrokedTextButton textButton5 = (StrokedTextButton) bindings[5];
          ImageView imageView2 = (ImageView) bindings[2];
          StrokedTextButton textButton4 = (StrokedTextButton) bindings[4];
          // The constructor receives the component, the root view and the slot-0 layout.
          RotatableLayoutBindingImpl binding = new RotatableLayoutBindingImpl(component, view, rotatableLayout0);
          // -1L has all 64 bits set, so every bit of the binding's dirty-flag field reads as set
          // before the first bind runs.
          binding.mDirtyFlags = -1L;
          // Clears the plain tag, which still holds "layout/attach_0" after the check above.
          binding.getRoot().setTag(null);
          // The binding is registered with the root only after its flags are set and the layout
          // tag is cleared.
          BindingAccess.setRootTag(binding, view);
          // invalidateAll requests a rebind of all expressions. With every dirty bit already set,
          // the first pass refreshes the whole layout.
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for attach is invalid. Received: " + tag);
      }
      // capture_view_image_item uses seven slots. Its root, a ConstraintLayout at slot 0, has its
      // tag cleared through a cast of the slot instead of through a binding field.
      case LAYOUT_CAPTUREVIEWIMAGEITEM: {
        if ("layout/capture_view_image_item_0".equals(tag)) {
          // The view id table comes from CaptureViewBinding.pViewIdMap. Slot 3 is typed only as
          // View, so any view class placed there passes the cast.
          Object[] bindings = BindingAccess.mapBindings(component, view, 7, null, CaptureViewBinding.pViewIdMap);
          BottomMenuView bottomMenuView6 = (BottomMenuView) bindings[6];
          BottomOverlayView bottomOverlayView5 = (BottomOverlayView) bindings[5];
          CheckBox checkBox4 = (CheckBox) bindings[4];
          ZoomableConstraintLayout zoomableLayout1 = (ZoomableConstraintLayout) bindings[1];
          RecycledBitmapDebuggableImageView imageView2 = (RecycledBitmapDebuggableImageView) bindings[2];
          View childView3 = (View) bindings[3];
          // Six slots go to the constructor in this order: bottom menu (6), bottom overlay (5),
          // check box (4), zoomable layout (1), image (2), plain view (3).
          CaptureViewBinding binding = new CaptureViewBinding(component, view, bottomMenuView6, bottomOverlayView5, checkBox4, zoomableLayout1, imageView2, childView3);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          // Registration follows the tag clear on the slot-0 ConstraintLayout, as in the getRoot()
          // variant of the pattern.
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for capture_view_image_item is invalid. Received: " + tag);
      }
      // capture_view_list_layout maps sixteen slots, indices 0 to 15, with three Guidelines at
      // slots 1, 2 and 3.
      case LAYOUT_CAPTUREVIEWLISTLAYOUT: {
        if ("layout/capture_view_list_layout_0".equals(tag)) {
          Object[] bindings = BindingAccess.mapBindings(component, view, 16, null, CaptureViewListBindingImpl.sViewsWithIds);
          CheckBox checkBox14 = (CheckBox) bindings[14];
          Guideline guideline2 = (Guideline) bindings[2];
          ViewPager2 viewPager6 = (ViewPager2) bindings[6];
          CaptureViewRecyclerView recyclerView5 = (CaptureViewRecyclerView) bindings[5];
          TextView textView4 = (TextView) bindings[4];
          Guideline guideline3 = (Guideline) bindings[3];
          LinearLayout linearLayout13 = (LinearLayout) bindings[13];
          ListBottomOverlayView bottomOverlayView12 = (ListBottomOverlayView) bindings[12];
          TextView textView11 = (TextView) bindings[11];
          LinearLayout linearLayout9 = (LinearLayout) bindings[9];
          TextView textView10 = (TextView) bindings[10];
          TextView textView15 = (TextView) bindings[15];
          ProgressBar progressBar8 = (ProgressBar) bindings[8];
          LinearLayout linearLayout7 = (LinearLayout) bindings[7];
          Guideline guideline1 = (Guideline) bindings[1];
          // Twelve slots are passed in the constructor's own parameter order, starting with slot
          // 14 and ending with slot 1. Editing this call means following that parameter list, not
          // the slot numbers.
          CaptureViewListBindingImpl binding = new CaptureViewListBindingImpl(component, view, checkBox14, guideline2, viewPager6, recyclerView5, textView4, guideline3, linearLayout13,
              bottomOverlayView12, linearLayout9, textView15, progressBar8, guideline1);
          binding.mDirtyFlags = -1L;
          ((ConstraintLayout) bindings[0]).setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for capture_view_list_layout is invalid. Received: " + tag);
      }
      // create_preset_item maps three slots. The root TableRow at slot 0 is also passed to the
      // constructor, after the two TextViews.
      case LAYOUT_CREATEPRESETITEM: {
        if ("layout/create_preset_item_0".equals(tag)) {
          Object[] bindings = BindingAccess.mapBindings(component, view, 3, null, TableRowBindingImpl.sViewsWithIds);
          TextView textView1 = (TextView) bindings[1];
          TextView textView2 = (TextView) bindings[2];
          TableRow tableRow0 = (TableRow) bindings[0];
          // The argument order is text 1, text 2, then the root row.
          TableRowBindingImpl binding = new TableRowBindingImpl(component, view, textView1, textView2, tableRow0);
          binding.mDirtyFlags = -1L;
          binding.getRoot().setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for create_preset_item is invalid. Received: " + tag);
      }
      // divide_ae_af follows the same one-element-array path as ae_af, here building
      // FrameImagePanelBindingImpl.
      case LAYOUT_DIVIDEAEAF: {
        if ("layout/divide_ae_af_0".equals(tag)) {
          return new FrameImagePanelBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for divide_ae_af is invalid. Received: " + tag);
      }
      // dynamic_background_view_layout maps three slots: two ImageViews at slots 2 and 1 and a
      // RelativeLayout root at slot 0.
      case LAYOUT_DYNAMICBACKGROUNDVIEWLAYOUT: {
        if ("layout/dynamic_background_view_layout_0".equals(tag)) {
          Object[] bindings = BindingAccess.mapBindings(component, view, 3, null, ImagePairBindingImpl.viewIdMap);
          ImageView imageView2 = (ImageView) bindings[2];
          ImageView imageView1 = (ImageView) bindings[1];
          // The two images are passed in the order slot 2, then slot 1.
          ImagePairBindingImpl binding = new ImagePairBindingImpl(component, view, imageView2, imageView1);
          // In ImagePairBindingImpl the flag field is named dirtyFlags; it is set to all bits like
          // the others.
          binding.dirtyFlags = -1L;
          ((RelativeLayout) bindings[0]).setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for dynamic_background_view_layout is invalid. Received: " + tag);
      }
      // ev_slider maps one slot and no view id table, so the only entry is the root itself, a
      // SeekBar.
      case LAYOUT_EVSLIDER: {
        if ("layout/ev_slider_0".equals(tag)) {
          // Indexing the returned array at 0 picks the root directly, with no array variable kept.
          SeekBar seekBar0 = (SeekBar) BindingAccess.mapBindings(component, view, 1, null, null)[0];
          EvSliderBindingImpl binding = new EvSliderBindingImpl(component, view, seekBar0);
          binding.dirtyFlags = -1L;
          // The seekBar field holds slot 0, which is the root, so this clears the checked layout
          // tag.
          binding.seekBar.setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for ev_slider is invalid. Received: " + tag);
      }
      // file_share_device maps six slots. The root ConstraintLayout at slot 0 and a nested
      // ConstraintLayout at slot 1 both reach the constructor.
      case LAYOUT_FILESHAREDEVICE: {
        if ("layout/file_share_device_0".equals(tag)) {
          Object[] bindings = BindingAccess.mapBindings(component, view, 6, null, ConstraintPanelBindingImpl.sViewIds);
          ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
          ImageView imageView5 = (ImageView) bindings[5];
          ImageView imageView2 = (ImageView) bindings[2];
          ConstraintLayout constraintLayout1 = (ConstraintLayout) bindings[1];
          TextView textView3 = (TextView) bindings[3];
          TextView textView4 = (TextView) bindings[4];
          ConstraintPanelBindingImpl binding = new ConstraintPanelBindingImpl(component, view, constraintLayout0, imageView5, imageView2, constraintLayout1, textView3, textView4);
          binding.mDirtyFlags = -1L;
          // rootLayout holds slot 0, the root, so its tag is the one cleared.
          binding.rootLayout.setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for file_share_device is invalid. Received: " + tag);
      }
      // file_share_layout maps thirteen slots with an includes table, so slot 2 comes back as a
      // binding object rather than a view.
      case LAYOUT_FILESHARELAYOUT: {
        if ("layout/file_share_layout_0".equals(tag)) {
          Object[] bindings = BindingAccess.mapBindings(component, view, 13, MainBindingImpl.sIncludes, MainBindingImpl.sViewIds);
          AppBarLayout appBarLayout3 = (AppBarLayout) bindings[3];
          TextView textView8 = (TextView) bindings[8];
          CollapsingToolbarLayout collapsingToolbar4 = (CollapsingToolbarLayout) bindings[4];
          ConstraintLayout constraintLayout5 = (ConstraintLayout) bindings[5];
          RecyclerView recyclerView10 = (RecyclerView) bindings[10];
          TextView textView9 = (TextView) bindings[9];
          TextView textView7 = (TextView) bindings[7];
          CoordinatorLayout coordinatorLayout0 = (CoordinatorLayout) bindings[0];
          NestedScrollView scrollView6 = (NestedScrollView) bindings[6];
          // Slot 2 holds the included switch bar's binding, typed SwitchBarBindingBase. A View
          // cast on this slot would throw.
          SwitchBarBindingBase switchBarBinding2 = (SwitchBarBindingBase) bindings[2];
          FloatingToolbarLayout floatingToolbar11 = (FloatingToolbarLayout) bindings[11];
          LinearLayout linearLayout1 = (LinearLayout) bindings[1];
          Toolbar toolbar12 = (Toolbar) bindings[12];
          // MainBindingImpl keeps the included binding as mainSwitch, which the following lines
          // link to this binding.
          MainBindingImpl binding = new MainBindingImpl(component, view, textView8, recyclerView10, textView9, coordinatorLayout0, switchBarBinding2, linearLayout1, toolbar12);
          binding.mDirtyFlags = -1L;
          binding.getRoot().setTag(null);
          // The included binding is linked after the root tag is first cleared.
          // getRoot().setTag(null) then runs a second time before registration, so the tag ends up
          // null either way.
          BindingAccess.setContainedBinding(binding, binding.mainSwitch);
          binding.getRoot().setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for file_share_layout is invalid. Received: " + tag);
      }
      // float_zoom_lens_image_button maps four slots. The root at slot 0 is the lens button widget
      // itself.
      case LAYOUT_FLOATZOOMLENSIMAGEBUTTON: {
        if ("layout/float_zoom_lens_image_button_0".equals(tag)) {
          Object[] bindings = BindingAccess.mapBindings(component, view, 4, null, FloatZoomLensImageButtonBindingImpl.VIEW_IDS);
          ImageView imageView3 = (ImageView) bindings[3];
          ImageView imageView2 = (ImageView) bindings[2];
          RelativeLayout relativeLayout1 = (RelativeLayout) bindings[1];
          FloatZoomLensImageButton lensButton0 = (FloatZoomLensImageButton) bindings[0];
          FloatZoomLensImageButtonBindingImpl binding = new FloatZoomLensImageButtonBindingImpl(component, view, imageView3, imageView2, relativeLayout1, lensButton0);
          binding.dirtyFlags = -1L;
          // lensButton holds slot 0, the root, so clearing its tag clears the layout tag.
          binding.lensButton.setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for float_zoom_lens_image_button is invalid. Received: " + tag);
      }
      // float_zoom_lens_name_button maps four slots: the image at 2, the relative layout at 1, the
      // name TextView at 3 and the root button at 0.
      case LAYOUT_FLOATZOOMLENSNAMEBUTTON: {
        if ("layout/float_zoom_lens_name_button_0".equals(tag)) {
          Object[] bindings = BindingAccess.mapBindings(component, view, 4, null, FloatZoomLensNameButtonBindingImpl.sViewsWithIds);
          ImageView imageView2 = (ImageView) bindings[2];
          RelativeLayout relativeLayout1 = (RelativeLayout) bindings[1];
          TextView textView3 = (TextView) bindings[3];
          FloatZoomLensNameButton lensButton0 = (FloatZoomLensNameButton) bindings[0];
          FloatZoomLensNameButtonBindingImpl binding = new FloatZoomLensNameButtonBindingImpl(component, view, imageView2, relativeLayout1, textView3, lensButton0);
          binding.mDirtyFlags = -1L;
          binding.getRoot().setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for float_zoom_lens_name_button is invalid. Received: " + tag);
      }
      // float_zoom_lens_shortcut_button maps seven slots, and all seven reach the constructor:
      // slots 1 to 6 and then the root shortcut button from slot 0.
      case LAYOUT_FLOATZOOMLENSSHORTCUTBUTTON: {
        if ("layout/float_zoom_lens_shortcut_button_0".equals(tag)) {
          Object[] bindings = BindingAccess.mapBindings(component, view, 7, null, FloatZoomLensShortcutButtonBinding.sViewsWithIds);
          RelativeLayout relativeLayout1 = (RelativeLayout) bindings[1];
          ImageView imageView2 = (ImageView) bindings[2];
          TextView textView4 = (TextView) bindings[4];
          ImageView imageView5 = (ImageView) bindings[5];
          LinearLayout linearLayout3 = (LinearLayout) bindings[3];
          FloatZoomLensShortcutButton shortcutButton0 = (FloatZoomLensShortcutButton) bindings[0];
          TextView textView6 = (TextView) bindings[6];
          // The constructor's order is 1, 2, 4, 5, 3, 0, 6, not slot order.
          FloatZoomLensShortcutButtonBinding binding = new FloatZoomLensShortcutButtonBinding(component, view, relativeLayout1, imageView2, textView4, imageView5, linearLayout3, shortcutButton0, textView6);
          binding.mDirtyFlags = -1L;
          binding.shortcutButton.setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for float_zoom_lens_shortcut_button is invalid. Received: " + tag);
      }
      // float_zoom_lens_text_button maps seven slots. Its root at slot 0 is a
      // FloatZoomLensTextButton.
      case LAYOUT_FLOATZOOMLENSTEXTBUTTON: {
        if ("layout/float_zoom_lens_text_button_0".equals(tag)) {
          Object[] bindings = BindingAccess.mapBindings(component, view, 7, null, FloatZoomLensTextButtonBindingImpl.viewIdIndices);
          ImageView imageView2 = (ImageView) bindings[2];
          RelativeLayout relativeLayout1 = (RelativeLayout) bindings[1];
          TextView textView4 = (TextView) bindings[4];
          ImageView imageView5 = (ImageView) bindings[5];
          LinearLayout linearLayout3 = (LinearLayout) bindings[3];
          FloatZoomLensTextButton lensButton0 = (FloatZoomLensTextButton) bindings[0];
          TextView textView6 = (TextView) bindings[6];
          FloatZoomLensTextButtonBindingImpl binding = new FloatZoomLensTextButtonBindingImpl(component, view, imageView2, relativeLayout1, textView4, linearLayout3, lensButton0, textView6);
          // Here the dirty-flag field is named pendingFlags and is set to -1L the same way.
          binding.pendingFlags = -1L;
          binding.getRoot().setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for float_zoom_lens_text_button is invalid. Received: " + tag);
      }
      // float_zoom_slider_view maps two slots. Slot 1 is a ViewStub and the root at slot 0 is a
      // HorizontalScrollView.
      case LAYOUT_FLOATZOOMSLIDERVIEW: {
        if ("layout/float_zoom_slider_view_0".equals(tag)) {
          Object[] bindings = BindingAccess.mapBindings(component, view, 2, null, ZoomStubBindingImpl.sViewsWithIds);
          ViewStub viewStub1 = (ViewStub) bindings[1];
          // The stub is wrapped in a ViewStubProxy before construction, so the binding holds the
          // proxy rather than the raw stub.
          ViewStubProxy stubProxy = new ViewStubProxy(viewStub1);
          ZoomStubBindingImpl binding = new ZoomStubBindingImpl(component, view, stubProxy);
          binding.mDirtyFlags = -1L;
          ((HorizontalScrollView) bindings[0]).setTag(null);
          // ViewStubProxy.setContainingBinding needs the finished binding as its argument, so it
          // can only run after the constructor returns.
          binding.stubProxy.setContainingBinding(binding);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for float_zoom_slider_view is invalid. Received: " + tag);
      }
      // floating_control_panel_layout maps eleven slots with an includes table. Slot 1 is an
      // included GuidelinePreviewBinding and slot 2 a Guideline.
      case LAYOUT_FLOATINGCONTROLPANELLAYOUT: {
        if ("layout/floating_control_panel_layout_0".equals(tag)) {
          Object[] bindings = BindingAccess.mapBindings(component, view, 11, FloatingControlPanelBindingImpl.sIncludes, FloatingControlPanelBindingImpl.sViewsWithIds);
          ImageButton imageButton6 = (ImageButton) bindings[6];
          FloatingCollapsedPanelView collapsedPanel8 = (FloatingCollapsedPanelView) bindings[8];
          ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
          ConstraintLayout constraintLayout7 = (ConstraintLayout) bindings[7];
          FloatingModeSelectorView modeSelector9 = (FloatingModeSelectorView) bindings[9];
          ImageButton imageButton5 = (ImageButton) bindings[5];
          GuidelinePreviewBinding guidelineBinding1 = (GuidelinePreviewBinding) bindings[1];
          ImageButton imageButton4 = (ImageButton) bindings[4];
          LinearLayout linearLayout3 = (LinearLayout) bindings[3];
          Guideline guideline2 = (Guideline) bindings[2];
          FloatingSliderContainerView sliderContainer10 = (FloatingSliderContainerView) bindings[10];
          // Eleven slots reach the constructor in its own order; the root ConstraintLayout from
          // slot 0 is the third argument.
          FloatingControlPanelBindingImpl binding = new FloatingControlPanelBindingImpl(component, view, imageButton6, collapsedPanel8, constraintLayout0, constraintLayout7, modeSelector9, imageButton5, guidelineBinding1, imageButton4,
              linearLayout3, guideline2, sliderContainer10);
          binding.mDirtyFlags = -1L;
          binding.getRoot().setTag(null);
          // The included preview guideline binding, held in previewBinding, is linked after the
          // tag clear and before registration.
          BindingAccess.setContainedBinding(binding, binding.previewBinding);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for floating_control_panel_layout is invalid. Received: " + tag);
      }
      // floating_focus_collapsed_control_panel uses the one-element-array path to RecyclerBinding,
      // shared with the View[] overload.
      case LAYOUT_FLOATINGFOCUSCOLLAPSEDCONTROLPANEL: {
        if ("layout/floating_focus_collapsed_control_panel_0".equals(tag)) {
          return new RecyclerBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for floating_focus_collapsed_control_panel is invalid. Received: " + tag);
      }
      case LAYOUT_FLOATINGFOCUSCONTROLPANELLAYOUT: {
        if ("layout/floating_focus_control_panel_layout_0".equals(tag)) {
          // 7 slots with an includes table. Slot 1 is the included GuidelinePreviewBinding, and
          // slot 2 a Guideline.
          Object[] bindings = BindingAccess.mapBindings(component, view, 7, FloatingFocusPanelBindingImpl.sIncludes, FloatingFocusPanelBindingImpl.sViewsWithIds);
          ImageButton imageButton4 = (ImageButton) bindings[4];
          FloatingFocusCollapsedPanelView collapsedPanel5 = (FloatingFocusCollapsedPanelView) bindings[5];
          ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
          ConstraintLayout constraintLayout3 = (ConstraintLayout) bindings[3];
          GuidelinePreviewBinding guidelineBinding1 = (GuidelinePreviewBinding) bindings[1];
          Guideline guideline2 = (Guideline) bindings[2];
          FloatingFocusSliderContainerView sliderContainer6 = (FloatingFocusSliderContainerView) bindings[6];
          // Constructor order: button 4, collapsed panel 5, root 0, inner layout 3, include 1,
          // slider container 6.
          FloatingFocusPanelBindingImpl binding = new FloatingFocusPanelBindingImpl(component, view, imageButton4, collapsedPanel5, constraintLayout0, constraintLayout3, guidelineBinding1, sliderContainer6);
          binding.mDirtyFlags = -1L;
          binding.getRoot().setTag(null);
          // guidelinePreviewBinding is the included binding from slot 1, linked before the root is
          // registered.
          BindingAccess.setContainedBinding(binding, binding.guidelinePreviewBinding);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for floating_focus_control_panel_layout is invalid. Received: " + tag);
      }
      // floating_focus_slider_container_layout maps two slots: the root ConstraintLayout and one
      // ProHorizontalValueScrollView at slot 1.
      case LAYOUT_FLOATINGFOCUSSLIDERCONTAINERLAYOUT: {
        if ("layout/floating_focus_slider_container_layout_0".equals(tag)) {
          Object[] bindings = BindingAccess.mapBindings(component, view, 2, null, ProScrollBinding.sViewsWithIds);
          ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
          ProHorizontalValueScrollView valueScrollView1 = (ProHorizontalValueScrollView) bindings[1];
          ProScrollBinding binding = new ProScrollBinding(component, view, constraintLayout0, valueScrollView1);
          binding.mDirtyFlags = -1L;
          binding.getRoot().setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for floating_focus_slider_container_layout is invalid. Received: " + tag);
      }
      // floating_mode_selector_layout maps one slot and no id table; the root LinearLayout is the
      // only mapped view.
      case LAYOUT_FLOATINGMODESELECTORLAYOUT: {
        if ("layout/floating_mode_selector_layout_0".equals(tag)) {
          LinearLayout linearLayout0 = (LinearLayout) BindingAccess.mapBindings(component, view, 1, null, null)[0];
          LinearLayoutBinding binding = new LinearLayoutBinding(component, view, linearLayout0);
          binding.dirtyFlags = -1L;
          binding.getRoot().setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for floating_mode_selector_layout is invalid. Received: " + tag);
      }
      // floating_slider_container_layout maps four slots. Three value scroll views at slots 1 to 3
      // are passed in the order 3, 2, root, 1.
      case LAYOUT_FLOATINGSLIDERCONTAINERLAYOUT: {
        if ("layout/floating_slider_container_layout_0".equals(tag)) {
          Object[] bindings = BindingAccess.mapBindings(component, view, 4, null, ProValueScrollBindingImpl.sViewsWithIds);
          ProHorizontalValueScrollView valueScrollView3 = (ProHorizontalValueScrollView) bindings[3];
          ProHorizontalValueScrollView valueScrollView2 = (ProHorizontalValueScrollView) bindings[2];
          ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
          ProHorizontalValueScrollView valueScrollView1 = (ProHorizontalValueScrollView) bindings[1];
          ProValueScrollBindingImpl binding = new ProValueScrollBindingImpl(component, view, valueScrollView3, valueScrollView2, constraintLayout0, valueScrollView1);
          binding.dirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for floating_slider_container_layout is invalid. Received: " + tag);
      }
      // guide_line maps eight slots. The root is a GuideLineView, slot 7 is a constraint Group,
      // and slots 1 to 4 are plain Views.
      case LAYOUT_GUIDELINE: {
        if ("layout/guide_line_0".equals(tag)) {
          Object[] bindings = BindingAccess.mapBindings(component, view, 8, null, LevelOverlayBindingImpl.sViewsWithIds);
          Group group7 = (Group) bindings[7];
          GuideLineView guideLineView0 = (GuideLineView) bindings[0];
          Inclinometer inclinometer5 = (Inclinometer) bindings[5];
          LevelMeter levelMeter6 = (LevelMeter) bindings[6];
          View childView3 = (View) bindings[3];
          View childView4 = (View) bindings[4];
          View childView1 = (View) bindings[1];
          View childView2 = (View) bindings[2];
          LevelOverlayBindingImpl binding = new LevelOverlayBindingImpl(component, view, group7, guideLineView0, inclinometer5, levelMeter6, childView3, childView4, childView1, childView2);
          binding.mDirtyFlags = -1L;
          // guideLineView holds slot 0, the root.
          binding.guideLineView.setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for guide_line is invalid. Received: " + tag);
      }
      // guideline_key_screen can also arrive as a multi-root array through the View[] overload.
      // Both paths build GuidelinesBindingImpl.
      case LAYOUT_GUIDELINEKEYSCREEN: {
        if ("layout/guideline_key_screen_0".equals(tag)) {
          return new GuidelinesBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for guideline_key_screen is invalid. Received: " + tag);
      }
      // guideline_popup_layer is shared with the View[] overload. Here the single root is wrapped
      // in an array for GuidelineLayoutBinding.
      case LAYOUT_GUIDELINEPOPUPLAYER: {
        if ("layout/guideline_popup_layer_0".equals(tag)) {
          return new GuidelineLayoutBinding(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for guideline_popup_layer is invalid. Received: " + tag);
      }
      // guideline_preview, like the two layouts above, is shared with the multi-root overload and
      // builds the same class from one view.
      case LAYOUT_GUIDELINEPREVIEW: {
        if ("layout/guideline_preview_0".equals(tag)) {
          return new GuidelinePreviewBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for guideline_preview is invalid. Received: " + tag);
      }
      // indicator_type_sub_lcd_layout maps twelve slots with a RelativeLayout root. Slot 2 is a
      // TextureView and slot 9 a Lottie animation view.
      case LAYOUT_INDICATORTYPESUBLCDLAYOUT: {
        if ("layout/indicator_type_sub_lcd_layout_0".equals(tag)) {
          Object[] bindings = BindingAccess.mapBindings(component, view, 12, null, SparseViewBindingImpl.sViewsWithIds);
          ImageView imageView5 = (ImageView) bindings[5];
          TextView textView11 = (TextView) bindings[11];
          ImageView imageView10 = (ImageView) bindings[10];
          ImageView imageView8 = (ImageView) bindings[8];
          View childView4 = (View) bindings[4];
          ImageView imageView3 = (ImageView) bindings[3];
          ImageView imageView7 = (ImageView) bindings[7];
          ConstraintLayout constraintLayout6 = (ConstraintLayout) bindings[6];
          LottieAnimationView lottieView9 = (LottieAnimationView) bindings[9];
          TextureView textureView2 = (TextureView) bindings[2];
          RelativeLayout relativeLayout1 = (RelativeLayout) bindings[1];
          // The constructor receives the component, the root view and the plain View from slot 4.
          SparseViewBindingImpl binding = new SparseViewBindingImpl(component, view, childView4);
          binding.mDirtyFlags = -1L;
          ((RelativeLayout) bindings[0]).setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for indicator_type_sub_lcd_layout is invalid. Received: " + tag);
      }
      // key_screen_bottom_buttons_layout also appears in the View[] overload. Here one view
      // becomes a one-element array.
      case LAYOUT_KEYSCREENBOTTOMBUTTONSLAYOUT: {
        if ("layout/key_screen_bottom_buttons_layout_0".equals(tag)) {
          return new BottomButtonsLayoutBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for key_screen_bottom_buttons_layout is invalid. Received: " + tag);
      }
      // key_screen_capture_view_button builds ImageTextBindingImpl from a one-element array,
      // matching the multi-root case.
      case LAYOUT_KEYSCREENCAPTUREVIEWBUTTON: {
        if ("layout/key_screen_capture_view_button_0".equals(tag)) {
          return new ImageTextBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for key_screen_capture_view_button is invalid. Received: " + tag);
      }
      // key_screen_center_button takes the same one-element-array path to
      // CenterButtonViewBindingImpl.
      case LAYOUT_KEYSCREENCENTERBUTTON: {
        if ("layout/key_screen_center_button_0".equals(tag)) {
          return new CenterButtonViewBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for key_screen_center_button is invalid. Received: " + tag);
      }
      // key_screen_float_zoom maps 21 slots with includes. Slot 1 is a GuidelinesBinding, slot 2 a
      // GuidelinePreviewBinding, and the root FloatZoomView is at slot 0.
      case LAYOUT_KEYSCREENFLOATZOOM: {
        if ("layout/key_screen_float_zoom_0".equals(tag)) {
          Object[] bindings = BindingAccess.mapBindings(component, view, 21, FloatZoomBinding.sIncludes, FloatZoomBinding.sViewsWithIds);
          Guideline guideline3 = (Guideline) bindings[3];
          ImageButton imageButton15 = (ImageButton) bindings[15];
          LinearLayout linearLayout14 = (LinearLayout) bindings[14];
          Guideline guideline5 = (Guideline) bindings[5];
          GuidelinesBinding guidelinesBinding1 = (GuidelinesBinding) bindings[1];
          FloatZoomLensShortcutListView lensShortcutList11 = (FloatZoomLensShortcutListView) bindings[11];
          Guideline guideline6 = (Guideline) bindings[6];
          Guideline guideline7 = (Guideline) bindings[7];
          GuidelinePreviewBinding guidelineBinding2 = (GuidelinePreviewBinding) bindings[2];
          FloatZoomShortcutListView shortcutList20 = (FloatZoomShortcutListView) bindings[20];
          Guideline guideline4 = (Guideline) bindings[4];
          ImageView imageView19 = (ImageView) bindings[19];
          ConstraintLayout constraintLayout13 = (ConstraintLayout) bindings[13];
          FloatZoomContainerWidget containerWidget18 = (FloatZoomContainerWidget) bindings[18];
          FloatZoomView floatZoomView0 = (FloatZoomView) bindings[0];
          FloatZoomLensListView lensList12 = (FloatZoomLensListView) bindings[12];
          ConstraintLayout constraintLayout10 = (ConstraintLayout) bindings[10];
          ConstraintLayout constraintLayout17 = (ConstraintLayout) bindings[17];
          LinearLayout linearLayout16 = (LinearLayout) bindings[16];
          RelativeLayout relativeLayout8 = (RelativeLayout) bindings[8];
          FloatZoomTextView zoomText9 = (FloatZoomTextView) bindings[9];
          // Seventeen slots are passed in the constructor's parameter order, which mixes
          // Guidelines, the two included bindings and the widgets.
          FloatZoomBinding binding = new FloatZoomBinding(component, view, guideline3, imageButton15, guideline5, guidelinesBinding1, lensShortcutList11, guideline6,
              guideline7, guidelineBinding2, shortcutList20, imageView19, constraintLayout13, containerWidget18, floatZoomView0, lensList12, constraintLayout10, linearLayout16, zoomText9);
          binding.mDirtyFlags = -1L;
          // Both included bindings, guidelines and layoutGuideline, are linked before the
          // parentLayout tag is cleared. This is the reverse of the order in cases with a single
          // include.
          BindingAccess.setContainedBinding(binding, binding.guidelines);
          BindingAccess.setContainedBinding(binding, binding.layoutGuideline);
          binding.parentLayout.setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for key_screen_float_zoom is invalid. Received: " + tag);
      }
      // key_screen_float_zoom_shortcut_button builds ActionButtonBindingImpl from a one-element
      // array, as the multi-root overload does.
      case LAYOUT_KEYSCREENFLOATZOOMSHORTCUTBUTTON: {
        if ("layout/key_screen_float_zoom_shortcut_button_0".equals(tag)) {
          return new ActionButtonBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for key_screen_float_zoom_shortcut_button is invalid. Received: " + tag);
      }
      // key_screen_float_zoom_shortcut_list_item maps one slot and no id table.
      case LAYOUT_KEYSCREENFLOATZOOMSHORTCUTLISTITEM: {
        if ("layout/key_screen_float_zoom_shortcut_list_item_0".equals(tag)) {
          // The only slot is the root, a FloatZoomShortcutButton, read straight from index 0.
          FloatZoomShortcutButton shortcutButton0 = (FloatZoomShortcutButton) BindingAccess.mapBindings(component,
              view, 1, null, null)[0];
          FloatZoomShortcutBindingImpl binding = new FloatZoomShortcutBindingImpl(component, view, shortcutButton0);
          binding.dirtyFlags = -1L;
          binding.shortcutButton.setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for key_screen_float_zoom_shortcut_list_item is invalid. Received: " + tag);
      }
      // key_screen_foldable_function builds CaptureButtonsBindingImpl from one view wrapped in an
      // array.
      case LAYOUT_KEYSCREENFOLDABLEFUNCTION: {
        if ("layout/key_screen_foldable_function_0".equals(tag)) {
          return new CaptureButtonsBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for key_screen_foldable_function is invalid. Received: " + tag);
      }
      // key_screen_indicator has two resource variants under one dense id, and the tag string
      // picks the binding class.
      case LAYOUT_KEYSCREENINDICATOR: {
        if ("layout/key_screen_indicator_0".equals(tag)) {
          // The portrait branch maps six slots against RelativeOverlayBinding's id table. Its root
          // at slot 0 is a RotatableConstraintLayout.
          Object[] bindings = BindingAccess.mapBindings(component, view, 6, null, RelativeOverlayBinding.viewIdMap);
          TextView textView5 = (TextView) bindings[5];
          LottieAnimationView lottieView4 = (LottieAnimationView) bindings[4];
          RelativeLayout relativeLayout3 = (RelativeLayout) bindings[3];
          TextView textView2 = (TextView) bindings[2];
          RotatableConstraintLayout rotatableLayout0 = (RotatableConstraintLayout) bindings[0];
          TextView textView1 = (TextView) bindings[1];
          RelativeOverlayBinding binding = new RelativeOverlayBinding(component, view, textView5, lottieView4, relativeLayout3, textView2, rotatableLayout0, textView1);
          // In the portrait class the flag field is dirtyFlags; the landscape class below uses
          // mDirtyFlags.
          binding.dirtyFlags = -1L;
          binding.getRoot().setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        // Landscape variant of the same layout id. It has the same 6 slots and view types as the
        // branch above but builds RelativeOverlayLandBinding. A tag with any other resource
        // qualifier reaches the exception.
        if ("layout-land/key_screen_indicator_0".equals(tag)) {
          Object[] bindings = BindingAccess.mapBindings(component, view, 6, null, RelativeOverlayLandBinding.sViewIds);
          TextView textView5 = (TextView) bindings[5];
          LottieAnimationView lottieView4 = (LottieAnimationView) bindings[4];
          RelativeLayout relativeLayout3 = (RelativeLayout) bindings[3];
          TextView textView2 = (TextView) bindings[2];
          RotatableConstraintLayout rotatableLayout0 = (RotatableConstraintLayout) bindings[0];
          TextView textView1 = (TextView) bindings[1];
          RelativeOverlayLandBinding binding = new RelativeOverlayLandBinding(component, view, textView5, lottieView4, relativeLayout3, textView2, rotatableLayout0, textView1);
          binding.mDirtyFlags = -1L;
          binding.getRoot().setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for key_screen_indicator is invalid. Received: " + tag);
      }
      // key_screen_left_button passes the view first and the component second to a constructor.
      // Nothing else is done to the binding here, so flags, tag and registration are left to that
      // class.
      case LAYOUT_KEYSCREENLEFTBUTTON: {
        if ("layout/key_screen_left_button_0".equals(tag)) {
          return new LeftButtonBindingImpl(view, component);
        }
        throw new IllegalArgumentException("The tag for key_screen_left_button is invalid. Received: " + tag);
      }
      // key_screen_quick_setting maps 38 slots with an includes table. GuidelinesBinding instances
      // sit at slots 2 and 4 and a GuidelinePreviewBinding at slot 3.
      case LAYOUT_KEYSCREENQUICKSETTING: {
        if ("layout/key_screen_quick_setting_0".equals(tag)) {
          Object[] bindings = BindingAccess.mapBindings(component, view, 38, QuickSettingBindingImpl.INCLUDED_LAYOUTS, QuickSettingBindingImpl.VIEW_IDS);
          Guideline guideline8 = (Guideline) bindings[8];
          Barrier barrier5 = (Barrier) bindings[5];
          GuidelinesBinding guidelinesBinding2 = (GuidelinesBinding) bindings[2];
          GuidelinesBinding guidelinesBinding4 = (GuidelinesBinding) bindings[4];
          ConstraintLayout constraintLayout25 = (ConstraintLayout) bindings[25];
          ImageView imageView28 = (ImageView) bindings[28];
          ConstraintLayout constraintLayout26 = (ConstraintLayout) bindings[26];
          TextView textView27 = (TextView) bindings[27];
          GuidelinePreviewBinding guidelineBinding3 = (GuidelinePreviewBinding) bindings[3];
          QuickSettingView quickSettingView0 = (QuickSettingView) bindings[0];
          FrameLayout frameLayout32 = (FrameLayout) bindings[32];
          ImageView imageView33 = (ImageView) bindings[33];
          FrameLayout frameLayout35 = (FrameLayout) bindings[35];
          ImageView imageView37 = (ImageView) bindings[37];
          ImageView imageView36 = (ImageView) bindings[36];
          Guideline guideline9 = (Guideline) bindings[9];
          Guideline guideline12 = (Guideline) bindings[12];
          QuickSettingIndicatorList indicatorList7 = (QuickSettingIndicatorList) bindings[7];
          RecyclerView recyclerView14 = (RecyclerView) bindings[14];
          ConstraintLayout constraintLayout11 = (ConstraintLayout) bindings[11];
          FrameLayout frameLayout13 = (FrameLayout) bindings[13];
          FrameLayout frameLayout19 = (FrameLayout) bindings[19];
          ImageView imageView20 = (ImageView) bindings[20];
          ConstraintLayout constraintLayout15 = (ConstraintLayout) bindings[15];
          FrameLayout frameLayout16 = (FrameLayout) bindings[16];
          ConstraintLayout constraintLayout17 = (ConstraintLayout) bindings[17];
          ConstraintLayout constraintLayout21 = (ConstraintLayout) bindings[21];
          ImageView imageView24 = (ImageView) bindings[24];
          ImageView imageView23 = (ImageView) bindings[23];
          View childView22 = (View) bindings[22];
          RecyclerView recyclerView18 = (RecyclerView) bindings[18];
          ConstraintLayout constraintLayout1 = (ConstraintLayout) bindings[1];
          FrameLayout frameLayout29 = (FrameLayout) bindings[29];
          ConstraintLayout constraintLayout30 = (ConstraintLayout) bindings[30];
          RecyclerView recyclerView31 = (RecyclerView) bindings[31];
          Guideline guideline10 = (Guideline) bindings[10];
          RecyclerView recyclerView34 = (RecyclerView) bindings[34];
          Guideline guideline6 = (Guideline) bindings[6];
          // The long argument list follows the constructor's parameter order, which does not
          // follow slot numbers. Any edit must match QuickSettingBindingImpl's signature.
          QuickSettingBindingImpl binding = new QuickSettingBindingImpl(component, view, guideline8, barrier5, guidelinesBinding2, guidelinesBinding4, constraintLayout25, imageView28, constraintLayout26, textView27, guidelineBinding3,
              quickSettingView0, frameLayout32, imageView33, frameLayout35, imageView37, imageView36, guideline9, guideline12, indicatorList7, recyclerView14, constraintLayout11,
              frameLayout13, frameLayout19, imageView20, constraintLayout15, frameLayout16, constraintLayout17, constraintLayout21, imageView24, imageView23, childView22, recyclerView18,
              constraintLayout1, frameLayout29, constraintLayout30, recyclerView31, recyclerView34, guideline6);
          binding.dirtyFlags = -1L;
          // Three included bindings are linked: leftIndicator, rightIndicator and shortcutView.
          BindingAccess.setContainedBinding(binding, binding.leftIndicator);
          BindingAccess.setContainedBinding(binding, binding.rightIndicator);
          BindingAccess.setContainedBinding(binding, binding.shortcutView);
          // The tag is cleared twice: once on quickSettingView, the QuickSettingView from slot 0,
          // and once on getRoot(). Both happen before the binding is registered.
          binding.quickSettingView.setTag(null);
          binding.getRoot().setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for key_screen_quick_setting is invalid. Received: " + tag);
      }
      // key_screen_rear_selfie_button is built from (view, component) alone, with no slot mapping
      // here.
      case LAYOUT_KEYSCREENREARSELFIEBUTTON: {
        if ("layout/key_screen_rear_selfie_button_0".equals(tag)) {
          return new RearSelfieButtonBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for key_screen_rear_selfie_button is invalid. Received: " + tag);
      }
      // key_screen_right_button follows the same pattern: the constructor receives the root view
      // and the component and nothing more.
      case LAYOUT_KEYSCREENRIGHTBUTTON: {
        if ("layout/key_screen_right_button_0".equals(tag)) {
          return new RightButtonBinding(view, component);
        }
        throw new IllegalArgumentException("The tag for key_screen_right_button is invalid. Received: " + tag);
      }
      // key_screen_shooting_mode_shortcut_list_item maps four slots around a
      // ShootingModeListButton at slot 2.
      case LAYOUT_KEYSCREENSHOOTINGMODESHORTCUTLISTITEM: {
        if ("layout/key_screen_shooting_mode_shortcut_list_item_0".equals(tag)) {
          Object[] bindings = BindingAccess.mapBindings(component, view, 4, null, ShootingModeListBinding.viewIdIndices);
          ImageView imageView3 = (ImageView) bindings[3];
          LinearLayout linearLayout1 = (LinearLayout) bindings[1];
          ShootingModeListButton modeListButton2 = (ShootingModeListButton) bindings[2];
          ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
          ShootingModeListBinding binding = new ShootingModeListBinding(component, view, linearLayout1, modeListButton2, constraintLayout0);
          // Here the flag field is named pendingFlags.
          binding.pendingFlags = -1L;
          binding.getRoot().setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for key_screen_shooting_mode_shortcut_list_item is invalid. Received: " + tag);
      }
      case LAYOUT_KEYSCREENZOOM: {
        if ("layout/key_screen_zoom_0".equals(tag)) {
          // 18 slots with an includes table. Slot 1 is a GuidelinesBinding and slot 2 a
          // GuidelinePreviewBinding, both included bindings.
          Object[] bindings = BindingAccess.mapBindings(component, view, 18, ZoomLayoutBindingImpl.sIncludes, ZoomLayoutBindingImpl.sViewsWithIds);
          Guideline guideline3 = (Guideline) bindings[3];
          Guideline guideline4 = (Guideline) bindings[4];
          GuidelinesBinding guidelinesBinding1 = (GuidelinesBinding) bindings[1];
          ZoomLensShortcutListView lensShortcutList10 = (ZoomLensShortcutListView) bindings[10];
          Guideline guideline5 = (Guideline) bindings[5];
          Guideline guideline6 = (Guideline) bindings[6];
          GuidelinePreviewBinding guidelineBinding2 = (GuidelinePreviewBinding) bindings[2];
          ZoomShortcutListView shortcutList17 = (ZoomShortcutListView) bindings[17];
          View childView14 = (View) bindings[14];
          ImageView imageView16 = (ImageView) bindings[16];
          ConstraintLayout constraintLayout13 = (ConstraintLayout) bindings[13];
          FloatingContainerWidget containerWidget15 = (FloatingContainerWidget) bindings[15];
          ZoomView zoomView0 = (ZoomView) bindings[0];
          ZoomLensListView lensList12 = (ZoomLensListView) bindings[12];
          DynamicBackgroundView backgroundView11 = (DynamicBackgroundView) bindings[11];
          ConstraintLayout constraintLayout9 = (ConstraintLayout) bindings[9];
          FrameLayout relativeLayout7 = (FrameLayout) bindings[7];
          ZoomTextView zoomText8 = (ZoomTextView) bindings[8];
          // The arguments are in constructor order. Slot 7 is cast to FrameLayout even though its
          // local name says relative layout.
          ZoomLayoutBindingImpl binding = new ZoomLayoutBindingImpl(component, view, guideline3, guideline4, guidelinesBinding1, lensShortcutList10, guideline5, guideline6, guidelineBinding2,
              shortcutList17, childView14, imageView16, constraintLayout13, containerWidget15, zoomView0, lensList12, backgroundView11, constraintLayout9, relativeLayout7, zoomText8);
          binding.mDirtyFlags = -1L;
          // The two included bindings are linked before the root tag is cleared.
          BindingAccess.setContainedBinding(binding, binding.guidelineKeyScreen);
          BindingAccess.setContainedBinding(binding, binding.previewGuidelineBinding);
          binding.getRoot().setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for key_screen_zoom is invalid. Received: " + tag);
      }
      // key_screen_zoom_shortcut_button builds ButtonPairBindingImpl from a one-element array,
      // matching the View[] overload's case.
      case LAYOUT_KEYSCREENZOOMSHORTCUTBUTTON: {
        if ("layout/key_screen_zoom_shortcut_button_0".equals(tag)) {
          return new ButtonPairBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for key_screen_zoom_shortcut_button is invalid. Received: " + tag);
      }
      // key_screen_zoom_shortcut_list_item maps one slot with no id table; the root is a
      // ZoomShortcutButton.
      case LAYOUT_KEYSCREENZOOMSHORTCUTLISTITEM: {
        if ("layout/key_screen_zoom_shortcut_list_item_0".equals(tag)) {
          ZoomShortcutButton shortcutButton0 = (ZoomShortcutButton) BindingAccess.mapBindings(component, view, 1,
              null, null)[0];
          ZoomShortcutBinding binding = new ZoomShortcutBinding(component, view, shortcutButton0);
          binding.mDirtyFlags = -1L;
          binding.shortcutButton.setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for key_screen_zoom_shortcut_list_item is invalid. Received: " + tag);
      }
      // lab_astro_capture_shutter maps five slots: four Lottie animation views at 1 to 4 under a
      // RelativeLayout root.
      case LAYOUT_LABASTROCAPTURESHUTTER: {
        if ("layout/lab_astro_capture_shutter_0".equals(tag)) {
          Object[] bindings = BindingAccess.mapBindings(component, view, 5, null, LottieBindingImpl.sViewsWithIds);
          LottieAnimationView lottieView3 = (LottieAnimationView) bindings[3];
          LottieAnimationView lottieView2 = (LottieAnimationView) bindings[2];
          LottieAnimationView lottieView4 = (LottieAnimationView) bindings[4];
          LottieAnimationView lottieView1 = (LottieAnimationView) bindings[1];
          RelativeLayout relativeLayout0 = (RelativeLayout) bindings[0];
          LottieBindingImpl binding = new LottieBindingImpl(component, view, lottieView3, lottieView2, lottieView4, lottieView1, relativeLayout0);
          binding.mDirtyFlags = -1L;
          binding.getRoot().setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for lab_astro_capture_shutter is invalid. Received: " + tag);
      }
      // lab_astro_multi_exposure_layout builds CaptureBackgroundBindingImpl from a one-element
      // array.
      case LAYOUT_LABASTROMULTIEXPOSURELAYOUT: {
        if ("layout/lab_astro_multi_exposure_layout_0".equals(tag)) {
          return new CaptureBackgroundBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for lab_astro_multi_exposure_layout is invalid. Received: " + tag);
      }
      // lab_ocean_capture_shutter maps four slots: a RelativeLayout root and three Lottie views,
      // passed in the order 0, 3, 2, 1.
      case LAYOUT_LABOCEANCAPTURESHUTTER: {
        if ("layout/lab_ocean_capture_shutter_0".equals(tag)) {
          Object[] bindings = BindingAccess.mapBindings(component, view, 4, null, LabOceanCaptureShutterBindingImpl.sViewsWithIds);
          RelativeLayout relativeLayout0 = (RelativeLayout) bindings[0];
          LottieAnimationView lottieView3 = (LottieAnimationView) bindings[3];
          LottieAnimationView lottieView2 = (LottieAnimationView) bindings[2];
          LottieAnimationView lottieView1 = (LottieAnimationView) bindings[1];
          LabOceanCaptureShutterBindingImpl binding = new LabOceanCaptureShutterBindingImpl(component, view, relativeLayout0, lottieView3, lottieView2, lottieView1);
          binding.mDirtyFlags = -1L;
          binding.getRoot().setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for lab_ocean_capture_shutter is invalid. Received: " + tag);
      }
      // lab_ocean_mode_capture_frequency_layout maps ten slots, including a switch at 8, a value
      // scroll view at 9 and image buttons at 2 to 4.
      case LAYOUT_LABOCEANMODECAPTUREFREQUENCYLAYOUT: {
        if ("layout/lab_ocean_mode_capture_frequency_layout_0".equals(tag)) {
          Object[] bindings = BindingAccess.mapBindings(component, view, 10, null, ProSettingsBindingImpl.sViewsWithIds);
          ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
          ProHorizontalValueScrollView valueScrollView9 = (ProHorizontalValueScrollView) bindings[9];
          SwitchCompat switchCompat8 = (SwitchCompat) bindings[8];
          LinearLayout linearLayout5 = (LinearLayout) bindings[5];
          TextView textView7 = (TextView) bindings[7];
          LinearLayout linearLayout6 = (LinearLayout) bindings[6];
          ImageButton imageButton4 = (ImageButton) bindings[4];
          ImageButton imageButton3 = (ImageButton) bindings[3];
          LinearLayout linearLayout1 = (LinearLayout) bindings[1];
          ImageButton imageButton2 = (ImageButton) bindings[2];
          ProSettingsBindingImpl binding = new ProSettingsBindingImpl(component, view, constraintLayout0, valueScrollView9, switchCompat8, linearLayout5, imageButton4, imageButton3, imageButton2);
          binding.dirtyFlags = -1L;
          // rootLayout holds the slot-0 ConstraintLayout, which is the first constructor argument.
          binding.rootLayout.setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for lab_ocean_mode_capture_frequency_layout is invalid. Received: " + tag);
      }
      // labs_astro_portrait_overlay_contrainer builds PreviewImageBindingImpl from a one-element
      // array. The layout name is spelled as it stands.
      case LAYOUT_LABSASTROPORTRAITOVERLAYCONTRAINER: {
        if ("layout/labs_astro_portrait_overlay_contrainer_0".equals(tag)) {
          return new PreviewImageBindingImpl(component, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for labs_astro_portrait_overlay_contrainer is invalid. Received: " + tag);
      }
      // labs_item_settings maps six slots. The root is a TableRow at slot 0, and its tag is
      // cleared through a cast.
      case LAYOUT_LABSITEMSETTINGS: {
        if ("layout/labs_item_settings_0".equals(tag)) {
          Object[] bindings = BindingAccess.mapBindings(component, view, 6, null, OverlayBindingImpl.sViewsWithIds);
          TextView textView1 = (TextView) bindings[1];
          LinearLayout linearLayout2 = (LinearLayout) bindings[2];
          ExpandableSlider slider5 = (ExpandableSlider) bindings[5];
          RadioGroup radioGroup3 = (RadioGroup) bindings[3];
          RadioGroup radioGroup4 = (RadioGroup) bindings[4];
          OverlayBindingImpl binding = new OverlayBindingImpl(component, view, 0);
          binding.mDirtyFlags = -1L;
          ((TableRow) bindings[0]).setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for labs_item_settings is invalid. Received: " + tag);
      }
      // labs_menu maps one slot, its root ConstraintLayout, with no id table.
      case LAYOUT_LABSMENU: {
        if ("layout/labs_menu_0".equals(tag)) {
          ConstraintLayout constraintLayout0 = (ConstraintLayout) BindingAccess.mapBindings(component, view, 1, null,
              null)[0];
          LabsMenuBindingImpl binding = new LabsMenuBindingImpl(component, view, constraintLayout0);
          binding.dirtyFlags = -1L;
          binding.getRoot().setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for labs_menu is invalid. Received: " + tag);
      }
      // labs_setting_item maps three slots: the root ConstraintLayout, a TextView and a
      // SwitchCompat.
      case LAYOUT_LABSSETTINGITEM: {
        if ("layout/labs_setting_item_0".equals(tag)) {
          Object[] bindings = BindingAccess.mapBindings(component, view, 3, null, SwitchBindingImpl.viewIdToIndex);
          ConstraintLayout constraintLayout0 = (ConstraintLayout) bindings[0];
          TextView textView1 = (TextView) bindings[1];
          SwitchCompat switchCompat2 = (SwitchCompat) bindings[2];
          SwitchBindingImpl binding = new SwitchBindingImpl(component, view, constraintLayout0, textView1, switchCompat2);
          binding.dirtyFlags = -1L;
          binding.rootLayout.setTag(null);
          BindingAccess.setRootTag(binding, view);
          binding.invalidateAll();
          return binding;
        }
        throw new IllegalArgumentException("The tag for labs_setting_item is invalid. Received: " + tag);
      }
    }
    // Reached only for an id with no case in this block.
    return null;
  }



    // Creates the binding for layout ids 51 to 100 after checking the root view's tag.
    private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
        // Cases in this helper are of two kinds. Some bindings are built from (view, component) by
        // their own constructor and get no further setup here. Others are mapped slot by slot, as
        // in helper 0.
        switch (localizedLayoutId) {
            // labs_setting_layout uses the constructor-only kind, with the view first.
            case LAYOUT_LABSSETTINGLAYOUT:
                if ("layout/labs_setting_layout_0".equals(tag)) {
                    return new ListToolbarBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for labs_setting_layout is invalid. Received: " + tag);
            // layer_capture_view is built entirely by CaptureViewBindingImpl's (view, component)
            // constructor.
            case LAYOUT_LAYERCAPTUREVIEW:
                if ("layout/layer_capture_view_0".equals(tag)) {
                    return new CaptureViewBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for layer_capture_view is invalid. Received: " + tag);
            // layer_empty_key_screen wraps the view in a one-element array, matching the View[]
            // overload's case.
            case LAYOUT_LAYEREMPTYKEYSCREEN:
                if ("layout/layer_empty_key_screen_0".equals(tag)) {
                    View[] views = {view};
                    return new EmptyKeyScreenBindingImpl(component, views);
                }
                throw new IllegalArgumentException("The tag for layer_empty_key_screen is invalid. Received: " + tag);
            // layer_key_screen is built from (view, component) with no slot mapping.
            case LAYOUT_LAYERKEYSCREEN:
                if ("layout/layer_key_screen_0".equals(tag)) {
                    return new KeyScreenViewBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for layer_key_screen is invalid. Received: " + tag);
            // layer_main is built by LayerManagerBinding's own constructor.
            case LAYOUT_LAYERMAIN:
                if ("layout/layer_main_0".equals(tag)) {
                    return new LayerManagerBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for layer_main is invalid. Received: " + tag);
            // layer_menu is built by MenuLayerBindingImpl's (view, component) constructor.
            case LAYOUT_LAYERMENU:
                if ("layout/layer_menu_0".equals(tag)) {
                    return new MenuLayerBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for layer_menu is invalid. Received: " + tag);
            // layer_popup accepts two tags. The portrait tag builds PopupLayerCompactBinding and
            // the landscape tag builds PopupLayerFullBinding; any other qualifier throws.
            case LAYOUT_LAYERPOPUP:
                if ("layout/layer_popup_0".equals(tag)) {
                    return new PopupLayerCompactBinding(view, component);
                }
                if ("layout-land/layer_popup_0".equals(tag)) {
                    return new PopupLayerFullBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for layer_popup is invalid. Received: " + tag);
            // layer_preview is built from (view, component) by PreviewAnimationBinding.
            case LAYOUT_LAYERPREVIEW:
                if ("layout/layer_preview_0".equals(tag)) {
                    return new PreviewAnimationBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for layer_preview is invalid. Received: " + tag);
            // layer_preview_overlay is built by PreviewOverlayBinding's own constructor.
            case LAYOUT_LAYERPREVIEWOVERLAY:
                if ("layout/layer_preview_overlay_0".equals(tag)) {
                    return new PreviewOverlayBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for layer_preview_overlay is invalid. Received: " + tag);
            // layer_shooting_mode is built by ShootingModeLayerBindingImpl from the view and
            // component.
            case LAYOUT_LAYERSHOOTINGMODE:
                if ("layout/layer_shooting_mode_0".equals(tag)) {
                    return new ShootingModeLayerBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for layer_shooting_mode is invalid. Received: " + tag);
            // layer_shooting_mode_overlay is built from (view, component).
            case LAYOUT_LAYERSHOOTINGMODEOVERLAY:
                if ("layout/layer_shooting_mode_overlay_0".equals(tag)) {
                    return new ShootingModeOverlayBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for layer_shooting_mode_overlay is invalid. Received: " + tag);
            // layer_shooting_mode_overlay_floating_shutter_button builds ImageButtonPairBinding
            // from the view and component.
            case LAYOUT_LAYERSHOOTINGMODEOVERLAYFLOATINGSHUTTERBUTTON:
                if ("layout/layer_shooting_mode_overlay_floating_shutter_button_0".equals(tag)) {
                    return new ImageButtonPairBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for layer_shooting_mode_overlay_floating_shutter_button is invalid. Received: " + tag);
            // layer_shooting_mode_overlay_timer uses the one-element-array path also offered to
            // multi-root arrays.
            case LAYOUT_LAYERSHOOTINGMODEOVERLAYTIMER:
                if ("layout/layer_shooting_mode_overlay_timer_0".equals(tag)) {
                    View[] views = {view};
                    return new GuidelineSwitcherBinding(component, views);
                }
                throw new IllegalArgumentException("The tag for layer_shooting_mode_overlay_timer is invalid. Received: " + tag);
            // main maps nine slots. Slot 0 is a MainLayout from this package, so it needs no
            // import. Slot 4 is a ViewStub, and slots 1 to 3 are surface and texture views.
            case LAYOUT_MAIN:
                if ("layout/main_0".equals(tag)) {
                    Object[] mapBindings = BindingAccess.mapBindings(component, view, 9, null, CameraPreviewBinding.sViewsWithIds);
                    ImageView imageView = (ImageView) mapBindings[6];
                    FrameLayout frameLayout = (FrameLayout) mapBindings[7];
                    MainLayout mainLayout = (MainLayout) mapBindings[0];
                    View view2 = (View) mapBindings[5];
                    SurfaceView surfaceView = (SurfaceView) mapBindings[2];
                    CroppableSurfaceView croppableSurfaceView = (CroppableSurfaceView) mapBindings[1];
                    TextureView textureView = (TextureView) mapBindings[3];
                    ViewStub viewStub = (ViewStub) mapBindings[4];
                    // The stub is wrapped before construction, so the binding stores the proxy in
                    // place of the stub.
                    ViewStubProxy viewStubProxy = new ViewStubProxy(viewStub);
                    FrameLayout frameLayout2 = (FrameLayout) mapBindings[8];
                    // Seven slot values plus the proxy go to the constructor in its own parameter
                    // order.
                    CameraPreviewBinding binding = new CameraPreviewBinding(component, view, imageView, mainLayout, view2, surfaceView, croppableSurfaceView, textureView, viewStubProxy);
                    binding.mDirtyFlags = -1L;
                    // mainLayout holds the MainLayout root from slot 0.
                    binding.mainLayout.setTag(null);
                    // The proxy is told its containing binding only once the binding exists, since
                    // the binding is the argument.
                    binding.viewStub.setContainingBinding(binding);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for main is invalid. Received: " + tag);
            // main_switch maps two slots: a LinearLayout root and a SeslSwitchBar at slot 1. Its
            // flag field is pendingFlags.
            case LAYOUT_MAINSWITCH:
                if ("layout/main_switch_0".equals(tag)) {
                    Object[] mapBindings = BindingAccess.mapBindings(component, view, 2, null, SwitchBarBinding.viewIdIndices);
                    LinearLayout linearLayout = (LinearLayout) mapBindings[0];
                    SeslSwitchBar switchBar = (SeslSwitchBar) mapBindings[1];
                    SwitchBarBinding binding = new SwitchBarBinding(component, view, linearLayout, switchBar);
                    binding.pendingFlags = -1L;
                    binding.getRoot().setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for main_switch is invalid. Received: " + tag);
            // menu_exposure_monitor maps 24 slots with includes. Slot 1 is a
            // GuidelinePreviewBinding and slot 2 a GuidelinesBinding.
            case LAYOUT_MENUEXPOSUREMONITOR:
                if ("layout/menu_exposure_monitor_0".equals(tag)) {
                    Object[] mapBindings = BindingAccess.mapBindings(component, view, 24, ExposureMonitorBindingImpl.sIncludes, ExposureMonitorBindingImpl.sViewsWithIds);
                    Guideline guideline = (Guideline) mapBindings[3];
                    View view3 = (View) mapBindings[6];
                    FloatingContainerWidget floatingContainerWidget = (FloatingContainerWidget) mapBindings[8];
                    ConstraintLayout constraintLayout = (ConstraintLayout) mapBindings[10];
                    Button button = (Button) mapBindings[13];
                    GuidelinesBinding guidelinesBinding = (GuidelinesBinding) mapBindings[2];
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) mapBindings[0];
                    FloatingContainerWidget floatingContainerWidget2 = (FloatingContainerWidget) mapBindings[9];
                    Button button2 = (Button) mapBindings[11];
                    GuidelinePreviewBinding guidelineLayoutBinding2 = (GuidelinePreviewBinding) mapBindings[1];
                    Guideline guideline2 = (Guideline) mapBindings[4];
                    View view4 = (View) mapBindings[7];
                    Guideline guideline3 = (Guideline) mapBindings[5];
                    Button button3 = (Button) mapBindings[12];
                    // Slots 14 to 17 go in as plain Views. Slots 18 to 23 are six Guidelines
                    // gathered into a new ExposureMonitorBindingImpl.MenuGuidelines, built with
                    // the same component and root view.
                    ExposureMonitorBindingImpl binding = new ExposureMonitorBindingImpl(component, view, guideline, view3, floatingContainerWidget, constraintLayout, button, guidelinesBinding, constraintLayout2, floatingContainerWidget2, button2, guidelineLayoutBinding2, view4, button3,
                            (View) mapBindings[14], (View) mapBindings[15], (View) mapBindings[16], (View) mapBindings[17],
                            new ExposureMonitorBindingImpl.MenuGuidelines(component, view, (Guideline) mapBindings[18], (Guideline) mapBindings[19],
                                    (Guideline) mapBindings[20], (Guideline) mapBindings[21], (Guideline) mapBindings[22], (Guideline) mapBindings[23]));
                    binding.mDirtyFlags = -1L;
                    // Order: keyScreenGuidelineBinding is linked, then the tag is cleared through
                    // mainLayout, then previewGuideline is linked.
                    BindingAccess.setContainedBinding(binding, binding.keyScreenGuidelineBinding);
                    binding.mainLayout.setTag(null);
                    BindingAccess.setContainedBinding(binding, binding.previewGuideline);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for menu_exposure_monitor is invalid. Received: " + tag);
            // menu_lab_astro is built by AstroSkyBinding from (view, component).
            case LAYOUT_MENULABASTRO:
                if ("layout/menu_lab_astro_0".equals(tag)) {
                    return new AstroSkyBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for menu_lab_astro is invalid. Received: " + tag);
            // menu_lab_astro_portrait is built from (view, component) by AstroPortraitBindingImpl.
            case LAYOUT_MENULABASTROPORTRAIT:
                if ("layout/menu_lab_astro_portrait_0".equals(tag)) {
                    return new AstroPortraitBindingImpl(view, component);
                }
                throw new IllegalArgumentException("The tag for menu_lab_astro_portrait is invalid. Received: " + tag);
            // menu_lab_empty maps two slots with an includes table but a null view id table. Slot
            // 1 is the included GuidelinesBinding and slot 0 the root.
            case LAYOUT_MENULABEMPTY:
                if ("layout/menu_lab_empty_0".equals(tag)) {
                    Object[] mapBindings = BindingAccess.mapBindings(component, view, 2, KeyScreenGuideBinding.sIncludes, null);
                    GuidelinesBinding guidelinesBinding = (GuidelinesBinding) mapBindings[1];
                    ConstraintLayout constraintLayout = (ConstraintLayout) mapBindings[0];
                    KeyScreenGuideBinding binding = new KeyScreenGuideBinding(component, view, guidelinesBinding, constraintLayout);
                    binding.mDirtyFlags = -1L;
                    // keyScreenBinding, the include from slot 1, is linked before the root tag is
                    // cleared.
                    BindingAccess.setContainedBinding(binding, binding.keyScreenBinding);
                    binding.rootLayout.setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for menu_lab_empty is invalid. Received: " + tag);
            // menu_lab_multi_exposure maps 41 slots, the largest count here. Slot 1 is a
            // GuidelinePreviewBinding and slot 2 a GuidelinesBinding.
            case LAYOUT_MENULABMULTIEXPOSURE:
                if ("layout/menu_lab_multi_exposure_0".equals(tag)) {
                    Object[] mapBindings = BindingAccess.mapBindings(component, view, 41, MultiExposureBinding.sIncludes, MultiExposureBinding.sViewsWithIds);
                    Guideline guideline = (Guideline) mapBindings[5];
                    ImageButton imageButton = (ImageButton) mapBindings[13];
                    GuidelinesBinding guidelinesBinding = (GuidelinesBinding) mapBindings[2];
                    LinearLayout linearLayout = (LinearLayout) mapBindings[9];
                    ImageView imageView = (ImageView) mapBindings[39];
                    LinearLayout linearLayout2 = (LinearLayout) mapBindings[37];
                    TextView textView = (TextView) mapBindings[38];
                    ConstraintLayout constraintLayout = (ConstraintLayout) mapBindings[12];
                    ImageButton imageButton2 = (ImageButton) mapBindings[14];
                    RadioButtonGroupView radioButtonGroupView = (RadioButtonGroupView) mapBindings[25];
                    RadioGroup radioGroup = (RadioGroup) mapBindings[20];
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) mapBindings[8];
                    ImageView imageView2 = (ImageView) mapBindings[11];
                    TextView textView2 = (TextView) mapBindings[10];
                    TextView textView3 = (TextView) mapBindings[36];
                    ProHorizontalScrollView proHorizontalScrollView = (ProHorizontalScrollView) mapBindings[34];
                    ConstraintLayout constraintLayout3 = (ConstraintLayout) mapBindings[33];
                    View view2 = (View) mapBindings[35];
                    ImageEditView imageEditView = (ImageEditView) mapBindings[40];
                    RadioButton radioButton = (RadioButton) mapBindings[27];
                    RadioButton radioButton2 = (RadioButton) mapBindings[28];
                    RadioButton radioButton3 = (RadioButton) mapBindings[29];
                    RadioButton radioButton4 = (RadioButton) mapBindings[30];
                    RadioButton radioButton5 = (RadioButton) mapBindings[22];
                    RadioButton radioButton6 = (RadioButton) mapBindings[21];
                    ConstraintLayout constraintLayout4 = (ConstraintLayout) mapBindings[0];
                    LinearLayout linearLayout3 = (LinearLayout) mapBindings[31];
                    TextView textView4 = (TextView) mapBindings[32];
                    LinearLayout linearLayout4 = (LinearLayout) mapBindings[23];
                    TextView textView5 = (TextView) mapBindings[24];
                    LinearLayout linearLayout5 = (LinearLayout) mapBindings[17];
                    TextView textView6 = (TextView) mapBindings[19];
                    LinearLayout linearLayout6 = (LinearLayout) mapBindings[18];
                    LinearLayout linearLayout7 = (LinearLayout) mapBindings[15];
                    TextView textView7 = (TextView) mapBindings[16];
                    Guideline guideline2 = (Guideline) mapBindings[6];
                    GuidelinePreviewBinding guidelineLayoutBinding2 = (GuidelinePreviewBinding) mapBindings[1];
                    Guideline guideline3 = (Guideline) mapBindings[3];
                    TableRow tableRow = (TableRow) mapBindings[26];
                    Guideline guideline4 = (Guideline) mapBindings[7];
                    Guideline guideline5 = (Guideline) mapBindings[4];
                    // The constructor takes a subset of the slots in its own parameter order. The
                    // root ConstraintLayout from slot 0 is among them.
                    MultiExposureBinding binding = new MultiExposureBinding(component, view, guideline, imageButton, guidelinesBinding, imageView, linearLayout2, textView, constraintLayout, imageButton2,
                            radioButtonGroupView, radioGroup, constraintLayout2, textView3, proHorizontalScrollView, view2, imageEditView, radioButton, radioButton2, radioButton3, radioButton4,
                            constraintLayout4, linearLayout3, linearLayout4, linearLayout5, linearLayout6, linearLayout7, guidelineLayoutBinding2, guideline5);
                    binding.mDirtyFlags = -1L;
                    // includedKeyScreen is linked before the root tag is cleared, and
                    // guidePreviewInclude after it.
                    BindingAccess.setContainedBinding(binding, binding.includedKeyScreen);
                    binding.getRoot().setTag(null);
                    BindingAccess.setContainedBinding(binding, binding.guidePreviewInclude);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for menu_lab_multi_exposure is invalid. Received: " + tag);
            // menu_lab_ndfilter maps 35 slots, with includes at slot 1 (GuidelinesBinding) and
            // slot 2 (GuidelinePreviewBinding).
            case LAYOUT_MENULABNDFILTER:
                if ("layout/menu_lab_ndfilter_0".equals(tag)) {
                    Object[] mapBindings = BindingAccess.mapBindings(component, view, 35, ProMainBindingImpl.includedLayouts, ProMainBindingImpl.sViewsWithIds);
                    Guideline guideline = (Guideline) mapBindings[5];
                    Guideline guideline2 = (Guideline) mapBindings[15];
                    Guideline guideline3 = (Guideline) mapBindings[17];
                    Guideline guideline4 = (Guideline) mapBindings[16];
                    Guideline guideline5 = (Guideline) mapBindings[14];
                    Guideline guideline6 = (Guideline) mapBindings[13];
                    GuidelinesBinding guidelinesBinding = (GuidelinesBinding) mapBindings[1];
                    Guideline guideline7 = (Guideline) mapBindings[12];
                    LinearLayout linearLayout = (LinearLayout) mapBindings[8];
                    ImageButton imageButton = (ImageButton) mapBindings[20];
                    ConstraintLayout constraintLayout = (ConstraintLayout) mapBindings[11];
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) mapBindings[7];
                    ImageView imageView = (ImageView) mapBindings[10];
                    TextView textView = (TextView) mapBindings[9];
                    ConstraintLayout constraintLayout3 = (ConstraintLayout) mapBindings[0];
                    Guideline guideline8 = (Guideline) mapBindings[18];
                    RecyclerView recyclerView = (RecyclerView) mapBindings[19];
                    FloatingContainerWidget floatingContainerWidget = (FloatingContainerWidget) mapBindings[23];
                    ConstraintLayout constraintLayout4 = (ConstraintLayout) mapBindings[22];
                    TextView textView2 = (TextView) mapBindings[24];
                    Guideline guideline9 = (Guideline) mapBindings[6];
                    GuidelinePreviewBinding guidelineLayoutBinding2 = (GuidelinePreviewBinding) mapBindings[2];
                    View view2 = (View) mapBindings[21];
                    Guideline guideline10 = (Guideline) mapBindings[3];
                    Guideline guideline11 = (Guideline) mapBindings[4];
                    // Slots 25 to 34 are cast inline in the argument list: three
                    // ConstraintLayouts, two Views, two Guidelines, a View and two ImageButtons.
                    ProMainBindingImpl binding = new ProMainBindingImpl(component, view, guideline, guideline2, guideline3, guideline4, guideline5, guideline6, guidelinesBinding, guideline7,
                            imageButton, constraintLayout, constraintLayout2, constraintLayout3, guideline8, recyclerView, floatingContainerWidget, constraintLayout4, textView2,
                            guidelineLayoutBinding2, view2, guideline11,
                            (ConstraintLayout) mapBindings[25], (ConstraintLayout) mapBindings[26], (ConstraintLayout) mapBindings[27], (View) mapBindings[28],
                            (View) mapBindings[29], (Guideline) mapBindings[30], (Guideline) mapBindings[31], (View) mapBindings[32],
                            (ImageButton) mapBindings[33], (ImageButton) mapBindings[34]);
                    // In ProMainBindingImpl the flag field is dirtyFlags.
                    binding.dirtyFlags = -1L;
                    BindingAccess.setContainedBinding(binding, binding.guidelineKeyScreen);
                    binding.getRoot().setTag(null);
                    BindingAccess.setContainedBinding(binding, binding.guidelinePreview);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for menu_lab_ndfilter is invalid. Received: " + tag);
            // menu_lab_ocean_mode maps 29 slots: slot 1 is a GuidelinePreviewBinding and slot 2 a
            // GuidelinesBinding. Slots 19 and 20 hold the floating control and floating focus
            // panels.
            case LAYOUT_MENULABOCEANMODE:
                if ("layout/menu_lab_ocean_mode_0".equals(tag)) {
                    Object[] mapBindings = BindingAccess.mapBindings(component, view, 29, PreviewMainBindingImpl.includedLayouts, PreviewMainBindingImpl.sViewsWithIds);
                    Guideline guideline = (Guideline) mapBindings[5];
                    TextView textView = (TextView) mapBindings[8];
                    LinearLayout linearLayout = (LinearLayout) mapBindings[12];
                    ImageView imageView = (ImageView) mapBindings[13];
                    StrokedTextView strokedTextView = (StrokedTextView) mapBindings[14];
                    LinearLayout linearLayout2 = (LinearLayout) mapBindings[15];
                    StrokedTextView strokedTextView2 = (StrokedTextView) mapBindings[16];
                    CaptureFrequencyView captureFrequencyView = (CaptureFrequencyView) mapBindings[9];
                    ImageButton imageButton = (ImageButton) mapBindings[26];
                    LinearLayout linearLayout3 = (LinearLayout) mapBindings[25];
                    GuidelinesBinding guidelinesBinding = (GuidelinesBinding) mapBindings[2];
                    ConstraintLayout constraintLayout = (ConstraintLayout) mapBindings[0];
                    LinearLayout linearLayout4 = (LinearLayout) mapBindings[28];
                    LinearLayout linearLayout5 = (LinearLayout) mapBindings[27];
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) mapBindings[24];
                    FloatingControlPanelView floatingControlPanelView = (FloatingControlPanelView) mapBindings[19];
                    FloatingFocusControlPanelView floatingFocusControlPanelView = (FloatingFocusControlPanelView) mapBindings[20];
                    ImageButton imageButton2 = (ImageButton) mapBindings[18];
                    ConstraintLayout constraintLayout3 = (ConstraintLayout) mapBindings[17];
                    Guideline guideline2 = (Guideline) mapBindings[6];
                    GuidelinePreviewBinding guidelineLayoutBinding2 = (GuidelinePreviewBinding) mapBindings[1];
                    ConstraintLayout constraintLayout4 = (ConstraintLayout) mapBindings[21];
                    ImageView imageView2 = (ImageView) mapBindings[23];
                    TextView textView2 = (TextView) mapBindings[22];
                    Guideline guideline3 = (Guideline) mapBindings[3];
                    RelativeLayout relativeLayout = (RelativeLayout) mapBindings[10];
                    Guideline guideline4 = (Guideline) mapBindings[7];
                    ImageView imageView3 = (ImageView) mapBindings[11];
                    Guideline guideline5 = (Guideline) mapBindings[4];
                    PreviewMainBindingImpl binding = new PreviewMainBindingImpl(component, view, guideline, textView, linearLayout, imageView, strokedTextView, linearLayout2, strokedTextView2,
                            captureFrequencyView, imageButton, guidelinesBinding, constraintLayout, linearLayout5, constraintLayout2, floatingControlPanelView, floatingFocusControlPanelView,
                            imageButton2, constraintLayout3, guidelineLayoutBinding2, constraintLayout4, imageView2, textView2, guideline4, imageView3, guideline5);
                    binding.dirtyFlags = -1L;
                    // guidelinePreview is linked first, then the tag is cleared, then
                    // guidelineKeyScreen is linked.
                    BindingAccess.setContainedBinding(binding, binding.guidelinePreview);
                    binding.getRoot().setTag(null);
                    BindingAccess.setContainedBinding(binding, binding.guidelineKeyScreen);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for menu_lab_ocean_mode is invalid. Received: " + tag);
            // menu_lab_virtual_aperture maps four slots. Two are includes, at 1 and 2, and slot 3
            // is a Guideline.
            case LAYOUT_MENULABVIRTUALAPERTURE:
                if ("layout/menu_lab_virtual_aperture_0".equals(tag)) {
                    Object[] mapBindings = BindingAccess.mapBindings(component, view, 4, ContentLayoutBindingImpl.sIncludes, ContentLayoutBindingImpl.sViewsWithIds);
                    Guideline guideline = (Guideline) mapBindings[3];
                    GuidelinesBinding guidelinesBinding = (GuidelinesBinding) mapBindings[1];
                    ConstraintLayout constraintLayout = (ConstraintLayout) mapBindings[0];
                    GuidelinePreviewBinding guidelineLayoutBinding2 = (GuidelinePreviewBinding) mapBindings[2];
                    ContentLayoutBindingImpl binding = new ContentLayoutBindingImpl(component, view, guidelinesBinding, constraintLayout, guidelineLayoutBinding2);
                    binding.mDirtyFlags = -1L;
                    BindingAccess.setContainedBinding(binding, binding.guidelines);
                    binding.getRoot().setTag(null);
                    BindingAccess.setContainedBinding(binding, binding.previewBinding);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for menu_lab_virtual_aperture is invalid. Received: " + tag);
            // menu_labs_astro_portrait_guide maps six slots. Only slot 1 is an include; slots 2
            // and 3 are Guidelines.
            case LAYOUT_MENULABSASTROPORTRAITGUIDE:
                if ("layout/menu_labs_astro_portrait_guide_0".equals(tag)) {
                    Object[] mapBindings = BindingAccess.mapBindings(component, view, 6, TextGuidelineBindingImpl.sIncludes, TextGuidelineBindingImpl.sViewsWithIds);
                    TextView textView = (TextView) mapBindings[5];
                    Guideline guideline = (Guideline) mapBindings[3];
                    View view2 = (View) mapBindings[4];
                    GuidelinePreviewBinding guidelineLayoutBinding2 = (GuidelinePreviewBinding) mapBindings[1];
                    Guideline guideline2 = (Guideline) mapBindings[2];
                    TextGuidelineBindingImpl binding = new TextGuidelineBindingImpl(component, view, textView, guideline, view2, guidelineLayoutBinding2, guideline2);
                    binding.mDirtyFlags = -1L;
                    ((ConstraintLayout) mapBindings[0]).setTag(null);
                    // The include is linked after the slot-0 tag is cleared.
                    BindingAccess.setContainedBinding(binding, binding.previewBinding);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for menu_labs_astro_portrait_guide is invalid. Received: " + tag);
            // menu_lens_tab_menu maps five slots: a Guideline at 1, a RelativeLayout at 2 and a
            // TabLayout at 4.
            case LAYOUT_MENULENSTABMENU:
                if ("layout/menu_lens_tab_menu_0".equals(tag)) {
                    Object[] mapBindings = BindingAccess.mapBindings(component, view, 5, null, TabBarBindingImpl.viewIdToIndex);
                    Guideline guideline = (Guideline) mapBindings[1];
                    RelativeLayout relativeLayout = (RelativeLayout) mapBindings[2];
                    View view2 = (View) mapBindings[3];
                    ConstraintLayout constraintLayout = (ConstraintLayout) mapBindings[0];
                    TabLayout tabLayout = (TabLayout) mapBindings[4];
                    TabBarBindingImpl binding = new TabBarBindingImpl(component, view, relativeLayout, view2, constraintLayout, tabLayout);
                    binding.dirtyFlags = -1L;
                    binding.getRoot().setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for menu_lens_tab_menu is invalid. Received: " + tag);
            // metadata_details_page: the landscape tag is tested first. Both branches map four
            // slots and pass only the root RotatableConstraintLayout to the constructor.
            case LAYOUT_METADATADETAILSPAGE:
                if ("layout-land/metadata_details_page_0".equals(tag)) {
                    Object[] mapBindings = BindingAccess.mapBindings(component, view, 4, null, RotatableOverlayBindingLandImpl.sViewsWithIds);
                    ImageButton imageButton = (ImageButton) mapBindings[1];
                    TextView textView = (TextView) mapBindings[2];
                    RotatableConstraintLayout rotatableConstraintLayout = (RotatableConstraintLayout) mapBindings[0];
                    RecyclerView recyclerView = (RecyclerView) mapBindings[3];
                    RotatableOverlayBindingLandImpl binding = new RotatableOverlayBindingLandImpl(component, view, rotatableConstraintLayout);
                    binding.mDirtyFlags = -1L;
                    binding.getRoot().setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                } else if ("layout/metadata_details_page_0".equals(tag)) {
                    Object[] mapBindings2 = BindingAccess.mapBindings(component, view, 4, null, RotatableOverlayBindingImpl.sViewsWithIds);
                    ImageButton imageButton2 = (ImageButton) mapBindings2[1];
                    TextView textView2 = (TextView) mapBindings2[2];
                    RotatableConstraintLayout rotatableConstraintLayout2 = (RotatableConstraintLayout) mapBindings2[0];
                    RecyclerView recyclerView2 = (RecyclerView) mapBindings2[3];
                    RotatableOverlayBindingImpl binding = new RotatableOverlayBindingImpl(component, view, rotatableConstraintLayout2);
                    binding.mDirtyFlags = -1L;
                    binding.getRoot().setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                } else {
                    throw new IllegalArgumentException("The tag for metadata_details_page is invalid. Received: " + tag);
                }
            // metadata_list_item maps five slots under a ConstraintLayout root, which is cleared
            // through a cast.
            case LAYOUT_METADATALISTITEM:
                if ("layout/metadata_list_item_0".equals(tag)) {
                    Object[] mapBindings = BindingAccess.mapBindings(component, view, 5, null, FooterBindingImpl.sViewIds);
                    TextView textView2 = (TextView) mapBindings[3];
                    TextView textView3 = (TextView) mapBindings[4];
                    TextView textView4 = (TextView) mapBindings[2];
                    ImageView imageView = (ImageView) mapBindings[1];
                    FooterBindingImpl binding = new FooterBindingImpl(component, view, 0);
                    binding.mDirtyFlags = -1L;
                    ((ConstraintLayout) mapBindings[0]).setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for metadata_list_item is invalid. Received: " + tag);
            // multi_af maps one slot; the root is a MultiAfView and is also the binding's
            // multiAfView field.
            case LAYOUT_MULTIAF:
                if ("layout/multi_af_0".equals(tag)) {
                    MultiAfView multiAfView = (MultiAfView) BindingAccess.mapBindings(component, view, 1, null, null)[0];
                    MultiAfBindingImpl binding = new MultiAfBindingImpl(component, view, multiAfView);
                    binding.mDirtyFlags = -1L;
                    binding.multiAfView.setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for multi_af is invalid. Received: " + tag);
            // multi_exposure_edit_image_layout maps eleven slots under a RotatableConstraintLayout
            // root, with a ZoomImageView at slot 3.
            case LAYOUT_MULTIEXPOSUREEDITIMAGELAYOUT:
                if ("layout/multi_exposure_edit_image_layout_0".equals(tag)) {
                    Object[] mapBindings = BindingAccess.mapBindings(component, view, 11, null, MultiExposureEditImageBindingImpl.pViewIdMap);
                    Guideline guideline = (Guideline) mapBindings[1];
                    LinearLayout linearLayout = (LinearLayout) mapBindings[8];
                    TextView textView = (TextView) mapBindings[9];
                    TextView textView2 = (TextView) mapBindings[10];
                    RotatableConstraintLayout rotatableConstraintLayout = (RotatableConstraintLayout) mapBindings[0];
                    LinearLayout linearLayout2 = (LinearLayout) mapBindings[5];
                    FrameLayout frameLayout = (FrameLayout) mapBindings[6];
                    ZoomImageView zoomImageView = (ZoomImageView) mapBindings[3];
                    Guideline guideline2 = (Guideline) mapBindings[2];
                    TextView textView3 = (TextView) mapBindings[4];
                    FrameLayout frameLayout2 = (FrameLayout) mapBindings[7];
                    MultiExposureEditImageBindingImpl binding = new MultiExposureEditImageBindingImpl(component, view, guideline, linearLayout, textView, textView2, rotatableConstraintLayout, linearLayout2, frameLayout,
                            zoomImageView, guideline2, textView3, frameLayout2);
                    binding.mDirtyFlags = -1L;
                    binding.rootLayout.setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for multi_exposure_edit_image_layout is invalid. Received: " + tag);
            // nd_filter_effect_item maps two slots; only the plain View at slot 1 goes to the
            // constructor.
            case LAYOUT_NDFILTEREFFECTITEM:
                if ("layout/nd_filter_effect_item_0".equals(tag)) {
                    Object[] mapBindings = BindingAccess.mapBindings(component, view, 2, null, TopBarBinding.sViewsWithIds);
                    View view2 = (View) mapBindings[1];
                    TopBarBinding binding = new TopBarBinding(component, view, view2);
                    binding.mDirtyFlags = -1L;
                    ((ConstraintLayout) mapBindings[0]).setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for nd_filter_effect_item is invalid. Received: " + tag);
            // outbound_transfers_item maps three slots, two TextViews under a ConstraintLayout
            // root.
            case LAYOUT_OUTBOUNDTRANSFERSITEM:
                if ("layout/outbound_transfers_item_0".equals(tag)) {
                    Object[] mapBindings = BindingAccess.mapBindings(component, view, 3, null, TextPairBindingImpl.sViewsWithIds);
                    TextView textView = (TextView) mapBindings[1];
                    TextView textView2 = (TextView) mapBindings[2];
                    TextPairBindingImpl binding = new TextPairBindingImpl(component, view, textView, textView2);
                    binding.mDirtyFlags = -1L;
                    ((ConstraintLayout) mapBindings[0]).setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for outbound_transfers_item is invalid. Received: " + tag);
            // outbound_transfers_layout maps eight slots: a coordinator root, an app bar, a
            // collapsing toolbar, a toolbar, a scroll view and a list.
            case LAYOUT_OUTBOUNDTRANSFERSLAYOUT:
                if ("layout/outbound_transfers_layout_0".equals(tag)) {
                    Object[] mapBindings = BindingAccess.mapBindings(component, view, 8, null, AppBarBindingImpl.sViewsWithIds);
                    AppBarLayout appBarLayout = (AppBarLayout) mapBindings[1];
                    CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) mapBindings[2];
                    RecyclerView recyclerView = (RecyclerView) mapBindings[7];
                    LinearLayout linearLayout = (LinearLayout) mapBindings[6];
                    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) mapBindings[0];
                    NestedScrollView nestedScrollView = (NestedScrollView) mapBindings[5];
                    Toolbar toolbar = (Toolbar) mapBindings[3];
                    TextView textView = (TextView) mapBindings[4];
                    AppBarBindingImpl binding = new AppBarBindingImpl(component, view, appBarLayout, recyclerView, coordinatorLayout, toolbar, textView);
                    binding.dirtyFlags = -1L;
                    binding.getRoot().setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for outbound_transfers_layout is invalid. Received: " + tag);
            // phone_type_sub_lcd_layout maps 24 slots under a FrameLayout root, including a
            // TextureView at 3, a SwipeLockButton at 15 and an ImageSwitcher at 16.
            case LAYOUT_PHONETYPESUBLCDLAYOUT:
                if ("layout/phone_type_sub_lcd_layout_0".equals(tag)) {
                    Object[] mapBindings = BindingAccess.mapBindings(component, view, 24, null, SubLcdLayoutBindingImpl.sViewsWithIds);
                    ImageView imageView = (ImageView) mapBindings[10];
                    ImageView imageView2 = (ImageView) mapBindings[9];
                    ImageView imageView3 = (ImageView) mapBindings[8];
                    Guideline guideline = (Guideline) mapBindings[2];
                    Guideline guideline2 = (Guideline) mapBindings[7];
                    TextView textView = (TextView) mapBindings[18];
                    ConstraintLayout constraintLayout = (ConstraintLayout) mapBindings[19];
                    View view2 = (View) mapBindings[22];
                    View view3 = (View) mapBindings[23];
                    View view4 = (View) mapBindings[20];
                    View view5 = (View) mapBindings[21];
                    ImageView imageView4 = (ImageView) mapBindings[17];
                    TextView textView2 = (TextView) mapBindings[12];
                    TextView textView3 = (TextView) mapBindings[13];
                    View view6 = (View) mapBindings[5];
                    ImageView imageView5 = (ImageView) mapBindings[4];
                    ImageView imageView6 = (ImageView) mapBindings[14];
                    LinearLayout linearLayout = (LinearLayout) mapBindings[11];
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) mapBindings[6];
                    TextureView textureView = (TextureView) mapBindings[3];
                    ConstraintLayout constraintLayout3 = (ConstraintLayout) mapBindings[1];
                    SwipeLockButton swipeLockButton = (SwipeLockButton) mapBindings[15];
                    ImageSwitcher imageSwitcher = (ImageSwitcher) mapBindings[16];
                    SubLcdLayoutBindingImpl binding = new SubLcdLayoutBindingImpl(component, view, imageView, imageView2, imageView3, textView, constraintLayout, view2, view3, view4, view5,
                            imageView4, textView2, textView3, view6, imageView5, imageView6, linearLayout, constraintLayout2, textureView, constraintLayout3, swipeLockButton,
                            imageSwitcher);
                    binding.dirtyFlags = -1L;
                    ((FrameLayout) mapBindings[0]).setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for phone_type_sub_lcd_layout is invalid. Received: " + tag);
            // popup_animation_toast maps five slots. A Lottie view at 3 and the root
            // ConstraintLayout at 0 both reach the constructor.
            case LAYOUT_POPUPANIMATIONTOAST:
                if ("layout/popup_animation_toast_0".equals(tag)) {
                    Object[] mapBindings = BindingAccess.mapBindings(component, view, 5, null, LottieInfoBindingImpl.viewIdMap);
                    LottieAnimationView lottieAnimationView = (LottieAnimationView) mapBindings[3];
                    ConstraintLayout constraintLayout = (ConstraintLayout) mapBindings[0];
                    TextView textView = (TextView) mapBindings[4];
                    FrameLayout frameLayout = (FrameLayout) mapBindings[1];
                    ImageView imageView = (ImageView) mapBindings[2];
                    LottieInfoBindingImpl binding = new LottieInfoBindingImpl(component, view, lottieAnimationView, constraintLayout, textView, frameLayout, imageView);
                    binding.dirtyFlags = -1L;
                    binding.getRoot().setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for popup_animation_toast is invalid. Received: " + tag);
            // popup_burst_shot_guide_on_quick_take maps three slots. The constructor receives only
            // the root, and rootLayout then clears its tag.
            case LAYOUT_POPUPBURSTSHOTGUIDEONQUICKTAKE:
                if ("layout/popup_burst_shot_guide_on_quick_take_0".equals(tag)) {
                    Object[] mapBindings = BindingAccess.mapBindings(component, view, 3, null, ConstraintRootBindingImpl.sViewIds);
                    LottieAnimationView lottieAnimationView = (LottieAnimationView) mapBindings[2];
                    ConstraintLayout constraintLayout = (ConstraintLayout) mapBindings[0];
                    TextView textView = (TextView) mapBindings[1];
                    ConstraintRootBindingImpl binding = new ConstraintRootBindingImpl(component, view, constraintLayout);
                    binding.mDirtyFlags = -1L;
                    binding.rootLayout.setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for popup_burst_shot_guide_on_quick_take is invalid. Received: " + tag);
            // popup_intelligent_tips maps three slots: a button at 1, text at 2 and the root at 0.
            case LAYOUT_POPUPINTELLIGENTTIPS:
                if ("layout/popup_intelligent_tips_0".equals(tag)) {
                    Object[] mapBindings = BindingAccess.mapBindings(component, view, 3, null, ConstraintBindingImpl.sViewIds);
                    TextView textView = (TextView) mapBindings[2];
                    ConstraintLayout constraintLayout = (ConstraintLayout) mapBindings[0];
                    Button button = (Button) mapBindings[1];
                    ConstraintBindingImpl binding = new ConstraintBindingImpl(component, view, constraintLayout);
                    binding.mDirtyFlags = -1L;
                    binding.getRoot().setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for popup_intelligent_tips is invalid. Received: " + tag);
            // popup_pro_tips: the landscape tag is checked first. It maps 19 slots against the
            // portrait 18, with an extra ConstraintLayout at 14, so each later index is one
            // higher: ImageButton at 15 instead of 14, TextViews at 17 and 16 instead of 16 and
            // 15, ImageView at 18 instead of 17.
            case LAYOUT_POPUPPROTIPS:
                if ("layout-land/popup_pro_tips_0".equals(tag)) {
                    Object[] mapBindings = BindingAccess.mapBindings(component, view, 19, ControlPanelLandBinding.sIncludes, ControlPanelLandBinding.sViewsWithIds);
                    View view2 = (View) mapBindings[7];
                    Guideline guideline = (Guideline) mapBindings[4];
                    View view3 = (View) mapBindings[10];
                    GuidelinesBinding guidelinesBinding = (GuidelinesBinding) mapBindings[1];
                    View view4 = (View) mapBindings[9];
                    View view5 = (View) mapBindings[8];
                    GuidelinePreviewBinding guidelineLayoutBinding2 = (GuidelinePreviewBinding) mapBindings[2];
                    Guideline guideline2 = (Guideline) mapBindings[5];
                    Guideline guideline3 = (Guideline) mapBindings[6];
                    ConstraintLayout constraintLayout = (ConstraintLayout) mapBindings[13];
                    ConstraintLayout constraintLayout2 = (ConstraintLayout) mapBindings[14];
                    Barrier barrier = (Barrier) mapBindings[12];
                    Guideline guideline4 = (Guideline) mapBindings[11];
                    ImageButton imageButton = (ImageButton) mapBindings[15];
                    TextView textView = (TextView) mapBindings[17];
                    ImageView imageView = (ImageView) mapBindings[18];
                    TextView textView2 = (TextView) mapBindings[16];
                    Guideline guideline5 = (Guideline) mapBindings[3];
                    ControlPanelLandBinding binding = new ControlPanelLandBinding(component, view, view2, guideline, view3, guidelinesBinding, view4, view5, guidelineLayoutBinding2, guideline2,
                            guideline3, constraintLayout, barrier, guideline4, imageButton, textView, imageView, textView2, guideline5);
                    // The landscape class uses mDirtyFlags; the portrait class below uses
                    // dirtyFlags.
                    binding.mDirtyFlags = -1L;
                    BindingAccess.setContainedBinding(binding, binding.keyScreenGuideline);
                    ((ConstraintLayout) mapBindings[0]).setTag(null);
                    BindingAccess.setContainedBinding(binding, binding.previewGuideline);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
                // Portrait popup_pro_tips uses ControlPanelBinding's own include and view id
                // tables for 18 slots.
                if ("layout/popup_pro_tips_0".equals(tag)) {
                    Object[] mapBindings = BindingAccess.mapBindings(component, view, 18, ControlPanelBinding.INCLUDED_LAYOUTS, ControlPanelBinding.VIEW_IDS);
                    View view2 = (View) mapBindings[7];
                    Guideline guideline = (Guideline) mapBindings[4];
                    View view3 = (View) mapBindings[10];
                    GuidelinesBinding guidelinesBinding = (GuidelinesBinding) mapBindings[1];
                    View view4 = (View) mapBindings[9];
                    View view5 = (View) mapBindings[8];
                    GuidelinePreviewBinding guidelineLayoutBinding2 = (GuidelinePreviewBinding) mapBindings[2];
                    Guideline guideline2 = (Guideline) mapBindings[5];
                    Guideline guideline3 = (Guideline) mapBindings[6];
                    ConstraintLayout constraintLayout = (ConstraintLayout) mapBindings[13];
                    Barrier barrier = (Barrier) mapBindings[12];
                    Guideline guideline4 = (Guideline) mapBindings[11];
                    ImageButton imageButton = (ImageButton) mapBindings[14];
                    TextView textView = (TextView) mapBindings[16];
                    ImageView imageView = (ImageView) mapBindings[17];
                    TextView textView2 = (TextView) mapBindings[15];
                    Guideline guideline5 = (Guideline) mapBindings[3];
                    ControlPanelBinding binding = new ControlPanelBinding(component, view, view2, guideline, view3, guidelinesBinding, view4, view5, guidelineLayoutBinding2, guideline2,
                            guideline3, constraintLayout, barrier, guideline4, imageButton, textView, imageView, textView2, guideline5);
                    binding.dirtyFlags = -1L;
                    BindingAccess.setContainedBinding(binding, binding.keyScreenGuideline);
                    ((ConstraintLayout) mapBindings[0]).setTag(null);
                    BindingAccess.setContainedBinding(binding, binding.previewGuideline);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for popup_pro_tips is invalid. Received: " + tag);
            // popup_rear_selfie_help is built from (view, component) with no slot mapping here.
            case LAYOUT_POPUPREARSELFIEHELP:
                if ("layout/popup_rear_selfie_help_0".equals(tag)) {
                    return new RearSelfieHelpBinding(view, component);
                }
                // Landscape variant of popup_rear_selfie_help: the same views, bound by the same
                // class, whose constructor does its own view lookup.
                if ("layout-land/popup_rear_selfie_help_0".equals(tag)) {
                    return new RearSelfieHelpBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for popup_rear_selfie_help is invalid. Received: " + tag);
            // popup_smart_tips maps six slots under a ConstraintLayout root; its flag field is
            // pendingFlags.
            case LAYOUT_POPUPSMARTTIPS:
                if ("layout/popup_smart_tips_0".equals(tag)) {
                    Object[] mapBindings = BindingAccess.mapBindings(component, view, 6, null, ProModeBinding.viewIdIndices);
                    ImageButton imageButton = (ImageButton) mapBindings[1];
                    TextView textView = (TextView) mapBindings[4];
                    ImageView imageView = (ImageView) mapBindings[3];
                    ConstraintLayout constraintLayout = (ConstraintLayout) mapBindings[0];
                    TextView textView2 = (TextView) mapBindings[5];
                    TextView textView3 = (TextView) mapBindings[2];
                    ProModeBinding binding = new ProModeBinding(component, view, imageButton, textView, imageView, constraintLayout, textView2, textView3);
                    binding.pendingFlags = -1L;
                    binding.getRoot().setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for popup_smart_tips is invalid. Received: " + tag);
            // popup_text_balloon maps four slots. The constructor receives the TextView at 2 and
            // the root at 0.
            case LAYOUT_POPUPTEXTBALLOON:
                if ("layout/popup_text_balloon_0".equals(tag)) {
                    Object[] mapBindings = BindingAccess.mapBindings(component, view, 4, null, ZoomHeaderBindingImpl.sViewsWithIds);
                    TextView textView = (TextView) mapBindings[3];
                    TextView textView2 = (TextView) mapBindings[2];
                    RelativeLayout relativeLayout = (RelativeLayout) mapBindings[1];
                    ConstraintLayout constraintLayout = (ConstraintLayout) mapBindings[0];
                    ZoomHeaderBindingImpl binding = new ZoomHeaderBindingImpl(component, view, textView2, constraintLayout);
                    binding.mDirtyFlags = -1L;
                    binding.getRoot().setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for popup_text_balloon is invalid. Received: " + tag);
            // popup_text_box maps three slots. The constructor takes only the root, which
            // rootLayout then holds.
            case LAYOUT_POPUPTEXTBOX:
                if ("layout/popup_text_box_0".equals(tag)) {
                    Object[] mapBindings = BindingAccess.mapBindings(component, view, 3, null, ContainerBindingImpl.sViewsWithIds);
                    TextView textView = (TextView) mapBindings[2];
                    ConstraintLayout constraintLayout = (ConstraintLayout) mapBindings[0];
                    TextView textView2 = (TextView) mapBindings[1];
                    ContainerBindingImpl binding = new ContainerBindingImpl(component, view, constraintLayout);
                    binding.mDirtyFlags = -1L;
                    binding.rootLayout.setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for popup_text_box is invalid. Received: " + tag);
            // popup_toast maps two slots: the message TextView at 1 and the root at 0.
            case LAYOUT_POPUPTOAST:
                if ("layout/popup_toast_0".equals(tag)) {
                    Object[] mapBindings = BindingAccess.mapBindings(component, view, 2, null, TextLayoutBinding.VIEW_IDS);
                    TextView textView = (TextView) mapBindings[1];
                    ConstraintLayout constraintLayout = (ConstraintLayout) mapBindings[0];
                    TextLayoutBinding binding = new TextLayoutBinding(component, view, textView, constraintLayout);
                    binding.dirtyFlags = -1L;
                    binding.rootLayout.setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for popup_toast is invalid. Received: " + tag);
            // preset_edit_name: the portrait branch is tested first. Both branches read the same
            // eight slot indices against their own id tables.
            case LAYOUT_PRESETEDITNAME:
                if ("layout/preset_edit_name_0".equals(tag)) {
                    Object[] mapBindings = BindingAccess.mapBindings(component, view, 8, null, EditDialogBinding.sViewsWithIds);
                    View view5 = (View) mapBindings[2];
                    LinearLayout linearLayout = (LinearLayout) mapBindings[5];
                    Button button4 = (Button) mapBindings[6];
                    ConstraintLayout constraintLayout3 = (ConstraintLayout) mapBindings[0];
                    EditText editText = (EditText) mapBindings[3];
                    Guideline guideline4 = (Guideline) mapBindings[1];
                    Button button5 = (Button) mapBindings[7];
                    TextView textView5 = (TextView) mapBindings[4];
                    EditDialogBinding binding = new EditDialogBinding(component, view, view5, linearLayout, button4, constraintLayout3, editText, button5, textView5);
                    binding.mDirtyFlags = -1L;
                    binding.getRoot().setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                } else if ("layout-land/preset_edit_name_0".equals(tag)) {
                    Object[] mapBindings = BindingAccess.mapBindings(component, view, 8, null, EditDialogLandBinding.sViewsWithIds);
                    View view5 = (View) mapBindings[2];
                    LinearLayout linearLayout = (LinearLayout) mapBindings[5];
                    Button button4 = (Button) mapBindings[6];
                    ConstraintLayout constraintLayout3 = (ConstraintLayout) mapBindings[0];
                    EditText editText = (EditText) mapBindings[3];
                    Button button5 = (Button) mapBindings[7];
                    Guideline guideline4 = (Guideline) mapBindings[1];
                    TextView textView5 = (TextView) mapBindings[4];
                    EditDialogLandBinding binding = new EditDialogLandBinding(component, view, view5, linearLayout, button4, constraintLayout3, editText, button5, textView5);
                    binding.mDirtyFlags = -1L;
                    binding.getRoot().setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                } else {
                    throw new IllegalArgumentException("The tag for preset_edit_name is invalid. Received: " + tag);
                }
            // preview_animation_black_area wraps the view in a one-element array, as the View[]
            // overload does.
            case LAYOUT_PREVIEWANIMATIONBLACKAREA:
                if ("layout/preview_animation_black_area_0".equals(tag)) {
                    View[] views = {view};
                    return new BlackAreaOverlayBinding(component, views);
                }
                throw new IllegalArgumentException("The tag for preview_animation_black_area is invalid. Received: " + tag);
            // preview_overlay_ae_af builds AeAfLayoutBindingImpl from one view wrapped in an
            // array.
            case LAYOUT_PREVIEWOVERLAYAEAF:
                if ("layout/preview_overlay_ae_af_0".equals(tag)) {
                    View[] views = {view};
                    return new AeAfLayoutBindingImpl(component, views);
                }
                throw new IllegalArgumentException("The tag for preview_overlay_ae_af is invalid. Received: " + tag);
            // preview_overlay_inclinometer is built by a class in the app's databinding
            // subpackage, named in full, from the component and root view.
            case LAYOUT_PREVIEWOVERLAYINCLINOMETER:
                if ("layout/preview_overlay_inclinometer_0".equals(tag)) {
                    return new com.samsung.android.app.galaxyraw.databinding.PreviewOverlayInclinometerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for preview_overlay_inclinometer is invalid. Received: " + tag);
            // preview_overlay_level_meter builds TripleImageBindingImpl from a one-element array.
            case LAYOUT_PREVIEWOVERLAYLEVELMETER:
                if ("layout/preview_overlay_level_meter_0".equals(tag)) {
                    View[] views = {view};
                    return new TripleImageBindingImpl(component, views);
                }
                throw new IllegalArgumentException("The tag for preview_overlay_level_meter is invalid. Received: " + tag);
            // progress_circle maps one slot; the root is the ProgressCircle itself.
            case LAYOUT_PROGRESSCIRCLE:
                if ("layout/progress_circle_0".equals(tag)) {
                    ProgressCircle progressCircle = (ProgressCircle) BindingAccess.mapBindings(component, view, 1, null, null)[0];
                    ProgressCircleBindingImpl binding = new ProgressCircleBindingImpl(component, view, progressCircle);
                    binding.mDirtyFlags = -1L;
                    binding.progressCircle.setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for progress_circle is invalid. Received: " + tag);
            // rearselfie_layout maps five slots under a RelativeLayout root, including a
            // SwipeLockButton at 4.
            case LAYOUT_REARSELFIELAYOUT:
                if ("layout/rearselfie_layout_0".equals(tag)) {
                    Object[] mapBindings = BindingAccess.mapBindings(component, view, 5, null, SwipeLockBindingImpl.viewIdToIndex);
                    ImageView imageView = (ImageView) mapBindings[1];
                    LottieAnimationView lottieAnimationView = (LottieAnimationView) mapBindings[2];
                    SwipeLockButton swipeLockButton = (SwipeLockButton) mapBindings[4];
                    TextView textView = (TextView) mapBindings[3];
                    SwipeLockBindingImpl binding = new SwipeLockBindingImpl(component, view, imageView, lottieAnimationView, swipeLockButton, textView);
                    binding.dirtyFlags = -1L;
                    ((RelativeLayout) mapBindings[0]).setTag(null);
                    BindingAccess.setRootTag(binding, view);
                    binding.invalidateAll();
                    return binding;
                }
                throw new IllegalArgumentException("The tag for rearselfie_layout is invalid. Received: " + tag);
            // shooting_mode_pro is built from (view, component) by ShootingModeProBinding.
            case LAYOUT_SHOOTINGMODEPRO:
                if ("layout/shooting_mode_pro_0".equals(tag)) {
                    return new ShootingModeProBinding(view, component);
                }
                throw new IllegalArgumentException("The tag for shooting_mode_pro is invalid. Received: " + tag);
            // An id in this block with no case returns null.
            default:
                return null;
        }
    }


    /**
     * Builds bindings for dense ids 101 to 150. Mapped slots are cast inline in the constructor
     * calls. The dirty flags are set with the int -1, which sign-extends to all 64 bits if the
     * field is a long.
     */
    private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent bindingComponent, View view, int internalId, Object tag) {
        switch (internalId) {
            // shooting_mode_pro_celeb_preset_list_item maps four slots, passed in slot order 0 to
            // 3.
            case LAYOUT_SHOOTINGMODEPROCELEBPRESETLISTITEM:
                if ("layout/shooting_mode_pro_celeb_preset_list_item_0".equals(tag)) {
                    Object[] mapBindings = BindingAccess.mapBindings(bindingComponent, view, 4, null, DualPanelBindingImpl.sViewIds);
                    DualPanelBindingImpl impl = new DualPanelBindingImpl(bindingComponent, view, (ConstraintLayout) mapBindings[0], (ConstraintLayout) mapBindings[1], (TextView) mapBindings[2], (TextView) mapBindings[3]);
                    // The int -1 gives the same all-bits-set value as -1L in the other helpers.
                    impl.mDirtyFlags = -1;
                    impl.getRoot().setTag(null);
                    BindingAccess.setRootTag(impl, view);
                    impl.invalidateAll();
                    return impl;
                }
                throw new IllegalArgumentException("The tag for shooting_mode_pro_celeb_preset_list_item is invalid. Received: " + tag);
            // shooting_mode_pro_collapsed_panel_item maps six slots. The root at slot 0 is a
            // FrameLayout and is the last argument.
            case LAYOUT_SHOOTINGMODEPROCOLLAPSEDPANELITEM:
                if ("layout/shooting_mode_pro_collapsed_panel_item_0".equals(tag)) {
                    Object[] mapBindings = BindingAccess.mapBindings(bindingComponent, view, 6, null, IndicatorBindingImpl.sViewIds);
                    IndicatorBindingImpl impl = new IndicatorBindingImpl(bindingComponent, view, (ImageView) mapBindings[5], (StrokedTextView) mapBindings[3], (StrokedTextView) mapBindings[4], (ImageView) mapBindings[1], (LinearLayout) mapBindings[2], (FrameLayout) mapBindings[0]);
                    impl.mDirtyFlags = -1;
                    impl.getRoot().setTag(null);
                    BindingAccess.setRootTag(impl, view);
                    impl.invalidateAll();
                    return impl;
                }
                throw new IllegalArgumentException("The tag for shooting_mode_pro_collapsed_panel_item is invalid. Received: " + tag);
            // shooting_mode_pro_control_panel_item maps five slots; the constructor receives only
            // the FrameLayout root.
            case LAYOUT_SHOOTINGMODEPROCONTROLPANELITEM:
                if ("layout/shooting_mode_pro_control_panel_item_0".equals(tag)) {
                    Object[] mapBindings = BindingAccess.mapBindings(bindingComponent, view, 5, null, FrameBindingImpl.pViewIdMap);
                    FrameBindingImpl impl = new FrameBindingImpl(bindingComponent, view, (FrameLayout) mapBindings[0]);
                    impl.mDirtyFlags = -1;
                    impl.getRoot().setTag(null);
                    BindingAccess.setRootTag(impl, view);
                    impl.invalidateAll();
                    return impl;
                }
                throw new IllegalArgumentException("The tag for shooting_mode_pro_control_panel_item is invalid. Received: " + tag);
            // shooting_mode_pro_control_panel_main_item maps seven slots: a button at 1, stroked
            // texts at 2, 4 and 5, and a Lottie view at 6.
            case LAYOUT_SHOOTINGMODEPROCONTROLPANELMAINITEM:
                if ("layout/shooting_mode_pro_control_panel_main_item_0".equals(tag)) {
                    Object[] mapBindings = BindingAccess.mapBindings(bindingComponent, view, 7, null, LottieButtonBinding.pViewIdMap);
                    LottieButtonBinding impl = new LottieButtonBinding(bindingComponent, view, (FrameLayout) mapBindings[0], (Button) mapBindings[1], (StrokedTextView) mapBindings[4], (StrokedTextView) mapBindings[5], (StrokedTextView) mapBindings[2], (LottieAnimationView) mapBindings[6]);
                    impl.mDirtyFlags = -1;
                    impl.getRoot().setTag(null);
                    BindingAccess.setRootTag(impl, view);
                    impl.invalidateAll();
                    return impl;
                }
                throw new IllegalArgumentException("The tag for shooting_mode_pro_control_panel_main_item is invalid. Received: " + tag);
            // shooting_mode_pro_create_preset maps fourteen slots. The root at slot 0 is a
            // RotatableConstraintLayout, cleared through a cast, and two TableLayouts sit at 9 and
            // 10.
            case LAYOUT_SHOOTINGMODEPROCREATEPRESET:
                if ("layout/shooting_mode_pro_create_preset_0".equals(tag)) {
                    Object[] mapBindings = BindingAccess.mapBindings(bindingComponent, view, 14, null, CreatePresetViewBindingImpl.sViewsWithIds);
                    CreatePresetViewBindingImpl impl = new CreatePresetViewBindingImpl(bindingComponent, view, (View) mapBindings[1], (LinearLayout) mapBindings[11], (StrokedTextButton) mapBindings[12], (Guideline) mapBindings[8], (StrokedTextButton) mapBindings[13], (ImageView) mapBindings[4], (TextView) mapBindings[5], (LinearLayout) mapBindings[3], (LinearLayout) mapBindings[2], (LinearLayout) mapBindings[7], (LinearLayout) mapBindings[6], (TableLayout) mapBindings[9], (TableLayout) mapBindings[10]);
                    impl.mDirtyFlags = -1;
                    ((RotatableConstraintLayout) mapBindings[0]).setTag(null);
                    BindingAccess.setRootTag(impl, view);
                    impl.invalidateAll();
                    return impl;
                }
                throw new IllegalArgumentException("The tag for shooting_mode_pro_create_preset is invalid. Received: " + tag);
            // shooting_mode_pro_exposure_panel_item maps five slots; the root FrameLayout is the
            // binding's container field.
            case LAYOUT_SHOOTINGMODEPROEXPOSUREPANELITEM:
                if ("layout/shooting_mode_pro_exposure_panel_item_0".equals(tag)) {
                    Object[] mapBindings = BindingAccess.mapBindings(bindingComponent, view, 5, null, ExposurePanelItemBindingImpl.sViewsWithIds);
                    ExposurePanelItemBindingImpl impl = new ExposurePanelItemBindingImpl(bindingComponent, view, (FrameLayout) mapBindings[0]);
                    impl.mDirtyFlags = -1;
                    impl.container.setTag(null);
                    BindingAccess.setRootTag(impl, view);
                    impl.invalidateAll();
                    return impl;
                }
                throw new IllegalArgumentException("The tag for shooting_mode_pro_exposure_panel_item is invalid. Received: " + tag);
            // shooting_mode_pro_flex_control_panel_detail_setting_container uses the
            // one-element-array path shared with the View[] overload.
            case LAYOUT_SHOOTINGMODEPROFLEXCONTROLPANELDETAILSETTINGCONTAINER:
                if ("layout/shooting_mode_pro_flex_control_panel_detail_setting_container_0".equals(tag)) {
                    return new FlexControlPanelBindingImpl(bindingComponent, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for shooting_mode_pro_flex_control_panel_detail_setting_container is invalid. Received: " + tag);
            // shooting_mode_pro_flex_control_panel_normal_item maps four slots: stroked texts at 2
            // and 3 around the FrameLayout root.
            case LAYOUT_SHOOTINGMODEPROFLEXCONTROLPANELNORMALITEM:
                if ("layout/shooting_mode_pro_flex_control_panel_normal_item_0".equals(tag)) {
                    Object[] mapBindings = BindingAccess.mapBindings(bindingComponent, view, 4, null, StrokedTextLayoutBindingImpl.viewIdMap);
                    StrokedTextLayoutBindingImpl impl = new StrokedTextLayoutBindingImpl(bindingComponent, view, (StrokedTextView) mapBindings[2], (FrameLayout) mapBindings[0], (StrokedTextView) mapBindings[3]);
                    impl.dirtyFlags = -1;
                    impl.getRoot().setTag(null);
                    BindingAccess.setRootTag(impl, view);
                    impl.invalidateAll();
                    return impl;
                }
                throw new IllegalArgumentException("The tag for shooting_mode_pro_flex_control_panel_normal_item is invalid. Received: " + tag);
            // shooting_mode_pro_flex_control_panel_pro_dialer builds ProDialerBindingImpl from a
            // one-element array.
            case LAYOUT_SHOOTINGMODEPROFLEXCONTROLPANELPRODIALER:
                if ("layout/shooting_mode_pro_flex_control_panel_pro_dialer_0".equals(tag)) {
                    return new ProDialerBindingImpl(bindingComponent, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for shooting_mode_pro_flex_control_panel_pro_dialer is invalid. Received: " + tag);
            // shooting_mode_pro_flex_control_panel_simple_item maps two slots: a stroked text at 1
            // and the root at 0.
            case LAYOUT_SHOOTINGMODEPROFLEXCONTROLPANELSIMPLEITEM:
                if ("layout/shooting_mode_pro_flex_control_panel_simple_item_0".equals(tag)) {
                    Object[] mapBindings = BindingAccess.mapBindings(bindingComponent, view, 2, null, FlexControlPanelSimpleItemBindingImpl.sViewIds);
                    FlexControlPanelSimpleItemBindingImpl impl = new FlexControlPanelSimpleItemBindingImpl(bindingComponent, view, (StrokedTextView) mapBindings[1], (FrameLayout) mapBindings[0]);
                    impl.mDirtyFlags = -1;
                    impl.getRoot().setTag(null);
                    BindingAccess.setRootTag(impl, view);
                    impl.invalidateAll();
                    return impl;
                }
                throw new IllegalArgumentException("The tag for shooting_mode_pro_flex_control_panel_simple_item is invalid. Received: " + tag);
            // shooting_mode_pro_floating_collapsed_panel maps six slots against
            // FloatingCollapsedPanelBindingImpl.VIEW_IDS.
            case LAYOUT_SHOOTINGMODEPROFLOATINGCOLLAPSEDPANEL:
                if ("layout/shooting_mode_pro_floating_collapsed_panel_0".equals(tag)) {
                    Object[] mapBindings = BindingAccess.mapBindings(bindingComponent, view, 6, null, FloatingCollapsedPanelBindingImpl.VIEW_IDS);
                    FloatingCollapsedPanelBindingImpl impl = new FloatingCollapsedPanelBindingImpl(bindingComponent, view, (ImageView) mapBindings[5], (StrokedTextView) mapBindings[2], (StrokedTextView) mapBindings[4], (LinearLayout) mapBindings[1], (FrameLayout) mapBindings[0]);
                    impl.dirtyFlags = -1;
                    impl.getRoot().setTag(null);
                    BindingAccess.setRootTag(impl, view);
                    impl.invalidateAll();
                    return impl;
                }
                throw new IllegalArgumentException("The tag for shooting_mode_pro_floating_collapsed_panel is invalid. Received: " + tag);
            // shooting_mode_pro_focus_control_panel builds FloatingContainerBinding from a
            // one-element array.
            case LAYOUT_SHOOTINGMODEPROFOCUSCONTROLPANEL:
                if ("layout/shooting_mode_pro_focus_control_panel_0".equals(tag)) {
                    return new FloatingContainerBinding(bindingComponent, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for shooting_mode_pro_focus_control_panel is invalid. Received: " + tag);
            // shooting_mode_pro_focus_control_panel_item maps five slots: the root FrameLayout, a
            // Button at 1 and a stroked text at 3.
            case LAYOUT_SHOOTINGMODEPROFOCUSCONTROLPANELITEM:
                if ("layout/shooting_mode_pro_focus_control_panel_item_0".equals(tag)) {
                    Object[] mapBindings = BindingAccess.mapBindings(bindingComponent, view, 5, null, FocusControlPanelItemBindingImpl.sViewsWithIds);
                    FocusControlPanelItemBindingImpl impl = new FocusControlPanelItemBindingImpl(bindingComponent, view, (FrameLayout) mapBindings[0], (Button) mapBindings[1], (StrokedTextView) mapBindings[3]);
                    impl.mDirtyFlags = -1;
                    impl.getRoot().setTag(null);
                    BindingAccess.setRootTag(impl, view);
                    impl.invalidateAll();
                    return impl;
                }
                throw new IllegalArgumentException("The tag for shooting_mode_pro_focus_control_panel_item is invalid. Received: " + tag);
            // shooting_mode_pro_focus_control_panel_stub maps one slot with no id table; the root
            // is a FocusControlPanelView.
            case LAYOUT_SHOOTINGMODEPROFOCUSCONTROLPANELSTUB:
                if ("layout/shooting_mode_pro_focus_control_panel_stub_0".equals(tag)) {
                    Object[] mapBindings = BindingAccess.mapBindings(bindingComponent, view, 1, null, null);
                    ShutterOverlayBinding impl = new ShutterOverlayBinding(bindingComponent, view, 0);
                    impl.pendingFlags = -1;
                    ((FocusControlPanelView) mapBindings[0]).setTag(null);
                    BindingAccess.setRootTag(impl, view);
                    impl.invalidateAll();
                    return impl;
                }
                throw new IllegalArgumentException("The tag for shooting_mode_pro_focus_control_panel_stub is invalid. Received: " + tag);
            // shooting_mode_pro_histogram maps five slots: the Histogram widget at 2 sits in a
            // ConstraintLayout at 1 inside the root at 0.
            case LAYOUT_SHOOTINGMODEPROHISTOGRAM:
                if ("layout/shooting_mode_pro_histogram_0".equals(tag)) {
                    Object[] mapBindings = BindingAccess.mapBindings(bindingComponent, view, 5, null, HistogramBinding.viewIdIndices);
                    HistogramBinding impl = new HistogramBinding(bindingComponent, view, (Histogram) mapBindings[2], (ConstraintLayout) mapBindings[1], (LottieAnimationView) mapBindings[4], (ImageView) mapBindings[3]);
                    impl.pendingFlags = -1;
                    ((ConstraintLayout) mapBindings[0]).setTag(null);
                    BindingAccess.setRootTag(impl, view);
                    impl.invalidateAll();
                    return impl;
                }
                throw new IllegalArgumentException("The tag for shooting_mode_pro_histogram is invalid. Received: " + tag);
            // shooting_mode_pro_horizontal_value_scroll_view maps six slots, with a
            // HorizontalScrollView at 2 between image buttons at 1 and 5.
            case LAYOUT_SHOOTINGMODEPROHORIZONTALVALUESCROLLVIEW:
                if ("layout/shooting_mode_pro_horizontal_value_scroll_view_0".equals(tag)) {
                    Object[] mapBindings = BindingAccess.mapBindings(bindingComponent, view, 6, null, ShortcutPanelBindingImpl.sViewsWithIds);
                    ShortcutPanelBindingImpl impl = new ShortcutPanelBindingImpl(bindingComponent, view, (TextView) mapBindings[4], (HorizontalScrollView) mapBindings[2], (ConstraintLayout) mapBindings[0], (ImageButton) mapBindings[1], (ImageButton) mapBindings[5], (LinearLayout) mapBindings[3]);
                    impl.mDirtyFlags = -1;
                    impl.getRoot().setTag(null);
                    BindingAccess.setRootTag(impl, view);
                    impl.invalidateAll();
                    return impl;
                }
                throw new IllegalArgumentException("The tag for shooting_mode_pro_horizontal_value_scroll_view is invalid. Received: " + tag);
            case 149:
                // preset_item, which the preset list's adapter inflates, holds the same views.
            case LAYOUT_SHOOTINGMODEPROPRESETLISTITEM:
                // Either tag is accepted, so both layouts must keep the same six slots and types.
                // The exception names only shooting_mode_pro_preset_list_item.
                if ("layout/shooting_mode_pro_preset_list_item_0".equals(tag) || "layout/preset_item_0".equals(tag)) {
                    Object[] mapBindings = BindingAccess.mapBindings(bindingComponent, view, 6, null, PresetBindingImpl.VIEW_IDS);
                    PresetBindingImpl impl = new PresetBindingImpl(bindingComponent, view, (ImageView) mapBindings[2], (FrameLayout) mapBindings[1], (PresetListButton) mapBindings[3], (Button) mapBindings[5], (ConstraintLayout) mapBindings[0], (FrameLayout) mapBindings[4]);
                    impl.dirtyFlags = -1;
                    impl.rootLayout.setTag(null);
                    BindingAccess.setRootTag(impl, view);
                    impl.invalidateAll();
                    return impl;
                }
                // A preset_item root with a wrong tag also ends here, under the list item's name.
                throw new IllegalArgumentException("The tag for shooting_mode_pro_preset_list_item is invalid. Received: " + tag);
            // shooting_mode_pro_pro_control_panel_main_item maps eight slots, four of them stroked
            // texts, with a Lottie view at 7.
            case LAYOUT_SHOOTINGMODEPROPROCONTROLPANELMAINITEM:
                if ("layout/shooting_mode_pro_pro_control_panel_main_item_0".equals(tag)) {
                    Object[] mapBindings = BindingAccess.mapBindings(bindingComponent, view, 8, null, LottieStrokedBindingImpl.sViewsWithIds);
                    LottieStrokedBindingImpl impl = new LottieStrokedBindingImpl(bindingComponent, view, (FrameLayout) mapBindings[0], (Button) mapBindings[1], (StrokedTextView) mapBindings[6], (StrokedTextView) mapBindings[4], (StrokedTextView) mapBindings[5], (StrokedTextView) mapBindings[2], (LottieAnimationView) mapBindings[7]);
                    impl.mDirtyFlags = -1;
                    impl.getRoot().setTag(null);
                    BindingAccess.setRootTag(impl, view);
                    impl.invalidateAll();
                    return impl;
                }
                throw new IllegalArgumentException("The tag for shooting_mode_pro_pro_control_panel_main_item is invalid. Received: " + tag);
            // shooting_mode_pro_pro_horizontal_scroll_view builds ThreeRowLayoutBindingImpl from
            // one wrapped view.
            case LAYOUT_SHOOTINGMODEPROPROHORIZONTALSCROLLVIEW:
                if ("layout/shooting_mode_pro_pro_horizontal_scroll_view_0".equals(tag)) {
                    return new ThreeRowLayoutBindingImpl(bindingComponent, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for shooting_mode_pro_pro_horizontal_scroll_view is invalid. Received: " + tag);
            // shooting_mode_pro_pro_slider_container builds FloatingPanelsBinding from a
            // one-element array.
            case LAYOUT_SHOOTINGMODEPROPROSLIDERCONTAINER:
                if ("layout/shooting_mode_pro_pro_slider_container_0".equals(tag)) {
                    return new FloatingPanelsBinding(bindingComponent, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for shooting_mode_pro_pro_slider_container is invalid. Received: " + tag);
            // swipe_lock_button builds ProButtonBarBindingImpl from a one-element array, matching
            // the multi-root case.
            case LAYOUT_SWIPELOCKBUTTON:
                if ("layout/swipe_lock_button_0".equals(tag)) {
                    return new ProButtonBarBindingImpl(bindingComponent, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for swipe_lock_button is invalid. Received: " + tag);
            // tablet_background_layout maps three slots: the include at 1, a View at 2 and the
            // root at 0.
            case LAYOUT_TABLETBACKGROUNDLAYOUT:
                if ("layout/tablet_background_layout_0".equals(tag)) {
                    // This layout has an include, so sIncludes is passed. Slot 1 then holds the
                    // included GuidelinePreviewBinding instead of a View.
                    Object[] mapBindings = BindingAccess.mapBindings(bindingComponent, view, 3, IncludedPanelBindingImpl.sIncludes, IncludedPanelBindingImpl.sViewsWithIds);
                    IncludedPanelBindingImpl impl = new IncludedPanelBindingImpl(bindingComponent, view, (View) mapBindings[2], (GuidelinePreviewBinding) mapBindings[1], (ConstraintLayout) mapBindings[0]);
                    impl.mDirtyFlags = -1;
                    // guidelineKeyScreen, the include from slot 1, is linked before the root tag
                    // is cleared.
                    BindingAccess.setContainedBinding(impl, impl.guidelineKeyScreen);
                    impl.getRoot().setTag(null);
                    BindingAccess.setRootTag(impl, view);
                    impl.invalidateAll();
                    return impl;
                }
                throw new IllegalArgumentException("The tag for tablet_background_layout is invalid. Received: " + tag);
            // virtual_reflector_list_item maps five slots; the constructor receives the
            // LinearLayout root, which is then held as container.
            case LAYOUT_VIRTUALREFLECTORLISTITEM:
                if ("layout/virtual_reflector_list_item_0".equals(tag)) {
                    Object[] mapBindings = BindingAccess.mapBindings(bindingComponent, view, 5, null, VirtualReflectorListItemBindingImpl.sViewsWithIds);
                    VirtualReflectorListItemBindingImpl impl = new VirtualReflectorListItemBindingImpl(bindingComponent, view, (LinearLayout) mapBindings[0]);
                    impl.mDirtyFlags = -1;
                    impl.container.setTag(null);
                    BindingAccess.setRootTag(impl, view);
                    impl.invalidateAll();
                    return impl;
                }
                throw new IllegalArgumentException("The tag for virtual_reflector_list_item is invalid. Received: " + tag);
            // virtual_reflector_view maps 38 slots with includes at 1 (GuidelinesBinding) and 2
            // (GuidelinePreviewBinding). The constructor arguments are cast inline in its own
            // order.
            case LAYOUT_VIRTUALREFLECTORVIEW:
                if ("layout/virtual_reflector_view_0".equals(tag)) {
                    Object[] mapBindings = BindingAccess.mapBindings(bindingComponent, view, 38, ShootingPanelBindingImpl.includedLayouts, ShootingPanelBindingImpl.viewIdToIndex);
                    ShootingPanelBindingImpl impl = new ShootingPanelBindingImpl(bindingComponent, view, (ImageButton) mapBindings[16], (ImageView) mapBindings[22], (ImageView) mapBindings[31], (FrameLayout) mapBindings[23], (LinearLayout) mapBindings[27], (ImageButton) mapBindings[15], (GuidelinesBinding) mapBindings[1], (GuidelinePreviewBinding) mapBindings[2], (ImageView) mapBindings[20], (FloatingContainerWidget) mapBindings[29], (ConstraintLayout) mapBindings[0], (LinearLayout) mapBindings[24], (ConstraintLayout) mapBindings[6], (ImageButton) mapBindings[14], (Guideline) mapBindings[5], (LinearLayout) mapBindings[25], (FrameLayout) mapBindings[37], (ImageView) mapBindings[34], (LottieAnimationView) mapBindings[33], (ImageView) mapBindings[35], (LinearLayout) mapBindings[30], (ImageView) mapBindings[36], (FrameLayout) mapBindings[32], (TextView) mapBindings[18], (LinearLayout) mapBindings[21], (LinearLayout) mapBindings[19], (LinearLayout) mapBindings[10]);
                    impl.dirtyFlags = -1;
                    // Both includes are linked before the root tag is cleared.
                    BindingAccess.setContainedBinding(impl, impl.includedGuidelines);
                    BindingAccess.setContainedBinding(impl, impl.previewBinding);
                    impl.getRoot().setTag(null);
                    BindingAccess.setRootTag(impl, view);
                    impl.invalidateAll();
                    return impl;
                }
                throw new IllegalArgumentException("The tag for virtual_reflector_view is invalid. Received: " + tag);
            // volume_slider_container builds SliderBindingImpl from a one-element array.
            case LAYOUT_VOLUMESLIDERCONTAINER:
                if ("layout/volume_slider_container_0".equals(tag)) {
                    return new SliderBindingImpl(bindingComponent, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for volume_slider_container is invalid. Received: " + tag);
            // widget_bottom_background_view maps five slots with a GuidelinesBinding at 1 and a
            // RotatableConstraintLayout root.
            case LAYOUT_WIDGETBOTTOMBACKGROUNDVIEW:
                if ("layout/widget_bottom_background_view_0".equals(tag)) {
                    Object[] mapBindings = BindingAccess.mapBindings(bindingComponent, view, 5, PreviewLayoutBindingImpl.sIncludes, PreviewLayoutBindingImpl.sViewsWithIds);
                    PreviewLayoutBindingImpl impl = new PreviewLayoutBindingImpl(bindingComponent, view, (View) mapBindings[4], (RotatableConstraintLayout) mapBindings[0], (GuidelinesBinding) mapBindings[1], (Guideline) mapBindings[2]);
                    impl.mDirtyFlags = -1;
                    impl.mainLayout.setTag(null);
                    // Here the tag is cleared through mainLayout before the include is linked, the
                    // reverse of the order in most cases.
                    BindingAccess.setContainedBinding(impl, impl.keyScreenGuideline);
                    BindingAccess.setRootTag(impl, view);
                    impl.invalidateAll();
                    return impl;
                }
                throw new IllegalArgumentException("The tag for widget_bottom_background_view is invalid. Received: " + tag);
            // widget_capture_view_bottom_menu_view builds ImageOverlayBindingImpl from one wrapped
            // view.
            case LAYOUT_WIDGETCAPTUREVIEWBOTTOMMENUVIEW:
                if ("layout/widget_capture_view_bottom_menu_view_0".equals(tag)) {
                    return new ImageOverlayBindingImpl(bindingComponent, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for widget_capture_view_bottom_menu_view is invalid. Received: " + tag);
            // widget_capture_view_bottom_overlay_view builds MediaTypeBindingImpl from a
            // one-element array.
            case LAYOUT_WIDGETCAPTUREVIEWBOTTOMOVERLAYVIEW:
                if ("layout/widget_capture_view_bottom_overlay_view_0".equals(tag)) {
                    return new MediaTypeBindingImpl(bindingComponent, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for widget_capture_view_bottom_overlay_view is invalid. Received: " + tag);
            // widget_capture_view_list_bottom_overlay_view builds TwoLinearBindingImpl the same
            // way.
            case LAYOUT_WIDGETCAPTUREVIEWLISTBOTTOMOVERLAYVIEW:
                if ("layout/widget_capture_view_list_bottom_overlay_view_0".equals(tag)) {
                    return new TwoLinearBindingImpl(bindingComponent, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for widget_capture_view_list_bottom_overlay_view is invalid. Received: " + tag);
            // widget_dialer builds DialerBinding from one wrapped view, as the View[] overload
            // does.
            case LAYOUT_WIDGETDIALER:
                if ("layout/widget_dialer_0".equals(tag)) {
                    return new DialerBinding(bindingComponent, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for widget_dialer is invalid. Received: " + tag);
            // widget_dialer_scroll_view maps two slots: the FrameLayout root and a DialerTickView
            // at 1.
            case LAYOUT_WIDGETDIALERSCROLLVIEW:
                if ("layout/widget_dialer_scroll_view_0".equals(tag)) {
                    Object[] mapBindings = BindingAccess.mapBindings(bindingComponent, view, 2, null, DialerTickBinding.sViewsWithIds);
                    DialerTickBinding impl = new DialerTickBinding(bindingComponent, view, (FrameLayout) mapBindings[0], (DialerTickView) mapBindings[1]);
                    impl.mDirtyFlags = -1;
                    impl.container.setTag(null);
                    BindingAccess.setRootTag(impl, view);
                    impl.invalidateAll();
                    return impl;
                }
                throw new IllegalArgumentException("The tag for widget_dialer_scroll_view is invalid. Received: " + tag);
            // widget_expandable_slider maps five slots under a RelativeLayout root, with a
            // SeslSeekBar at 4 and TextViews at 3 and 2.
            case LAYOUT_WIDGETEXPANDABLESLIDER:
                if ("layout/widget_expandable_slider_0".equals(tag)) {
                    Object[] mapBindings = BindingAccess.mapBindings(bindingComponent, view, 5, null, SeekBarBindingImpl.sViewsWithIds);
                    SeekBarBindingImpl impl = new SeekBarBindingImpl(bindingComponent, view, (SeslSeekBar) mapBindings[4], (TextView) mapBindings[3], (TextView) mapBindings[2]);
                    impl.dirtyFlags = -1;
                    ((RelativeLayout) mapBindings[0]).setTag(null);
                    BindingAccess.setRootTag(impl, view);
                    impl.invalidateAll();
                    return impl;
                }
                throw new IllegalArgumentException("The tag for widget_expandable_slider is invalid. Received: " + tag);
            // widget_float_zoom_container maps four slots: a FrameLayout at 2 between image
            // buttons at 1 and 3.
            case LAYOUT_WIDGETFLOATZOOMCONTAINER:
                if ("layout/widget_float_zoom_container_0".equals(tag)) {
                    Object[] mapBindings = BindingAccess.mapBindings(bindingComponent, view, 4, null, ImageButtonPanelBindingImpl.sViewsWithIds);
                    ImageButtonPanelBindingImpl impl = new ImageButtonPanelBindingImpl(bindingComponent, view, (FrameLayout) mapBindings[2], (ImageButton) mapBindings[1], (ImageButton) mapBindings[3]);
                    impl.dirtyFlags = -1;
                    ((ConstraintLayout) mapBindings[0]).setTag(null);
                    BindingAccess.setRootTag(impl, view);
                    impl.invalidateAll();
                    return impl;
                }
                throw new IllegalArgumentException("The tag for widget_float_zoom_container is invalid. Received: " + tag);
            // widget_floating_container maps the same four-slot shape against
            // ImageButtonRowBindingImpl's table.
            case LAYOUT_WIDGETFLOATINGCONTAINER:
                if ("layout/widget_floating_container_0".equals(tag)) {
                    Object[] mapBindings = BindingAccess.mapBindings(bindingComponent, view, 4, null, ImageButtonRowBindingImpl.viewIdMap);
                    ImageButtonRowBindingImpl impl = new ImageButtonRowBindingImpl(bindingComponent, view, (FrameLayout) mapBindings[2], (ImageButton) mapBindings[1], (ImageButton) mapBindings[3]);
                    impl.dirtyFlags = -1;
                    ((ConstraintLayout) mapBindings[0]).setTag(null);
                    BindingAccess.setRootTag(impl, view);
                    impl.invalidateAll();
                    return impl;
                }
                throw new IllegalArgumentException("The tag for widget_floating_container is invalid. Received: " + tag);
            // widget_night_capture_count_down_timer maps two slots; only the TextView at 1 reaches
            // the constructor.
            case LAYOUT_WIDGETNIGHTCAPTURECOUNTDOWNTIMER:
                if ("layout/widget_night_capture_count_down_timer_0".equals(tag)) {
                    Object[] mapBindings = BindingAccess.mapBindings(bindingComponent, view, 2, null, TextOnlyBindingImpl.viewIdMap);
                    TextOnlyBindingImpl impl = new TextOnlyBindingImpl(bindingComponent, view, (TextView) mapBindings[1]);
                    impl.dirtyFlags = -1;
                    ((RelativeLayout) mapBindings[0]).setTag(null);
                    BindingAccess.setRootTag(impl, view);
                    impl.invalidateAll();
                    return impl;
                }
                throw new IllegalArgumentException("The tag for widget_night_capture_count_down_timer is invalid. Received: " + tag);
            // widget_night_scene_button builds ButtonBindingImpl from a one-element array.
            case LAYOUT_WIDGETNIGHTSCENEBUTTON:
                if ("layout/widget_night_scene_button_0".equals(tag)) {
                    return new ButtonBindingImpl(bindingComponent, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for widget_night_scene_button is invalid. Received: " + tag);
            // widget_pro_shutter maps two slots: the Lottie view at 1 inside a RelativeLayout
            // root.
            case LAYOUT_WIDGETPROSHUTTER:
                if ("layout/widget_pro_shutter_0".equals(tag)) {
                    Object[] mapBindings = BindingAccess.mapBindings(bindingComponent, view, 2, null, LottieLayoutBinding.VIEW_IDS);
                    LottieLayoutBinding impl = new LottieLayoutBinding(bindingComponent, view, (LottieAnimationView) mapBindings[1]);
                    impl.dirtyFlags = -1;
                    ((RelativeLayout) mapBindings[0]).setTag(null);
                    BindingAccess.setRootTag(impl, view);
                    impl.invalidateAll();
                    return impl;
                }
                throw new IllegalArgumentException("The tag for widget_pro_shutter is invalid. Received: " + tag);
            // widget_slider maps four slots under a RelativeLayout root, whose tag is cleared
            // through a cast.
            case LAYOUT_WIDGETSLIDER:
                if ("layout/widget_slider_0".equals(tag)) {
                    Object[] mapBindings = BindingAccess.mapBindings(bindingComponent, view, 4, null, MiscLayoutBinding.sViewsWithIds);
                    MiscLayoutBinding impl = new MiscLayoutBinding(bindingComponent, view, 0);
                    impl.mDirtyFlags = -1;
                    ((RelativeLayout) mapBindings[0]).setTag(null);
                    BindingAccess.setRootTag(impl, view);
                    impl.invalidateAll();
                    return impl;
                }
                throw new IllegalArgumentException("The tag for widget_slider is invalid. Received: " + tag);
            // widget_stability_indicator maps four slots; three plain Views are passed in the
            // order 1, 3, 2.
            case LAYOUT_WIDGETSTABILITYINDICATOR:
                if ("layout/widget_stability_indicator_0".equals(tag)) {
                    Object[] mapBindings = BindingAccess.mapBindings(bindingComponent, view, 4, null, ThreeViewBinding.sViewsWithIds);
                    ThreeViewBinding impl = new ThreeViewBinding(bindingComponent, view, (View) mapBindings[1], (View) mapBindings[3], (View) mapBindings[2]);
                    impl.mDirtyFlags = -1;
                    ((RelativeLayout) mapBindings[0]).setTag(null);
                    BindingAccess.setRootTag(impl, view);
                    impl.invalidateAll();
                    return impl;
                }
                throw new IllegalArgumentException("The tag for widget_stability_indicator is invalid. Received: " + tag);
            // widget_zoom_rocker_slider maps four slots under a RelativeLayout root; its flag
            // field is pendingFlags.
            case LAYOUT_WIDGETZOOMROCKERSLIDER:
                if ("layout/widget_zoom_rocker_slider_0".equals(tag)) {
                    Object[] mapBindings = BindingAccess.mapBindings(bindingComponent, view, 4, null, ModeSwitchBinding.viewIdIndices);
                    ModeSwitchBinding impl = new ModeSwitchBinding(bindingComponent, view, 0);
                    impl.pendingFlags = -1;
                    ((RelativeLayout) mapBindings[0]).setTag(null);
                    BindingAccess.setRootTag(impl, view);
                    impl.invalidateAll();
                    return impl;
                }
                throw new IllegalArgumentException("The tag for widget_zoom_rocker_slider is invalid. Received: " + tag);
            // zoom_lens_image_button maps four slots; the root is a ZoomLensImageButton at slot 0.
            case LAYOUT_ZOOMLENSIMAGEBUTTON:
                if ("layout/zoom_lens_image_button_0".equals(tag)) {
                    Object[] mapBindings = BindingAccess.mapBindings(bindingComponent, view, 4, null, ZoomLensControlBinding.viewIdIndices);
                    ZoomLensControlBinding impl = new ZoomLensControlBinding(bindingComponent, view, (ImageView) mapBindings[3], (ImageView) mapBindings[2], (RelativeLayout) mapBindings[1], (ZoomLensImageButton) mapBindings[0]);
                    impl.pendingFlags = -1;
                    impl.getRoot().setTag(null);
                    BindingAccess.setRootTag(impl, view);
                    impl.invalidateAll();
                    return impl;
                }
                throw new IllegalArgumentException("The tag for zoom_lens_image_button is invalid. Received: " + tag);
            // zoom_lens_name_button maps four slots: the name TextView at 3 and the root button at
            // 0.
            case LAYOUT_ZOOMLENSNAMEBUTTON:
                if ("layout/zoom_lens_name_button_0".equals(tag)) {
                    Object[] mapBindings = BindingAccess.mapBindings(bindingComponent, view, 4, null, ZoomLensNameBindingImpl.sViewsWithIds);
                    ZoomLensNameBindingImpl impl = new ZoomLensNameBindingImpl(bindingComponent, view, (ImageView) mapBindings[2], (RelativeLayout) mapBindings[1], (TextView) mapBindings[3], (ZoomLensNameButton) mapBindings[0]);
                    impl.mDirtyFlags = -1;
                    impl.getRoot().setTag(null);
                    BindingAccess.setRootTag(impl, view);
                    impl.invalidateAll();
                    return impl;
                }
                throw new IllegalArgumentException("The tag for zoom_lens_name_button is invalid. Received: " + tag);
            // zoom_lens_shortcut_button maps seven slots, and all of them reach the constructor,
            // with the root shortcut button from slot 0.
            case LAYOUT_ZOOMLENSSHORTCUTBUTTON:
                if ("layout/zoom_lens_shortcut_button_0".equals(tag)) {
                    Object[] mapBindings = BindingAccess.mapBindings(bindingComponent, view, 7, null, ZoomShortcutItemBindingImpl.VIEW_IDS);
                    ZoomShortcutItemBindingImpl impl = new ZoomShortcutItemBindingImpl(bindingComponent, view, (RelativeLayout) mapBindings[1], (ImageView) mapBindings[2], (TextView) mapBindings[4], (ImageView) mapBindings[5], (LinearLayout) mapBindings[3], (ZoomLensShortcutButton) mapBindings[0], (TextView) mapBindings[6]);
                    impl.dirtyFlags = -1;
                    impl.shortcutButton.setTag(null);
                    BindingAccess.setRootTag(impl, view);
                    impl.invalidateAll();
                    return impl;
                }
                throw new IllegalArgumentException("The tag for zoom_lens_shortcut_button is invalid. Received: " + tag);
            // zoom_lens_text_button maps seven slots; the root ZoomLensTextButton is held as
            // container.
            case LAYOUT_ZOOMLENSTEXTBUTTON:
                if ("layout/zoom_lens_text_button_0".equals(tag)) {
                    Object[] mapBindings = BindingAccess.mapBindings(bindingComponent, view, 7, null, ZoomLensTextBindingImpl.sViewsWithIds);
                    ZoomLensTextBindingImpl impl = new ZoomLensTextBindingImpl(bindingComponent, view, (ImageView) mapBindings[2], (RelativeLayout) mapBindings[1], (TextView) mapBindings[4], (LinearLayout) mapBindings[3], (ZoomLensTextButton) mapBindings[0], (TextView) mapBindings[6]);
                    impl.mDirtyFlags = -1;
                    impl.container.setTag(null);
                    BindingAccess.setRootTag(impl, view);
                    impl.invalidateAll();
                    return impl;
                }
                throw new IllegalArgumentException("The tag for zoom_lens_text_button is invalid. Received: " + tag);
            // zoom_slider_view mirrors float_zoom_slider_view: slot 1 is a ViewStub wrapped at
            // construction and slot 0 a HorizontalScrollView.
            case LAYOUT_ZOOMSLIDERVIEW:
                if ("layout/zoom_slider_view_0".equals(tag)) {
                    Object[] mapBindings = BindingAccess.mapBindings(bindingComponent, view, 2, null, ViewStubBindingImpl.sViewsWithIds);
                    ViewStubBindingImpl viewStubContainerBinding = new ViewStubBindingImpl(bindingComponent, view, new ViewStubProxy((ViewStub) mapBindings[1]));
                    viewStubContainerBinding.mDirtyFlags = -1;
                    ((HorizontalScrollView) mapBindings[0]).setTag(null);
                    // The proxy learns its containing binding after construction, because the
                    // binding is the argument.
                    viewStubContainerBinding.viewStub.setContainingBinding(viewStubContainerBinding);
                    BindingAccess.setRootTag(viewStubContainerBinding, view);
                    viewStubContainerBinding.invalidateAll();
                    return viewStubContainerBinding;
                }
                throw new IllegalArgumentException("The tag for zoom_slider_view is invalid. Received: " + tag);
            // zoom_text_view maps three slots: an image at 2 and a stroked text at 1 under a
            // LinearLayout root.
            case LAYOUT_ZOOMTEXTVIEW:
                if ("layout/zoom_text_view_0".equals(tag)) {
                    Object[] mapBindings = BindingAccess.mapBindings(bindingComponent, view, 3, null, StrokedLabelBinding.sViewsWithIds);
                    StrokedLabelBinding impl = new StrokedLabelBinding(bindingComponent, view, (ImageView) mapBindings[2], (StrokedTextView) mapBindings[1], (LinearLayout) mapBindings[0]);
                    impl.mDirtyFlags = -1;
                    impl.container.setTag(null);
                    BindingAccess.setRootTag(impl, view);
                    impl.invalidateAll();
                    return impl;
                }
                throw new IllegalArgumentException("The tag for zoom_text_view is invalid. Received: " + tag);
            // zoom_tick_slider maps one slot with no id table; the root is a ZoomTickSlider,
            // cleared through a cast.
            case LAYOUT_ZOOMTICKSLIDER:
                if ("layout/zoom_tick_slider_0".equals(tag)) {
                    Object[] mapBindings = BindingAccess.mapBindings(bindingComponent, view, 1, null, null);
                    BaseLayoutBindingImpl impl = new BaseLayoutBindingImpl(bindingComponent, view, 0);
                    impl.dirtyFlags = -1;
                    ((ZoomTickSlider) mapBindings[0]).setTag(null);
                    BindingAccess.setRootTag(impl, view);
                    impl.invalidateAll();
                    return impl;
                }
                throw new IllegalArgumentException("The tag for zoom_tick_slider is invalid. Received: " + tag);
            // Literal 148 is handled here and in the View[] overload. Both build the same
            // subpackage class from an array.
            case 148:
                if ("layout/pro_slider_container_0".equals(tag)) {
                    return new com.samsung.android.app.galaxyraw.databinding.ShootingModeProProSliderContainerBindingImpl(bindingComponent, new View[]{view});
                }
                throw new IllegalArgumentException("The tag for pro_slider_container is invalid. Received: " + tag);
            // Literal 150 is built from the component and the view; no slots are mapped here.
            case 150:
                if ("layout/view_pro_overlay_single_item_0".equals(tag)) {
                    return new SingleViewBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_pro_overlay_single_item is invalid. Received: " + tag);
        }
        // Reached only for an id with no case in this block.
        return null;
    }


    /*
 * Dependency collection, the layout id and binding id lookups, and their nested key tables.
 */

  @Override
  public List<DataBinderMapper> collectDependencies() {
        // Lists two further mappers. The list is built anew on each call and sized for exactly
        // these two.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        // The data binding library's base adapters mapper.
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        // The cropper package's mapper.
        result.add(new com.sec.android.app.camera.cropper.DataBinderMapperImpl());
        return result;
    }

    /**
     * Maps BR ids, which are small ints, to binding variable names. Id 0 is "_all" and ids 1 to 6
     * are the variable names in alphabetical order.
     */
    public static class InnerBrLookup {
        /**
         * The 7 is only the initial capacity, and it matches the seven puts below.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(7);

        static {
            // Id 0 maps to "_all", the name for a change that touches every variable.
            sKeys.put(0, "_all");
            sKeys.put(1, "astroPortraitSkyView");
            sKeys.put(2, "astroSkyView");
            sKeys.put(3, "labsMenuView");
            sKeys.put(4, "presenter");
            sKeys.put(5, "proView");
            sKeys.put(6, "recordSnapshotSupported");
        }

        /**
         * Private constructor, so the class only holds its static table.
         */
        private InnerBrLookup() {
        }
    }

    /**
     * Returns the variable name for a BR id. For example, 4 gives "presenter", while 7, or any id
     * missing from sKeys, gives null, because SparseArray.get returns null for a missing key.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

  /**
   * Inverse of the tag checks: turns a tag such as "layout/ae_af_0" into R.layout.ae_af. A null
   * tag or an unknown tag gives 0.
   */
  @Override
    public int getLayoutId(String tag) {
        // Checked before the map lookup so that a null key never reaches the HashMap.
        if (tag == null) {
            return 0;
        }
        // The lookup is by exact string, so the "layout-land/" and "layout/" forms each need their
        // own entry.
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // Unboxes only when an entry exists. Unboxing a null Integer would throw
        // NullPointerException, hence the conditional.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * String-keyed map from layout tag to resource id. Landscape tags map to the same resource id
     * as their portrait tags.
     */
    public static class InnerLayoutIdLookup {
        /**
         * 153 is the HashMap's initial capacity, not a limit on the number of entries.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(153);

        static {
            // Each key is the full tag string a helper compares against, and each value is the
            // resource id that INTERNAL_LAYOUT_ID_LOOKUP turns back into a dense id.
            sKeys.put("layout/ae_af_0", R.layout.ae_af);
            sKeys.put("layout/attach_0", R.layout.attach);
            sKeys.put("layout/capture_view_image_item_0", R.layout.capture_view_image_item);
            sKeys.put("layout/capture_view_list_layout_0", R.layout.capture_view_list_layout);
            sKeys.put("layout/create_preset_item_0", R.layout.create_preset_item);
            sKeys.put("layout/divide_ae_af_0", R.layout.divide_ae_af);
            sKeys.put("layout/dynamic_background_view_layout_0", R.layout.dynamic_background_view_layout);
            sKeys.put("layout/ev_slider_0", R.layout.ev_slider);
            sKeys.put("layout/file_share_device_0", R.layout.file_share_device);
            sKeys.put("layout/file_share_layout_0", R.layout.file_share_layout);
            sKeys.put("layout/float_zoom_lens_image_button_0", R.layout.float_zoom_lens_image_button);
            sKeys.put("layout/float_zoom_lens_name_button_0", R.layout.float_zoom_lens_name_button);
            sKeys.put("layout/float_zoom_lens_shortcut_button_0", R.layout.float_zoom_lens_shortcut_button);
            sKeys.put("layout/float_zoom_lens_text_button_0", R.layout.float_zoom_lens_text_button);
            sKeys.put("layout/float_zoom_slider_view_0", R.layout.float_zoom_slider_view);
            sKeys.put("layout/floating_control_panel_layout_0", R.layout.floating_control_panel_layout);
            sKeys.put("layout/floating_focus_collapsed_control_panel_0", R.layout.floating_focus_collapsed_control_panel);
            sKeys.put("layout/floating_focus_control_panel_layout_0", R.layout.floating_focus_control_panel_layout);
            sKeys.put("layout/floating_focus_slider_container_layout_0", R.layout.floating_focus_slider_container_layout);
            sKeys.put("layout/floating_mode_selector_layout_0", R.layout.floating_mode_selector_layout);
            sKeys.put("layout/floating_slider_container_layout_0", R.layout.floating_slider_container_layout);
            sKeys.put("layout/guide_line_0", R.layout.guide_line);
            sKeys.put("layout/guideline_key_screen_0", R.layout.guideline_key_screen);
            sKeys.put("layout/guideline_popup_layer_0", R.layout.guideline_popup_layer);
            sKeys.put("layout/guideline_preview_0", R.layout.guideline_preview);
            sKeys.put("layout/indicator_type_sub_lcd_layout_0", R.layout.indicator_type_sub_lcd_layout);
            sKeys.put("layout/key_screen_bottom_buttons_layout_0", R.layout.key_screen_bottom_buttons_layout);
            sKeys.put("layout/key_screen_capture_view_button_0", R.layout.key_screen_capture_view_button);
            sKeys.put("layout/key_screen_center_button_0", R.layout.key_screen_center_button);
            sKeys.put("layout/key_screen_float_zoom_0", R.layout.key_screen_float_zoom);
            sKeys.put("layout/key_screen_float_zoom_shortcut_button_0", R.layout.key_screen_float_zoom_shortcut_button);
            sKeys.put("layout/key_screen_float_zoom_shortcut_list_item_0", R.layout.key_screen_float_zoom_shortcut_list_item);
            sKeys.put("layout/key_screen_foldable_function_0", R.layout.key_screen_foldable_function);
            sKeys.put("layout/key_screen_indicator_0", R.layout.key_screen_indicator);
            // Landscape key_screen_indicator shares R.layout.key_screen_indicator, so both tags
            // reach dense id 34.
            sKeys.put("layout-land/key_screen_indicator_0", R.layout.key_screen_indicator);
            sKeys.put("layout/key_screen_left_button_0", R.layout.key_screen_left_button);
            sKeys.put("layout/key_screen_quick_setting_0", R.layout.key_screen_quick_setting);
            sKeys.put("layout/key_screen_rear_selfie_button_0", R.layout.key_screen_rear_selfie_button);
            sKeys.put("layout/key_screen_right_button_0", R.layout.key_screen_right_button);
            sKeys.put("layout/key_screen_shooting_mode_shortcut_list_item_0", R.layout.key_screen_shooting_mode_shortcut_list_item);
            sKeys.put("layout/key_screen_zoom_0", R.layout.key_screen_zoom);
            sKeys.put("layout/key_screen_zoom_shortcut_button_0", R.layout.key_screen_zoom_shortcut_button);
            sKeys.put("layout/key_screen_zoom_shortcut_list_item_0", R.layout.key_screen_zoom_shortcut_list_item);
            sKeys.put("layout/lab_astro_capture_shutter_0", R.layout.lab_astro_capture_shutter);
            sKeys.put("layout/lab_astro_multi_exposure_layout_0", R.layout.lab_astro_multi_exposure_layout);
            sKeys.put("layout/lab_ocean_capture_shutter_0", R.layout.lab_ocean_capture_shutter);
            sKeys.put("layout/lab_ocean_mode_capture_frequency_layout_0", R.layout.lab_ocean_mode_capture_frequency_layout);
            sKeys.put("layout/labs_astro_portrait_overlay_contrainer_0", R.layout.labs_astro_portrait_overlay_contrainer);
            sKeys.put("layout/labs_item_settings_0", R.layout.labs_item_settings);
            sKeys.put("layout/labs_menu_0", R.layout.labs_menu);
            sKeys.put("layout/labs_setting_item_0", R.layout.labs_setting_item);
            sKeys.put("layout/labs_setting_layout_0", R.layout.labs_setting_layout);
            sKeys.put("layout/layer_capture_view_0", R.layout.layer_capture_view);
            sKeys.put("layout/layer_empty_key_screen_0", R.layout.layer_empty_key_screen);
            sKeys.put("layout/layer_key_screen_0", R.layout.layer_key_screen);
            sKeys.put("layout/layer_main_0", R.layout.layer_main);
            sKeys.put("layout/layer_menu_0", R.layout.layer_menu);
            sKeys.put("layout/layer_popup_0", R.layout.layer_popup);
            // Landscape layer_popup resolves to the same resource as portrait; the helper then
            // tells the two apart by tag.
            sKeys.put("layout-land/layer_popup_0", R.layout.layer_popup);
            sKeys.put("layout/layer_preview_0", R.layout.layer_preview);
            sKeys.put("layout/layer_preview_overlay_0", R.layout.layer_preview_overlay);
            sKeys.put("layout/layer_shooting_mode_0", R.layout.layer_shooting_mode);
            sKeys.put("layout/layer_shooting_mode_overlay_0", R.layout.layer_shooting_mode_overlay);
            sKeys.put("layout/layer_shooting_mode_overlay_floating_shutter_button_0", R.layout.layer_shooting_mode_overlay_floating_shutter_button);
            sKeys.put("layout/layer_shooting_mode_overlay_timer_0", R.layout.layer_shooting_mode_overlay_timer);
            sKeys.put("layout/main_0", R.layout.main);
            sKeys.put("layout/main_switch_0", R.layout.main_switch);
            sKeys.put("layout/menu_exposure_monitor_0", R.layout.menu_exposure_monitor);
            sKeys.put("layout/menu_lab_astro_0", R.layout.menu_lab_astro);
            sKeys.put("layout/menu_lab_astro_portrait_0", R.layout.menu_lab_astro_portrait);
            sKeys.put("layout/menu_lab_empty_0", R.layout.menu_lab_empty);
            sKeys.put("layout/menu_lab_multi_exposure_0", R.layout.menu_lab_multi_exposure);
            sKeys.put("layout/menu_lab_ndfilter_0", R.layout.menu_lab_ndfilter);
            sKeys.put("layout/menu_lab_ocean_mode_0", R.layout.menu_lab_ocean_mode);
            sKeys.put("layout/menu_lab_virtual_aperture_0", R.layout.menu_lab_virtual_aperture);
            sKeys.put("layout/menu_labs_astro_portrait_guide_0", R.layout.menu_labs_astro_portrait_guide);
            sKeys.put("layout/menu_lens_tab_menu_0", R.layout.menu_lens_tab_menu);
            // The landscape metadata_details_page entry comes before the portrait entry. Order
            // does not matter in a HashMap.
            sKeys.put("layout-land/metadata_details_page_0", R.layout.metadata_details_page);
            sKeys.put("layout/metadata_details_page_0", R.layout.metadata_details_page);
            sKeys.put("layout/metadata_list_item_0", R.layout.metadata_list_item);
            sKeys.put("layout/multi_af_0", R.layout.multi_af);
            sKeys.put("layout/multi_exposure_edit_image_layout_0", R.layout.multi_exposure_edit_image_layout);
            sKeys.put("layout/nd_filter_effect_item_0", R.layout.nd_filter_effect_item);
            sKeys.put("layout/outbound_transfers_item_0", R.layout.outbound_transfers_item);
            sKeys.put("layout/outbound_transfers_layout_0", R.layout.outbound_transfers_layout);
            sKeys.put("layout/phone_type_sub_lcd_layout_0", R.layout.phone_type_sub_lcd_layout);
            sKeys.put("layout/popup_animation_toast_0", R.layout.popup_animation_toast);
            sKeys.put("layout/popup_burst_shot_guide_on_quick_take_0", R.layout.popup_burst_shot_guide_on_quick_take);
            sKeys.put("layout/popup_intelligent_tips_0", R.layout.popup_intelligent_tips);
            // Both popup_pro_tips tags map to one resource id, even though their bindings read
            // different slot counts.
            sKeys.put("layout-land/popup_pro_tips_0", R.layout.popup_pro_tips);
            sKeys.put("layout/popup_pro_tips_0", R.layout.popup_pro_tips);
            sKeys.put("layout/popup_rear_selfie_help_0", R.layout.popup_rear_selfie_help);
            // The landscape popup_rear_selfie_help tag resolves to the same resource and the same
            // binding class as portrait.
            sKeys.put("layout-land/popup_rear_selfie_help_0", R.layout.popup_rear_selfie_help);
            sKeys.put("layout/popup_smart_tips_0", R.layout.popup_smart_tips);
            sKeys.put("layout/popup_text_balloon_0", R.layout.popup_text_balloon);
            sKeys.put("layout/popup_text_box_0", R.layout.popup_text_box);
            sKeys.put("layout/popup_toast_0", R.layout.popup_toast);
            sKeys.put("layout/preset_edit_name_0", R.layout.preset_edit_name);
            // The landscape preset_edit_name tag shares the portrait resource id.
            sKeys.put("layout-land/preset_edit_name_0", R.layout.preset_edit_name);
            // preset_item resolves to its own resource id, which INTERNAL_LAYOUT_ID_LOOKUP maps to
            // literal 149.
            sKeys.put("layout/preset_item_0", R.layout.preset_item);
            sKeys.put("layout/preview_animation_black_area_0", R.layout.preview_animation_black_area);
            sKeys.put("layout/preview_overlay_ae_af_0", R.layout.preview_overlay_ae_af);
            sKeys.put("layout/preview_overlay_inclinometer_0", R.layout.preview_overlay_inclinometer);
            sKeys.put("layout/preview_overlay_level_meter_0", R.layout.preview_overlay_level_meter);
            // pro_slider_container resolves to the resource mapped to literal 148.
            sKeys.put("layout/pro_slider_container_0", R.layout.pro_slider_container);
            sKeys.put("layout/progress_circle_0", R.layout.progress_circle);
            sKeys.put("layout/rearselfie_layout_0", R.layout.rearselfie_layout);
            sKeys.put("layout/shooting_mode_pro_0", R.layout.shooting_mode_pro);
            sKeys.put("layout/shooting_mode_pro_celeb_preset_list_item_0", R.layout.shooting_mode_pro_celeb_preset_list_item);
            sKeys.put("layout/shooting_mode_pro_collapsed_panel_item_0", R.layout.shooting_mode_pro_collapsed_panel_item);
            sKeys.put("layout/shooting_mode_pro_control_panel_item_0", R.layout.shooting_mode_pro_control_panel_item);
            sKeys.put("layout/shooting_mode_pro_control_panel_main_item_0", R.layout.shooting_mode_pro_control_panel_main_item);
            sKeys.put("layout/shooting_mode_pro_create_preset_0", R.layout.shooting_mode_pro_create_preset);
            sKeys.put("layout/shooting_mode_pro_exposure_panel_item_0", R.layout.shooting_mode_pro_exposure_panel_item);
            sKeys.put("layout/shooting_mode_pro_flex_control_panel_detail_setting_container_0", R.layout.shooting_mode_pro_flex_control_panel_detail_setting_container);
            sKeys.put("layout/shooting_mode_pro_flex_control_panel_normal_item_0", R.layout.shooting_mode_pro_flex_control_panel_normal_item);
            sKeys.put("layout/shooting_mode_pro_flex_control_panel_pro_dialer_0", R.layout.shooting_mode_pro_flex_control_panel_pro_dialer);
            sKeys.put("layout/shooting_mode_pro_flex_control_panel_simple_item_0", R.layout.shooting_mode_pro_flex_control_panel_simple_item);
            sKeys.put("layout/shooting_mode_pro_floating_collapsed_panel_0", R.layout.shooting_mode_pro_floating_collapsed_panel);
            sKeys.put("layout/shooting_mode_pro_focus_control_panel_0", R.layout.shooting_mode_pro_focus_control_panel);
            sKeys.put("layout/shooting_mode_pro_focus_control_panel_item_0", R.layout.shooting_mode_pro_focus_control_panel_item);
            sKeys.put("layout/shooting_mode_pro_focus_control_panel_stub_0", R.layout.shooting_mode_pro_focus_control_panel_stub);
            sKeys.put("layout/shooting_mode_pro_histogram_0", R.layout.shooting_mode_pro_histogram);
            sKeys.put("layout/shooting_mode_pro_horizontal_value_scroll_view_0", R.layout.shooting_mode_pro_horizontal_value_scroll_view);
            sKeys.put("layout/shooting_mode_pro_preset_list_item_0", R.layout.shooting_mode_pro_preset_list_item);
            sKeys.put("layout/shooting_mode_pro_pro_control_panel_main_item_0", R.layout.shooting_mode_pro_pro_control_panel_main_item);
            sKeys.put("layout/shooting_mode_pro_pro_horizontal_scroll_view_0", R.layout.shooting_mode_pro_pro_horizontal_scroll_view);
            sKeys.put("layout/shooting_mode_pro_pro_slider_container_0", R.layout.shooting_mode_pro_pro_slider_container);
            sKeys.put("layout/swipe_lock_button_0", R.layout.swipe_lock_button);
            sKeys.put("layout/tablet_background_layout_0", R.layout.tablet_background_layout);
            // view_pro_overlay_single_item resolves to the resource mapped to literal 150.
            sKeys.put("layout/view_pro_overlay_single_item_0", R.layout.view_pro_overlay_single_item);
            sKeys.put("layout/virtual_reflector_list_item_0", R.layout.virtual_reflector_list_item);
            sKeys.put("layout/virtual_reflector_view_0", R.layout.virtual_reflector_view);
            sKeys.put("layout/volume_slider_container_0", R.layout.volume_slider_container);
            sKeys.put("layout/widget_bottom_background_view_0", R.layout.widget_bottom_background_view);
            sKeys.put("layout/widget_capture_view_bottom_menu_view_0", R.layout.widget_capture_view_bottom_menu_view);
            sKeys.put("layout/widget_capture_view_bottom_overlay_view_0", R.layout.widget_capture_view_bottom_overlay_view);
            sKeys.put("layout/widget_capture_view_list_bottom_overlay_view_0", R.layout.widget_capture_view_list_bottom_overlay_view);
            sKeys.put("layout/widget_dialer_0", R.layout.widget_dialer);
            sKeys.put("layout/widget_dialer_scroll_view_0", R.layout.widget_dialer_scroll_view);
            sKeys.put("layout/widget_expandable_slider_0", R.layout.widget_expandable_slider);
            sKeys.put("layout/widget_float_zoom_container_0", R.layout.widget_float_zoom_container);
            sKeys.put("layout/widget_floating_container_0", R.layout.widget_floating_container);
            sKeys.put("layout/widget_night_capture_count_down_timer_0", R.layout.widget_night_capture_count_down_timer);
            sKeys.put("layout/widget_night_scene_button_0", R.layout.widget_night_scene_button);
            sKeys.put("layout/widget_pro_shutter_0", R.layout.widget_pro_shutter);
            sKeys.put("layout/widget_slider_0", R.layout.widget_slider);
            sKeys.put("layout/widget_stability_indicator_0", R.layout.widget_stability_indicator);
            sKeys.put("layout/widget_zoom_rocker_slider_0", R.layout.widget_zoom_rocker_slider);
            sKeys.put("layout/zoom_lens_image_button_0", R.layout.zoom_lens_image_button);
            sKeys.put("layout/zoom_lens_name_button_0", R.layout.zoom_lens_name_button);
            sKeys.put("layout/zoom_lens_shortcut_button_0", R.layout.zoom_lens_shortcut_button);
            sKeys.put("layout/zoom_lens_text_button_0", R.layout.zoom_lens_text_button);
            sKeys.put("layout/zoom_slider_view_0", R.layout.zoom_slider_view);
            sKeys.put("layout/zoom_text_view_0", R.layout.zoom_text_view);
            sKeys.put("layout/zoom_tick_slider_0", R.layout.zoom_tick_slider);
        }

        /**
         * Private constructor; only the static map is used.
         */
        private InnerLayoutIdLookup() {
        }
    }
}
