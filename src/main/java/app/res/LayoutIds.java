/*
 * Holds one int layout resource id per named field, read directly as public static values by other
 * code. The values rise in the order the fields are listed but leave gaps between name groups, so
 * an id cannot be found by adding an offset to an id from another group. The fields are not final,
 * so they are not compile-time constants, cannot appear as switch case labels and can be
 * reassigned by any code at run time.
 */
package app.res;

public final class LayoutIds {

    /**
     * The 28 abc_ ids run without a gap from 2131558482 to 2131558509. The next value in this
     * class, custom_dialog, jumps to 2131558521, so the 11 values in between are not held here.
     */
    public static int abc_action_bar_title_item = 2131558482;
    public static int abc_action_bar_up_container = 2131558483;
    public static int abc_action_menu_item_layout = 2131558484;
    public static int abc_action_menu_layout = 2131558485;
    public static int abc_action_mode_bar = 2131558486;
    public static int abc_action_mode_close_item_material = 2131558487;
    public static int abc_activity_chooser_view = 2131558488;
    public static int abc_activity_chooser_view_list_item = 2131558489;
    public static int abc_alert_dialog_button_bar_material = 2131558490;
    public static int abc_alert_dialog_material = 2131558491;
    public static int abc_alert_dialog_title_material = 2131558492;
    public static int abc_cascading_menu_item_layout = 2131558493;
    public static int abc_dialog_title_material = 2131558494;
    public static int abc_expanded_menu_layout = 2131558495;
    public static int abc_list_menu_item_checkbox = 2131558496;
    public static int abc_list_menu_item_icon = 2131558497;
    public static int abc_list_menu_item_layout = 2131558498;
    public static int abc_list_menu_item_radio = 2131558499;
    public static int abc_popup_menu_header_item_layout = 2131558500;
    public static int abc_popup_menu_item_layout = 2131558501;
    public static int abc_screen_content_include = 2131558502;
    public static int abc_screen_simple = 2131558503;
    public static int abc_screen_simple_overlay_action_mode = 2131558504;
    public static int abc_screen_toolbar = 2131558505;
    public static int abc_search_dropdown_item_icons_2line = 2131558506;
    public static int abc_search_view = 2131558507;
    public static int abc_select_dialog_material = 2131558508;
    public static int abc_tooltip = 2131558509;
    public static int custom_dialog = 2131558521;
    /**
     * design_ ids run without a gap from 2131558522 to 2131558536, directly after custom_dialog.
     * After them the sequence jumps by 71 to the m3_ group at 2131558607.
     */
    public static int design_bottom_navigation_item = 2131558522;
    public static int design_bottom_sheet_dialog = 2131558523;
    public static int design_layout_snackbar = 2131558524;
    public static int design_layout_snackbar_include = 2131558525;
    public static int design_layout_tab_icon = 2131558526;
    public static int design_layout_tab_text = 2131558527;
    public static int design_menu_item_action_area = 2131558528;
    public static int design_navigation_item = 2131558529;
    public static int design_navigation_item_header = 2131558530;
    public static int design_navigation_item_separator = 2131558531;
    public static int design_navigation_item_subheader = 2131558532;
    public static int design_navigation_menu = 2131558533;
    public static int design_navigation_menu_item = 2131558534;
    public static int design_text_input_end_icon = 2131558535;
    public static int design_text_input_start_icon = 2131558536;
    /**
     * The five m3_ ids, 2131558607 to 2131558611, continue without a gap into the material_ group
     * at 2131558612.
     */
    public static int m3_alert_dialog = 2131558607;
    public static int m3_alert_dialog_actions = 2131558608;
    public static int m3_alert_dialog_title = 2131558609;
    public static int m3_auto_complete_simple_item = 2131558610;
    public static int m3_side_sheet_dialog = 2131558611;
    /**
     * The material_ ids, 2131558612 to 2131558625, and the mtrl_ ids after them form one unbroken
     * run up to mtrl_search_view at 2131558657.
     */
    public static int material_chip_input_combo = 2131558612;
    public static int material_clock_display = 2131558613;
    public static int material_clock_display_divider = 2131558614;
    public static int material_clock_period_toggle = 2131558615;
    public static int material_clock_period_toggle_land = 2131558616;
    public static int material_clockface_textview = 2131558617;
    public static int material_clockface_view = 2131558618;
    public static int material_radial_view_group = 2131558619;
    public static int material_textinput_timepicker = 2131558620;
    public static int material_time_chip = 2131558621;
    public static int material_time_input = 2131558622;
    public static int material_timepicker = 2131558623;
    public static int material_timepicker_dialog = 2131558624;
    public static int material_timepicker_textinput_display = 2131558625;
    public static int mtrl_alert_dialog = 2131558626;
    public static int mtrl_alert_dialog_actions = 2131558627;
    public static int mtrl_alert_dialog_title = 2131558628;
    public static int mtrl_alert_select_dialog_item = 2131558629;
    public static int mtrl_alert_select_dialog_multichoice = 2131558630;
    public static int mtrl_alert_select_dialog_singlechoice = 2131558631;
    public static int mtrl_auto_complete_simple_item = 2131558632;
    /**
     * The ten mtrl_calendar_ ids fill 2131558633 to 2131558642, between
     * mtrl_auto_complete_simple_item and the two snackbar ids.
     */
    public static int mtrl_calendar_day = 2131558633;
    public static int mtrl_calendar_day_of_week = 2131558634;
    public static int mtrl_calendar_days_of_week = 2131558635;
    public static int mtrl_calendar_horizontal = 2131558636;
    public static int mtrl_calendar_month = 2131558637;
    public static int mtrl_calendar_month_labeled = 2131558638;
    public static int mtrl_calendar_month_navigation = 2131558639;
    public static int mtrl_calendar_months = 2131558640;
    public static int mtrl_calendar_vertical = 2131558641;
    public static int mtrl_calendar_year = 2131558642;
    public static int mtrl_layout_snackbar = 2131558643;
    public static int mtrl_layout_snackbar_include = 2131558644;
    public static int mtrl_navigation_rail_item = 2131558645;
    /**
     * The ten mtrl_picker_ ids, 2131558646 to 2131558655, sit between mtrl_navigation_rail_item
     * and the two search ids.
     */
    public static int mtrl_picker_actions = 2131558646;
    public static int mtrl_picker_dialog = 2131558647;
    public static int mtrl_picker_fullscreen = 2131558648;
    public static int mtrl_picker_header_dialog = 2131558649;
    public static int mtrl_picker_header_fullscreen = 2131558650;
    public static int mtrl_picker_header_selection_text = 2131558651;
    public static int mtrl_picker_header_title_text = 2131558652;
    public static int mtrl_picker_header_toggle = 2131558653;
    public static int mtrl_picker_text_input_date = 2131558654;
    public static int mtrl_picker_text_input_date_range = 2131558655;
    public static int mtrl_search_bar = 2131558656;
    public static int mtrl_search_view = 2131558657;
    /**
     * Seven notification_ ids run from 2131558658 to 2131558664, directly ahead of the
     * notification_theme_ layouts.
     */
    public static int notification_action = 2131558658;
    public static int notification_action_tombstone = 2131558659;
    public static int notification_remote_root = 2131558660;
    public static int notification_template_custom_big = 2131558661;
    public static int notification_template_icon_group = 2131558662;
    public static int notification_template_part_chronometer = 2131558663;
    public static int notification_template_part_time = 2131558664;
    /**
     * These nine notification_theme_background_ ids, 2131558665 to 2131558673, carry the same nine
     * suffixes in the same order as the notification_theme_system_ ids below. With the current
     * values, each system id is the matching background id plus 9: background_daily 2131558666 + 9
     * = 2131558675, which is system_daily.
     */
    public static int notification_theme_background_alarm = 2131558665;
    public static int notification_theme_background_daily = 2131558666;
    public static int notification_theme_background_daily_large = 2131558667;
    public static int notification_theme_background_hourly = 2131558668;
    public static int notification_theme_background_hourly_large = 2131558669;
    public static int notification_theme_background_list_daily = 2131558670;
    public static int notification_theme_background_list_hourly = 2131558671;
    public static int notification_theme_background_list_item = 2131558672;
    public static int notification_theme_background_list_item_daily = 2131558673;
    /**
     * Mirror of the background group above, 2131558674 to 2131558682. After
     * notification_theme_system_list_item_daily the sequence jumps by 25 to the select_dialog_
     * ids.
     */
    public static int notification_theme_system_alarm = 2131558674;
    public static int notification_theme_system_daily = 2131558675;
    public static int notification_theme_system_daily_large = 2131558676;
    public static int notification_theme_system_hourly = 2131558677;
    public static int notification_theme_system_hourly_large = 2131558678;
    public static int notification_theme_system_list_daily = 2131558679;
    public static int notification_theme_system_list_hourly = 2131558680;
    public static int notification_theme_system_list_item = 2131558681;
    public static int notification_theme_system_list_item_daily = 2131558682;
    /**
     * The three select_dialog_ ids and the spinner dropdown id run from 2131558707 to 2131558710.
     * Two values are then skipped before widget_2x2_a at 2131558713.
     */
    public static int select_dialog_item_material = 2131558707;
    public static int select_dialog_multichoice_material = 2131558708;
    public static int select_dialog_singlechoice_material = 2131558709;
    public static int support_simple_spinner_dropdown_item = 2131558710;
    /**
     * Variant offsets differ from base to base. widget_2x2_a_transparent is widget_2x2_a plus 1,
     * but widget_2x2_b_transparent is widget_2x2_b plus 2, because widget_2x2_b_daily_item sits
     * between them. So a variant id cannot be derived from its base by a fixed step.
     */
    public static int widget_2x2_a = 2131558713;
    public static int widget_2x2_a_transparent = 2131558714;
    public static int widget_2x2_a_with_bg = 2131558715;
    public static int widget_2x2_b = 2131558716;
    public static int widget_2x2_b_daily_item = 2131558717;
    public static int widget_2x2_b_transparent = 2131558718;
    public static int widget_2x2_b_with_bg = 2131558719;
    /**
     * The widget_5x2_ layouts, 2131558720 to 2131558750, include one layout for each wrv_5x2_
     * drawable in DrawableIds, with the same suffix. Some styles also have extra daily_item,
     * text_clock or image_temp layouts, which change the spacing between neighbouring base ids.
     */
    public static int widget_5x2_25d = 2131558720;
    public static int widget_5x2_black_calendar = 2131558721;
    public static int widget_5x2_black_calendar_daily_item = 2131558722;
    public static int widget_5x2_black_calendar_text_clock = 2131558723;
    public static int widget_5x2_colorful_calendar_1 = 2131558724;
    public static int widget_5x2_colorful_calendar_1_text_clock = 2131558725;
    public static int widget_5x2_colorful_calendar_2 = 2131558726;
    public static int widget_5x2_colorful_calendar_3 = 2131558727;
    public static int widget_5x2_cute_3d = 2131558728;
    public static int widget_5x2_cute_3d_image_temp = 2131558729;
    public static int widget_5x2_flat_landscape = 2131558730;
    public static int widget_5x2_green_city = 2131558731;
    public static int widget_5x2_illustration = 2131558732;
    public static int widget_5x2_illustration2 = 2131558733;
    public static int widget_5x2_illustration_daily_item = 2131558734;
    public static int widget_5x2_metal = 2131558735;
    public static int widget_5x2_metal_daily_item = 2131558736;
    public static int widget_5x2_metal_text_clock = 2131558737;
    public static int widget_5x2_nature = 2131558738;
    public static int widget_5x2_notebook = 2131558739;
    public static int widget_5x2_realistic = 2131558740;
    public static int widget_5x2_stamp = 2131558741;
    public static int widget_5x2_stamp_daily_item = 2131558742;
    public static int widget_5x2_summer = 2131558743;
    public static int widget_5x2_tech = 2131558744;
    public static int widget_5x2_tech2 = 2131558745;
    public static int widget_5x2_wafu = 2131558746;
    public static int widget_5x2_wafu_daily_item = 2131558747;
    public static int widget_5x2_warm_cabin = 2131558748;
    public static int widget_5x2_warm_cabin_text_clock_1 = 2131558749;
    public static int widget_5x2_warm_cabin_text_clock_2 = 2131558750;
    /**
     * widget_auto_ ids span 2131558751 to 2131558762 in three families, 1xn, 2x2 and nxn, each
     * with transparent and with_bg variants. 1xn adds a daily_item and nxn adds both daily_item
     * and hourly_item, so the families have 4, 3 and 5 members.
     */
    public static int widget_auto_1xn = 2131558751;
    public static int widget_auto_1xn_daily_item = 2131558752;
    public static int widget_auto_1xn_transparent = 2131558753;
    public static int widget_auto_1xn_with_bg = 2131558754;
    public static int widget_auto_2x2 = 2131558755;
    public static int widget_auto_2x2_transparent = 2131558756;
    public static int widget_auto_2x2_with_bg = 2131558757;
    public static int widget_auto_nxn = 2131558758;
    public static int widget_auto_nxn_daily_item = 2131558759;
    public static int widget_auto_nxn_hourly_item = 2131558760;
    public static int widget_auto_nxn_transparent = 2131558761;
    public static int widget_auto_nxn_with_bg = 2131558762;
    /**
     * Ten widget_remote_ ids run without a gap from 2131558763 to 2131558772. Among them are four
     * widget_remote_message_ layouts and two widget_remote_text_clock layouts.
     */
    public static int widget_remote_clickable_div = 2131558763;
    public static int widget_remote_image_button = 2131558764;
    public static int widget_remote_message_need_vip = 2131558765;
    public static int widget_remote_message_no_city = 2131558766;
    public static int widget_remote_message_updating = 2131558767;
    public static int widget_remote_message_zip_need_update = 2131558768;
    public static int widget_remote_root = 2131558769;
    public static int widget_remote_string_bitmap = 2131558770;
    public static int widget_remote_text_clock = 2131558771;
    public static int widget_remote_text_clock_slim = 2131558772;
    /**
     * The seven wrv_ layout ids close the class at 2131558773 to 2131558779, continuing directly
     * from widget_remote_text_clock_slim. 2131558779 is the largest id held here.
     */
    public static int wrv_activity_widget_configuration = 2131558773;
    public static int wrv_fragment_widget_theme = 2131558774;
    public static int wrv_fragment_widget_theme_menu_item = 2131558775;
    public static int wrv_fragment_widget_theme_rv_item = 2131558776;
    public static int wrv_fragment_widget_theme_rv_title = 2131558777;
    public static int wrv_fragment_widget_tutorial = 2131558778;
    public static int wrv_fragment_widget_tutorial_page = 2131558779;

    /**
     * Private and empty, so no code outside the class can create an instance; every id is reached
     * through the static fields.
     */
    private LayoutIds() {
    }
}
