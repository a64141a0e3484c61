/*
 * Plain holder for a tutorial page; the adapter reaches the image through itemView.
 */
package app.widget.setup;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class TutorialPageViewHolder extends RecyclerView.ViewHolder {
    public TutorialPageViewHolder(View view) {
        super(view);
    }
}
