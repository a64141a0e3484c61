/*
 * Pairs an integer id with a fragment as an immutable entry.
 */
package app.weather.ui2;

import app.ui.BaseFragment;

public final class FragmentEntry {
    public final int id;
    public final BaseFragment fragment;

    public FragmentEntry(int id, BaseFragment fragment) {
        this.id = id;
        this.fragment = fragment;
    }
}
