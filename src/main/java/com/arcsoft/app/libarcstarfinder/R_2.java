/*
 * Holds fixed int identifiers for images, raw files and strings, grouped into one nested class per
 * kind, so callers write R_2.drawable.moon or R_2.string.planet_0. Nothing here runs any logic,
 * and the outer class and every nested class are final with private constructors, so the fields
 * can only be reached through static references. Each field is a static final int set from a
 * literal, so Java treats it as a compile-time constant and copies the value into every class that
 * reads it. A changed value therefore reaches a caller only after that caller is recompiled.
 */
package com.arcsoft.app.libarcstarfinder;

/**
 * Container with no instances. Its private constructor sits between the drawable and raw groups,
 * which has no effect because member order in a class body does not change behaviour.
 */
public final class R_2 {

    /**
     * Image identifiers, 21 in all. The values rise with the alphabetical order of the field
     * names, from bk_gradient at 2131232414 to venus at 2131234203. They do not rise by one at
     * each step, so no value can be computed from its neighbour.
     */
    public static final class drawable {
        public static final int bk_gradient = 2131232414;
        public static final int circle_dotted_line = 2131232560;
        public static final int circle_solid_line = 2131232561;
        public static final int conline = 2131232582;
        public static final int ellipse_dotted_line = 2131232615;
        public static final int ellipse_solid_line = 2131232616;
        public static final int halo = 2131232692;
        /**
         * The four iss entries hold consecutive values, 2131233363 to 2131233366, so within this
         * run iss_1 + (n - 1) equals iss_n for n from 1 to 4. jupiter follows at 2131233367.
         */
        public static final int iss_1 = 2131233363;
        public static final int iss_2 = 2131233364;
        public static final int iss_3 = 2131233365;
        public static final int iss_4 = 2131233366;
        public static final int jupiter = 2131233367;
        public static final int mars = 2131233494;
        public static final int mercury = 2131233507;
        public static final int moon = 2131233509;
        public static final int neptune = 2131233559;
        public static final int saturn = 2131233717;
        public static final int sun = 2131234167;
        public static final int sun_gradient = 2131234168;
        public static final int uranus = 2131234201;
        public static final int venus = 2131234203;

        /**
         * Blocks instantiation; this group is read only through its static fields.
         */
        private drawable() {
        }
    }

    /**
     * Blocks instantiation of the outer class.
     */
    private R_2() {
    }

    /**
     * Raw-file identifiers, 37 in all: 18 pairs of _frag and _vertex names that share a prefix,
     * plus one extra _frag entry. In each pair the _frag value comes first and the two values are
     * adjacent, for example background_frag at 2131886081 and background_vertex at 2131886082. The
     * only exception is where the extra entry sits between the two.
     */
    public static final class raw {
        public static final int background_frag = 2131886081;
        public static final int background_vertex = 2131886082;
        public static final int browser_frag = 2131886083;
        public static final int browser_vertex = 2131886084;
        public static final int capture_center_circle_frag = 2131886090;
        public static final int capture_center_circle_vertex = 2131886091;
        public static final int capture_floor_frag = 2131886092;
        public static final int capture_floor_vertex = 2131886093;
        public static final int capture_focus_frame_frag = 2131886094;
        public static final int capture_focus_frame_vertex = 2131886095;
        public static final int capture_focus_point_frag = 2131886096;
        public static final int capture_focus_point_vertex = 2131886097;
        public static final int capture_photo_frame_frag = 2131886098;
        public static final int capture_photo_frame_vertex = 2131886099;
        public static final int capture_preview_image_frag = 2131886100;
        public static final int capture_preview_image_vertex = 2131886101;
        public static final int capture_selected_frame_frag = 2131886102;
        /**
         * Extra _frag entry with no _vertex of its own. It sorts between
         * capture_selected_frame_frag and capture_selected_frame_vertex, so those two values are
         * two apart (2131886102 and 2131886104) rather than adjacent.
         */
        public static final int capture_selected_frame_frag_nv21 = 2131886103;
        public static final int capture_selected_frame_vertex = 2131886104;
        public static final int capture_sky_frag = 2131886105;
        public static final int capture_sky_vertex = 2131886106;
        public static final int capture_target_frame_frag = 2131886107;
        public static final int capture_target_frame_vertex = 2131886108;
        public static final int capture_target_point_frag = 2131886109;
        public static final int capture_target_point_vertex = 2131886110;
        public static final int con_frag = 2131886111;
        public static final int con_vertex = 2131886112;
        public static final int glstar_frag = 2131886116;
        public static final int glstar_vertex = 2131886117;
        public static final int latlong_frag = 2131886118;
        public static final int latlong_vertex = 2131886119;
        public static final int normalstar_frag = 2131886175;
        public static final int normalstar_vertex = 2131886176;
        public static final int solvetarget_frag = 2131886198;
        public static final int solvetarget_vertex = 2131886199;
        public static final int text_frag = 2131886200;
        public static final int text_vertex = 2131886201;

        private raw() {
        }
    }

    /**
     * String identifiers: 88 constellation entries with suffixes 0 to 87, followed by nine planet
     * entries.
     */
    public static final class string {
        /**
         * Fields are ordered and numbered by the text of the name, not by the number in the
         * suffix. constellation_1 is 2131952330, then constellation_10 to constellation_19 take
         * 2131952331 to 2131952340, and only after them does constellation_2 get 2131952341. Any
         * code that turns an index into an identifier cannot add the index to constellation_0; it
         * has to list each field, for example in a table or a switch.
         */
        public static final int constellation_0 = 2131952329;
        public static final int constellation_1 = 2131952330;
        public static final int constellation_10 = 2131952331;
        public static final int constellation_11 = 2131952332;
        public static final int constellation_12 = 2131952333;
        public static final int constellation_13 = 2131952334;
        public static final int constellation_14 = 2131952335;
        public static final int constellation_15 = 2131952336;
        public static final int constellation_16 = 2131952337;
        public static final int constellation_17 = 2131952338;
        public static final int constellation_18 = 2131952339;
        public static final int constellation_19 = 2131952340;
        /**
         * Worked example: constellation_2 (2131952341) is one step above constellation_19
         * (2131952340), because the text "19" sorts before "2". It is also ten steps above
         * constellation_1.
         */
        public static final int constellation_2 = 2131952341;
        public static final int constellation_20 = 2131952342;
        public static final int constellation_21 = 2131952343;
        public static final int constellation_22 = 2131952344;
        public static final int constellation_23 = 2131952345;
        public static final int constellation_24 = 2131952346;
        public static final int constellation_25 = 2131952347;
        public static final int constellation_26 = 2131952348;
        public static final int constellation_27 = 2131952349;
        public static final int constellation_28 = 2131952350;
        public static final int constellation_29 = 2131952351;
        /**
         * The same pattern repeats for every later tens digit. constellation_3 (2131952352) comes
         * right after constellation_29 (2131952351), and constellation_9 (2131952416) is the last
         * and largest of the 88.
         */
        public static final int constellation_3 = 2131952352;
        public static final int constellation_30 = 2131952353;
        public static final int constellation_31 = 2131952354;
        public static final int constellation_32 = 2131952355;
        public static final int constellation_33 = 2131952356;
        public static final int constellation_34 = 2131952357;
        public static final int constellation_35 = 2131952358;
        public static final int constellation_36 = 2131952359;
        public static final int constellation_37 = 2131952360;
        public static final int constellation_38 = 2131952361;
        public static final int constellation_39 = 2131952362;
        public static final int constellation_4 = 2131952363;
        public static final int constellation_40 = 2131952364;
        public static final int constellation_41 = 2131952365;
        public static final int constellation_42 = 2131952366;
        public static final int constellation_43 = 2131952367;
        public static final int constellation_44 = 2131952368;
        public static final int constellation_45 = 2131952369;
        public static final int constellation_46 = 2131952370;
        public static final int constellation_47 = 2131952371;
        public static final int constellation_48 = 2131952372;
        public static final int constellation_49 = 2131952373;
        public static final int constellation_5 = 2131952374;
        public static final int constellation_50 = 2131952375;
        public static final int constellation_51 = 2131952376;
        public static final int constellation_52 = 2131952377;
        public static final int constellation_53 = 2131952378;
        public static final int constellation_54 = 2131952379;
        public static final int constellation_55 = 2131952380;
        public static final int constellation_56 = 2131952381;
        public static final int constellation_57 = 2131952382;
        public static final int constellation_58 = 2131952383;
        public static final int constellation_59 = 2131952384;
        public static final int constellation_6 = 2131952385;
        public static final int constellation_60 = 2131952386;
        public static final int constellation_61 = 2131952387;
        public static final int constellation_62 = 2131952388;
        public static final int constellation_63 = 2131952389;
        public static final int constellation_64 = 2131952390;
        public static final int constellation_65 = 2131952391;
        public static final int constellation_66 = 2131952392;
        public static final int constellation_67 = 2131952393;
        public static final int constellation_68 = 2131952394;
        public static final int constellation_69 = 2131952395;
        public static final int constellation_7 = 2131952396;
        public static final int constellation_70 = 2131952397;
        public static final int constellation_71 = 2131952398;
        public static final int constellation_72 = 2131952399;
        public static final int constellation_73 = 2131952400;
        public static final int constellation_74 = 2131952401;
        public static final int constellation_75 = 2131952402;
        public static final int constellation_76 = 2131952403;
        public static final int constellation_77 = 2131952404;
        public static final int constellation_78 = 2131952405;
        public static final int constellation_79 = 2131952406;
        public static final int constellation_8 = 2131952407;
        /**
         * constellation_80 to constellation_87 fill the last run before constellation_9. Because
         * there is no constellation_88, constellation_87 (2131952415) is directly followed by
         * constellation_9.
         */
        public static final int constellation_80 = 2131952408;
        public static final int constellation_81 = 2131952409;
        public static final int constellation_82 = 2131952410;
        public static final int constellation_83 = 2131952411;
        public static final int constellation_84 = 2131952412;
        public static final int constellation_85 = 2131952413;
        public static final int constellation_86 = 2131952414;
        public static final int constellation_87 = 2131952415;
        public static final int constellation_9 = 2131952416;
        /**
         * Planet suffixes run 0 to 6, then 8 and 9, and there is no planet_7 field. The values
         * stay consecutive across that jump, so planet_6 is 2131953087 and planet_8 is 2131953088.
         * A suffix-based lookup has to skip 7 rather than add the suffix to planet_0.
         */
        public static final int planet_0 = 2131953081;
        public static final int planet_1 = 2131953082;
        public static final int planet_2 = 2131953083;
        public static final int planet_3 = 2131953084;
        public static final int planet_4 = 2131953085;
        public static final int planet_5 = 2131953086;
        public static final int planet_6 = 2131953087;
        public static final int planet_8 = 2131953088;
        public static final int planet_9 = 2131953089;

        /**
         * Blocks instantiation, like the other nested groups.
         */
        private string() {
        }
    }
}
