package androidx.recyclerview;

public final class R {

    public static final class attr {
        public static final int backgroundLeft = 2130968667;
        public static final int backgroundRight = 2130968670;
        public static final int fastScrollEnabled = 2130969108;
        public static final int fastScrollHorizontalThumbDrawable = 2130969109;
        public static final int fastScrollHorizontalTrackDrawable = 2130969110;
        public static final int fastScrollVerticalThumbDrawable = 2130969111;
        public static final int fastScrollVerticalTrackDrawable = 2130969112;
        public static final int layoutManager = 2130969302;
        public static final int position = 2130969631;
        public static final int recyclerViewStyle = 2130969694;
        public static final int reverseLayout = 2130969701;
        public static final int spanCount = 2130969834;
        public static final int stackFromEnd = 2130969853;
        public static final int thumbDrawable = 2130970022;
        public static final int thumbFixedDrawable = 2130970024;
        public static final int thumbMinHeight = 2130970030;
        public static final int thumbMinWidth = 2130970031;
        public static final int thumbPosition = 2130970032;
        public static final int trackDrawable = 2130970095;
        private attr() {
        }
    }

    public static final class color {
        public static final int sesl_scrollbar_default_color_dark = 2131101310;
        public static final int sesl_scrollbar_default_color_light = 2131101311;
        private color() {
        }
    }

    public static final class dimen {
        public static final int fastscroll_default_thickness = 2131166143;
        public static final int fastscroll_margin = 2131166144;
        public static final int fastscroll_minimum_range = 2131166145;
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131166333;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131166334;
        public static final int item_touch_helper_swipe_escape_velocity = 2131166335;
        public static final int sesl_fast_scroll_additional_touch_area = 2131169133;
        public static final int sesl_fast_scroll_preview_margin_end = 2131169134;
        public static final int sesl_fast_scroll_thumb_margin_end = 2131169135;
        public static final int sesl_fast_scroll_thumb_min_height = 2131169136;
        public static final int sesl_fast_scroll_thumb_width = 2131169137;
        public static final int sesl_fast_scroller_thumb_max_width = 2131169138;
        public static final int sesl_fast_scroller_thumb_min_width = 2131169139;
        public static final int sesl_fast_scroller_touch_target_min_size = 2131169140;
        public static final int sesl_fast_scroller_track_vertical_padding = 2131169141;
        public static final int sesl_index_tip_height = 2131169344;
        public static final int sesl_index_tip_horizontal_margin = 2131169345;
        public static final int sesl_index_tip_horizontal_padding = 2131169346;
        public static final int sesl_index_tip_margin_top = 2131169347;
        public static final int sesl_index_tip_max_width = 2131169348;
        public static final int sesl_index_tip_min_width = 2131169349;
        public static final int sesl_index_tip_radius = 2131169350;
        public static final int sesl_index_tip_text_size = 2131169351;
        public static final int sesl_index_tip_vertical_padding = 2131169352;
        public static final int sesl_recyclerview_overlay_feature_hidden_height = 2131169500;
        public static final int sesl_system_scroller_vertical_padding = 2131169581;
        private dimen() {
        }
    }

    public static final class drawable {
        public static final int sesl_fastscroll_bg = 2131233845;
        public static final int sesl_fastscroll_fixed_thumb = 2131233846;
        public static final int sesl_fastscroll_label_left = 2131233847;
        public static final int sesl_fastscroll_label_right = 2131233848;
        public static final int sesl_fastscroll_normal_thumb = 2131233849;
        public static final int sesl_fastscroll_thumb = 2131233850;
        public static final int sesl_fastscroll_thumb_alpha = 2131233851;
        public static final int sesl_fastscroll_track = 2131233852;
        public static final int sesl_fastscroll_track_alpha = 2131233853;
        public static final int sesl_go_to_top_background_blur = 2131233899;
        public static final int sesl_go_to_top_background_dark = 2131233900;
        public static final int sesl_go_to_top_background_light = 2131233901;
        public static final int sesl_tw_scrollbar_fast_arrow = 2131234120;
        public static final int tw_scrollbar_fast_mtrl = 2131234197;
        public static final int tw_scrollbar_mtrl = 2131234198;

        private drawable() {
        }
    }

    public static final class id {
        public static final int aboveThumb = 2131361823;
        public static final int atThumb = 2131361950;
        public static final int floating = 2131362404;
        public static final int inside = 2131362518;
        public static final int item_touch_helper_previous_elevation = 2131362530;
        public static final int midpoint = 2131362715;
        public static final int thumb_bg = 2131363380;
        private id() {
        }
    }

    public static final class string {
        public static final int dragndroplist_drag_move = 2131952467;
        public static final int dragndroplist_drag_release = 2131952468;
        public static final int dragndroplist_drag_start = 2131952469;
        public static final int dragndroplist_item_cannot_be_dragged = 2131952470;
        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_AppCompat_Widget_FastScroll = 2132018141;
        public static final int Widget_RecyclerView_FastScroll = 2132018967;
        private style() {
        }
    }

    public static final class styleable {
        public static final int FastScroll_android_minHeight = 5;
        public static final int FastScroll_android_minWidth = 4;
        public static final int FastScroll_android_padding = 3;
        public static final int FastScroll_android_textAppearance = 0;
        public static final int FastScroll_android_textColor = 2;
        public static final int FastScroll_android_textSize = 1;
        public static final int FastScroll_backgroundLeft = 6;
        public static final int FastScroll_backgroundRight = 7;
        public static final int FastScroll_position = 8;
        public static final int FastScroll_thumbDrawable = 9;
        public static final int FastScroll_thumbFixedDrawable = 10;
        public static final int FastScroll_thumbMinHeight = 11;
        public static final int FastScroll_thumbMinWidth = 12;
        public static final int FastScroll_thumbPosition = 13;
        public static final int FastScroll_trackDrawable = 14;
        public static final int[] FastScroll = {16842804, 16842901, 16842904, 16842965, 16843071, 16843072, 2130968667, 2130968670, 2130969631, 2130970022, 2130970024, 2130970030, 2130970031, 2130970032, 2130970095};
        public static final int RecyclerView_android_clipToPadding = 1;
        public static final int RecyclerView_android_descendantFocusability = 2;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_fastScrollEnabled = 3;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 7;
        public static final int RecyclerView_layoutManager = 8;
        public static final int RecyclerView_reverseLayout = 9;
        public static final int RecyclerView_spanCount = 10;
        public static final int RecyclerView_stackFromEnd = 11;
        public static final int[] RecyclerView = {16842948, 16842987, 16842993, 2130969108, 2130969109, 2130969110, 2130969111, 2130969112, 2130969302, 2130969701, 2130969834, 2130969853};
        private styleable() {
        }
    }

    private R() {
    }
}
