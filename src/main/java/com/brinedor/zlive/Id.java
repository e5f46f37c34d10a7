/*
 * Named int constants, one per identifier; the only code that runs here is the static block that
 * sets two of them. Values rise strictly from top to bottom in the same order as the names, and no
 * two fields share a value, so each value maps back to exactly one name.
 */
package com.brinedor.zlive;

public final class Id {
    /**
     * Fields set with a literal are compile-time constants, so javac copies the number into every
     * class that reads them; a changed value here only reaches those classes once they are
     * recompiled too.
     */
    public static final int action_bar = 2131296318;
    public static final int action_bar_activity_content = 2131296319;
    public static final int action_bar_container = 2131296320;
    public static final int action_bar_root = 2131296321;
    public static final int action_bar_spinner = 2131296322;
    public static final int action_bar_subtitle = 2131296323;
    public static final int action_bar_title = 2131296324;
    public static final int action_container = 2131296330;
    public static final int action_context_bar = 2131296331;
    public static final int action_divider = 2131296332;
    public static final int action_image = 2131296336;
    public static final int action_menu_divider = 2131296338;
    public static final int action_menu_presenter = 2131296339;
    public static final int action_mode_bar = 2131296340;
    public static final int action_mode_bar_stub = 2131296341;
    public static final int action_mode_close_button = 2131296342;
    public static final int action_text = 2131296349;
    public static final int actions = 2131296354;
    public static final int activity_chooser_view_content = 2131296355;
    public static final int add = 2131296356;
    public static final int alertTitle = 2131296359;
    public static final int async = 2131296366;
    public static final int blocking = 2131296377;
    public static final int bottom = 2131296378;
    public static final int buttonPanel = 2131296400;
    public static final int checkbox = 2131296411;
    public static final int chronometer = 2131296419;
    public static final int contentPanel = 2131296431;
    public static final int custom = 2131296437;
    public static final int customPanel = 2131296438;
    public static final int decor_content_parent = 2131296444;
    public static final int default_activity_button = 2131296445;
    public static final int edit_query = 2131296460;
    public static final int end = 2131296461;
    public static final int expand_activities_button = 2131296468;
    public static final int expanded_menu = 2131296469;
    public static final int forever = 2131296487;
    public static final int home = 2131296499;
    public static final int icon = 2131296504;
    public static final int icon_group = 2131296506;
    public static final int image = 2131296509;
    public static final int info = 2131296516;
    public static final int italic = 2131296517;
    public static final int left = 2131296528;
    public static final int line1 = 2131296530;
    public static final int line3 = 2131296531;
    public static final int listMode = 2131296533;
    public static final int list_item = 2131296534;
    public static final int message = 2131296545;
    public static final int multiply = 2131296574;
    public static final int none = 2131296585;
    public static final int normal = 2131296586;
    public static final int notification_background = 2131296587;
    public static final int notification_main_column = 2131296588;
    public static final int notification_main_column_container = 2131296589;
    public static final int parentPanel = 2131296598;
    public static final int progress_circular = 2131296604;
    public static final int progress_horizontal = 2131296606;
    public static final int radio = 2131296607;
    public static final int right = 2131296609;
    public static final int right_icon = 2131296610;
    public static final int right_side = 2131296611;
    public static final int screen = 2131296622;
    public static final int scrollIndicatorDown = 2131296624;
    public static final int scrollIndicatorUp = 2131296625;
    public static final int scrollView = 2131296626;
    /**
     * The search_ names take ten consecutive values, from search_badge through search_voice_btn,
     * in name order.
     */
    public static final int search_badge = 2131296628;
    public static final int search_bar = 2131296629;
    public static final int search_button = 2131296630;
    public static final int search_close_btn = 2131296631;
    public static final int search_edit_frame = 2131296632;
    public static final int search_go_btn = 2131296633;
    public static final int search_mag_icon = 2131296634;
    public static final int search_plate = 2131296635;
    public static final int search_src_text = 2131296636;
    public static final int search_voice_btn = 2131296637;
    public static final int select_dialog_listview = 2131296641;
    public static final int shortcut = 2131296643;
    public static final int spacer = 2131296659;
    public static final int split_action_bar = 2131296661;
    public static final int src_atop = 2131296662;
    public static final int src_in = 2131296663;
    public static final int src_over = 2131296664;
    public static final int start = 2131296666;
    public static final int submenuarrow = 2131296672;
    public static final int submit_area = 2131296673;
    public static final int tabMode = 2131296680;
    public static final int tag_transition_group = 2131296693;
    public static final int text = 2131296698;
    public static final int text2 = 2131296699;
    public static final int textSpacerNoButtons = 2131296701;
    public static final int textSpacerNoTitle = 2131296702;
    public static final int time = 2131296715;
    public static final int title = 2131296716;
    public static final int titleDividerNoCustom = 2131296717;
    public static final int title_template = 2131296720;
    /**
     * Unlike its neighbours, this field has no initializer, so it is not a compile-time constant:
     * readers load it at run time, and it cannot be used as a switch case label.
     */
    public static final int toast_icon;
    public static final int toast_root = 2131296723;
    /**
     * Also a blank final, so it must be assigned exactly once in the static block or the class
     * will not compile.
     */
    public static final int toast_text;
    public static final int top = 2131296727;
    public static final int topPanel = 2131296728;
    public static final int uniform = 2131296739;
    public static final int up = 2131296741;
    public static final int wrap_content = 2131296755;

    static {
        // Runs once when the class is first initialized, before any reader can see the field; the
        // value falls between title_template's and toast_root's, keeping the ascending order.
        toast_icon = 2131296722;
        // This value sits just above toast_root, so the three toast_ fields hold three consecutive
        // values.
        toast_text = 2131296724;
    }
}
