/*
 * Creates a holder of four view references, either by inflating a layout or by binding to an
 * existing view tree. Both factories look up each required child by ID and throw
 * NullPointerException with the resource name when one is absent. They then cast the root to
 * ConstraintLayout. The two factories read different ID sets, so the same fields refer to
 * different child views depending on which factory created the holder.
 */
package app.work.db

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.widget.ContentLoadingProgressBar
import app.holder.HolderIds
import app.ids.LayoutIds
import app.ids.ViewIds
import fenvaro.lib.weather.ui_component.cos_view.image_view.CachedImageView
import fenvaro.lib.weather.ui_component.cos_view.text_view.FontScaleTextView

/**
 * Each field is a non-null view found under rootLayout when the holder is created, and the holder
 * never reassigns them.
 */
public class ImageItemView(
    @JvmField val rootLayout: ConstraintLayout,
    @JvmField val cardView: View,
    @JvmField val moreButton: View,
    @JvmField val titleText: FontScaleTextView,

    ) {
    public companion object {

        @JvmStatic
        public fun inflate(inflater: LayoutInflater, parent: ViewGroup?): ImageItemView {
            // attachToRoot is false, so parent only supplies layout params and the caller must add
            // rootLayout to a parent itself.
            val root = inflater.inflate(
                LayoutIds._base_dialog_request_confirm,
                parent,
                false
            )
            // Each lookup fails at once if the inflated layout lacks the view, and the exception
            // message carries the resolved resource name.
            val ProgressBar = root.findViewById<ContentLoadingProgressBar>(
                ViewIds.base_dialog_ProgressBar)
                ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        root.resources.getResourceName(
                            ViewIds.base_dialog_ProgressBar
                        )
                    }")
            val base_dialog_watch_video_msg_btn_no = root.findViewById<FontScaleTextView>(
                ViewIds.base_dialog_watch_video_msg_btn_no)
                ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        root.resources.getResourceName(
                            ViewIds.base_dialog_watch_video_msg_btn_no
                        )
                    }")
            val base_dialog_watch_video_msg_btn_yes = root.findViewById<FontScaleTextView>(
                ViewIds.base_dialog_watch_video_msg_btn_yes)
                ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        root.resources.getResourceName(
                            ViewIds.base_dialog_watch_video_msg_btn_yes
                        )
                    }")
            val base_dialog_watch_video_msg_Group = root.findViewById<Group>(
                ViewIds.base_dialog_watch_video_msg_Group)
                ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        root.resources.getResourceName(
                            ViewIds.base_dialog_watch_video_msg_Group
                        )
                    }")
            val base_dialog_watch_video_msg_tv_msg = root.findViewById<FontScaleTextView>(
                ViewIds.base_dialog_watch_video_msg_tv_msg)
                ?: throw NullPointerException(
                    "Missing required view with ID: ${
                        root.resources.getResourceName(
                            ViewIds.base_dialog_watch_video_msg_tv_msg
                        )
                    }")
            // The cast throws ClassCastException if the layout's top view is not a
            // ConstraintLayout. The no and yes text views fill cardView and moreButton here.
            return ImageItemView(
                rootLayout = root as ConstraintLayout,
                cardView = base_dialog_watch_video_msg_btn_no,
                moreButton = base_dialog_watch_video_msg_btn_yes,
                titleText = base_dialog_watch_video_msg_tv_msg,
            )
        }

        @JvmStatic
        public fun bind(root: View): ImageItemView {
            val id = HolderIds.holder_div_helper
            // The lookup is typed as CardView, but the value is stored in the View-typed cardView
            // field. A view with this ID but another type fails at runtime.
            val div_helper = root.findViewById<CardView>(id)
            if (div_helper == null) {
                val name = root.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $name")
            }
            val id2 = HolderIds.holder_helper_btn_more
            // The lookup is typed as ConstraintLayout and is later exposed as the View-typed
            // moreButton.
            val helper_btn_more = root.findViewById<ConstraintLayout>(id2)
            if (helper_btn_more == null) {
                val name = root.resources.getResourceName(id2)
                throw NullPointerException("Missing required view with ID: $name")
            }
            val id3 = HolderIds.holder_helper_iv_more
            val helper_iv_more = root.findViewById<CachedImageView>(id3)
            if (helper_iv_more == null) {
                val name = root.resources.getResourceName(id3)
                throw NullPointerException("Missing required view with ID: $name")
            }
            val id4 = HolderIds.holder_helper_tv_more
            val helper_tv_more = root.findViewById<FontScaleTextView>(id4)
            if (helper_tv_more == null) {
                val name = root.resources.getResourceName(id4)
                throw NullPointerException("Missing required view with ID: $name")
            }
            val id5 = HolderIds.holder_tv_title
            val tv_title = root.findViewById<FontScaleTextView>(id5)
            if (tv_title == null) {
                val name = root.resources.getResourceName(id5)
                throw NullPointerException("Missing required view with ID: $name")
            }
            // As in inflate, the root cast throws ClassCastException unless root is a
            // ConstraintLayout.
            return ImageItemView(
                rootLayout = root as ConstraintLayout,
                cardView = div_helper,
                moreButton = helper_btn_more,
                titleText = tv_title,
            )
        }
    }
}
