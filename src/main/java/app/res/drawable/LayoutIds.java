/*
 * Holds integer ids as public static fields grouped by name prefix, and its private constructor
 * leaves the class as a namespace only. The fields are not final, so they are not compile-time
 * constants: any code can reassign them, readers see the current value, and they cannot serve as
 * switch case labels.
 */
package app.res.drawable;

/**
 * Declaration order does not follow numeric order: the custom_dialog and design_ entries hold
 * lower values than the m3_ through support_ groups declared before them, and the _base_ entries
 * lie below every other group. Nothing should rely on field order to sort or bound ids.
 */
public final class LayoutIds {

    /**
     * Private and empty so no instance can be created; every use goes through the static fields.
     */
    private LayoutIds() {
    }

    /**
     * The abc_ values run without gaps from 2131558482 to 2131558509, each one above the field
     * before it.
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

    /**
     * The m3_ values 2131558607 to 2131558611 are followed directly by the material_ group
     * starting at 2131558612, so the two prefixes form one unbroken run.
     */
    public static int m3_alert_dialog = 2131558607;
    public static int m3_alert_dialog_actions = 2131558608;
    public static int m3_alert_dialog_title = 2131558609;
    public static int m3_auto_complete_simple_item = 2131558610;
    public static int m3_side_sheet_dialog = 2131558611;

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

    /**
     * The mtrl_alert and mtrl_auto_complete entries continue that run at 2131558626, right after
     * material_timepicker_textinput_display at 2131558625.
     */
    public static int mtrl_alert_dialog = 2131558626;
    public static int mtrl_alert_dialog_actions = 2131558627;
    public static int mtrl_alert_dialog_title = 2131558628;
    public static int mtrl_alert_select_dialog_item = 2131558629;
    public static int mtrl_alert_select_dialog_multichoice = 2131558630;
    public static int mtrl_alert_select_dialog_singlechoice = 2131558631;
    public static int mtrl_auto_complete_simple_item = 2131558632;

    /**
     * The calendar ids 2131558633 to 2131558642 pick up exactly where
     * mtrl_auto_complete_simple_item stopped.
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

    /**
     * The snackbar and navigation rail ids fill 2131558643 to 2131558645, directly before the
     * picker group that starts at 2131558646.
     */
    public static int mtrl_layout_snackbar = 2131558643;
    public static int mtrl_layout_snackbar_include = 2131558644;
    public static int mtrl_navigation_rail_item = 2131558645;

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

    /**
     * The run breaks here: notification_action_tombstone is 2131558659 but the next field is
     * 2131558661, so no id may be derived from another by adding an offset.
     */
    public static int mtrl_search_bar = 2131558656;
    public static int mtrl_search_view = 2131558657;
    public static int notification_action = 2131558658;
    public static int notification_action_tombstone = 2131558659;
    public static int notification_template_custom_big = 2131558661;
    public static int notification_template_icon_group = 2131558662;
    public static int notification_template_part_chronometer = 2131558663;
    public static int notification_template_part_time = 2131558664;
    /**
     * The select_dialog and spinner entries jump to 2131558707 through 2131558710, another gap
     * after 2131558664.
     */
    public static int select_dialog_item_material = 2131558707;
    public static int select_dialog_multichoice_material = 2131558708;
    public static int select_dialog_singlechoice_material = 2131558709;
    public static int support_simple_spinner_dropdown_item = 2131558710;

    /**
     * custom_dialog and the design_ entries form their own gapless run from 2131558521 to
     * 2131558536, numerically below every m3_ and mtrl_ value declared above.
     */
    public static int custom_dialog = 2131558521;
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
     * The _base_ values are neither contiguous nor in declaration order:
     * _base_view_progress_dialog at 2131558464 comes before _base_view_popup_dialog_percent at
     * 2131558460, so lookups must use the field names, not position.
     */
    public static int _base_fragment_loading = 2131558417;
    public static int _base_fragment_loading_no_progress = 2131558418;
    public static int _base_view_message_dialog = 2131558453;
    public static int _base_view_progress_dialog = 2131558464;
    public static int _base_view_popup_dialog_percent = 2131558460;
    public static int _base_view_popup_dialog_warp = 2131558461;
    public static int _base_view_popup_menu = 2131558462;
    public static int _base_view_popup_menu_item = 2131558463;
    public static int _base_view_request_location_permissions_dialog = 2131558468;
}
