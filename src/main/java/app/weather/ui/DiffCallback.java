package app.weather.ui;

import androidx.recyclerview.widget.t_2;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Item and content checks use the same equals test, so an equal item is never reported as changed.
 * Objects.equals also matches two nulls. h returns the old count from host.items and g the new
 * count.
 */
public final class DiffCallback extends t_2 {
    public final CardHost host;
    public final ArrayList newItems;

    public DiffCallback(CardHost host, ArrayList newItems) {
        this.host = host;
        this.newItems = newItems;
    }

    @Override
    public final int h() {
        return host.items.size();
    }

    @Override
    public final int g() {
        return newItems.size();
    }

    @Override
    public final boolean a(int oldItemPosition, int newItemPosition) {
        return Objects.equals(host.items.get(oldItemPosition), newItems.get(newItemPosition));
    }

    @Override
    public final boolean b(int oldItemPosition, int newItemPosition) {
        return Objects.equals(host.items.get(oldItemPosition), newItems.get(newItemPosition));
    }
}
