/*
 * Groups integer Android resource identifiers for the fragment package into nested holder classes,
 * one per resource type. All members are static constants, so nothing here keeps state or needs
 * calls in any order. Each styleable array comes with index constants that name positions in that
 * array.
 */
package androidx.fragment;

public final class R_2 {

    /**
     * Private so the holder is never instantiated; callers read only its static constants.
     */
    private R_2() {}

    public static final class id {

        private id() {}

        public static final int fragment_container_view_tag = 0x7f0a0282;
        public static final int special_effects_controller_view_tag = 0x7f0a0592;
        public static final int visible_removing_fragment_view_tag = 0x7f0a06a6;
    }

    /**
     * Several names here, such as sesl_fragment_close_enter, also appear in anim with different
     * values, so the enclosing class decides which identifier a caller gets.
     */
    public static final class animator {

        private animator() {}

        public static final int fragment_close_enter = 0x7f020004;
        public static final int fragment_close_exit = 0x7f020005;
        public static final int fragment_fade_enter = 0x7f020006;
        public static final int fragment_fade_exit = 0x7f020007;
        public static final int fragment_open_enter = 0x7f020008;
        public static final int fragment_open_exit = 0x7f020009;
        public static final int sesl_fragment_close_enter = 0x7f020026;
        public static final int sesl_fragment_close_exit = 0x7f020027;
        public static final int sesl_fragment_open_enter = 0x7f020028;
        public static final int sesl_fragment_open_exit = 0x7f020029;
    }

    public static final class anim {

        private anim() {}

        public static final int fragment_fast_out_extra_slow_in = 0x7f010014;
        public static final int sesl_fragment_close_enter = 0x7f010058;
        public static final int sesl_fragment_close_enter_rtl = 0x7f010059;
        public static final int sesl_fragment_close_exit = 0x7f01005a;
        public static final int sesl_fragment_close_exit_rtl = 0x7f01005b;
        public static final int sesl_fragment_open_enter = 0x7f01005c;
        public static final int sesl_fragment_open_enter_rtl = 0x7f01005d;
        public static final int sesl_fragment_open_exit = 0x7f01005e;
        public static final int sesl_fragment_open_exit_rtl = 0x7f01005f;
    }

    public static final class color {

        private color() {}

        public static final int sesl_fragment_bgcolor = 0x7f0605f8;
        public static final int sesl_fragment_fgcolor = 0x7f0605f9;
    }

    public static final class interpolator {

        private interpolator() {}

        public static final int i25_5_0_1 = 0x7f0c0013;
        public static final int i6_0_0_1 = 0x7f0c0014;
        public static final int interpolator_022_025_0_1 = 0x7f0c0015;
        public static final int interpolator_022_05_0_1 = 0x7f0c0016;
        public static final int interpolator_0_0_1_1 = 0x7f0c0017;
        public static final int sine_out_70 = 0x7f0c0041;
        public static final int sine_out_90 = 0x7f0c0043;
    }

    public static final class styleable {

        private styleable() {}

        /**
         * The element order matters: the Fragment_android_* constants below are positions in this
         * array, not resource identifiers.
         */
        public static final int[] Fragment = new int[] { 0x01010003, 0x010100d0, 0x010100d1 };

        /**
         * Selects the second element, 0x010100d0, so an index read with this constant and one read
         * with Fragment_android_name refer to different entries.
         */
        public static final int Fragment_android_id = 1;

        public static final int Fragment_android_name = 0;

        public static final int Fragment_android_tag = 2;

        /**
         * Has two entries instead of three, so its index constants do not match those of Fragment
         * for the same attribute name.
         */
        public static final int[] FragmentContainerView = new int[] { 0x01010003, 0x010100d1 };

        public static final int FragmentContainerView_android_name = 0;

        /**
         * Tag is index 1 here but 2 in Fragment, because this array omits 0x010100d0; using a
         * Fragment index on this array would step past its last entry.
         */
        public static final int FragmentContainerView_android_tag = 1;
    }
}
