/*
 * A fixed set of theme actions, each pairing an id with a string resource for its label. The ids 1
 * to 4 are the values ThemeItemClickListener switches on to download, cancel, apply or delete.
 */
package app.widget.theme;

import androidx.annotation.StringRes;

import app.res.WidgetResIds;

public final class ThemeOption {

    // 下载
    public static final ThemeOption DOWNLOAD = new ThemeOption(1, WidgetResIds.fenvaro_download);

    // 取消
    public static final ThemeOption CANCEL = new ThemeOption(2, android.R.string.cancel);

    // 应用
    public static final ThemeOption APPLY = new ThemeOption(3, WidgetResIds.fenvaro_apply);

    // 删除
    public static final ThemeOption DELETE = new ThemeOption(4, WidgetResIds.fenvaro_delete);

    // ID
    public final int id;

    // 标签
    @StringRes
    public final int labelRes;

    public ThemeOption(int id, @StringRes int labelRes) {
        this.id = id;
        this.labelRes = labelRes;
    }
}
