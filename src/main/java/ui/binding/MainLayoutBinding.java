/*
 * Holds the root, scroll view, texts, icons, pager, chart and toolbar binding of a main layout,
 * each set once through the constructor.
 */
package ui.binding;

import androidx.constraintlayout.motion.widget.MultiRoleLayoutBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.work.db.CurveView;
import app.work.db.ImageItemView;
import app.work.db.NativeLog;
import app.work.db.ToolbarBinding;

public final class MainLayoutBinding {
    public final MultiRoleLayoutBinding pager;
    public final NestedScrollView scrollView;
    public final NativeLog secondaryText;
    public final ImageItemView secondaryIcon;
    public final NativeLog titleText;
    public final NativeLog tertiaryText;
    public final NativeLog subtitleText;
    public final ConstraintLayout root;
    public final ToolbarBinding extraView;
    public final NativeLog footerText;
    public final ImageItemView primaryIcon;
    public final CurveView chartView;

    /**
     * Arguments are stored by position, not by name: the third becomes titleText, the fourth
     * subtitleText, the sixth secondaryText, the seventh secondaryIcon, the eighth tertiaryText,
     * the ninth pager, the eleventh chartView and the twelfth extraView.
     */
    public MainLayoutBinding(ConstraintLayout root, NestedScrollView scrollView, NativeLog secondaryText, NativeLog tertiaryText, ImageItemView imageItemView, NativeLog secondaryText2, ImageItemView title, NativeLog viewPager, MultiRoleLayoutBinding nativeLog, NativeLog nativeLog2, CurveView subtitleText, ToolbarBinding toolbarImageItemView) {
        this.root = root;
        this.scrollView = scrollView;
        this.titleText = secondaryText;
        this.subtitleText = tertiaryText;
        this.primaryIcon = imageItemView;
        this.secondaryText = secondaryText2;
        this.secondaryIcon = title;
        this.tertiaryText = viewPager;
        this.pager = nativeLog;
        this.footerText = nativeLog2;
        this.chartView = subtitleText;
        this.extraView = toolbarImageItemView;
    }
}
