/*
 * Pager adapter over a list of WeatherFragment pages; the list can be swapped with setData.
 */
package net.fenvaro.weather.worldweather_v3;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 主页面，天气Adapter
 */
public class WeatherAdapter extends FragmentStatePagerAdapter {


    private List<WeatherFragment> fs;

    public WeatherAdapter(FragmentManager fm,List<WeatherFragment> _fs) {
        super(fm);
        this.fs = _fs;
    }

    public void setData(List<WeatherFragment> _fs) {

        this.fs = _fs;
    }

    @Override
    public int getCount() {
        return fs==null?0:fs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Out-of-range positions fall back to page 0; for example, position 3 with two pages shows
        // page 0.
        position = position>=fs.size()?0:position;
        return fs.get(position).getPageTitle();
    }

    @Override
    public Fragment getItem(int position) {
        position = position>=fs.size()?0:position;
        return fs.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as removed on notifyDataSetChanged, so
        // after setData all pages are rebuilt from the new list.
        return POSITION_NONE;
    }
}
