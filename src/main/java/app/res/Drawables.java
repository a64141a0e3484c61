/*
 * Maps each drawable name to the int identifier used to look that drawable up at run time, with
 * one public static field per drawable and no methods or behaviour of its own. Callers read a
 * field and pass its value on, and nothing here checks or resolves the value. Fields are declared
 * in ascending ASCII order of name, and their values ascend in the same order, so declaration
 * order and value order agree from the first field to the last. The class is final and has only a
 * private constructor, so it serves purely as a namespace for these values.
 */
package app.res;

/**
 * Drawable resource identifiers.
 */
public final class Drawables {

	/**
	 * The fields are static but not final, so the compiler does not inline them as constants: each
	 * read fetches the current value at run time, and no field can be used as a switch case label.
	 * Every value in this class has the same upper 16 bits, 0x7f08, so fields differ only in their
	 * low 16 bits; for this field those bits are 0x0076, which is 118 in decimal.
	 */
	public static int abc_ab_share_pack_mtrl_alpha = 0x7f080076;
	public static int abc_action_bar_item_background_material = 0x7f080077;
	public static int abc_btn_borderless_material = 0x7f080078;
	public static int abc_btn_check_material = 0x7f080079;
	public static int abc_btn_check_material_anim = 0x7f08007a;
	public static int abc_btn_check_to_on_mtrl_000 = 0x7f08007b;
	public static int abc_btn_check_to_on_mtrl_015 = 0x7f08007c;
	public static int abc_btn_colored_material = 0x7f08007d;
	public static int abc_btn_default_mtrl_shape = 0x7f08007e;
	public static int abc_btn_radio_material = 0x7f08007f;
	public static int abc_btn_radio_material_anim = 0x7f080080;
	public static int abc_btn_radio_to_on_mtrl_000 = 0x7f080081;
	public static int abc_btn_radio_to_on_mtrl_015 = 0x7f080082;
	public static int abc_btn_switch_to_on_mtrl_00001 = 0x7f080083;
	public static int abc_btn_switch_to_on_mtrl_00012 = 0x7f080084;
	public static int abc_cab_background_internal_bg = 0x7f080085;
	public static int abc_cab_background_top_material = 0x7f080086;
	public static int abc_cab_background_top_mtrl_alpha = 0x7f080087;
	public static int abc_control_background_material = 0x7f080088;
	public static int abc_dialog_material_background = 0x7f080089;
	public static int abc_edit_text_material = 0x7f08008a;
	public static int abc_ic_ab_back_material = 0x7f08008b;
	public static int abc_ic_arrow_drop_right_black_24dp = 0x7f08008c;
	public static int abc_ic_clear_material = 0x7f08008d;
	public static int abc_ic_commit_search_api_mtrl_alpha = 0x7f08008e;
	public static int abc_ic_go_search_api_material = 0x7f08008f;
	public static int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080090;
	public static int abc_ic_menu_cut_mtrl_alpha = 0x7f080091;
	public static int abc_ic_menu_overflow_material = 0x7f080092;
	public static int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080093;
	public static int abc_ic_menu_selectall_mtrl_alpha = 0x7f080094;
	public static int abc_ic_menu_share_mtrl_alpha = 0x7f080095;
	public static int abc_ic_search_api_material = 0x7f080096;
	public static int abc_ic_voice_search_api_material = 0x7f080097;
	public static int abc_item_background_holo_dark = 0x7f080098;
	public static int abc_item_background_holo_light = 0x7f080099;
	public static int abc_list_divider_material = 0x7f08009a;
	public static int abc_list_divider_mtrl_alpha = 0x7f08009b;
	public static int abc_list_focused_holo = 0x7f08009c;
	public static int abc_list_longpressed_holo = 0x7f08009d;
	public static int abc_list_pressed_holo_dark = 0x7f08009e;
	public static int abc_list_pressed_holo_light = 0x7f08009f;
	public static int abc_list_selector_background_transition_holo_dark = 0x7f0800a0;
	public static int abc_list_selector_background_transition_holo_light = 0x7f0800a1;
	public static int abc_list_selector_disabled_holo_dark = 0x7f0800a2;
	public static int abc_list_selector_disabled_holo_light = 0x7f0800a3;
	public static int abc_list_selector_holo_dark = 0x7f0800a4;
	public static int abc_list_selector_holo_light = 0x7f0800a5;
	public static int abc_menu_hardkey_panel_mtrl_mult = 0x7f0800a6;
	public static int abc_popup_background_mtrl_mult = 0x7f0800a7;
	public static int abc_ratingbar_indicator_material = 0x7f0800a8;
	public static int abc_ratingbar_material = 0x7f0800a9;
	public static int abc_ratingbar_small_material = 0x7f0800aa;
	public static int abc_scrubber_control_off_mtrl_alpha = 0x7f0800ab;
	public static int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f0800ac;
	public static int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f0800ad;
	public static int abc_scrubber_primary_mtrl_alpha = 0x7f0800ae;
	public static int abc_scrubber_track_mtrl_alpha = 0x7f0800af;
	public static int abc_seekbar_thumb_material = 0x7f0800b0;
	public static int abc_seekbar_tick_mark_material = 0x7f0800b1;
	public static int abc_seekbar_track_material = 0x7f0800b2;
	public static int abc_spinner_mtrl_am_alpha = 0x7f0800b3;
	public static int abc_spinner_textfield_background_material = 0x7f0800b4;
	public static int abc_star_black_48dp = 0x7f0800b5;
	public static int abc_star_half_black_48dp = 0x7f0800b6;
	public static int abc_switch_thumb_material = 0x7f0800b7;
	public static int abc_switch_track_mtrl_alpha = 0x7f0800b8;
	public static int abc_tab_indicator_material = 0x7f0800b9;
	public static int abc_tab_indicator_mtrl_alpha = 0x7f0800ba;
	public static int abc_text_cursor_material = 0x7f0800bb;
	public static int abc_text_select_handle_left_mtrl = 0x7f0800bc;
	public static int abc_text_select_handle_middle_mtrl = 0x7f0800bd;
	public static int abc_text_select_handle_right_mtrl = 0x7f0800be;
	public static int abc_textfield_activated_mtrl_alpha = 0x7f0800bf;
	public static int abc_textfield_default_mtrl_alpha = 0x7f0800c0;
	public static int abc_textfield_search_activated_mtrl_alpha = 0x7f0800c1;
	public static int abc_textfield_search_default_mtrl_alpha = 0x7f0800c2;
	public static int abc_textfield_search_material = 0x7f0800c3;
	/**
	 * The abc_ fields from abc_ab_share_pack_mtrl_alpha down to this one take 79 consecutive
	 * values, 0x7f080076 through 0x7f0800c4, each exactly one above the previous. No value inside
	 * this run is unused, so a field placed between two of these by name cannot also sit between
	 * them by value unless the values after it are shifted.
	 */
	public static int abc_vector_test = 0x7f0800c4;
	/**
	 * The step from 0x7f0800c4 on the field above to 0x7f0800cc here shows that values are not
	 * contiguous between prefixes. An identifier therefore cannot be derived from a neighbour by
	 * adding an offset; read the field itself.
	 */
	public static int avd_hide_password = 0x7f0800cc;
	public static int avd_show_password = 0x7f0800cd;
	/**
	 * The eight btn_ fields occupy 0x7f080136 through 0x7f08013d with no gaps, four checkbox
	 * entries followed by four radio entries, in name order.
	 */
	public static int btn_checkbox_checked_mtrl = 0x7f080136;
	public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080137;
	public static int btn_checkbox_unchecked_mtrl = 0x7f080138;
	public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080139;
	public static int btn_radio_off_mtrl = 0x7f08013a;
	public static int btn_radio_off_to_on_mtrl_animation = 0x7f08013b;
	public static int btn_radio_on_mtrl = 0x7f08013c;
	public static int btn_radio_on_to_off_mtrl_animation = 0x7f08013d;
	/**
	 * The five design_ fields run consecutively from 0x7f080153 to 0x7f080157.
	 */
	public static int design_fab_background = 0x7f080153;
	public static int design_ic_visibility = 0x7f080154;
	public static int design_ic_visibility_off = 0x7f080155;
	public static int design_password_eye = 0x7f080156;
	public static int design_snackbar_background = 0x7f080157;
	/**
	 * The ic_ fields are not consecutive. For example, this one is 0x7f0801b3, while the next,
	 * ic_clear_black_24, is 0x7f0801bb, eight higher, so order by name holds here but even spacing
	 * does not.
	 */
	public static int ic_arrow_back_black_24 = 0x7f0801b3;
	public static int ic_clear_black_24 = 0x7f0801bb;
	public static int ic_clock_black_24dp = 0x7f0801bc;
	public static int ic_keyboard_black_24dp = 0x7f080221;
	public static int ic_m3_chip_check = 0x7f080226;
	public static int ic_m3_chip_checked_circle = 0x7f080227;
	public static int ic_m3_chip_close = 0x7f080228;
	public static int ic_mtrl_checked_circle = 0x7f080229;
	public static int ic_mtrl_chip_checked_black = 0x7f08022a;
	public static int ic_mtrl_chip_checked_circle = 0x7f08022b;
	public static int ic_mtrl_chip_close_circle = 0x7f08022c;
	public static int ic_search_black_24 = 0x7f080237;
	/**
	 * From this field through mtrl_tabs_default_indicator, the values run without a gap from
	 * 0x7f080266 to 0x7f08029f. That run covers 58 fields and crosses the m3_, material_ and mtrl_
	 * prefixes, so the boundary between prefixes does not reset or skip numbering.
	 */
	public static int m3_appbar_background = 0x7f080266;
	public static int m3_avd_hide_password = 0x7f080267;
	public static int m3_avd_show_password = 0x7f080268;
	public static int m3_password_eye = 0x7f080269;
	public static int m3_popupmenu_background_overlay = 0x7f08026a;
	public static int m3_radiobutton_ripple = 0x7f08026b;
	public static int m3_selection_control_ripple = 0x7f08026c;
	public static int m3_tabs_background = 0x7f08026d;
	public static int m3_tabs_line_indicator = 0x7f08026e;
	public static int m3_tabs_rounded_line_indicator = 0x7f08026f;
	public static int m3_tabs_transparent_background = 0x7f080270;
	public static int material_cursor_drawable = 0x7f080271;
	public static int material_ic_calendar_black_24dp = 0x7f080272;
	public static int material_ic_clear_black_24dp = 0x7f080273;
	public static int material_ic_edit_black_24dp = 0x7f080274;
	public static int material_ic_keyboard_arrow_left_black_24dp = 0x7f080275;
	public static int material_ic_keyboard_arrow_next_black_24dp = 0x7f080276;
	public static int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080277;
	public static int material_ic_keyboard_arrow_right_black_24dp = 0x7f080278;
	public static int material_ic_menu_arrow_down_black_24dp = 0x7f080279;
	public static int material_ic_menu_arrow_up_black_24dp = 0x7f08027a;
	public static int mtrl_bottomsheet_drag_handle = 0x7f08027b;
	public static int mtrl_checkbox_button = 0x7f08027c;
	public static int mtrl_checkbox_button_checked_unchecked = 0x7f08027d;
	public static int mtrl_checkbox_button_icon = 0x7f08027e;
	public static int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f08027f;
	public static int mtrl_checkbox_button_icon_checked_unchecked = 0x7f080280;
	public static int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f080281;
	public static int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f080282;
	public static int mtrl_checkbox_button_icon_unchecked_checked = 0x7f080283;
	public static int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f080284;
	public static int mtrl_checkbox_button_unchecked_checked = 0x7f080285;
	public static int mtrl_dialog_background = 0x7f080286;
	public static int mtrl_dropdown_arrow = 0x7f080287;
	public static int mtrl_ic_arrow_drop_down = 0x7f080288;
	public static int mtrl_ic_arrow_drop_up = 0x7f080289;
	public static int mtrl_ic_cancel = 0x7f08028a;
	public static int mtrl_ic_check_mark = 0x7f08028b;
	public static int mtrl_ic_checkbox_checked = 0x7f08028c;
	public static int mtrl_ic_checkbox_unchecked = 0x7f08028d;
	public static int mtrl_ic_error = 0x7f08028e;
	public static int mtrl_ic_indeterminate = 0x7f08028f;
	public static int mtrl_navigation_bar_item_background = 0x7f080290;
	public static int mtrl_popupmenu_background = 0x7f080291;
	public static int mtrl_popupmenu_background_overlay = 0x7f080292;
	/**
	 * The ten mtrl_switch_thumb fields take 0x7f080293 through 0x7f08029c. Each name extends the
	 * shorter one it follows, so ASCII order places the bare name first, followed by its suffixed
	 * variants.
	 */
	public static int mtrl_switch_thumb = 0x7f080293;
	public static int mtrl_switch_thumb_checked = 0x7f080294;
	public static int mtrl_switch_thumb_checked_pressed = 0x7f080295;
	public static int mtrl_switch_thumb_checked_unchecked = 0x7f080296;
	public static int mtrl_switch_thumb_pressed = 0x7f080297;
	public static int mtrl_switch_thumb_pressed_checked = 0x7f080298;
	public static int mtrl_switch_thumb_pressed_unchecked = 0x7f080299;
	public static int mtrl_switch_thumb_unchecked = 0x7f08029a;
	public static int mtrl_switch_thumb_unchecked_checked = 0x7f08029b;
	public static int mtrl_switch_thumb_unchecked_pressed = 0x7f08029c;
	public static int mtrl_switch_track = 0x7f08029d;
	public static int mtrl_switch_track_decoration = 0x7f08029e;
	public static int mtrl_tabs_default_indicator = 0x7f08029f;
	/**
	 * This value, 0x7f0802a0, is followed by 0x7f0802a3 on the next field, another point where the
	 * values jump rather than step by one.
	 */
	public static int navigation_empty_icon = 0x7f0802a0;
	/**
	 * The notification_ fields run consecutively over eight values from 0x7f0802a3 to 0x7f0802aa.
	 * The run then steps by two to notification_template_icon_bg at 0x7f0802ac, after which four
	 * fields run consecutively again up to 0x7f0802af.
	 */
	public static int notification_action_background = 0x7f0802a3;
	public static int notification_bg = 0x7f0802a4;
	public static int notification_bg_low = 0x7f0802a5;
	public static int notification_bg_low_normal = 0x7f0802a6;
	public static int notification_bg_low_pressed = 0x7f0802a7;
	public static int notification_bg_normal = 0x7f0802a8;
	public static int notification_bg_normal_pressed = 0x7f0802a9;
	public static int notification_icon_background = 0x7f0802aa;
	public static int notification_template_icon_bg = 0x7f0802ac;
	public static int notification_template_icon_low_bg = 0x7f0802ad;
	public static int notification_tile_bg = 0x7f0802ae;
	public static int notify_panel_notification_icon_bg = 0x7f0802af;
	/**
	 * 0x7f0802e3 here and 0x7f0802e5 on the next field differ by two, while the two tooltip_frame
	 * fields are adjacent at 0x7f0802e5 and 0x7f0802e6.
	 */
	public static int test_level_drawable = 0x7f0802e3;
	public static int tooltip_frame_dark = 0x7f0802e5;
	public static int tooltip_frame_light = 0x7f0802e6;
	/**
	 * The 26 wrv_ fields take the consecutive values 0x7f080351 through 0x7f08036a and hold the
	 * highest identifiers in the class. The last of them, wrv_widget_message_bg at 0x7f08036a, is
	 * the largest value here, with low bits 0x036a, or 874 in decimal.
	 */
	public static int wrv_drawable_widget_5x2_colorful_calendar_1 = 0x7f080351;
	public static int wrv_drawable_widget_5x2_illustration_1 = 0x7f080352;
	public static int wrv_func_location = 0x7f080353;
	public static int wrv_func_refresh = 0x7f080354;
	public static int wrv_func_theme = 0x7f080355;
	public static int wrv_func_theme_new_red_dot = 0x7f080356;
	public static int wrv_settings_ac_background = 0x7f080357;
	public static int wrv_settings_item_check_mark = 0x7f080358;
	public static int wrv_settings_item_progressbar = 0x7f080359;
	public static int wrv_settings_item_progressbar_bg = 0x7f08035a;
	public static int wrv_settings_item_progressbar_fg = 0x7f08035b;
	public static int wrv_settings_item_vip_mark = 0x7f08035c;
	public static int wrv_settings_tutorial_bg = 0x7f08035d;
	public static int wrv_settings_tutorial_btn_next = 0x7f08035e;
	public static int wrv_settings_tutorial_btn_previous = 0x7f08035f;
	/**
	 * The four tutorial step fields take 0x7f080360 through 0x7f080363. Because their names use
	 * two-digit numbers, name order matches numeric order, so step01 gets the lowest value and
	 * step04 the highest.
	 */
	public static int wrv_settings_tutorial_step01 = 0x7f080360;
	public static int wrv_settings_tutorial_step02 = 0x7f080361;
	public static int wrv_settings_tutorial_step03 = 0x7f080362;
	public static int wrv_settings_tutorial_step04 = 0x7f080363;
	public static int wrv_widget_icon_2x2_a_background = 0x7f080364;
	public static int wrv_widget_icon_2x2_a_transparent = 0x7f080365;
	public static int wrv_widget_icon_2x2_b_background = 0x7f080366;
	public static int wrv_widget_icon_2x2_b_transparent = 0x7f080367;
	/**
	 * In ASCII order, the digit in 5x2 sorts before the letter in auto, so this field comes before
	 * wrv_widget_icon_auto and its value, 0x7f080368, is one below that field's value.
	 */
	public static int wrv_widget_icon_5x2_style = 0x7f080368;
	public static int wrv_widget_icon_auto = 0x7f080369;
	public static int wrv_widget_message_bg = 0x7f08036a;

	/**
	 * The private constructor, together with the final class, prevents Drawables from being
	 * instantiated or subclassed from outside. Every member is static, so an instance would carry
	 * no state.
	 */
	private Drawables() {
	}
}
