/*
 * Feeds the tutorial pager one page per entry of the dialog fragment's steps array, each page
 * being a single image.
 */
package app.widget.setup;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.res.LayoutIds;

public final class TutorialPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final WidgetPinFragment.TutorialDialogFragment fragment;

    public TutorialPageAdapter(WidgetPinFragment.TutorialDialogFragment tutorialDialogFragment) {
        this.fragment = tutorialDialogFragment;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.fragment.steps.length;
    }

    /**
     * The inflated page layout's root must be an AppCompatImageView or the cast fails; the image
     * comes from the step at the same position.
     */
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((AppCompatImageView) holder.itemView).setImageResource(this.fragment.steps[position].imageResId);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the view itself.
        return new TutorialPageViewHolder(LayoutInflater.from(this.fragment.getContext()).inflate(LayoutIds.wrv_fragment_widget_tutorial_page, viewGroup, false));
    }
}
