/*
 * Holds one radio option: its display title, the value that identifies it in the radio group, and
 * whether it shows the recommend icon, which is off by default.
 */
package app.settings.dialogs;

import app.ids.DrawableIds;

public final class RadioItem {
    public final String title;
    public final int value;
    public final int iconRes;
    public boolean recommended;

    public RadioItem(int value, String title) {
        this.recommended = false;
        this.value = value;
        this.title = title;
        this.iconRes = DrawableIds.base_ic_settings_recommend_datasource;
    }

}
