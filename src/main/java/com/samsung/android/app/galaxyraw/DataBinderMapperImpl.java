package com.samsung.android.app.galaxyraw;

import android.util.SparseIntArray;
import androidx.databinding.DataBinderMapper;

/**
 * Assigns each data-bound layout in this module its own int code, from 1 through 147 with no gaps.
 * It also holds a sparse int-to-int table sized for one entry per code. The codes are mostly in
 * name order, but the numbers, not the order, are what tell layouts apart.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Codes start at 1 because SparseIntArray.get(key) returns 0 for a key it does not hold, so 0
     * must stay free to mean "no such layout". Every code must be unique, since two layouts
     * sharing a value could not be told apart by any lookup that yields it.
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

    private static final int LAYOUT_LABSSETTINGITEM = 50;

    private static final int LAYOUT_LABSSETTINGLAYOUT = 51;

    private static final int LAYOUT_LAYERCAPTUREVIEW = 52;

    private static final int LAYOUT_LAYEREMPTYKEYSCREEN = 53;

    private static final int LAYOUT_LAYERKEYSCREEN = 54;

    private static final int LAYOUT_LAYERMAIN = 55;

    private static final int LAYOUT_LAYERMENU = 56;

    private static final int LAYOUT_LAYERPOPUP = 57;

    private static final int LAYOUT_LAYERPREVIEW = 58;

    private static final int LAYOUT_LAYERPREVIEWOVERLAY = 59;

    private static final int LAYOUT_LAYERSHOOTINGMODE = 60;

    private static final int LAYOUT_LAYERSHOOTINGMODEOVERLAY = 61;

    private static final int LAYOUT_LAYERSHOOTINGMODEOVERLAYFLOATINGSHUTTERBUTTON = 62;

    private static final int LAYOUT_LAYERSHOOTINGMODEOVERLAYTIMER = 63;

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

    private static final int LAYOUT_POPUPPROTIPS = 87;

    private static final int LAYOUT_POPUPREARSELFIEHELP = 88;

    private static final int LAYOUT_POPUPSMARTTIPS = 89;

    private static final int LAYOUT_POPUPTEXTBALLOON = 90;

    private static final int LAYOUT_POPUPTEXTBOX = 91;

    private static final int LAYOUT_POPUPTOAST = 92;

    private static final int LAYOUT_PRESETEDITNAME = 93;

    private static final int LAYOUT_PREVIEWANIMATIONBLACKAREA = 94;

    private static final int LAYOUT_PREVIEWOVERLAYAEAF = 95;

    private static final int LAYOUT_PREVIEWOVERLAYINCLINOMETER = 96;

    private static final int LAYOUT_PREVIEWOVERLAYLEVELMETER = 97;

    private static final int LAYOUT_PROGRESSCIRCLE = 98;

    private static final int LAYOUT_REARSELFIELAYOUT = 99;

    private static final int LAYOUT_SHOOTINGMODEPRO = 100;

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
     * This is the highest code and equals the number of codes. The lookup table's initial capacity
     * below is set to the same value, so a new layout takes 148 and the capacity should move with
     * it.
     */
    private static final int LAYOUT_ZOOMTICKSLIDER = 147;

    /**
     * A capacity of 147 lets all 147 codes be stored without the backing arrays growing.
     * SparseIntArray would still grow on its own if more entries were added, so a stale capacity
     * costs reallocations rather than lost entries. Keys are kept sorted and found by binary
     * search, so lookups cost about log2(147), or 8 steps. Putting a key that is already present
     * overwrites its old value instead of adding a second entry.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(147);

}
