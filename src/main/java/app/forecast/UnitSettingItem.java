/*
 * Row that chooses between unit 1 and this item's value, labelled "mph" for kind 0 (wind) and
 * "inch" for kind 1 (precipitation). Its state is 1 when the stored unit equals value.
 */
package app.forecast;

import androidx.appcompat.widget.MultiRoleViewBinding;

import app.items.SettingItem;
import app.settings.UnitSettings;

public final class UnitSettingItem extends SettingItem {
    public final int kind;
    public final int value;

    public UnitSettingItem(MultiRoleViewBinding radio, int i, int i2, String right, int value, int kind) {
        super(radio, i, i2, kind == 1 ? "inch" : "mph", right);
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final int getState() {
        switch (kind) {
            case 0:
                return UnitSettings.getSpeedUnit() == value ? 1 : 0;
            default:
                return UnitSettings.getPrecipUnit() == value ? 1 : 0;
        }
    }

    @Override
    public final void toggle() {
        switch (kind) {
            case 0:
                int unit = UnitSettings.getSpeedUnit();
                // Flips between value and 1. For example, with value 0 and stored unit 0 the
                // result is 1; pressed again, 1 differs from 0, so 0 is restored.
                UnitSettings.setSpeedUnit(unit == value ? 1 : value);
                return;
            default:
                int i = UnitSettings.getPrecipUnit();
                UnitSettings.setPrecipUnit(i == value ? 1 : value);
                return;
        }
    }
}
