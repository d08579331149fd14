/*
 * Holds integer view identifiers as public static final int constants, one per name, with no
 * methods and no state beyond these fields. The 477 values run from 2131230720 at ALT up to
 * 2131231196 at zero_corner_chip, one apart in the order the fields are listed. Most fields get
 * their value in the declaration. 37 are blank finals that the static initializer at the end
 * assigns, so those 37 are not compile-time constants while the rest are.
 */
package unnamed;

/**
 * Final, so it cannot be subclassed. It declares no constructor, so Java supplies a public
 * no-argument one, but every member is static and is reached as ViewIds.NAME without an instance.
 * Because the inline-initialized fields are constant variables, other classes compile their values
 * in directly, and a changed value here only reaches them when those classes are recompiled.
 */
public final class ViewIds {
    public static final int ALT = 2131230720;
    public static final int BOTTOM_END = 2131230721;
    public static final int BOTTOM_START = 2131230722;
    public static final int CTRL = 2131230723;
    public static final int FUNCTION = 2131230724;
    public static final int META = 2131230725;
    public static final int NO_DEBUG = 2131230726;
    public static final int SHIFT = 2131230727;
    public static final int SHOW_ALL = 2131230728;
    public static final int SHOW_PATH = 2131230729;
    public static final int SHOW_PROGRESS = 2131230730;
    public static final int SYM = 2131230731;
    public static final int TOP_END = 2131230732;
    public static final int TOP_START = 2131230733;
    /**
     * First lowercase name. about_label at 2131230734 continues straight on from TOP_START at
     * 2131230733, so the uppercase and lowercase groups share one sequence with no gap.
     */
    public static final int about_label = 2131230734;
    public static final int accelerate = 2131230735;
    public static final int accessibility_action_clickable_span = 2131230736;
    public static final int accessibility_custom_action_0 = 2131230737;
    public static final int accessibility_custom_action_1 = 2131230738;
    /**
     * Numeric suffixes compare as characters, not numbers. accessibility_custom_action_10 through
     * _19 take 2131230739 to 2131230748 and come before _2 at 2131230749, since the character 1
     * sorts below 2. The same rule places _3 at 2131230760 between _29 at 2131230759 and _30 at
     * 2131230761.
     */
    public static final int accessibility_custom_action_10 = 2131230739;
    public static final int accessibility_custom_action_11 = 2131230740;
    public static final int accessibility_custom_action_12 = 2131230741;
    public static final int accessibility_custom_action_13 = 2131230742;
    public static final int accessibility_custom_action_14 = 2131230743;
    public static final int accessibility_custom_action_15 = 2131230744;
    public static final int accessibility_custom_action_16 = 2131230745;
    public static final int accessibility_custom_action_17 = 2131230746;
    public static final int accessibility_custom_action_18 = 2131230747;
    public static final int accessibility_custom_action_19 = 2131230748;
    public static final int accessibility_custom_action_2 = 2131230749;
    public static final int accessibility_custom_action_20 = 2131230750;
    public static final int accessibility_custom_action_21 = 2131230751;
    public static final int accessibility_custom_action_22 = 2131230752;
    public static final int accessibility_custom_action_23 = 2131230753;
    public static final int accessibility_custom_action_24 = 2131230754;
    public static final int accessibility_custom_action_25 = 2131230755;
    public static final int accessibility_custom_action_26 = 2131230756;
    public static final int accessibility_custom_action_27 = 2131230757;
    public static final int accessibility_custom_action_28 = 2131230758;
    public static final int accessibility_custom_action_29 = 2131230759;
    public static final int accessibility_custom_action_3 = 2131230760;
    public static final int accessibility_custom_action_30 = 2131230761;
    public static final int accessibility_custom_action_31 = 2131230762;
    public static final int accessibility_custom_action_4 = 2131230763;
    public static final int accessibility_custom_action_5 = 2131230764;
    public static final int accessibility_custom_action_6 = 2131230765;
    public static final int accessibility_custom_action_7 = 2131230766;
    public static final int accessibility_custom_action_8 = 2131230767;
    public static final int accessibility_custom_action_9 = 2131230768;
    /**
     * action0 at 2131230769 sits before action_bar at 2131230770 because the digit 0 (code 48)
     * sorts below the underscore (code 95). action_bar itself precedes action_bar_activity_content
     * because a name that is a prefix of another sorts first.
     */
    public static final int action0 = 2131230769;
    public static final int action_bar = 2131230770;
    public static final int action_bar_activity_content = 2131230771;
    public static final int action_bar_container = 2131230772;
    public static final int action_bar_root = 2131230773;
    public static final int action_bar_spinner = 2131230774;
    public static final int action_bar_subtitle = 2131230775;
    public static final int action_bar_title = 2131230776;
    public static final int action_container = 2131230777;
    public static final int action_context_bar = 2131230778;
    public static final int action_divider = 2131230779;
    public static final int action_image = 2131230780;
    /**
     * First blank final: action_label has no initializer here and gets 2131230781 from the static
     * block. Together with action_loading at 2131230782, it fills the gap between action_image at
     * 2131230780 and action_menu_divider at 2131230783. As a blank static final it must be
     * assigned exactly once during static initialization, or the class will not compile. It is
     * also not a constant variable, so it cannot serve as a switch case label or an annotation
     * value. Code in other classes reads it from this class at run time, which first initializes
     * ViewIds.
     */
    public static final int action_label;
    public static final int action_loading;
    public static final int action_menu_divider = 2131230783;
    public static final int action_menu_presenter = 2131230784;
    public static final int action_mode_bar = 2131230785;
    public static final int action_mode_bar_stub = 2131230786;
    public static final int action_mode_close_button = 2131230787;
    public static final int action_text = 2131230788;
    public static final int actions = 2131230789;
    public static final int activity_chooser_view_content = 2131230790;
    public static final int add = 2131230791;
    public static final int alertTitle = 2131230792;
    public static final int aligned = 2131230793;
    public static final int all = 2131230794;
    public static final int always = 2131230795;
    public static final int animateToEnd = 2131230796;
    public static final int animateToStart = 2131230797;
    /**
     * The seven app_ fields are all blank finals, taking 2131230798 to 2131230804 from the static
     * block, between animateToStart at 2131230797 and asConfigured at 2131230805. app_ follows
     * animateTo because their second characters differ, n before p.
     */
    public static final int app_action;
    public static final int app_change_log;
    public static final int app_description;
    public static final int app_icon;
    public static final int app_name;
    public static final int app_size;
    public static final int app_version;
    /**
     * asConfigured follows every app_ name because s sorts above p at the second character. It
     * precedes async because uppercase C (67) sorts below y (121).
     */
    public static final int asConfigured = 2131230805;
    public static final int async = 2131230806;
    public static final int auto = 2131230807;
    public static final int autoComplete = 2131230808;
    public static final int autoCompleteToEnd = 2131230809;
    public static final int autoCompleteToStart = 2131230810;
    public static final int background = 2131230811;
    public static final int barrier = 2131230812;
    public static final int baseline = 2131230813;
    public static final int beginOnFirstDraw = 2131230814;
    public static final int beginning = 2131230815;
    public static final int blocking = 2131230816;
    public static final int bottom = 2131230817;
    public static final int bounce = 2131230818;
    /**
     * btn_back is a blank final assigned 2131230819 in the static block, while its neighbours
     * bounce at 2131230818 and btn_cancel at 2131230820 are initialized inline. Both kinds are
     * read the same way as ViewIds.btn_back, and only compile-time uses such as switch labels tell
     * them apart.
     */
    public static final int btn_back;
    public static final int btn_cancel = 2131230820;
    public static final int btn_menu = 2131230821;
    public static final int btn_ok = 2131230822;
    public static final int btn_search = 2131230823;
    public static final int buttonPanel = 2131230824;
    /**
     * button_close (2131230825) follows btn_search and buttonPanel. btn sorts before but because n
     * is below u, and buttonPanel precedes button_close because P (80) is below _ (95).
     */
    public static final int button_close;
    public static final int cancel_action = 2131230826;
    public static final int cancel_button = 2131230827;
    /**
     * center is a blank final holding 2131230828. It is listed before center_horizontal and
     * center_vertical, whose inline values 2131230829 and 2131230830 continue the count, because
     * the shorter prefix name sorts first.
     */
    public static final int center;
    public static final int center_horizontal = 2131230829;
    public static final int center_vertical = 2131230830;
    public static final int chain = 2131230831;
    public static final int chains = 2131230832;
    public static final int change_log_label = 2131230833;
    public static final int checkbox = 2131230834;
    public static final int checkbox_dont_remind;
    public static final int checked = 2131230836;
    public static final int chip = 2131230837;
    /**
     * chip, chip1, chip2, chip3 and chip_group run 2131230837 to 2131230841. The bare name comes
     * first as a prefix, then the digits, then the underscore form, since digits (48 to 57) sort
     * below _ (95).
     */
    public static final int chip1 = 2131230838;
    public static final int chip2 = 2131230839;
    public static final int chip3 = 2131230840;
    public static final int chip_group = 2131230841;
    public static final int chronometer = 2131230842;
    public static final int circle_center = 2131230843;
    public static final int clear_text = 2131230844;
    public static final int clip_horizontal = 2131230845;
    public static final int clip_vertical = 2131230846;
    public static final int clockwise = 2131230847;
    public static final int collapseActionView = 2131230848;
    public static final int confirm_button = 2131230849;
    public static final int container = 2131230850;
    public static final int content = 2131230851;
    public static final int contentPanel = 2131230852;
    /**
     * contentPanel at 2131230852 comes before the blank final content_link at 2131230853 because
     * uppercase P (80) sorts below the underscore (95).
     */
    public static final int content_link;
    public static final int contiguous = 2131230854;
    public static final int coordinator = 2131230855;
    public static final int cos = 2131230856;
    public static final int counterclockwise = 2131230857;
    public static final int ct_app_about = 2131230858;
    public static final int ct_header = 2131230859;
    public static final int custom = 2131230860;
    public static final int customPanel = 2131230861;
    public static final int cut = 2131230862;
    public static final int date_picker_actions = 2131230863;
    public static final int decelerate = 2131230864;
    public static final int decelerateAndComplete = 2131230865;
    public static final int decor_content_parent = 2131230866;
    public static final int default_activity_button = 2131230867;
    public static final int deltaRelative = 2131230868;
    /**
     * description is another blank final, set to 2131230869 in the static block, between
     * deltaRelative at 2131230868 and design_bottom_sheet at 2131230870. desc sorts before desi
     * because c is below i.
     */
    public static final int description;
    public static final int design_bottom_sheet = 2131230870;
    public static final int design_menu_item_action_area = 2131230871;
    public static final int design_menu_item_action_area_stub = 2131230872;
    public static final int design_menu_item_text = 2131230873;
    public static final int design_navigation_view = 2131230874;
    public static final int dialog_button = 2131230875;
    public static final int dimensions = 2131230876;
    public static final int direct = 2131230877;
    public static final int disableHome = 2131230878;
    public static final int disablePostScroll = 2131230879;
    public static final int disableScroll = 2131230880;
    public static final int disjoint = 2131230881;
    /**
     * download_progress and drawer_layout are blank finals with 2131230882 and 2131230889. The six
     * drag names between them take 2131230883 to 2131230888 inline, ordered by the letter after
     * drag: D, E, L, R, S, U.
     */
    public static final int download_progress;
    public static final int dragDown = 2131230883;
    public static final int dragEnd = 2131230884;
    public static final int dragLeft = 2131230885;
    public static final int dragRight = 2131230886;
    public static final int dragStart = 2131230887;
    public static final int dragUp = 2131230888;
    public static final int drawer_layout;
    public static final int dropdown_menu = 2131230890;
    public static final int easeIn = 2131230891;
    public static final int easeInOut = 2131230892;
    public static final int easeOut = 2131230893;
    public static final int edit_query = 2131230894;
    public static final int elastic = 2131230895;
    public static final int end = 2131230896;
    public static final int endToStart = 2131230897;
    public static final int end_padder = 2131230898;
    public static final int enterAlways = 2131230899;
    public static final int enterAlwaysCollapsed = 2131230900;
    public static final int exitUntilCollapsed = 2131230901;
    public static final int expand_activities_button = 2131230902;
    public static final int expanded_menu = 2131230903;
    public static final int fade = 2131230904;
    public static final int favorites = 2131230905;
    /**
     * feature_graphic (blank final, 2131230906) sits between favorites at 2131230905 and fill at
     * 2131230907, since fe sorts after fa and before fi.
     */
    public static final int feature_graphic;
    public static final int fill = 2131230907;
    public static final int fill_horizontal = 2131230908;
    public static final int fill_vertical = 2131230909;
    public static final int filled = 2131230910;
    public static final int fitToContents = 2131230911;
    public static final int fixed = 2131230912;
    public static final int flip = 2131230913;
    public static final int floating = 2131230914;
    public static final int forever = 2131230915;
    public static final int ghost_view = 2131230916;
    public static final int ghost_view_holder = 2131230917;
    public static final int glide_custom_view_target_tag = 2131230918;
    public static final int gone = 2131230919;
    public static final int graph = 2131230920;
    public static final int graph_wrap = 2131230921;
    public static final int group_divider = 2131230922;
    public static final int groups = 2131230923;
    public static final int guideline = 2131230924;
    public static final int header_title = 2131230925;
    /**
     * header_toolbar, assigned 2131230926 later, follows header_title at 2131230925 because ti
     * sorts before to.
     */
    public static final int header_toolbar;
    public static final int hideable = 2131230927;
    public static final int home = 2131230928;
    public static final int homeAsUp = 2131230929;
    public static final int honorRequest = 2131230930;
    public static final int icon = 2131230931;
    public static final int icon_group = 2131230932;
    public static final int ifRoom = 2131230933;
    public static final int ignore = 2131230934;
    public static final int ignoreRequest = 2131230935;
    public static final int image = 2131230936;
    public static final int info = 2131230937;
    /**
     * install_error_desc and item_image are blank finals (2131230938 and 2131230942) amid inline
     * neighbours. info precedes install_ because f is below s, and item_image precedes item_root
     * because i is below r.
     */
    public static final int install_error_desc;
    public static final int invisible = 2131230939;
    public static final int inward = 2131230940;
    public static final int italic = 2131230941;
    public static final int item_image;
    public static final int item_root = 2131230943;
    public static final int item_touch_helper_previous_elevation = 2131230944;
    public static final int jumpToEnd = 2131230945;
    public static final int jumpToStart = 2131230946;
    public static final int label = 2131230947;
    public static final int labelGroup = 2131230948;
    public static final int labeled = 2131230949;
    public static final int largeLabel = 2131230950;
    public static final int layout = 2131230951;
    public static final int left = 2131230952;
    public static final int leftToRight = 2131230953;
    /**
     * line1 and line3 at 2131230954 and 2131230955 come before linear at 2131230956 because digits
     * sort below letters. The digit in a name does not set its value; its position in the listing
     * does.
     */
    public static final int line1 = 2131230954;
    public static final int line3 = 2131230955;
    public static final int linear = 2131230956;
    /**
     * listMode (2131230957) precedes list_item (2131230958) because uppercase M (77) sorts below
     * the underscore (95).
     */
    public static final int listMode = 2131230957;
    public static final int list_item = 2131230958;
    public static final int ll_button = 2131230959;
    public static final int loading = 2131230960;
    public static final int loading_description = 2131230961;
    public static final int masked = 2131230962;
    public static final int material_clock_display = 2131230963;
    public static final int material_clock_face = 2131230964;
    public static final int material_clock_hand = 2131230965;
    public static final int material_clock_period_am_button = 2131230966;
    public static final int material_clock_period_pm_button = 2131230967;
    public static final int material_clock_period_toggle = 2131230968;
    public static final int material_hour_text_input = 2131230969;
    public static final int material_hour_tv = 2131230970;
    public static final int material_label = 2131230971;
    public static final int material_minute_text_input = 2131230972;
    public static final int material_minute_tv = 2131230973;
    public static final int material_textinput_timepicker = 2131230974;
    public static final int material_timepicker_cancel_button = 2131230975;
    public static final int material_timepicker_container = 2131230976;
    public static final int material_timepicker_edit_text = 2131230977;
    public static final int material_timepicker_mode_button = 2131230978;
    public static final int material_timepicker_ok_button = 2131230979;
    public static final int material_timepicker_view = 2131230980;
    public static final int material_value_index = 2131230981;
    public static final int media_actions = 2131230982;
    /**
     * The menu_ fields take 2131230983 to 2131230987 and precede message at 2131230988, as n sorts
     * below s.
     */
    public static final int menu_chat_messenger = 2131230983;
    public static final int menu_contact_us = 2131230984;
    public static final int menu_home_page = 2131230985;
    public static final int menu_join_group = 2131230986;
    public static final int menu_privacy_policy = 2131230987;
    public static final int message = 2131230988;
    public static final int middle = 2131230989;
    public static final int mini = 2131230990;
    public static final int month_grid = 2131230991;
    public static final int month_navigation_bar = 2131230992;
    public static final int month_navigation_fragment_toggle = 2131230993;
    public static final int month_navigation_next = 2131230994;
    public static final int month_navigation_previous = 2131230995;
    public static final int month_title = 2131230996;
    public static final int motion_base = 2131230997;
    public static final int movies = 2131230998;
    /**
     * The mtrl_ fields, 2131230999 to 2131231021, follow movies at 2131230998 because t sorts
     * above o. The last, mtrl_view_tag_bottom_padding, is followed by multiply at 2131231022
     * because t sorts below u.
     */
    public static final int mtrl_anchor_parent = 2131230999;
    public static final int mtrl_calendar_day_selector_frame = 2131231000;
    public static final int mtrl_calendar_days_of_week = 2131231001;
    public static final int mtrl_calendar_frame = 2131231002;
    public static final int mtrl_calendar_main_pane = 2131231003;
    public static final int mtrl_calendar_months = 2131231004;
    public static final int mtrl_calendar_selection_frame = 2131231005;
    public static final int mtrl_calendar_text_input_frame = 2131231006;
    public static final int mtrl_calendar_year_selector_frame = 2131231007;
    public static final int mtrl_card_checked_layer_id = 2131231008;
    public static final int mtrl_child_content_container = 2131231009;
    public static final int mtrl_internal_children_alpha_tag = 2131231010;
    public static final int mtrl_motion_snapshot_view = 2131231011;
    public static final int mtrl_picker_fullscreen = 2131231012;
    public static final int mtrl_picker_header = 2131231013;
    public static final int mtrl_picker_header_selection_text = 2131231014;
    public static final int mtrl_picker_header_title_and_selection = 2131231015;
    public static final int mtrl_picker_header_toggle = 2131231016;
    public static final int mtrl_picker_text_input_date = 2131231017;
    public static final int mtrl_picker_text_input_range_end = 2131231018;
    public static final int mtrl_picker_text_input_range_start = 2131231019;
    public static final int mtrl_picker_title_text = 2131231020;
    public static final int mtrl_view_tag_bottom_padding = 2131231021;
    public static final int multiply = 2131231022;
    /**
     * native_content is a blank final whose 2131231023 follows multiply at 2131231022. It sorts
     * before navigation_header_container at 2131231024 because t is below v at the third
     * character.
     */
    public static final int native_content;
    public static final int navigation_header_container = 2131231024;
    public static final int never = 2131231025;
    public static final int noScroll = 2131231026;
    public static final int none = 2131231027;
    public static final int normal = 2131231028;
    public static final int notification_background = 2131231029;
    public static final int notification_main_column = 2131231030;
    public static final int notification_main_column_container = 2131231031;
    public static final int off = 2131231032;
    /**
     * ok_button, assigned 2131231033 in the static block, sits between off at 2131231032 and on at
     * 2131231034.
     */
    public static final int ok_button;
    public static final int on = 2131231034;
    public static final int outline = 2131231035;
    public static final int outward = 2131231036;
    public static final int packed = 2131231037;
    public static final int parallax = 2131231038;
    public static final int parent = 2131231039;
    public static final int parentPanel = 2131231040;
    public static final int parentRelative = 2131231041;
    public static final int parent_matrix = 2131231042;
    public static final int password_toggle = 2131231043;
    public static final int path = 2131231044;
    public static final int pathRelative = 2131231045;
    public static final int peekHeight = 2131231046;
    public static final int percent = 2131231047;
    public static final int pin = 2131231048;
    public static final int position = 2131231049;
    public static final int postLayout = 2131231050;
    public static final int progress_bar = 2131231051;
    public static final int progress_circular = 2131231052;
    public static final int progress_horizontal = 2131231053;
    public static final int radio = 2131231054;
    public static final int ratio = 2131231055;
    /**
     * rcv_apps and rcv_screen_images (2131231056, 2131231057) and refresh_layout (2131231059) are
     * blank finals. rectangles at 2131231058 is initialized inline between them, because rec sorts
     * after rcv and before ref.
     */
    public static final int rcv_apps;
    public static final int rcv_screen_images;
    public static final int rectangles = 2131231058;
    public static final int refresh_layout;
    public static final int reverseSawtooth = 2131231060;
    public static final int right = 2131231061;
    public static final int rightToLeft = 2131231062;
    public static final int right_icon = 2131231063;
    public static final int right_side = 2131231064;
    /**
     * rl_action (2131231065) is a blank final that heads the rl_ group. The rest of that group,
     * 2131231066 to 2131231068, is inline, and root at 2131231069 is blank again.
     */
    public static final int rl_action;
    public static final int rl_header = 2131231066;
    public static final int rl_left_content = 2131231067;
    public static final int rl_remind_again = 2131231068;
    public static final int root;
    public static final int rounded = 2131231070;
    public static final int row_index_key = 2131231071;
    public static final int save_non_transition_alpha = 2131231072;
    public static final int save_overlay_view = 2131231073;
    public static final int sawtooth = 2131231074;
    public static final int scale = 2131231075;
    public static final int screen = 2131231076;
    public static final int scroll = 2131231077;
    public static final int scrollIndicatorDown = 2131231078;
    public static final int scrollIndicatorUp = 2131231079;
    public static final int scrollView = 2131231080;
    public static final int scrollable = 2131231081;
    public static final int search_badge = 2131231082;
    public static final int search_bar = 2131231083;
    public static final int search_button = 2131231084;
    public static final int search_close_btn = 2131231085;
    public static final int search_edit_frame = 2131231086;
    public static final int search_go_btn = 2131231087;
    public static final int search_mag_icon = 2131231088;
    public static final int search_plate = 2131231089;
    public static final int search_src_text = 2131231090;
    public static final int search_voice_btn = 2131231091;
    public static final int select_dialog_listview = 2131231092;
    public static final int selected = 2131231093;
    public static final int selection_type = 2131231094;
    public static final int series = 2131231095;
    public static final int shortcut = 2131231096;
    public static final int showCustom = 2131231097;
    public static final int showHome = 2131231098;
    public static final int showTitle = 2131231099;
    /**
     * side_menu is a blank final (2131231100), while its longer sibling side_menu_image keeps an
     * inline 2131231101. The prefix rule puts the shorter name first.
     */
    public static final int side_menu;
    public static final int side_menu_image = 2131231101;
    public static final int sin = 2131231102;
    public static final int skipCollapsed = 2131231103;
    public static final int slide = 2131231104;
    public static final int smallLabel = 2131231105;
    public static final int snackbar_action = 2131231106;
    public static final int snackbar_text = 2131231107;
    public static final int snap = 2131231108;
    public static final int snapMargins = 2131231109;
    public static final int spacer = 2131231110;
    public static final int spline = 2131231111;
    public static final int split_action_bar = 2131231112;
    public static final int spread = 2131231113;
    public static final int spread_inside = 2131231114;
    public static final int square = 2131231115;
    public static final int src_atop = 2131231116;
    public static final int src_in = 2131231117;
    public static final int src_over = 2131231118;
    public static final int standard = 2131231119;
    public static final int start = 2131231120;
    public static final int startHorizontal = 2131231121;
    public static final int startToEnd = 2131231122;
    public static final int startVertical = 2131231123;
    public static final int staticLayout = 2131231124;
    public static final int staticPostLayout = 2131231125;
    public static final int status_bar_latest_event_content = 2131231126;
    public static final int stop = 2131231127;
    public static final int stretch = 2131231128;
    public static final int submenuarrow = 2131231129;
    public static final int submit_area = 2131231130;
    public static final int tabMode = 2131231131;
    public static final int tag_accessibility_actions = 2131231132;
    public static final int tag_accessibility_clickable_spans = 2131231133;
    public static final int tag_accessibility_heading = 2131231134;
    public static final int tag_accessibility_pane_title = 2131231135;
    public static final int tag_screen_reader_focusable = 2131231136;
    public static final int tag_transition_group = 2131231137;
    public static final int tag_unhandled_key_event_manager = 2131231138;
    public static final int tag_unhandled_key_listeners = 2131231139;
    public static final int test_checkbox_android_button_tint = 2131231140;
    public static final int test_checkbox_app_button_tint = 2131231141;
    public static final int test_radiobutton_android_button_tint = 2131231142;
    public static final int test_radiobutton_app_button_tint = 2131231143;
    /**
     * The order here is text, text2, textEnd, textSpacerNoButtons, textSpacerNoTitle, textStart,
     * textTop, the text_input_ names, then the textinput_ names, from 2131231144 upward. This
     * follows from the characters after text ranking 2 (50), E (69), S (83), T (84), _ (95), i
     * (105).
     */
    public static final int text = 2131231144;
    public static final int text2 = 2131231145;
    public static final int textEnd = 2131231146;
    public static final int textSpacerNoButtons = 2131231147;
    public static final int textSpacerNoTitle = 2131231148;
    public static final int textStart = 2131231149;
    public static final int textTop = 2131231150;
    public static final int text_input_end_icon = 2131231151;
    public static final int text_input_error_icon = 2131231152;
    public static final int text_input_start_icon = 2131231153;
    public static final int textinput_counter = 2131231154;
    public static final int textinput_error = 2131231155;
    public static final int textinput_helper_text = 2131231156;
    public static final int textinput_placeholder = 2131231157;
    public static final int textinput_prefix_text = 2131231158;
    public static final int textinput_suffix_text = 2131231159;
    public static final int time = 2131231160;
    /**
     * title, a blank final set to 2131231161, precedes titleDividerNoCustom at 2131231162 as a
     * prefix of it. title_template continues at 2131231163.
     */
    public static final int title;
    public static final int titleDividerNoCustom = 2131231162;
    public static final int title_template = 2131231163;
    public static final int toggle = 2131231164;
    public static final int top = 2131231165;
    public static final int topPanel = 2131231166;
    public static final int touch_outside = 2131231167;
    public static final int transitionToEnd = 2131231168;
    public static final int transitionToStart = 2131231169;
    public static final int transition_current_scene = 2131231170;
    public static final int transition_layout_save = 2131231171;
    public static final int transition_position = 2131231172;
    public static final int transition_scene_layoutid_cache = 2131231173;
    public static final int transition_transform = 2131231174;
    public static final int triangle = 2131231175;
    /**
     * tv_progress and updated_at are blank finals holding 2131231176 and 2131231181. triangle
     * precedes tv_progress because r is below v.
     */
    public static final int tv_progress;
    public static final int unchecked = 2131231177;
    public static final int uniform = 2131231178;
    public static final int unlabeled = 2131231179;
    public static final int up = 2131231180;
    public static final int updated_at;
    public static final int useLogo = 2131231182;
    public static final int user = 2131231183;
    /**
     * version_code and version_name, blank finals at 2131231184 and 2131231185, follow user at
     * 2131231183 and come before view1 at 2131231186. They are ordered by the ninth character, c
     * before n.
     */
    public static final int version_code;
    public static final int version_name;
    public static final int view1 = 2131231186;
    public static final int view_offset_helper = 2131231187;
    public static final int visible = 2131231188;
    /**
     * web_loading, webview and webview_content are the last three blank finals, 2131231189 to
     * 2131231191. web_ precedes webv because _ (95) is below v (118).
     */
    public static final int web_loading;
    public static final int webview;
    public static final int webview_content;
    public static final int withText = 2131231192;
    public static final int withinBounds = 2131231193;
    public static final int wrap = 2131231194;
    public static final int wrap_content = 2131231195;
    /**
     * zero_corner_chip ends the sequence at 2131231196, which is 2131230720 plus 476, matching 477
     * fields from ALT onward at one value apart.
     */
    public static final int zero_corner_chip = 2131231196;

    static {
        // Runs once when ViewIds is initialized and assigns each of the 37 blank finals exactly
        // once, in listing order. The compiler rejects the class if any of them is left unassigned
        // or assigned twice. Until this block finishes these fields hold 0, which matters only to
        // code that reads them during ViewIds initialization; the inline initializers here are all
        // literals and read none of them.
        action_label = 2131230781;
        action_loading = 2131230782;
        app_action = 2131230798;
        app_change_log = 2131230799;
        app_description = 2131230800;
        app_icon = 2131230801;
        app_name = 2131230802;
        app_size = 2131230803;
        app_version = 2131230804;
        // These values interleave with the inline ones; for example, btn_back's 2131230819 is one
        // above bounce's 2131230818. Changing a value here without checking the declarations can
        // produce a duplicate, and nothing in the class checks for one.
        btn_back = 2131230819;
        button_close = 2131230825;
        center = 2131230828;
        checkbox_dont_remind = 2131230835;
        content_link = 2131230853;
        description = 2131230869;
        download_progress = 2131230882;
        drawer_layout = 2131230889;
        feature_graphic = 2131230906;
        header_toolbar = 2131230926;
        install_error_desc = 2131230938;
        item_image = 2131230942;
        // Each value here still equals its field's position in the listing counted from
        // 2131230720. For example, root is the 350th field, and 2131230720 + 349 = 2131231069.
        native_content = 2131231023;
        ok_button = 2131231033;
        rcv_apps = 2131231056;
        rcv_screen_images = 2131231057;
        refresh_layout = 2131231059;
        rl_action = 2131231065;
        root = 2131231069;
        side_menu = 2131231100;
        // title through webview_content finish the block with values from 2131231161 to
        // 2131231191. webview_content's 2131231191 sits one below withText at 2131231192.
        title = 2131231161;
        tv_progress = 2131231176;
        updated_at = 2131231181;
        version_code = 2131231184;
        version_name = 2131231185;
        web_loading = 2131231189;
        webview = 2131231190;
        webview_content = 2131231191;
    }
}
