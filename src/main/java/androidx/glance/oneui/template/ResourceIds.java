/*
 * Groups int identifiers into nested holder classes by kind: attributes, colors, dimensions,
 * drawables, integers, layouts and styles, plus one styleable holder that pairs an id array with
 * index constants pointing into it. Nothing here has state beyond these constants, and there are
 * no methods, so no call order matters. The only runtime work is each holder's static initializer,
 * which assigns the fields declared without a value. In the seven id holders the values rise
 * strictly in declaration order, and the fields set in static blocks fill the gaps left between
 * the inline ones.
 */
package androidx.glance.oneui.template;

/**
 * Final with a private constructor, so it can be neither subclassed nor instantiated and serves
 * only as a namespace; callers reach values through a two-level path such as
 * ResourceIds.dimen.skeleton_body_padding, and each nested holder follows the same pattern.
 */
public final class ResourceIds {
    /**
     * Only code inside this class could call this constructor, and none does, so no ResourceIds
     * object ever exists.
     */
    private ResourceIds() {}

    /**
     * Every field here, thirty-five in all, is given its value inline and there is no static
     * block, so each is a compile-time constant that javac copies into every class that reads it;
     * changing a value here does not reach those readers until they are recompiled.
     */
    public static final class attr {
        /**
         * The three configure ids are consecutive, 2130968912 to 2130968914, but the next field
         * jumps to 2130968998, so the numbering in this holder is not dense and no id can be
         * computed from another by adding an offset.
         */
        public static final int configureCoverScreen2x2 = 2130968912;
        public static final int configureHomeScreen2x2 = 2130968913;
        public static final int configureLockScreen = 2130968914;
        /**
         * dimViewColor and dimViewColorAtFullScreen sit next to each other at 2130968998 and
         * 2130968999; their names sort in that order because the shorter name is a prefix of the
         * longer.
         */
        public static final int dimViewColor = 2130968998;
        public static final int dimViewColorAtFullScreen = 2130968999;
        /**
         * featuredWidget stands alone at 2130969113, with gaps of more than a hundred on both
         * sides, so its value is unrelated to its neighbours by any fixed step.
         */
        public static final int featuredWidget = 2130969113;
        /**
         * The seven initialLayout ids run without a gap from 2130969239 to 2130969245, in plain
         * character order of their suffixes: ExtraLarge, ExtraLargeLong, Large, Medium, Small,
         * Tiny, WideSmall.
         */
        public static final int initialLayoutExtraLarge = 2130969239;
        public static final int initialLayoutExtraLargeLong = 2130969240;
        public static final int initialLayoutLarge = 2130969241;
        public static final int initialLayoutMedium = 2130969242;
        public static final int initialLayoutSmall = 2130969243;
        public static final int initialLayoutTiny = 2130969244;
        public static final int initialLayoutWideSmall = 2130969245;
        /**
         * lockWidgetSize at 2130969397 falls between the initialLayout run and the monotone run
         * and belongs to neither of them.
         */
        public static final int lockWidgetSize = 2130969397;
        /**
         * The eight monotone ids run from 2130969501 to 2130969508; the initial-layout and
         * preview-layout pairs for Medium, Small and Tiny interleave with the size entries purely
         * through alphabetical order, not through any pairing in the values.
         */
        public static final int monotoneInitialLayoutMedium = 2130969501;
        public static final int monotoneInitialLayoutSmall = 2130969502;
        public static final int monotoneInitialLayoutTiny = 2130969503;
        public static final int monotonePreviewLayoutMedium = 2130969504;
        public static final int monotonePreviewLayoutSmall = 2130969505;
        public static final int monotonePreviewLayoutTiny = 2130969506;
        public static final int monotonePreviewSize = 2130969507;
        public static final int monotoneWidgetSize = 2130969508;
        /**
         * The preview ids run from 2130969654 to 2130969662; previewRecordReset and previewSize
         * extend the same run after the seven layout entries, so a new preview field inserted
         * alphabetically would shift none of these existing values only if given an unused number.
         */
        public static final int previewLayoutExtraLarge = 2130969654;
        public static final int previewLayoutExtraLargeLong = 2130969655;
        public static final int previewLayoutLarge = 2130969656;
        public static final int previewLayoutMedium = 2130969657;
        public static final int previewLayoutSmall = 2130969658;
        public static final int previewLayoutTiny = 2130969659;
        public static final int previewLayoutWideSmall = 2130969660;
        public static final int previewRecordReset = 2130969661;
        public static final int previewSize = 2130969662;
        /**
         * semWidgetFeatures at 2130969733 and targetHost at 2130969938 each stand alone between
         * larger gaps.
         */
        public static final int semWidgetFeatures = 2130969733;
        public static final int targetHost = 2130969938;
        /**
         * widgetSize 2130970141 and widgetStyle 2130970142 are the two values written into
         * styleable.AndroidGlanceViewBase, in this order; the array holds literal copies rather
         * than references to these fields, so editing either value here without editing the array
         * breaks the match.
         */
        public static final int widgetSize = 2130970141;
        public static final int widgetStyle = 2130970142;

        private attr() {}
    }

    /**
     * Fifteen color ids, fourteen set inline and one left blank and assigned in the static block
     * below, so reading that one field is what runs this holder's initializer, while reading any
     * of the others does not.
     */
    public static final class color {
        /**
         * glance_dim_effect at 2131100145 is far below the rest of this holder, which starts at
         * 2131101187.
         */
        public static final int glance_dim_effect = 2131100145;
        /**
         * The eleven monotone preview colors run from 2131101187 to 2131101197 in alphabetical
         * order of their suffixes, from background to surface.
         */
        public static final int sesl_glance_preview_monotone_color_background = 2131101187;
        public static final int sesl_glance_preview_monotone_color_inverse_on_surface = 2131101188;
        public static final int sesl_glance_preview_monotone_color_inverse_surface = 2131101189;
        public static final int sesl_glance_preview_monotone_color_on_background = 2131101190;
        public static final int sesl_glance_preview_monotone_color_on_primary = 2131101191;
        public static final int sesl_glance_preview_monotone_color_on_primary_container = 2131101192;
        public static final int sesl_glance_preview_monotone_color_on_surface = 2131101193;
        public static final int sesl_glance_preview_monotone_color_on_surface_variant = 2131101194;
        public static final int sesl_glance_preview_monotone_color_primary = 2131101195;
        public static final int sesl_glance_preview_monotone_color_primary_container = 2131101196;
        public static final int sesl_glance_preview_monotone_color_surface = 2131101197;
        /**
         * Declared without a value, this is a blank final rather than a constant variable: readers
         * load it at runtime instead of copying it at compile time, and Java requires exactly one
         * assignment in a static initializer or the class does not compile.
         */
        public static final int sesl_glance_text_overlapped_icon_dim;
        /**
         * The two skeleton colors, 2131101520 and 2131101521, close the holder after a gap above
         * 2131101198.
         */
        public static final int skeleton_app_widget_background_color = 2131101520;
        public static final int skeleton_color = 2131101521;

        static {
            // 2131101198 continues the monotone run that ends at 2131101197, so in declaration
            // order the color values still rise without a break across inline and static
            // assignments.
            sesl_glance_text_overlapped_icon_dim = 2131101198;
        }

        /**
         * Private so that color, like every holder here, cannot be instantiated.
         */
        private color() {}
    }

    /**
     * Dimension ids in mixed form: some fields are inline constants and others are blank finals
     * filled in the static block below, and the two sets interleave in one rising sequence. For
     * example 2131169212 is assigned in the block, 2131169213 and 2131169214 are inline,
     * 2131169215 and 2131169216 come from the block, and 2131169217 is inline again.
     */
    public static final class dimen {
        /**
         * The twenty-five arc_progress ids run without a gap from 2131165241 to 2131165265;
         * icon_size has seven entries, including a _37 suffix, while icon_margin, text_dp and
         * text_float have six each, so the four lists are not parallel by position.
         */
        public static final int arc_progress_icon_margin_30 = 2131165241;
        public static final int arc_progress_icon_margin_34 = 2131165242;
        public static final int arc_progress_icon_margin_40 = 2131165243;
        public static final int arc_progress_icon_margin_46 = 2131165244;
        public static final int arc_progress_icon_margin_52 = 2131165245;
        public static final int arc_progress_icon_margin_60 = 2131165246;
        public static final int arc_progress_icon_size_30 = 2131165247;
        public static final int arc_progress_icon_size_34 = 2131165248;
        public static final int arc_progress_icon_size_37 = 2131165249;
        public static final int arc_progress_icon_size_40 = 2131165250;
        public static final int arc_progress_icon_size_46 = 2131165251;
        public static final int arc_progress_icon_size_52 = 2131165252;
        public static final int arc_progress_icon_size_60 = 2131165253;
        public static final int arc_progress_text_dp_30 = 2131165254;
        public static final int arc_progress_text_dp_34 = 2131165255;
        public static final int arc_progress_text_dp_40 = 2131165256;
        public static final int arc_progress_text_dp_46 = 2131165257;
        public static final int arc_progress_text_dp_52 = 2131165258;
        public static final int arc_progress_text_dp_60 = 2131165259;
        public static final int arc_progress_text_float_30 = 2131165260;
        public static final int arc_progress_text_float_34 = 2131165261;
        public static final int arc_progress_text_float_40 = 2131165262;
        public static final int arc_progress_text_float_46 = 2131165263;
        public static final int arc_progress_text_float_52 = 2131165264;
        public static final int arc_progress_text_float_60 = 2131165265;
        /**
         * Sixteen circle_padding ids run from 2131165683 to 2131165698, followed at once by six
         * circle_progress_icon_size ids from 2131165699 to 2131165704.
         */
        public static final int circle_padding_22 = 2131165683;
        public static final int circle_padding_26 = 2131165684;
        public static final int circle_padding_30 = 2131165685;
        public static final int circle_padding_32 = 2131165686;
        public static final int circle_padding_34 = 2131165687;
        public static final int circle_padding_38 = 2131165688;
        public static final int circle_padding_40 = 2131165689;
        public static final int circle_padding_42 = 2131165690;
        public static final int circle_padding_44 = 2131165691;
        public static final int circle_padding_46 = 2131165692;
        public static final int circle_padding_48 = 2131165693;
        public static final int circle_padding_50 = 2131165694;
        public static final int circle_padding_52 = 2131165695;
        public static final int circle_padding_56 = 2131165696;
        public static final int circle_padding_60 = 2131165697;
        public static final int circle_padding_68 = 2131165698;
        public static final int circle_progress_icon_size_30 = 2131165699;
        public static final int circle_progress_icon_size_34 = 2131165700;
        public static final int circle_progress_icon_size_40 = 2131165701;
        public static final int circle_progress_icon_size_46 = 2131165702;
        public static final int circle_progress_icon_size_52 = 2131165703;
        public static final int circle_progress_icon_size_60 = 2131165704;
        /**
         * The ten preview_icon_ratio ids run from 2131167936 to 2131167945; character order puts
         * fold_main_10x6 before fold_main_4X4 before fold_main_8x6, because 1 sorts before 4 and 4
         * before 8.
         */
        public static final int preview_icon_ratio_fold_main = 2131167936;
        public static final int preview_icon_ratio_fold_main_10x6 = 2131167937;
        public static final int preview_icon_ratio_fold_main_4X4 = 2131167938;
        public static final int preview_icon_ratio_fold_main_8x6 = 2131167939;
        public static final int preview_icon_ratio_fold_sub = 2131167940;
        public static final int preview_icon_ratio_fold_sub_5x6 = 2131167941;
        public static final int preview_icon_ratio_phone = 2131167942;
        public static final int preview_icon_ratio_phone_5x6 = 2131167943;
        public static final int preview_icon_ratio_tablet_6x10 = 2131167944;
        public static final int preview_icon_ratio_tablet_6x8 = 2131167945;
        /**
         * The seven arc-progress dimensions from 2131169190 to 2131169196 are inline; the next
         * value, 2131169197, belongs to the first blank final below and is set in the static
         * block.
         */
        public static final int sesl_glance_arc_progress_large_icon_size = 2131169190;
        public static final int sesl_glance_arc_progress_large_icon_top_margin = 2131169191;
        public static final int sesl_glance_arc_progress_medium_icon_size = 2131169192;
        public static final int sesl_glance_arc_progress_medium_icon_top_margin = 2131169193;
        public static final int sesl_glance_arc_progress_small_icon_size = 2131169194;
        public static final int sesl_glance_arc_progress_small_icon_size_tablet = 2131169195;
        public static final int sesl_glance_arc_progress_small_icon_top_margin = 2131169196;
        /**
         * From here the sesl_glance fields are mostly blank finals assigned in the static block;
         * the inline ones scattered among them, such as max_button_small_size, hold exactly the
         * numbers missing from the block's sequence.
         */
        public static final int sesl_glance_circular_progress_large_icon_size;
        public static final int sesl_glance_circular_progress_medium_icon_size;
        public static final int sesl_glance_circular_progress_small_icon_size;
        public static final int sesl_glance_combine_body_medium_linear_progress_height;
        public static final int sesl_glance_combine_body_medium_linear_progress_vertical_margin;
        public static final int sesl_glance_combine_body_text_size;
        public static final int sesl_glance_combine_display_text_medium_over_size;
        public static final int sesl_glance_combine_display_text_small_size;
        public static final int sesl_glance_combine_display_text_tiny_size;
        public static final int sesl_glance_combine_label_monotone_text_small_over_size;
        public static final int sesl_glance_combine_label_text_small_over_size;
        public static final int sesl_glance_combine_label_text_tiny_size;
        public static final int sesl_glance_combine_layout_end_padding;
        public static final int sesl_glance_combine_layout_start_padding;
        public static final int sesl_glance_combine_max_button_large_size;
        public static final int sesl_glance_combine_max_button_medium_size;
        /**
         * 2131169213 sits inline between max_button_medium_size, assigned 2131169212 in the block,
         * and primary_large_with_titlebar_bottom_margin at 2131169214.
         */
        public static final int sesl_glance_combine_max_button_small_size = 2131169213;
        public static final int sesl_glance_combine_primary_large_with_titlebar_bottom_margin = 2131169214;
        public static final int sesl_glance_combine_primary_large_with_titlebar_circle_padding;
        public static final int sesl_glance_combine_primary_large_with_titlebar_circle_size;
        public static final int sesl_glance_combine_primary_large_with_titlebar_end_margin = 2131169217;
        public static final int sesl_glance_combine_primary_medium_circle_padding;
        public static final int sesl_glance_combine_primary_medium_circle_size;
        public static final int sesl_glance_combine_primary_medium_default_padding;
        /**
         * 2131169221 is inline, bridging the block values 2131169220 for medium_default_padding
         * and 2131169222 for small_circle_padding.
         */
        public static final int sesl_glance_combine_primary_medium_larger_padding = 2131169221;
        public static final int sesl_glance_combine_primary_small_circle_padding;
        public static final int sesl_glance_combine_primary_small_circle_size;
        public static final int sesl_glance_combine_primary_with_2texts_tiny_icon_size;
        public static final int sesl_glance_combine_primary_with_text_tiny_icon_size;
        /**
         * 2131169226 is inline, between the block values 2131169225 for the tiny icon size and
         * 2131169227 for title_text_size.
         */
        public static final int sesl_glance_combine_text_small_padding = 2131169226;
        public static final int sesl_glance_combine_title_text_size;
        public static final int sesl_glance_graph_large_display_text_size;
        public static final int sesl_glance_graph_large_title_text_size;
        public static final int sesl_glance_graph_medium_title_text_size;
        public static final int sesl_glance_graph_small_display_text_size;
        public static final int sesl_glance_graph_small_title_text_size;
        public static final int sesl_glance_grid_item_large_circle_padding;
        public static final int sesl_glance_grid_item_large_circle_size;
        public static final int sesl_glance_grid_item_large_circle_size_fallback;
        public static final int sesl_glance_grid_item_medium_circle_padding;
        public static final int sesl_glance_grid_item_medium_circle_size;
        public static final int sesl_glance_grid_item_medium_icon_max_size;
        public static final int sesl_glance_grid_item_medium_icon_max_size_with_label;
        public static final int sesl_glance_grid_item_small_circle_padding;
        public static final int sesl_glance_grid_item_small_circle_padding_fallback;
        public static final int sesl_glance_grid_item_small_circle_size;
        public static final int sesl_glance_grid_item_small_circle_size_fallback;
        public static final int sesl_glance_grid_item_small_circle_size_fold_main_over_sw_700;
        public static final int sesl_glance_grid_item_small_circle_size_large_fallback;
        public static final int sesl_glance_grid_item_small_icon_max_size;
        public static final int sesl_glance_grid_item_small_icon_max_size_with_label;
        public static final int sesl_glance_grid_item_text_size;
        public static final int sesl_glance_grid_item_text_size_dex;
        public static final int sesl_glance_grid_item_text_view_height;
        public static final int sesl_glance_grid_item_text_view_height_over_2_line;
        public static final int sesl_glance_grid_item_with_label_medium_circle_padding;
        public static final int sesl_glance_grid_item_with_label_medium_circle_size;
        public static final int sesl_glance_grid_item_with_label_medium_circle_size_fallback;
        /**
         * The eleven ids from 2131169255 to 2131169265 are all inline, covering the grid padding
         * and linear_graph entries, until the list entries return to blank finals at 2131169266.
         */
        public static final int sesl_glance_grid_item_with_label_medium_label_top_padding = 2131169255;
        public static final int sesl_glance_grid_medium_padding = 2131169256;
        public static final int sesl_glance_grid_with_label_medium_padding = 2131169257;
        public static final int sesl_glance_linear_graph_large_description_content_width = 2131169258;
        public static final int sesl_glance_linear_graph_medium_graph_bottom_padding = 2131169259;
        public static final int sesl_glance_linear_graph_medium_graph_height = 2131169260;
        public static final int sesl_glance_linear_graph_small_graph_height = 2131169261;
        public static final int sesl_glance_linear_graph_with_2line_headline_medium_graph_bottom_padding = 2131169262;
        public static final int sesl_glance_linear_graph_with_2line_headline_medium_graph_height = 2131169263;
        public static final int sesl_glance_linear_graph_with_small_tablet = 2131169264;
        public static final int sesl_glance_linear_graph_with_small_tablet_bottom_padding = 2131169265;
        public static final int sesl_glance_list_body_text_size;
        public static final int sesl_glance_list_body_text_size_over_medium_size;
        public static final int sesl_glance_list_body_text_size_with_3_line;
        public static final int sesl_glance_list_default_item_icon_start_padding;
        public static final int sesl_glance_list_default_item_medium_height_with_1_line;
        public static final int sesl_glance_list_default_item_medium_height_with_2_line;
        public static final int sesl_glance_list_description_text_size;
        /**
         * 2131169273 is the only inline value among the list display text sizes; its neighbours
         * 2131169272 and 2131169274 are assigned in the block.
         */
        public static final int sesl_glance_list_display_text_over_large_size = 2131169273;
        public static final int sesl_glance_list_display_text_over_medium_size;
        public static final int sesl_glance_list_display_text_size;
        public static final int sesl_glance_list_item_bottom_padding;
        public static final int sesl_glance_list_item_bottom_padding_with_sub_text;
        public static final int sesl_glance_list_item_divider_size;
        public static final int sesl_glance_list_item_icon_size;
        public static final int sesl_glance_list_item_small_icon_size;
        public static final int sesl_glance_list_item_start_padding_over_medium;
        public static final int sesl_glance_list_item_top_padding;
        public static final int sesl_glance_list_label_text_size;
        /**
         * 2131169284 is inline, between label_text_size at 2131169283 and progress_item_body_text
         * at 2131169285, both set in the block.
         */
        public static final int sesl_glance_list_label_text_size_over_large = 2131169284;
        public static final int sesl_glance_list_progress_item_body_text;
        public static final int sesl_glance_list_progress_item_label_text;
        public static final int sesl_glance_list_progress_item_medium_height;
        public static final int sesl_glance_list_progress_item_medium_height_at_monotone;
        public static final int sesl_glance_list_progress_item_medium_vertical_margin;
        public static final int sesl_glance_list_progress_item_start_padding_over_medium;
        public static final int sesl_glance_list_title_text_size;
        public static final int sesl_glance_multi_textblock_medium_display_text_size;
        public static final int sesl_glance_multi_textblock_medium_horizontal_padding;
        public static final int sesl_glance_multi_textblock_medium_top_padding;
        public static final int sesl_glance_multi_textblock_small_display_text_size;
        public static final int sesl_glance_multi_textblock_widesmall_display_text_size;
        /**
         * The sixteen shape corner radius fields are blank finals assigned 2131169297 to
         * 2131169312: left then right, leaf before speech_balloon, and four corners each in
         * alphabetical order.
         */
        public static final int sesl_glance_shape_left_leaf_corner_radius_bottom_left;
        public static final int sesl_glance_shape_left_leaf_corner_radius_bottom_right;
        public static final int sesl_glance_shape_left_leaf_corner_radius_top_left;
        public static final int sesl_glance_shape_left_leaf_corner_radius_top_right;
        public static final int sesl_glance_shape_left_speech_balloon_corner_radius_bottom_left;
        public static final int sesl_glance_shape_left_speech_balloon_corner_radius_bottom_right;
        public static final int sesl_glance_shape_left_speech_balloon_corner_radius_top_left;
        public static final int sesl_glance_shape_left_speech_balloon_corner_radius_top_right;
        public static final int sesl_glance_shape_right_leaf_corner_radius_bottom_left;
        public static final int sesl_glance_shape_right_leaf_corner_radius_bottom_right;
        public static final int sesl_glance_shape_right_leaf_corner_radius_top_left;
        public static final int sesl_glance_shape_right_leaf_corner_radius_top_right;
        public static final int sesl_glance_shape_right_speech_balloon_corner_radius_bottom_left;
        public static final int sesl_glance_shape_right_speech_balloon_corner_radius_bottom_right;
        public static final int sesl_glance_shape_right_speech_balloon_corner_radius_top_left;
        public static final int sesl_glance_shape_right_speech_balloon_corner_radius_top_right;
        public static final int sesl_glance_single_textblock_body_size;
        public static final int sesl_glance_single_textblock_description_size;
        public static final int sesl_glance_single_textblock_small_display_couple_size;
        public static final int sesl_glance_single_textblock_small_display_solo_size;
        public static final int sesl_glance_single_textblock_small_label_size;
        public static final int sesl_glance_single_textblock_tiny_display_2_size;
        public static final int sesl_glance_single_textblock_tiny_display_3_size;
        public static final int sesl_glance_single_textblock_tiny_display_4_size;
        public static final int sesl_glance_single_textblock_tiny_label_size;
        public static final int sesl_glance_single_textblock_title_size;
        public static final int sesl_glance_textblock_item_padding_dual_large_size;
        /**
         * The five welcomepage ids, 2131169324 to 2131169328, are inline and follow straight after
         * the block's last value, 2131169323.
         */
        public static final int sesl_glance_welcomepage_body_text_size = 2131169324;
        public static final int sesl_glance_welcomepage_medium_button_padding = 2131169325;
        public static final int sesl_glance_welcomepage_medium_button_size = 2131169326;
        public static final int sesl_glance_welcomepage_medium_default_padding = 2131169327;
        public static final int sesl_glance_welcomepage_title_text_size = 2131169328;
        /**
         * shape_corner_radius_large and shape_corner_radius_small at 2131169671 and 2131169672 are
         * separate from the sixteen sesl_glance shape radius fields, which live in the 2131169297
         * to 2131169312 range.
         */
        public static final int shape_corner_radius_large = 2131169671;
        public static final int shape_corner_radius_small = 2131169672;
        /**
         * The twenty-four skeleton dimensions run without a gap from 2131169762 to 2131169785, all
         * inline.
         */
        public static final int skeleton_body_horizontal_padding_small = 2131169762;
        public static final int skeleton_body_padding = 2131169763;
        public static final int skeleton_body_text_horizontal_margin = 2131169764;
        public static final int skeleton_combine_body_padding_end_small = 2131169765;
        public static final int skeleton_combine_body_padding_start_small = 2131169766;
        public static final int skeleton_combine_body_padding_tiny = 2131169767;
        public static final int skeleton_combine_horizontal_margin_default = 2131169768;
        public static final int skeleton_combine_horizontal_margin_small = 2131169769;
        public static final int skeleton_combine_vertical_margin_default = 2131169770;
        public static final int skeleton_imggrid_item_horizontal_margin = 2131169771;
        public static final int skeleton_list_body_padding_bottom = 2131169772;
        public static final int skeleton_list_icon_margin_end_default = 2131169773;
        public static final int skeleton_list_item2texts_height = 2131169774;
        public static final int skeleton_list_item2texts_vertical_margin = 2131169775;
        public static final int skeleton_list_item_height = 2131169776;
        public static final int skeleton_list_item_vertical_margin_bottom_extralarge = 2131169777;
        public static final int skeleton_list_item_vertical_margin_narrow_small = 2131169778;
        public static final int skeleton_list_item_vertical_margin_narrow_small_nobg = 2131169779;
        public static final int skeleton_list_item_vertical_margin_small = 2131169780;
        public static final int skeleton_text_corner_radius = 2131169781;
        public static final int skeleton_txtblock_dual_group_height_medium = 2131169782;
        public static final int skeleton_txtblock_single_group_height_medium = 2131169783;
        public static final int skeleton_txtblock_single_group_height_small = 2131169784;
        public static final int skeleton_txtblock_single_group_height_tiny = 2131169785;
        /**
         * These eight style_ dimensions, 2131169867 to 2131169874, share name endings with
         * sesl_glance graph and multi_textblock fields but have different values, for example
         * 2131169867 here against 2131169228 for sesl_glance_graph_large_display_text_size.
         */
        public static final int style_graph_large_display_text_size = 2131169867;
        public static final int style_graph_large_title_text_size = 2131169868;
        public static final int style_graph_medium_title_text_size = 2131169869;
        public static final int style_graph_small_display_text_size = 2131169870;
        public static final int style_graph_small_title_text_size = 2131169871;
        public static final int style_multi_textblock_medium_display_text_size = 2131169872;
        public static final int style_multi_textblock_small_display_text_size = 2131169873;
        public static final int style_multi_textblock_widesmall_display_text_size = 2131169874;

        static {
            // Assignments follow declaration order, though order does not matter for correctness
            // because none reads another; what matters is that each blank final above gets exactly
            // one assignment here, and removing one fails compilation.
            sesl_glance_circular_progress_large_icon_size = 2131169197;
            sesl_glance_circular_progress_medium_icon_size = 2131169198;
            sesl_glance_circular_progress_small_icon_size = 2131169199;
            sesl_glance_combine_body_medium_linear_progress_height = 2131169200;
            sesl_glance_combine_body_medium_linear_progress_vertical_margin = 2131169201;
            sesl_glance_combine_body_text_size = 2131169202;
            sesl_glance_combine_display_text_medium_over_size = 2131169203;
            sesl_glance_combine_display_text_small_size = 2131169204;
            sesl_glance_combine_display_text_tiny_size = 2131169205;
            sesl_glance_combine_label_monotone_text_small_over_size = 2131169206;
            sesl_glance_combine_label_text_small_over_size = 2131169207;
            sesl_glance_combine_label_text_tiny_size = 2131169208;
            sesl_glance_combine_layout_end_padding = 2131169209;
            sesl_glance_combine_layout_start_padding = 2131169210;
            sesl_glance_combine_max_button_large_size = 2131169211;
            sesl_glance_combine_max_button_medium_size = 2131169212;
            sesl_glance_combine_primary_large_with_titlebar_circle_padding = 2131169215;
            sesl_glance_combine_primary_large_with_titlebar_circle_size = 2131169216;
            sesl_glance_combine_primary_medium_circle_padding = 2131169218;
            sesl_glance_combine_primary_medium_circle_size = 2131169219;
            sesl_glance_combine_primary_medium_default_padding = 2131169220;
            sesl_glance_combine_primary_small_circle_padding = 2131169222;
            sesl_glance_combine_primary_small_circle_size = 2131169223;
            sesl_glance_combine_primary_with_2texts_tiny_icon_size = 2131169224;
            sesl_glance_combine_primary_with_text_tiny_icon_size = 2131169225;
            sesl_glance_combine_title_text_size = 2131169227;
            sesl_glance_graph_large_display_text_size = 2131169228;
            sesl_glance_graph_large_title_text_size = 2131169229;
            sesl_glance_graph_medium_title_text_size = 2131169230;
            sesl_glance_graph_small_display_text_size = 2131169231;
            sesl_glance_graph_small_title_text_size = 2131169232;
            sesl_glance_grid_item_large_circle_padding = 2131169233;
            sesl_glance_grid_item_large_circle_size = 2131169234;
            sesl_glance_grid_item_large_circle_size_fallback = 2131169235;
            sesl_glance_grid_item_medium_circle_padding = 2131169236;
            sesl_glance_grid_item_medium_circle_size = 2131169237;
            sesl_glance_grid_item_medium_icon_max_size = 2131169238;
            sesl_glance_grid_item_medium_icon_max_size_with_label = 2131169239;
            sesl_glance_grid_item_small_circle_padding = 2131169240;
            sesl_glance_grid_item_small_circle_padding_fallback = 2131169241;
            sesl_glance_grid_item_small_circle_size = 2131169242;
            sesl_glance_grid_item_small_circle_size_fallback = 2131169243;
            sesl_glance_grid_item_small_circle_size_fold_main_over_sw_700 = 2131169244;
            sesl_glance_grid_item_small_circle_size_large_fallback = 2131169245;
            sesl_glance_grid_item_small_icon_max_size = 2131169246;
            sesl_glance_grid_item_small_icon_max_size_with_label = 2131169247;
            sesl_glance_grid_item_text_size = 2131169248;
            sesl_glance_grid_item_text_size_dex = 2131169249;
            sesl_glance_grid_item_text_view_height = 2131169250;
            sesl_glance_grid_item_text_view_height_over_2_line = 2131169251;
            sesl_glance_grid_item_with_label_medium_circle_padding = 2131169252;
            sesl_glance_grid_item_with_label_medium_circle_size = 2131169253;
            sesl_glance_grid_item_with_label_medium_circle_size_fallback = 2131169254;
            sesl_glance_list_body_text_size = 2131169266;
            sesl_glance_list_body_text_size_over_medium_size = 2131169267;
            sesl_glance_list_body_text_size_with_3_line = 2131169268;
            sesl_glance_list_default_item_icon_start_padding = 2131169269;
            sesl_glance_list_default_item_medium_height_with_1_line = 2131169270;
            sesl_glance_list_default_item_medium_height_with_2_line = 2131169271;
            sesl_glance_list_description_text_size = 2131169272;
            sesl_glance_list_display_text_over_medium_size = 2131169274;
            sesl_glance_list_display_text_size = 2131169275;
            sesl_glance_list_item_bottom_padding = 2131169276;
            sesl_glance_list_item_bottom_padding_with_sub_text = 2131169277;
            sesl_glance_list_item_divider_size = 2131169278;
            sesl_glance_list_item_icon_size = 2131169279;
            sesl_glance_list_item_small_icon_size = 2131169280;
            sesl_glance_list_item_start_padding_over_medium = 2131169281;
            sesl_glance_list_item_top_padding = 2131169282;
            sesl_glance_list_label_text_size = 2131169283;
            sesl_glance_list_progress_item_body_text = 2131169285;
            sesl_glance_list_progress_item_label_text = 2131169286;
            sesl_glance_list_progress_item_medium_height = 2131169287;
            sesl_glance_list_progress_item_medium_height_at_monotone = 2131169288;
            sesl_glance_list_progress_item_medium_vertical_margin = 2131169289;
            sesl_glance_list_progress_item_start_padding_over_medium = 2131169290;
            sesl_glance_list_title_text_size = 2131169291;
            sesl_glance_multi_textblock_medium_display_text_size = 2131169292;
            sesl_glance_multi_textblock_medium_horizontal_padding = 2131169293;
            sesl_glance_multi_textblock_medium_top_padding = 2131169294;
            sesl_glance_multi_textblock_small_display_text_size = 2131169295;
            sesl_glance_multi_textblock_widesmall_display_text_size = 2131169296;
            // The shape radius values are set in the same left, right, leaf, speech_balloon order
            // as their declarations, so 2131169297 is the left leaf bottom-left and 2131169312 the
            // right speech balloon top-right.
            sesl_glance_shape_left_leaf_corner_radius_bottom_left = 2131169297;
            sesl_glance_shape_left_leaf_corner_radius_bottom_right = 2131169298;
            sesl_glance_shape_left_leaf_corner_radius_top_left = 2131169299;
            sesl_glance_shape_left_leaf_corner_radius_top_right = 2131169300;
            sesl_glance_shape_left_speech_balloon_corner_radius_bottom_left = 2131169301;
            sesl_glance_shape_left_speech_balloon_corner_radius_bottom_right = 2131169302;
            sesl_glance_shape_left_speech_balloon_corner_radius_top_left = 2131169303;
            sesl_glance_shape_left_speech_balloon_corner_radius_top_right = 2131169304;
            sesl_glance_shape_right_leaf_corner_radius_bottom_left = 2131169305;
            sesl_glance_shape_right_leaf_corner_radius_bottom_right = 2131169306;
            sesl_glance_shape_right_leaf_corner_radius_top_left = 2131169307;
            sesl_glance_shape_right_leaf_corner_radius_top_right = 2131169308;
            sesl_glance_shape_right_speech_balloon_corner_radius_bottom_left = 2131169309;
            sesl_glance_shape_right_speech_balloon_corner_radius_bottom_right = 2131169310;
            sesl_glance_shape_right_speech_balloon_corner_radius_top_left = 2131169311;
            sesl_glance_shape_right_speech_balloon_corner_radius_top_right = 2131169312;
            sesl_glance_single_textblock_body_size = 2131169313;
            sesl_glance_single_textblock_description_size = 2131169314;
            sesl_glance_single_textblock_small_display_couple_size = 2131169315;
            sesl_glance_single_textblock_small_display_solo_size = 2131169316;
            sesl_glance_single_textblock_small_label_size = 2131169317;
            sesl_glance_single_textblock_tiny_display_2_size = 2131169318;
            sesl_glance_single_textblock_tiny_display_3_size = 2131169319;
            sesl_glance_single_textblock_tiny_display_4_size = 2131169320;
            sesl_glance_single_textblock_tiny_label_size = 2131169321;
            sesl_glance_single_textblock_title_size = 2131169322;
            // This last block value, 2131169323, is followed directly by the inline welcomepage
            // run starting at 2131169324.
            sesl_glance_textblock_item_padding_dual_large_size = 2131169323;
        }

        /**
         * Private so that dimen cannot be instantiated.
         */
        private dimen() {}
    }

    /**
     * Drawable ids: debug_background and the skeleton entries other than skeleton_circle are
     * inline constants, while fourteen fields, grid, the sesl_glance and sesl_shape entries and
     * skeleton_circle, are blank finals set in the static block.
     */
    public static final class drawable {
        public static final int debug_background = 2131232595;
        /**
         * grid is a blank final assigned 2131232690, between debug_background at 2131232595 and
         * the checkbox ids starting at 2131233884.
         */
        public static final int grid;
        public static final int sesl_glance_checkbox_checked;
        public static final int sesl_glance_checkbox_unchecked;
        public static final int sesl_glance_dim_effect;
        public static final int sesl_glance_ic_add;
        public static final int sesl_glance_ic_more;
        public static final int sesl_glance_ic_next;
        public static final int sesl_glance_ic_previous;
        public static final int sesl_glance_ic_refresh;
        /**
         * The four sesl_shape_background ids take 2131234023 to 2131234026, in left leaf, left
         * speech_balloon, right leaf, right speech_balloon order.
         */
        public static final int sesl_shape_background_left_leaf;
        public static final int sesl_shape_background_left_speech_balloon;
        public static final int sesl_shape_background_right_leaf;
        public static final int sesl_shape_background_right_speech_balloon;
        public static final int skeleton_background = 2131234141;
        public static final int skeleton_bar = 2131234142;
        /**
         * skeleton_circle is a blank final assigned 2131234143, filling the slot between
         * skeleton_bar at 2131234142 and skeleton_text_10 at 2131234144.
         */
        public static final int skeleton_circle;
        /**
         * The thirteen skeleton_text ids are consecutive from 2131234144 to 2131234156 while their
         * suffixes skip values, so an id cannot be computed from the suffix: skeleton_text_16 is
         * 2131234149, directly after skeleton_text_14 at 2131234148.
         */
        public static final int skeleton_text_10 = 2131234144;
        public static final int skeleton_text_11 = 2131234145;
        public static final int skeleton_text_12 = 2131234146;
        public static final int skeleton_text_13 = 2131234147;
        public static final int skeleton_text_14 = 2131234148;
        public static final int skeleton_text_16 = 2131234149;
        public static final int skeleton_text_17 = 2131234150;
        public static final int skeleton_text_18 = 2131234151;
        public static final int skeleton_text_20 = 2131234152;
        public static final int skeleton_text_22 = 2131234153;
        public static final int skeleton_text_26 = 2131234154;
        public static final int skeleton_text_32 = 2131234155;
        public static final int skeleton_text_40 = 2131234156;

        static {
            // Assigned in declaration order; the checkbox and icon ids run from 2131233884 to
            // 2131233891 and the four shape backgrounds from 2131234023 to 2131234026.
            grid = 2131232690;
            sesl_glance_checkbox_checked = 2131233884;
            sesl_glance_checkbox_unchecked = 2131233885;
            sesl_glance_dim_effect = 2131233886;
            sesl_glance_ic_add = 2131233887;
            sesl_glance_ic_more = 2131233888;
            sesl_glance_ic_next = 2131233889;
            sesl_glance_ic_previous = 2131233890;
            sesl_glance_ic_refresh = 2131233891;
            sesl_shape_background_left_leaf = 2131234023;
            sesl_shape_background_left_speech_balloon = 2131234024;
            sesl_shape_background_right_leaf = 2131234025;
            sesl_shape_background_right_speech_balloon = 2131234026;
            skeleton_circle = 2131234143;
        }

        /**
         * Private so that drawable cannot be instantiated.
         */
        private drawable() {}
    }

    /**
     * Integer ids; four inline constants and three blank finals, whose values fill the range
     * 2131427645 to 2131427654 apart from a gap from 2131427647 to 2131427649.
     */
    public static final class integer {
        public static final int sesl_debug_grid_stroke = 2131427645;
        public static final int sesl_debug_grid_stroke_half = 2131427646;
        /**
         * The double underscore is part of the field name as declared, so any reference must spell
         * it the same way.
         */
        public static final int sesl_glance_combine_body_small_2nd_text__visibility;
        public static final int sesl_glance_combine_body_tiny_2nd_text_visibility;
        public static final int sesl_glance_grid_item_with_label_medium_label_visibility = 2131427652;
        public static final int sesl_glance_linear_graph_small_label_text_visibility = 2131427653;
        public static final int sesl_glance_multi_textblock_small_3rd_text_visibility;

        static {
            // These three values, 2131427650, 2131427651 and 2131427654, fit around the inline
            // 2131427652 and 2131427653.
            sesl_glance_combine_body_small_2nd_text__visibility = 2131427650;
            sesl_glance_combine_body_tiny_2nd_text_visibility = 2131427651;
            sesl_glance_multi_textblock_small_3rd_text_visibility = 2131427654;
        }

        /**
         * Private so that integer cannot be instantiated.
         */
        private integer() {}
    }

    /**
     * Layout ids: two horizontal_text_list blank finals set in the static block, and six inline
     * skeleton progress layouts.
     */
    public static final class layout {
        public static final int horizontal_text_list_layout;
        public static final int horizontal_text_list_layout_equal_division;
        /**
         * The six skeleton progress layouts run from 2131560159 to 2131560164, arc before circular
         * and large, medium, small within each.
         */
        public static final int skeleton_arc_progress_large = 2131560159;
        public static final int skeleton_arc_progress_medium = 2131560160;
        public static final int skeleton_arc_progress_small = 2131560161;
        public static final int skeleton_circular_progress_large = 2131560162;
        public static final int skeleton_circular_progress_medium = 2131560163;
        public static final int skeleton_circular_progress_small = 2131560164;

        static {
            // The two horizontal_text_list layouts take 2131559326 and 2131559327, below the
            // skeleton layouts that start at 2131560159.
            horizontal_text_list_layout = 2131559326;
            horizontal_text_list_layout_equal_division = 2131559327;
        }

        /**
         * Private so that layout cannot be instantiated.
         */
        private layout() {}
    }

    /**
     * Style ids, all one hundred sixty-three given inline, so like attr every field here is a
     * compile-time constant copied into readers and no static block runs.
     */
    public static final class style {
        /**
         * The two Internal_Template text styles take 2132017664 and 2132017665, well below the
         * Skeleton and Template_Preview families.
         */
        public static final int Internal_Template_DefaultText_400 = 2132017664;
        public static final int Internal_Template_DefaultText_600 = 2132017665;
        /**
         * Eighty Skeleton styles run without a gap from 2132017926 to 2132018005, grouped by text
         * family, CombineText, GraphText, GridText, ListText, TextBlockText and TitleText, then by
         * role and size in alphabetical order.
         */
        public static final int Skeleton_CombineText_Body_Large = 2132017926;
        public static final int Skeleton_CombineText_Body_Medium = 2132017927;
        public static final int Skeleton_CombineText_Body_Small = 2132017928;
        public static final int Skeleton_CombineText_Display_Large = 2132017929;
        public static final int Skeleton_CombineText_Display_Medium = 2132017930;
        public static final int Skeleton_CombineText_Display_Small = 2132017931;
        public static final int Skeleton_CombineText_Display_Tiny = 2132017932;
        public static final int Skeleton_CombineText_Label_Large = 2132017933;
        public static final int Skeleton_CombineText_Label_Medium = 2132017934;
        public static final int Skeleton_CombineText_Label_Small = 2132017935;
        public static final int Skeleton_CombineText_Label_Tiny = 2132017936;
        public static final int Skeleton_CombineText_Title_Large = 2132017937;
        public static final int Skeleton_CombineText_Title_Medium = 2132017938;
        public static final int Skeleton_CombineText_Title_Small = 2132017939;
        public static final int Skeleton_GraphText_Body_Large = 2132017940;
        public static final int Skeleton_GraphText_Body_Medium = 2132017941;
        public static final int Skeleton_GraphText_Description_Large = 2132017942;
        public static final int Skeleton_GraphText_Description_Medium = 2132017943;
        public static final int Skeleton_GraphText_Description_Small = 2132017944;
        public static final int Skeleton_GraphText_Display_Large = 2132017945;
        public static final int Skeleton_GraphText_Display_Medium = 2132017946;
        public static final int Skeleton_GraphText_Display_Small = 2132017947;
        public static final int Skeleton_GraphText_Display_Tiny = 2132017948;
        public static final int Skeleton_GraphText_Label_Large = 2132017949;
        public static final int Skeleton_GraphText_Label_Medium = 2132017950;
        public static final int Skeleton_GraphText_Label_Small = 2132017951;
        public static final int Skeleton_GraphText_Title_Large = 2132017952;
        public static final int Skeleton_GraphText_Title_Medium = 2132017953;
        public static final int Skeleton_GraphText_Title_Small = 2132017954;
        public static final int Skeleton_GraphText_Title_Tiny = 2132017955;
        public static final int Skeleton_GridText_Body_Large = 2132017956;
        public static final int Skeleton_GridText_Body_Medium = 2132017957;
        public static final int Skeleton_GridText_Body_Small = 2132017958;
        public static final int Skeleton_GridText_Body_Tiny = 2132017959;
        public static final int Skeleton_GridText_Label_Large = 2132017960;
        public static final int Skeleton_GridText_Label_Medium = 2132017961;
        public static final int Skeleton_ListText_Body_Large = 2132017962;
        public static final int Skeleton_ListText_Body_Medium = 2132017963;
        public static final int Skeleton_ListText_Body_Small = 2132017964;
        public static final int Skeleton_ListText_Body_Small_3Items = 2132017965;
        public static final int Skeleton_ListText_Description_Large = 2132017966;
        public static final int Skeleton_ListText_Description_Medium = 2132017967;
        public static final int Skeleton_ListText_Display_Large = 2132017968;
        public static final int Skeleton_ListText_Display_Medium = 2132017969;
        public static final int Skeleton_ListText_Display_Small = 2132017970;
        public static final int Skeleton_ListText_Label_Large = 2132017971;
        public static final int Skeleton_ListText_Label_Medium = 2132017972;
        public static final int Skeleton_ListText_Title_Large = 2132017973;
        public static final int Skeleton_ListText_Title_Medium = 2132017974;
        public static final int Skeleton_TextBlockText_Multiple_Body_Large = 2132017975;
        public static final int Skeleton_TextBlockText_Multiple_Display_Large = 2132017976;
        public static final int Skeleton_TextBlockText_Multiple_Display_Medium = 2132017977;
        public static final int Skeleton_TextBlockText_Multiple_Display_Small = 2132017978;
        public static final int Skeleton_TextBlockText_Multiple_Label_Large = 2132017979;
        public static final int Skeleton_TextBlockText_Multiple_Label_Medium = 2132017980;
        public static final int Skeleton_TextBlockText_Multiple_Label_Small = 2132017981;
        public static final int Skeleton_TextBlockText_Single_Body_Large = 2132017982;
        public static final int Skeleton_TextBlockText_Single_Body_Medium = 2132017983;
        public static final int Skeleton_TextBlockText_Single_Body_Small = 2132017984;
        public static final int Skeleton_TextBlockText_Single_Description_Large = 2132017985;
        public static final int Skeleton_TextBlockText_Single_Description_Medium = 2132017986;
        public static final int Skeleton_TextBlockText_Single_Description_Small = 2132017987;
        public static final int Skeleton_TextBlockText_Single_Display_Large = 2132017988;
        public static final int Skeleton_TextBlockText_Single_Display_Medium = 2132017989;
        public static final int Skeleton_TextBlockText_Single_Display_Small = 2132017990;
        public static final int Skeleton_TextBlockText_Single_Display_Small_2Texts = 2132017991;
        public static final int Skeleton_TextBlockText_Single_Display_Tiny = 2132017992;
        /**
         * Alphabetical order puts the Tiny variants as plain, LongerThan3, then ShorterThan3, at
         * 2132017992, 2132017993 and 2132017994.
         */
        public static final int Skeleton_TextBlockText_Single_Display_Tiny_LongerThan3 = 2132017993;
        public static final int Skeleton_TextBlockText_Single_Display_Tiny_ShorterThan3 = 2132017994;
        public static final int Skeleton_TextBlockText_Single_Label_Large = 2132017995;
        public static final int Skeleton_TextBlockText_Single_Label_Medium = 2132017996;
        public static final int Skeleton_TextBlockText_Single_Label_Small = 2132017997;
        public static final int Skeleton_TextBlockText_Single_Label_Tiny = 2132017998;
        public static final int Skeleton_TextBlockText_Single_Title_Large = 2132017999;
        public static final int Skeleton_TextBlockText_Single_Title_Medium = 2132018000;
        public static final int Skeleton_TextBlockText_Single_Title_Small = 2132018001;
        public static final int Skeleton_TitleText_Body_Large = 2132018002;
        public static final int Skeleton_TitleText_Body_Medium = 2132018003;
        public static final int Skeleton_TitleText_Title_Large = 2132018004;
        public static final int Skeleton_TitleText_Title_Medium = 2132018005;
        /**
         * Eighty-one Template_Preview styles run without a gap from 2132018010 to 2132018090,
         * following the same family and role ordering as the Skeleton styles above.
         */
        public static final int Template_Preview_CombineText_Body_Large = 2132018010;
        public static final int Template_Preview_CombineText_Body_Medium = 2132018011;
        public static final int Template_Preview_CombineText_Body_Small = 2132018012;
        public static final int Template_Preview_CombineText_Display_Large = 2132018013;
        public static final int Template_Preview_CombineText_Display_Medium = 2132018014;
        public static final int Template_Preview_CombineText_Display_Small = 2132018015;
        public static final int Template_Preview_CombineText_Display_Tiny = 2132018016;
        public static final int Template_Preview_CombineText_Label_Large = 2132018017;
        public static final int Template_Preview_CombineText_Label_Medium = 2132018018;
        public static final int Template_Preview_CombineText_Label_Small = 2132018019;
        public static final int Template_Preview_CombineText_Label_Tiny = 2132018020;
        public static final int Template_Preview_CombineText_Title_Large = 2132018021;
        public static final int Template_Preview_CombineText_Title_Medium = 2132018022;
        public static final int Template_Preview_CombineText_Title_Small = 2132018023;
        public static final int Template_Preview_GraphText_Body_Large = 2132018024;
        public static final int Template_Preview_GraphText_Body_Medium = 2132018025;
        public static final int Template_Preview_GraphText_Description_Large = 2132018026;
        public static final int Template_Preview_GraphText_Description_Medium = 2132018027;
        public static final int Template_Preview_GraphText_Description_Small = 2132018028;
        public static final int Template_Preview_GraphText_Display_Large = 2132018029;
        public static final int Template_Preview_GraphText_Display_Medium = 2132018030;
        public static final int Template_Preview_GraphText_Display_Small = 2132018031;
        public static final int Template_Preview_GraphText_Display_Tiny = 2132018032;
        public static final int Template_Preview_GraphText_Label_Large = 2132018033;
        public static final int Template_Preview_GraphText_Label_Medium = 2132018034;
        public static final int Template_Preview_GraphText_Label_Small = 2132018035;
        public static final int Template_Preview_GraphText_Title_Large = 2132018036;
        public static final int Template_Preview_GraphText_Title_Medium = 2132018037;
        public static final int Template_Preview_GraphText_Title_Small = 2132018038;
        public static final int Template_Preview_GraphText_Title_Tiny = 2132018039;
        public static final int Template_Preview_GridText_Body_Large = 2132018040;
        public static final int Template_Preview_GridText_Body_Medium = 2132018041;
        public static final int Template_Preview_GridText_Body_Small = 2132018042;
        public static final int Template_Preview_GridText_Body_Tiny = 2132018043;
        public static final int Template_Preview_GridText_Label_Large = 2132018044;
        public static final int Template_Preview_GridText_Label_Medium = 2132018045;
        public static final int Template_Preview_ListText_Body_Large = 2132018046;
        public static final int Template_Preview_ListText_Body_Medium = 2132018047;
        public static final int Template_Preview_ListText_Body_Small = 2132018048;
        public static final int Template_Preview_ListText_Body_Small_3Items = 2132018049;
        public static final int Template_Preview_ListText_Description_Large = 2132018050;
        public static final int Template_Preview_ListText_Description_Medium = 2132018051;
        public static final int Template_Preview_ListText_Display_Large = 2132018052;
        public static final int Template_Preview_ListText_Display_Medium = 2132018053;
        public static final int Template_Preview_ListText_Display_Small = 2132018054;
        public static final int Template_Preview_ListText_Label_Large = 2132018055;
        public static final int Template_Preview_ListText_Label_Medium = 2132018056;
        public static final int Template_Preview_ListText_Title_Large = 2132018057;
        public static final int Template_Preview_ListText_Title_Medium = 2132018058;
        public static final int Template_Preview_TextBlockText_Multiple_Body_Large = 2132018059;
        public static final int Template_Preview_TextBlockText_Multiple_Display_Large = 2132018060;
        public static final int Template_Preview_TextBlockText_Multiple_Display_Medium = 2132018061;
        public static final int Template_Preview_TextBlockText_Multiple_Display_Small = 2132018062;
        /**
         * Multiple_Display_WideSmall has no Skeleton counterpart, so matching names in the two
         * families differ by 84 up to here and by 85 afterwards: Multiple_Display_Small is
         * 2132017978 and 2132018062, but Multiple_Label_Large is 2132017979 and 2132018064.
         */
        public static final int Template_Preview_TextBlockText_Multiple_Display_WideSmall = 2132018063;
        public static final int Template_Preview_TextBlockText_Multiple_Label_Large = 2132018064;
        public static final int Template_Preview_TextBlockText_Multiple_Label_Medium = 2132018065;
        public static final int Template_Preview_TextBlockText_Multiple_Label_Small = 2132018066;
        public static final int Template_Preview_TextBlockText_Single_Body_Large = 2132018067;
        public static final int Template_Preview_TextBlockText_Single_Body_Medium = 2132018068;
        public static final int Template_Preview_TextBlockText_Single_Body_Small = 2132018069;
        public static final int Template_Preview_TextBlockText_Single_Description_Large = 2132018070;
        public static final int Template_Preview_TextBlockText_Single_Description_Medium = 2132018071;
        public static final int Template_Preview_TextBlockText_Single_Description_Small = 2132018072;
        public static final int Template_Preview_TextBlockText_Single_Display_Large = 2132018073;
        public static final int Template_Preview_TextBlockText_Single_Display_Medium = 2132018074;
        public static final int Template_Preview_TextBlockText_Single_Display_Small = 2132018075;
        public static final int Template_Preview_TextBlockText_Single_Display_Small_2Texts = 2132018076;
        public static final int Template_Preview_TextBlockText_Single_Display_Tiny = 2132018077;
        public static final int Template_Preview_TextBlockText_Single_Display_Tiny_LongerThan3 = 2132018078;
        public static final int Template_Preview_TextBlockText_Single_Display_Tiny_ShorterThan3 = 2132018079;
        public static final int Template_Preview_TextBlockText_Single_Label_Large = 2132018080;
        public static final int Template_Preview_TextBlockText_Single_Label_Medium = 2132018081;
        public static final int Template_Preview_TextBlockText_Single_Label_Small = 2132018082;
        public static final int Template_Preview_TextBlockText_Single_Label_Tiny = 2132018083;
        public static final int Template_Preview_TextBlockText_Single_Title_Large = 2132018084;
        public static final int Template_Preview_TextBlockText_Single_Title_Medium = 2132018085;
        public static final int Template_Preview_TextBlockText_Single_Title_Small = 2132018086;
        public static final int Template_Preview_TitleText_Body_Large = 2132018087;
        public static final int Template_Preview_TitleText_Body_Medium = 2132018088;
        public static final int Template_Preview_TitleText_Title_Large = 2132018089;
        public static final int Template_Preview_TitleText_Title_Medium = 2132018090;

        /**
         * Private so that style cannot be instantiated.
         */
        private style() {}
    }

    /**
     * Holds one attribute array and the positions of its entries; all three fields are blank
     * finals, so reading any of them runs the static block below.
     */
    public static final class styleable {
        /**
         * final fixes only which array the field refers to, not the contents of its elements.
         */
        public static final int[] AndroidGlanceViewBase;
        /**
         * These two fields are positions in AndroidGlanceViewBase, not ids themselves.
         */
        public static final int AndroidGlanceViewBase_widgetSize;
        public static final int AndroidGlanceViewBase_widgetStyle;

        private styleable() {}

        static {
            // Index 0 selects 2130970141, the same value as attr.widgetSize, and index 1 selects
            // 2130970142, the same as attr.widgetStyle; reordering the array without changing
            // these indexes would pair each name with the other attribute.
            AndroidGlanceViewBase_widgetSize = 0;
            AndroidGlanceViewBase_widgetStyle = 1;
            // Built from literals rather than from the attr fields, so it does not touch attr at
            // runtime, and its element order must stay in step with the two index constants above.
            AndroidGlanceViewBase = new int[]{2130970141, 2130970142};
        }
    }
}
