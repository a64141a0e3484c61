/*
 * Plain RecyclerView view holder that only wraps the item view it is given.
 */
package app.guide;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GuideViewHolder extends RecyclerView.ViewHolder {
    public GuideViewHolder(View view) {
        super(view);
    }
}
