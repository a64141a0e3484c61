/*
 * Holds layout resource ids as static int fields that other code reads by name. The class has no
 * behavior of its own: a private constructor blocks instances, and the fields are listed in
 * alphabetical order with values rising in the same order.
 */
package promotion.ads.util;

public final class LayoutIds {

    /**
     * These fields are not final, so they are not compile-time constants: each read fetches the
     * current value, and any assignment changes it for every later reader. The abc_ fields take
     * consecutive values from 2131558482 to 2131558509, one step per name.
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
     * custom_dialog breaks the consecutive run, jumping from 2131558509 to 2131558521.
     */
    public static int custom_dialog = 2131558521;
    /**
     * The notification_ ids run from 2131558658 to 2131558664 and skip 2131558660.
     */
    public static int notification_action = 2131558658;
    public static int notification_action_tombstone = 2131558659;
    public static int notification_template_custom_big = 2131558661;
    public static int notification_template_icon_group = 2131558662;
    public static int notification_template_part_chronometer = 2131558663;
    public static int notification_template_part_time = 2131558664;
    /**
     * The promotion_ads_ ids start at 2131558686 and then run consecutively from 2131558688 to
     * 2131558701.
     */
    public static int promotion_ads_activity_app_open_ads = 2131558686;
    public static int promotion_ads_layout_native_content_banner_type = 2131558688;
    public static int promotion_ads_layout_native_content_details_type = 2131558689;
    public static int promotion_ads_layout_native_content_exit_type = 2131558690;
    public static int promotion_ads_layout_native_content_fullscreen_type_1 = 2131558691;
    public static int promotion_ads_layout_native_content_fullscreen_type_2 = 2131558692;
    public static int promotion_ads_layout_native_content_in_app = 2131558693;
    public static int promotion_ads_layout_native_content_in_app_black = 2131558694;
    public static int promotion_ads_layout_native_content_in_app_white = 2131558695;
    public static int promotion_ads_layout_native_content_item_type = 2131558696;
    public static int promotion_ads_layout_native_content_medium_type_1 = 2131558697;
    public static int promotion_ads_layout_native_content_medium_type_2 = 2131558698;
    public static int promotion_ads_layout_native_content_small_type = 2131558699;
    public static int promotion_ads_layout_native_guiding_black = 2131558700;
    public static int promotion_ads_layout_native_guiding_white = 2131558701;
    /**
     * The last four ids are consecutive, from 2131558707 to 2131558710.
     */
    public static int select_dialog_item_material = 2131558707;
    public static int select_dialog_multichoice_material = 2131558708;
    public static int select_dialog_singlechoice_material = 2131558709;
    public static int support_simple_spinner_dropdown_item = 2131558710;

    /**
     * Private, so this class of static fields cannot be instantiated from outside.
     */
    private LayoutIds() {
    }
}
