/*
 * One page of the weather pager that hands its view and lifecycle to an IFragment chosen by
 * FragmentFractory from the page position. The view is built in onCreateView, and the later
 * onActivityCreated and onDestroy calls are forwarded to that same object.
 */
package net.fenvaro.weather.worldweather_v3;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.fenvaro.weather.worldweather_v3.fragment.FragmentFractory;
import net.fenvaro.weather.worldweather_v3.fragment.IFragment;

/**
 * 天气Fragment
 */
public class WeatherFragment extends Fragment {

    /**
     * Created in onCreateView, so the forwarded onActivityCreated and onDestroy calls rely on that
     * having run first.
     */
    private IFragment fragment;

    private int position;

    private String title;

    /**
     * Position and title go into the arguments as well as fields. After the system recreates the
     * fragment only the arguments survive, and position is read back from them in onCreateView.
     */
    public static WeatherFragment get(int _position,String _title) {
        WeatherFragment f = new WeatherFragment();
        f.title = _title;
        f.position = _position;
        Bundle bundle = new Bundle();
        bundle.putInt("position",_position);
        bundle.putString("title", _title);
        f.setArguments(bundle);
        return f;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The argument value wins over the field; the field serves only as the default when the
        // key is absent.
        if (getArguments() != null) position = getArguments().getInt("position", position);
        fragment = FragmentFractory.createFragment(position);
        View view = fragment.inflateView(getActivity(), inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        fragment.onActivityCreated(savedInstanceState);
    }

    /**
     * Returns the title passed to get; only position is read back from the arguments.
     */
    public String getPageTitle() {
        return title;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        fragment.onDestory();
    }
}
