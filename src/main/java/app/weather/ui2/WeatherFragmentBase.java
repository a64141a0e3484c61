/*
 * Base fragment for weather pages whose show and hide hooks do nothing unless a subclass overrides
 * them.
 */
package app.weather.ui2;

import fenvaro.lib.weather.base.base_activity.WeatherActivityBase;
import app.ui.BaseFragment;

public abstract class WeatherFragmentBase extends BaseFragment<WeatherActivityBase> {
    /**
     * 即将展示或者即将隐藏
     */
    @Override
    public void onHide() {

    }

    @Override
    public void onShow() {

    }
}
