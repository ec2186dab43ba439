/*
 * Copies integer identifiers out of R.id into the nested class ResourceIds.ViewIds, with one
 * public static final int per entry under the exact same name. Callers read ResourceIds.ViewIds.X,
 * and the number they get is always the one R.id.X holds. No field is a literal: every value is an
 * R.id reference, so no number is duplicated here. The class has no methods and no mutable state,
 * and it needs no call order. Each field is set when ViewIds is first initialized, unless javac
 * has already inlined it as a constant.
 */
package jp.co.torvora.letterclip;

/**
 * The outer class only groups the nested holder. It declares no constructor, so Java supplies an
 * implicit public no-argument one. An instance made with it carries no state, because every member
 * is static. Being final, it cannot be subclassed.
 */
public final class ResourceIds {

    /**
     * Declared static, so callers reach the fields as ResourceIds.ViewIds.name without any
     * ResourceIds instance. Declared final, so no subclass can hide or add names. The entries run
     * in character-code order: uppercase names come before lowercase ones, and a digit sorts
     * before an underscore. Keeping that order when adding a line makes an accidental duplicate
     * name show up next to its twin, where javac rejects it anyway.
     */
    public static final class ViewIds {
        /**
         * R carries no import and no qualifier, so it has to resolve within package
         * jp.co.torvora.letterclip. Moving this file to another package would need an import or a
         * full name on every line. Each right-hand side names an R.id member directly, so dropping
         * that member from R.id stops this line from compiling. Callers then find out at build
         * time rather than at run time.
         */
        public static final int ALT = R.id.ALT;
        public static final int CTRL = R.id.CTRL;
        public static final int FUNCTION = R.id.FUNCTION;
        public static final int META = R.id.META;
        public static final int SHIFT = R.id.SHIFT;
        /**
         * Uppercase names such as SYM are kept exactly as R.id spells them. Java is
         * case-sensitive, so a caller writing ViewIds.sym would not compile.
         */
        public static final int SYM = R.id.SYM;
        /**
         * The trailing digit belongs to the name; the field holds whatever number R.id.action0
         * holds, not zero.
         */
        public static final int action0 = R.id.action0;
        /**
         * Four independent fields share a prefix with a numeric suffix. No array or list ties them
         * together, so code that wants all four must name each one. Adding an action_back5 means a
         * new line here too.
         */
        public static final int action_back1 = R.id.action_back1;
        public static final int action_back2 = R.id.action_back2;
        public static final int action_back3 = R.id.action_back3;
        public static final int action_back4 = R.id.action_back4;
        /**
         * A shared prefix such as action_bar_ does nothing in Java. Each of these fields is looked
         * up on its own, and none derives from another.
         */
        public static final int action_bar = R.id.action_bar;
        public static final int action_bar_activity_content = R.id.action_bar_activity_content;
        public static final int action_bar_container = R.id.action_bar_container;
        public static final int action_bar_root = R.id.action_bar_root;
        public static final int action_bar_spinner = R.id.action_bar_spinner;
        public static final int action_bar_subtitle = R.id.action_bar_subtitle;
        public static final int action_bar_title = R.id.action_bar_title;
        public static final int action_camera = R.id.action_camera;
        public static final int action_container = R.id.action_container;
        public static final int action_context_bar = R.id.action_context_bar;
        public static final int action_divider = R.id.action_divider;
        public static final int action_explanation_dialog = R.id.action_explanation_dialog;
        /**
         * The suffixes 1 to 3 are part of the resource names only. The class defines no relation
         * between the three values.
         */
        public static final int action_go_to_clip_edit1 = R.id.action_go_to_clip_edit1;
        public static final int action_go_to_clip_edit2 = R.id.action_go_to_clip_edit2;
        public static final int action_go_to_clip_edit3 = R.id.action_go_to_clip_edit3;
        public static final int action_go_to_create_thumb = R.id.action_go_to_create_thumb;
        public static final int action_go_to_next_photography1 = R.id.action_go_to_next_photography1;
        public static final int action_go_to_next_photography2 = R.id.action_go_to_next_photography2;
        public static final int action_image = R.id.action_image;
        public static final int action_library = R.id.action_library;
        public static final int action_menu_divider = R.id.action_menu_divider;
        public static final int action_menu_presenter = R.id.action_menu_presenter;
        public static final int action_mode_bar = R.id.action_mode_bar;
        public static final int action_mode_bar_stub = R.id.action_mode_bar_stub;
        public static final int action_mode_close_button = R.id.action_mode_close_button;
        /**
         * Like the numbered entries above, clip1 and clip2 are separate names. Their ints need not
         * be consecutive or ordered.
         */
        public static final int action_state_clip1 = R.id.action_state_clip1;
        public static final int action_state_clip2 = R.id.action_state_clip2;
        public static final int action_state_thumb1 = R.id.action_state_thumb1;
        public static final int action_state_thumb2 = R.id.action_state_thumb2;
        public static final int action_text = R.id.action_text;
        public static final int actions = R.id.actions;
        public static final int activity_chooser_view_content = R.id.activity_chooser_view_content;
        /**
         * The ad_ prefix is used here exactly as R.id spells it. This class adds no meaning beyond
         * the name-to-value copy.
         */
        public static final int ad_clip_edit_view = R.id.ad_clip_edit_view;
        public static final int ad_clip_photo_view = R.id.ad_clip_photo_view;
        public static final int ad_clip_preview_view = R.id.ad_clip_preview_view;
        public static final int ad_edit_new_tag_or_category_view = R.id.ad_edit_new_tag_or_category_view;
        public static final int ad_in_app_purchase_view = R.id.ad_in_app_purchase_view;
        public static final int ad_select_tag_or_category_view = R.id.ad_select_tag_or_category_view;
        public static final int ad_setting_view = R.id.ad_setting_view;
        public static final int ad_tag_search_view = R.id.ad_tag_search_view;
        public static final int ad_text_display_view = R.id.ad_text_display_view;
        public static final int ad_text_reader_view = R.id.ad_text_reader_view;
        public static final int ad_top_view = R.id.ad_top_view;
        /**
         * Single-word names like add, all and always are ordinary field names here. Java keywords
         * could not appear, and none of these names is one.
         */
        public static final int add = R.id.add;
        public static final int add_category_btn = R.id.add_category_btn;
        public static final int add_tag_btn = R.id.add_tag_btn;
        public static final int adjust_height = R.id.adjust_height;
        public static final int adjust_width = R.id.adjust_width;
        public static final int alertTitle = R.id.alertTitle;
        public static final int all = R.id.all;
        public static final int always = R.id.always;
        public static final int async = R.id.async;
        public static final int auto = R.id.auto;
        public static final int banner_ad_image_view = R.id.banner_ad_image_view;
        public static final int barrier = R.id.barrier;
        public static final int beginning = R.id.beginning;
        public static final int blocking = R.id.blocking;
        public static final int bottom = R.id.bottom;
        /**
         * This block shows the ordering rule. photo2 comes before photo22 and photo23, and those
         * come before photo2_center_btn, because the digits 2 and 3 sort before the underscore.
         */
        public static final int bottom_navigation_clip_photo = R.id.bottom_navigation_clip_photo;
        public static final int bottom_navigation_clip_photo2 = R.id.bottom_navigation_clip_photo2;
        public static final int bottom_navigation_clip_photo22 = R.id.bottom_navigation_clip_photo22;
        public static final int bottom_navigation_clip_photo22_center_btn = R.id.bottom_navigation_clip_photo22_center_btn;
        public static final int bottom_navigation_clip_photo22_left_btn = R.id.bottom_navigation_clip_photo22_left_btn;
        public static final int bottom_navigation_clip_photo22_right_btn = R.id.bottom_navigation_clip_photo22_right_btn;
        /**
         * Each of the center, left and right and state entries maps one-to-one onto an R.id entry
         * of the same spelling. Renaming a resource means renaming this field and every caller
         * that reads it.
         */
        public static final int bottom_navigation_clip_photo22_state_clip = R.id.bottom_navigation_clip_photo22_state_clip;
        public static final int bottom_navigation_clip_photo23 = R.id.bottom_navigation_clip_photo23;
        public static final int bottom_navigation_clip_photo23_center_btn = R.id.bottom_navigation_clip_photo23_center_btn;
        public static final int bottom_navigation_clip_photo23_left_btn = R.id.bottom_navigation_clip_photo23_left_btn;
        public static final int bottom_navigation_clip_photo23_right_btn = R.id.bottom_navigation_clip_photo23_right_btn;
        public static final int bottom_navigation_clip_photo23_state_clip = R.id.bottom_navigation_clip_photo23_state_clip;
        public static final int bottom_navigation_clip_photo2_center_btn = R.id.bottom_navigation_clip_photo2_center_btn;
        public static final int bottom_navigation_clip_photo2_left_btn = R.id.bottom_navigation_clip_photo2_left_btn;
        public static final int bottom_navigation_clip_photo2_right_btn = R.id.bottom_navigation_clip_photo2_right_btn;
        public static final int bottom_navigation_clip_photo2_state_clip = R.id.bottom_navigation_clip_photo2_state_clip;
        public static final int bottom_navigation_clip_photo3 = R.id.bottom_navigation_clip_photo3;
        public static final int bottom_navigation_clip_photo3_center_btn = R.id.bottom_navigation_clip_photo3_center_btn;
        public static final int bottom_navigation_clip_photo3_left_btn = R.id.bottom_navigation_clip_photo3_left_btn;
        public static final int bottom_navigation_clip_photo3_right_btn = R.id.bottom_navigation_clip_photo3_right_btn;
        public static final int bottom_navigation_clip_photo3_state_thumb = R.id.bottom_navigation_clip_photo3_state_thumb;
        public static final int browser_actions_header_text = R.id.browser_actions_header_text;
        public static final int browser_actions_menu_item_icon = R.id.browser_actions_menu_item_icon;
        public static final int browser_actions_menu_item_text = R.id.browser_actions_menu_item_text;
        public static final int browser_actions_menu_items = R.id.browser_actions_menu_items;
        public static final int browser_actions_menu_view = R.id.browser_actions_menu_view;
        public static final int btn_text_reader_init = R.id.btn_text_reader_init;
        public static final int btn_text_reader_result_save = R.id.btn_text_reader_result_save;
        /**
         * If R.id.button is a constant variable (final with a constant initializer), this field is
         * also a compile-time constant. It can then appear in a switch case label, and javac
         * copies its number into each caller. If R.id.button is not final, this field is an
         * ordinary static final. It is set during ViewIds initialization and cannot be used as a
         * case label.
         */
        public static final int button = R.id.button;
        public static final int buttonPanel = R.id.buttonPanel;
        public static final int camera_view = R.id.camera_view;
        public static final int cancel_action = R.id.cancel_action;
        public static final int category_add = R.id.category_add;
        public static final int category_cancel = R.id.category_cancel;
        public static final int category_delete = R.id.category_delete;
        public static final int category_edit_mode = R.id.category_edit_mode;
        public static final int category_edit_mode_add = R.id.category_edit_mode_add;
        public static final int category_edit_mode_cancel = R.id.category_edit_mode_cancel;
        public static final int category_edit_mode_delete = R.id.category_edit_mode_delete;
        public static final int category_item_linear_layout = R.id.category_item_linear_layout;
        public static final int category_or_tag_name_edit_text = R.id.category_or_tag_name_edit_text;
        public static final int category_or_tag_name_title = R.id.category_or_tag_name_title;
        public static final int category_select = R.id.category_select;
        public static final int category_select_mode_confirm = R.id.category_select_mode_confirm;
        public static final int category_thumb = R.id.category_thumb;
        public static final int category_title = R.id.category_title;
        public static final int center = R.id.center;
        public static final int center_horizontal = R.id.center_horizontal;
        public static final int center_vertical = R.id.center_vertical;
        public static final int chains = R.id.chains;
        public static final int checkbox = R.id.checkbox;
        public static final int chronometer = R.id.chronometer;
        public static final int circle = R.id.circle;
        public static final int circle_square = R.id.circle_square;
        /**
         * The clip_detail_ entries and the clip_edit_ entries below share no fields. Each pair of
         * names only looks related; no code here links them.
         */
        public static final int clip_detail_category = R.id.clip_detail_category;
        public static final int clip_detail_date = R.id.clip_detail_date;
        public static final int clip_detail_memo = R.id.clip_detail_memo;
        public static final int clip_detail_tag = R.id.clip_detail_tag;
        public static final int clip_detail_title = R.id.clip_detail_title;
        public static final int clip_edit_add_category_button = R.id.clip_edit_add_category_button;
        public static final int clip_edit_add_tag_button = R.id.clip_edit_add_tag_button;
        public static final int clip_edit_category_selection = R.id.clip_edit_category_selection;
        public static final int clip_edit_date_selection = R.id.clip_edit_date_selection;
        public static final int clip_edit_memo_content = R.id.clip_edit_memo_content;
        public static final int clip_edit_tag_selection = R.id.clip_edit_tag_selection;
        public static final int clip_edit_title_content = R.id.clip_edit_title_content;
        public static final int clip_horizontal = R.id.clip_horizontal;
        public static final int clip_photo_explanation_checkbox = R.id.clip_photo_explanation_checkbox;
        public static final int clip_photo_explanation_close = R.id.clip_photo_explanation_close;
        public static final int clip_photo_explanation_dialog = R.id.clip_photo_explanation_dialog;
        public static final int clip_photo_explanation_dialog_background = R.id.clip_photo_explanation_dialog_background;
        public static final int clip_photo_guide_frame_layout = R.id.clip_photo_guide_frame_layout;
        public static final int clip_photo_progress_bar = R.id.clip_photo_progress_bar;
        public static final int clip_photo_progress_bar_frame_layout = R.id.clip_photo_progress_bar_frame_layout;
        public static final int clip_preview_category_content = R.id.clip_preview_category_content;
        public static final int clip_preview_category_title = R.id.clip_preview_category_title;
        public static final int clip_preview_date_content = R.id.clip_preview_date_content;
        public static final int clip_preview_date_title = R.id.clip_preview_date_title;
        public static final int clip_preview_display_date = R.id.clip_preview_display_date;
        public static final int clip_preview_memo_content = R.id.clip_preview_memo_content;
        public static final int clip_preview_memo_dialog = R.id.clip_preview_memo_dialog;
        public static final int clip_preview_memo_title = R.id.clip_preview_memo_title;
        public static final int clip_preview_tag_content = R.id.clip_preview_tag_content;
        public static final int clip_preview_tag_title = R.id.clip_preview_tag_title;
        public static final int clip_preview_title_content = R.id.clip_preview_title_content;
        public static final int clip_preview_title_title = R.id.clip_preview_title_title;
        public static final int clip_preview_toolbar_background = R.id.clip_preview_toolbar_background;
        public static final int clip_vertical = R.id.clip_vertical;
        public static final int collapseActionView = R.id.collapseActionView;
        public static final int container = R.id.container;
        public static final int contentPanel = R.id.contentPanel;
        public static final int coordinator = R.id.coordinator;
        /**
         * A single-purpose name; the field only forwards the R.id value, and this class never
         * reads it itself.
         */
        public static final int crop_image_view = R.id.crop_image_view;
        public static final int custom = R.id.custom;
        public static final int customPanel = R.id.customPanel;
        public static final int dark = R.id.dark;
        public static final int dataBinding = R.id.dataBinding;
        public static final int decor_content_parent = R.id.decor_content_parent;
        public static final int default_activity_button = R.id.default_activity_button;
        public static final int delete_category_btn = R.id.delete_category_btn;
        public static final int delete_tag_btn = R.id.delete_tag_btn;
        public static final int design_bottom_sheet = R.id.design_bottom_sheet;
        public static final int design_menu_item_action_area = R.id.design_menu_item_action_area;
        public static final int design_menu_item_action_area_stub = R.id.design_menu_item_action_area_stub;
        public static final int design_menu_item_text = R.id.design_menu_item_text;
        public static final int design_navigation_view = R.id.design_navigation_view;
        public static final int dimensions = R.id.dimensions;
        public static final int direct = R.id.direct;
        public static final int disableHome = R.id.disableHome;
        public static final int display_memo_btn = R.id.display_memo_btn;
        public static final int edit_new_tag_or_category_recycler_view = R.id.edit_new_tag_or_category_recycler_view;
        public static final int edit_page_indicator = R.id.edit_page_indicator;
        public static final int edit_pager_view_frame_layout = R.id.edit_pager_view_frame_layout;
        public static final int edit_query = R.id.edit_query;
        public static final int edit_view_pager = R.id.edit_view_pager;
        public static final int edit_view_pager_overlay = R.id.edit_view_pager_overlay;
        /**
         * empty2 and empty3 are listed, but no empty1 exists in this class. Only names present in
         * R.id can appear, so the gap reflects R.id's own entries.
         */
        public static final int empty2 = R.id.empty2;
        public static final int empty3 = R.id.empty3;
        public static final int end = R.id.end;
        public static final int end_padder = R.id.end_padder;
        public static final int enterAlways = R.id.enterAlways;
        public static final int enterAlwaysCollapsed = R.id.enterAlwaysCollapsed;
        public static final int exitUntilCollapsed = R.id.exitUntilCollapsed;
        public static final int expand_activities_button = R.id.expand_activities_button;
        public static final int expanded_menu = R.id.expanded_menu;
        public static final int explanation_text = R.id.explanation_text;
        public static final int fill = R.id.fill;
        public static final int fill_background_margin_view = R.id.fill_background_margin_view;
        public static final int fill_background_view = R.id.fill_background_view;
        public static final int fill_horizontal = R.id.fill_horizontal;
        public static final int fill_margin_view = R.id.fill_margin_view;
        public static final int fill_vertical = R.id.fill_vertical;
        public static final int finish_button_img = R.id.finish_button_img;
        public static final int finish_button_text = R.id.finish_button_text;
        public static final int finish_button_wrapper = R.id.finish_button_wrapper;
        /**
         * A name with an underscore, such as fit_image, keeps that underscore. Java allows it in
         * identifiers, so no renaming was needed.
         */
        public static final int fit_image = R.id.fit_image;
        public static final int fixed = R.id.fixed;
        public static final int forever = R.id.forever;
        public static final int fragment_clip_photo_frame_layout = R.id.fragment_clip_photo_frame_layout;
        public static final int fragment_top_main_content = R.id.fragment_top_main_content;
        public static final int free = R.id.free;
        public static final int ghost_view = R.id.ghost_view;
        public static final int go_to_camera_btn = R.id.go_to_camera_btn;
        public static final int go_to_clip_edit_from_clip_preview = R.id.go_to_clip_edit_from_clip_preview;
        public static final int go_to_clip_edit_from_edit_new_tag_or_category = R.id.go_to_clip_edit_from_edit_new_tag_or_category;
        public static final int go_to_edit_new_tag_or_category = R.id.go_to_edit_new_tag_or_category;
        public static final int go_to_how_to_use_item_detail = R.id.go_to_how_to_use_item_detail;
        public static final int go_to_icon_area_selection = R.id.go_to_icon_area_selection;
        public static final int go_to_otayori_delete_mode = R.id.go_to_otayori_delete_mode;
        public static final int go_to_setting = R.id.go_to_setting;
        public static final int go_to_setting_detail = R.id.go_to_setting_detail;
        public static final int go_to_tag_search = R.id.go_to_tag_search;
        public static final int go_to_tag_top_list_item_btn = R.id.go_to_tag_top_list_item_btn;
        public static final int go_to_tag_top_list_item_btn_tag_search = R.id.go_to_tag_top_list_item_btn_tag_search;
        public static final int go_to_top_from_clip_edit = R.id.go_to_top_from_clip_edit;
        /**
         * gone, invisible and visible are three unrelated int fields here. Their values are
         * whatever R.id assigns, not any view-visibility constant.
         */
        public static final int gone = R.id.gone;
        public static final int groups = R.id.groups;
        public static final int home = R.id.home;
        public static final int homeAsUp = R.id.homeAsUp;
        public static final int how_to_use_item_text = R.id.how_to_use_item_text;
        public static final int how_to_use_page_indicator = R.id.how_to_use_page_indicator;
        public static final int how_to_use_pager_frame_layout = R.id.how_to_use_pager_frame_layout;
        public static final int how_to_use_recycler_view = R.id.how_to_use_recycler_view;
        public static final int how_to_use_view_pager = R.id.how_to_use_view_pager;
        public static final int icon = R.id.icon;
        public static final int icon_area_selection_scroll_view = R.id.icon_area_selection_scroll_view;
        public static final int icon_group = R.id.icon_group;
        public static final int icon_img = R.id.icon_img;
        public static final int icon_img_linear_layout = R.id.icon_img_linear_layout;
        public static final int icon_only = R.id.icon_only;
        public static final int icon_preview = R.id.icon_preview;
        public static final int ifRoom = R.id.ifRoom;
        public static final int image = R.id.image;
        public static final int image_browsing_view = R.id.image_browsing_view;
        public static final int image_browsing_view_activity_background = R.id.image_browsing_view_activity_background;
        public static final int image_browsing_view_cancel_button = R.id.image_browsing_view_cancel_button;
        public static final int image_browsing_view_fragment_background = R.id.image_browsing_view_fragment_background;
        public static final int image_browsing_view_frame_layout = R.id.image_browsing_view_frame_layout;
        public static final int image_browsing_view_linear_layout = R.id.image_browsing_view_linear_layout;
        public static final int in_app_purchase_page_indicator = R.id.in_app_purchase_page_indicator;
        public static final int in_app_purchase_view_pager = R.id.in_app_purchase_view_pager;
        public static final int in_app_purchase_view_pager_frame_layout = R.id.in_app_purchase_view_pager_frame_layout;
        public static final int info = R.id.info;
        public static final int invisible = R.id.invisible;
        public static final int italic = R.id.italic;
        public static final int item_touch_helper_previous_elevation = R.id.item_touch_helper_previous_elevation;
        public static final int largeLabel = R.id.largeLabel;
        public static final int left = R.id.left;
        /**
         * Long compound names are copied verbatim, including their mixed-case segments.
         */
        public static final int letter_clip_category_and_date_linearLayout = R.id.letter_clip_category_and_date_linearLayout;
        public static final int letter_clip_date = R.id.letter_clip_date;
        /**
         * The capital L in Linear_layout is part of the name. Because L sorts before f, this entry
         * comes before letter_clip_item_image_frame_layout.
         */
        public static final int letter_clip_item_image_Linear_layout = R.id.letter_clip_item_image_Linear_layout;
        public static final int letter_clip_item_image_frame_layout = R.id.letter_clip_item_image_frame_layout;
        public static final int letter_clip_item_linear_layout = R.id.letter_clip_item_linear_layout;
        /**
         * Java is case-sensitive, so this field and letter_clip_tag_and_date_linear_layout on the
         * next line are two distinct fields. Each reads a distinct R.id member, and a caller must
         * pick the exact spelling it means.
         */
        public static final int letter_clip_tag_and_date_Linear_layout = R.id.letter_clip_tag_and_date_Linear_layout;
        public static final int letter_clip_tag_and_date_linear_layout = R.id.letter_clip_tag_and_date_linear_layout;
        public static final int letter_clip_thumb = R.id.letter_clip_thumb;
        public static final int letter_clip_title = R.id.letter_clip_title;
        public static final int letter_clip_with_category_date = R.id.letter_clip_with_category_date;
        /**
         * As with the item entries above, the with_category variants are separate names. The
         * capital L again puts the Linear_layout entry before the frame_layout one.
         */
        public static final int letter_clip_with_category_item_image_Linear_layout = R.id.letter_clip_with_category_item_image_Linear_layout;
        public static final int letter_clip_with_category_item_image_frame_layout = R.id.letter_clip_with_category_item_image_frame_layout;
        public static final int letter_clip_with_category_item_linear_layout = R.id.letter_clip_with_category_item_linear_layout;
        public static final int letter_clip_with_category_thumb = R.id.letter_clip_with_category_thumb;
        public static final int letter_clip_with_category_title = R.id.letter_clip_with_category_title;
        public static final int light = R.id.light;
        public static final int light_toggle_button = R.id.light_toggle_button;
        public static final int line1 = R.id.line1;
        public static final int line3 = R.id.line3;
        public static final int listMode = R.id.listMode;
        public static final int list_item = R.id.list_item;
        public static final int logo_icon_after_anim_splash = R.id.logo_icon_after_anim_splash;
        public static final int logo_icon_before_anim_splash = R.id.logo_icon_before_anim_splash;
        public static final int logo_icon_dummy = R.id.logo_icon_dummy;
        public static final int logo_linear_layout = R.id.logo_linear_layout;
        public static final int logo_splash = R.id.logo_splash;
        public static final int magnifying_glass_view = R.id.magnifying_glass_view;
        public static final int masked = R.id.masked;
        public static final int media_actions = R.id.media_actions;
        public static final int message = R.id.message;
        public static final int middle = R.id.middle;
        public static final int mini = R.id.mini;
        public static final int multiply = R.id.multiply;
        public static final int navigation_header_container = R.id.navigation_header_container;
        public static final int never = R.id.never;
        public static final int new_category_btn = R.id.new_category_btn;
        public static final int new_tag_btn = R.id.new_tag_btn;
        public static final int next_button_img = R.id.next_button_img;
        public static final int next_button_wrapper = R.id.next_button_wrapper;
        public static final int none = R.id.none;
        public static final int normal = R.id.normal;
        public static final int not_show = R.id.not_show;
        public static final int notification_background = R.id.notification_background;
        public static final int notification_main_column = R.id.notification_main_column;
        public static final int notification_main_column_container = R.id.notification_main_column_container;
        public static final int onAttachStateChangeListener = R.id.onAttachStateChangeListener;
        public static final int onDateChanged = R.id.onDateChanged;
        public static final int packed = R.id.packed;
        public static final int page_indicator = R.id.page_indicator;
        public static final int parallax = R.id.parallax;
        public static final int parent = R.id.parent;
        public static final int parentPanel = R.id.parentPanel;
        public static final int parent_matrix = R.id.parent_matrix;
        public static final int percent = R.id.percent;
        /**
         * The numbers 0, 90 and 270 in these names are part of the identifier text. The field's
         * int is the R.id value, and code must not read it as an angle. The three lines sort as 0,
         * 270, 90 because they are compared character by character.
         */
        public static final int photo_guide_0 = R.id.photo_guide_0;
        public static final int photo_guide_270 = R.id.photo_guide_270;
        public static final int photo_guide_90 = R.id.photo_guide_90;
        public static final int photo_guide_explanation1 = R.id.photo_guide_explanation1;
        public static final int photo_guide_explanation2 = R.id.photo_guide_explanation2;
        public static final int photo_guide_explanation_linear_layout = R.id.photo_guide_explanation_linear_layout;
        public static final int pin = R.id.pin;
        public static final int pinch_view = R.id.pinch_view;
        public static final int preview_memo_text = R.id.preview_memo_text;
        public static final int preview_page_indicator = R.id.preview_page_indicator;
        public static final int preview_pager_view_frame_layout = R.id.preview_pager_view_frame_layout;
        public static final int preview_view_pager = R.id.preview_view_pager;
        public static final int progress_circular = R.id.progress_circular;
        public static final int progress_horizontal = R.id.progress_horizontal;
        public static final int purchase_button = R.id.purchase_button;
        public static final int radio = R.id.radio;
        /**
         * The digits in ratio_16_9, ratio_3_4, ratio_4_3 and ratio_9_16 are name text only. None
         * of these fields holds a width or height, and code that needs the ratio itself must
         * derive it elsewhere.
         */
        public static final int ratio_16_9 = R.id.ratio_16_9;
        public static final int ratio_3_4 = R.id.ratio_3_4;
        public static final int ratio_4_3 = R.id.ratio_4_3;
        public static final int ratio_9_16 = R.id.ratio_9_16;
        public static final int recyclerItemSectionText = R.id.recyclerItemSectionText;
        public static final int recyclerItemText = R.id.recyclerItemText;
        public static final int right = R.id.right;
        public static final int right_icon = R.id.right_icon;
        public static final int right_side = R.id.right_side;
        public static final int rotate_icon1 = R.id.rotate_icon1;
        public static final int rotate_icon2 = R.id.rotate_icon2;
        public static final int rotate_icon3 = R.id.rotate_icon3;
        public static final int rotate_icon_linear_layout = R.id.rotate_icon_linear_layout;
        public static final int save_image_matrix = R.id.save_image_matrix;
        public static final int save_non_transition_alpha = R.id.save_non_transition_alpha;
        public static final int save_scale_type = R.id.save_scale_type;
        public static final int screen = R.id.screen;
        public static final int scroll = R.id.scroll;
        /**
         * Down, Up, View and then the lowercase scrollable follow character-code order, since
         * uppercase letters sort before lowercase ones.
         */
        public static final int scrollIndicatorDown = R.id.scrollIndicatorDown;
        public static final int scrollIndicatorUp = R.id.scrollIndicatorUp;
        public static final int scrollView = R.id.scrollView;
        public static final int scrollable = R.id.scrollable;
        public static final int search_badge = R.id.search_badge;
        public static final int search_bar = R.id.search_bar;
        public static final int search_button = R.id.search_button;
        public static final int search_close_btn = R.id.search_close_btn;
        public static final int search_edit_frame = R.id.search_edit_frame;
        public static final int search_go_btn = R.id.search_go_btn;
        public static final int search_mag_icon = R.id.search_mag_icon;
        public static final int search_plate = R.id.search_plate;
        public static final int search_src_text = R.id.search_src_text;
        public static final int search_voice_btn = R.id.search_voice_btn;
        public static final int select_dialog_listview = R.id.select_dialog_listview;
        public static final int select_tag_or_category_item_check_box = R.id.select_tag_or_category_item_check_box;
        public static final int select_tag_or_category_item_icon_image = R.id.select_tag_or_category_item_icon_image;
        public static final int select_tag_or_category_item_linear_layout = R.id.select_tag_or_category_item_linear_layout;
        public static final int select_tag_or_category_item_title = R.id.select_tag_or_category_item_title;
        public static final int select_tag_or_category_recycler_view = R.id.select_tag_or_category_recycler_view;
        public static final int setting_recycler = R.id.setting_recycler;
        public static final int share_clip_preview = R.id.share_clip_preview;
        public static final int share_letter_clip = R.id.share_letter_clip;
        public static final int shortcut = R.id.shortcut;
        public static final int showCustom = R.id.showCustom;
        public static final int showHome = R.id.showHome;
        public static final int showTitle = R.id.showTitle;
        public static final int show_always = R.id.show_always;
        public static final int show_on_touch = R.id.show_on_touch;
        public static final int skip_and_next_button_wrapper = R.id.skip_and_next_button_wrapper;
        public static final int skip_button_img = R.id.skip_button_img;
        public static final int skip_button_text = R.id.skip_button_text;
        public static final int skip_button_wrapper = R.id.skip_button_wrapper;
        public static final int smallLabel = R.id.smallLabel;
        public static final int snackbar_action = R.id.snackbar_action;
        public static final int snackbar_text = R.id.snackbar_text;
        public static final int snap = R.id.snap;
        /**
         * sort_letterclip and sort_letterclip_tag_search are separate entries. Adding a third
         * variant means another line alongside these.
         */
        public static final int sort_letterclip = R.id.sort_letterclip;
        public static final int sort_letterclip_tag_search = R.id.sort_letterclip_tag_search;
        public static final int spacer = R.id.spacer;
        public static final int splash_frame_layout = R.id.splash_frame_layout;
        public static final int splash_progress_bar = R.id.splash_progress_bar;
        public static final int splash_progress_bar_linear_layout = R.id.splash_progress_bar_linear_layout;
        public static final int split_action_bar = R.id.split_action_bar;
        public static final int spread = R.id.spread;
        public static final int spread_inside = R.id.spread_inside;
        public static final int square = R.id.square;
        public static final int src_atop = R.id.src_atop;
        public static final int src_in = R.id.src_in;
        public static final int src_over = R.id.src_over;
        public static final int standard = R.id.standard;
        public static final int start = R.id.start;
        public static final int status_bar_latest_event_content = R.id.status_bar_latest_event_content;
        public static final int submenuarrow = R.id.submenuarrow;
        public static final int submit_area = R.id.submit_area;
        public static final int switch_category_delete_mode = R.id.switch_category_delete_mode;
        public static final int switch_tag_delete_mode = R.id.switch_tag_delete_mode;
        public static final int tabMode = R.id.tabMode;
        /**
         * The tag_ entries mirror the category_ entries above in shape, but each name is
         * independent. Nothing enforces that a tag counterpart exists for every category name.
         */
        public static final int tag_add = R.id.tag_add;
        public static final int tag_cancel = R.id.tag_cancel;
        public static final int tag_check_box = R.id.tag_check_box;
        public static final int tag_delete = R.id.tag_delete;
        public static final int tag_edit_mode = R.id.tag_edit_mode;
        public static final int tag_edit_mode_add = R.id.tag_edit_mode_add;
        public static final int tag_edit_mode_cancel = R.id.tag_edit_mode_cancel;
        public static final int tag_edit_mode_delete = R.id.tag_edit_mode_delete;
        public static final int tag_item_linear_layout = R.id.tag_item_linear_layout;
        public static final int tag_search_recycler_main = R.id.tag_search_recycler_main;
        public static final int tag_search_recycler_tag = R.id.tag_search_recycler_tag;
        public static final int tag_search_recycler_tag_linear_layout = R.id.tag_search_recycler_tag_linear_layout;
        public static final int tag_search_search_box = R.id.tag_search_search_box;
        public static final int tag_search_search_view = R.id.tag_search_search_view;
        public static final int tag_select = R.id.tag_select;
        public static final int tag_select_mode_confirm = R.id.tag_select_mode_confirm;
        public static final int tag_select_title = R.id.tag_select_title;
        public static final int tag_thumb = R.id.tag_thumb;
        public static final int tag_title = R.id.tag_title;
        public static final int tag_transition_group = R.id.tag_transition_group;
        /**
         * text and text2 are distinct fields, and there is no text1 here. The suffix does not
         * imply a sequence.
         */
        public static final int text = R.id.text;
        public static final int text2 = R.id.text2;
        public static final int textSpacerNoButtons = R.id.textSpacerNoButtons;
        public static final int textSpacerNoTitle = R.id.textSpacerNoTitle;
        public static final int textWatcher = R.id.textWatcher;
        public static final int text_display_scroll_view = R.id.text_display_scroll_view;
        public static final int text_display_web_view = R.id.text_display_web_view;
        public static final int text_input_password_toggle = R.id.text_input_password_toggle;
        public static final int text_reader_date_button = R.id.text_reader_date_button;
        public static final int text_reader_explanation_checkbox = R.id.text_reader_explanation_checkbox;
        public static final int text_reader_explanation_close = R.id.text_reader_explanation_close;
        public static final int text_reader_explanation_dialog = R.id.text_reader_explanation_dialog;
        public static final int text_reader_image_view = R.id.text_reader_image_view;
        public static final int text_reader_memo_button = R.id.text_reader_memo_button;
        public static final int text_reader_not_enable_view = R.id.text_reader_not_enable_view;
        public static final int text_reader_title_button = R.id.text_reader_title_button;
        public static final int textinput_counter = R.id.textinput_counter;
        public static final int textinput_error = R.id.textinput_error;
        public static final int thumb_create_frame_layout = R.id.thumb_create_frame_layout;
        public static final int thumb_create_gray_view = R.id.thumb_create_gray_view;
        public static final int thumb_create_linear_layout = R.id.thumb_create_linear_layout;
        public static final int thumb_create_scroll_view = R.id.thumb_create_scroll_view;
        public static final int thumb_create_top_layer_linear_layout = R.id.thumb_create_top_layer_linear_layout;
        public static final int thumb_frame_border_view = R.id.thumb_frame_border_view;
        public static final int time = R.id.time;
        /**
         * title, titleDividerNoCustom and title_template sort in that order because D comes before
         * the underscore.
         */
        public static final int title = R.id.title;
        public static final int titleDividerNoCustom = R.id.titleDividerNoCustom;
        public static final int title_template = R.id.title_template;
        public static final int toolbar = R.id.toolbar;
        public static final int toolbar_clip_edit = R.id.toolbar_clip_edit;
        public static final int toolbar_clip_photo = R.id.toolbar_clip_photo;
        public static final int toolbar_clip_photo_back_btn = R.id.toolbar_clip_photo_back_btn;
        public static final int toolbar_select_tag_or_category = R.id.toolbar_select_tag_or_category;
        public static final int toolbar_tag_search = R.id.toolbar_tag_search;
        public static final int toolbar_tag_search_back_btn = R.id.toolbar_tag_search_back_btn;
        public static final int toolbar_title = R.id.toolbar_title;
        public static final int toolbar_top = R.id.toolbar_top;
        public static final int top = R.id.top;
        public static final int topPanel = R.id.topPanel;
        /**
         * The top_delete_ entries are plain forwards like every other line. Their values carry no
         * grouping, so a check such as id == top_delete_menu has to compare against each name
         * explicitly.
         */
        public static final int top_delete_check_box = R.id.top_delete_check_box;
        public static final int top_delete_menu = R.id.top_delete_menu;
        public static final int top_delete_menu_all_check = R.id.top_delete_menu_all_check;
        public static final int top_delete_menu_cancel = R.id.top_delete_menu_cancel;
        public static final int top_delete_menu_check_cancel = R.id.top_delete_menu_check_cancel;
        public static final int top_delete_menu_check_delete = R.id.top_delete_menu_check_delete;
        public static final int top_progress_bar = R.id.top_progress_bar;
        public static final int top_progress_bar_linear_layout = R.id.top_progress_bar_linear_layout;
        public static final int top_recycler_category = R.id.top_recycler_category;
        public static final int top_recycler_category_title = R.id.top_recycler_category_title;
        public static final int top_recycler_main = R.id.top_recycler_main;
        public static final int touch_outside = R.id.touch_outside;
        public static final int transition_current_scene = R.id.transition_current_scene;
        public static final int transition_layout_save = R.id.transition_layout_save;
        public static final int transition_position = R.id.transition_position;
        public static final int transition_scene_layoutid_cache = R.id.transition_scene_layoutid_cache;
        public static final int transition_transform = R.id.transition_transform;
        public static final int tutorial_content = R.id.tutorial_content;
        public static final int uniform = R.id.uniform;
        public static final int up = R.id.up;
        /**
         * useLogo sorts before user_created_icon_preview because uppercase L comes before
         * lowercase r.
         */
        public static final int useLogo = R.id.useLogo;
        public static final int user_created_icon_preview = R.id.user_created_icon_preview;
        public static final int user_created_icon_preview_frame_layout = R.id.user_created_icon_preview_frame_layout;
        public static final int user_created_icon_preview_linear_layout = R.id.user_created_icon_preview_linear_layout;
        public static final int view_offset_helper = R.id.view_offset_helper;
        public static final int view_pager = R.id.view_pager;
        public static final int visible = R.id.visible;
        public static final int wide = R.id.wide;
        public static final int withText = R.id.withText;
        public static final int wrap = R.id.wrap;
        /**
         * The final entry closes the nested class. A new id appended after it would break the
         * character-code ordering unless it sorts last.
         */
        public static final int wrap_content = R.id.wrap_content;
    }
}
