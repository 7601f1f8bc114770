/*
 * Places a rounded download-arrow icon inside a parent layout and toggles its visibility. The icon
 * is not kept in a field. It is created once, tagged with the class name, and found again in the
 * root's subtree by that tag, so every PhotoDownloadIcon built for the same root works on the same
 * view. Badger keeps the root and layout parameters and builds a fresh PhotoDownloadIcon for each
 * show or hide call. Its from factory supplies square ConstraintLayout parameters pinned to the
 * parent.
 */
package com.ixlebex.android.photos.views

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.ixlebex.android.photos.R

class PhotoDownloadIcon<VG : ViewGroup> private constructor(
    private val rootView: VG,
    private val layoutParams: ViewGroup.LayoutParams
) {
    private val context: Context
        get() = rootView.context

    fun show() {
        // The first call finds nothing, then builds the icon and adds it with the stored layout
        // parameters. Later calls reuse the tagged view and make it visible again.
        var view: ShapeableImageView? = rootView.findViewWithTag(TAG)
        if (view != null) view.visibility = View.VISIBLE
        if (view == null) {
            view = buildDownloadIconView()
            rootView.addView(view, layoutParams)
        }
        // The view is non-null here because it was either found or just built. Bringing it to the
        // front keeps it drawn over sibling views added after it.
        view!!.bringToFront()
    }

    fun hide() {
        val view = rootView.findViewWithTag<ShapeableImageView>(TAG)
        // A root without the icon is left unchanged. GONE keeps the view attached, so the next
        // show reuses it.
        if (view != null) view.visibility = View.GONE
    }

    private fun buildDownloadIconView(): ShapeableImageView {
        val shapeImageView = ShapeableImageView(context)
        val iconPadding =
            context.resources.getDimensionPixelSize(R.dimen.photo_download_arrow_padding)
        shapeImageView.setContentPadding(iconPadding, iconPadding, iconPadding, iconPadding)
        shapeImageView.setImageResource(R.drawable.ic_download)
        shapeImageView.setColorFilter(
            ContextCompat.getColor(
                context,
                R.color.autodesk_blue_500
            )
        )
        shapeImageView.setBackgroundColor(ContextCompat.getColor(context, R.color.charcoal_100))
        shapeImageView.contentDescription = context.getString(R.string.download_arrow)
        // This tag is what show and hide search for. If it changed, each show would add another
        // icon.
        shapeImageView.tag = TAG
        shapeImageView.id = View.generateViewId()

        // The corner radius is read as a float, while the padding above is rounded to whole
        // pixels.
        val corner = context.resources.getDimension(R.dimen.photo_download_corner_padding)

        val rounded =
            shapeImageView.shapeAppearanceModel.toBuilder()
                .setAllCorners(CornerFamily.ROUNDED, corner)
                .build()
        shapeImageView.shapeAppearanceModel = rounded

        return shapeImageView
    }

    class Badger<VG : ViewGroup>(
        private val root: VG, private val params: ViewGroup.LayoutParams
    ) {
        fun show() {
            PhotoDownloadIcon(root, params).show()
        }

        fun hide() {
            PhotoDownloadIcon(root, params).hide()
        }

        companion object {
            fun from(root: ConstraintLayout): Badger<ConstraintLayout> {
                val lp = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
                lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                lp.bottomToTop = R.id.captionBanner
                lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                // Width and height both come from the same dimension, so the icon is square.
                lp.width = root.context.resources
                    .getDimensionPixelSize(R.dimen.photo_download_arrow_size)
                lp.height = root.context.resources
                    .getDimensionPixelSize(R.dimen.photo_download_arrow_size)
                return Badger(root, lp)
            }
        }
    }

    companion object {
        private val TAG: String = PhotoDownloadIcon::class.java.simpleName
    }
}
