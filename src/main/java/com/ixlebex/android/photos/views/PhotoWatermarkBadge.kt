/*
 * Draws a corner badge over a photo whose icon depends on the photo's image type: a 360 icon for
 * PHOTOSPHERE and a play icon for VIDEO, and an existing badge is hidden for any other type. The
 * badge view is found in the root's subtree by a class-name tag. A second view tag records which
 * type it currently shows, so a repeated show only rebinds when the type changes. Badger holds the
 * root and layout parameters and builds a new PhotoWatermarkBadge per call. It offers top-end
 * placement for both ConstraintLayout and RelativeLayout parents.
 */
package com.ixlebex.android.photos.views

import android.content.Context
import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.ixlebex.android.domain.model.PhotoModel
import com.ixlebex.android.photos.R
import com.ixlebex.pgfoundation.domain.models.photo.PhotoImageType

class PhotoWatermarkBadge<VG : ViewGroup> private constructor(
    private val rootView: VG,
    private val layoutParams: ViewGroup.LayoutParams
) {
    private val context: Context
        get() = rootView.context

    fun show(photo: PhotoModel) {
        var view: ImageView? = rootView.findViewWithTag(TAG)
        // An existing badge is made visible before the type is checked, and the else branch below
        // hides it again for unsupported types.
        if (view != null) view.visibility = View.VISIBLE
        val imageType = photo.imageType
        when (imageType) {
            PhotoImageType.PHOTOSPHERE, PhotoImageType.VIDEO -> {
                if (view == null) {
                    view = buildBadgeView(imageType)
                    rootView.addView(view, layoutParams)
                } else if (view.getTag(R.id.photo_watermark_badge_type) != imageType) {
                    bindImageType(view, imageType)
                }
                view.bringToFront()
            }
            else -> if (view != null) view.visibility = View.GONE
        }
    }

    private fun bindImageType(view: ImageView, imageType: PhotoImageType?) {
        view.setImageResource(
            when (imageType) {
                PhotoImageType.PHOTOSPHERE -> R.drawable.ic_photo_360
                PhotoImageType.VIDEO -> R.drawable.ic_play
                else -> throw IllegalStateException("Only support ${PhotoImageType.PHOTOSPHERE} and ${PhotoImageType.VIDEO} types")
            }
        )
        // VIDEO badges get no content description.
        view.contentDescription =
            if (imageType == PhotoImageType.PHOTOSPHERE) context.getString(R.string._360_photo_indicator) else null
        // The type is stored under its own id key, so it does not overwrite the plain tag that
        // identifies the badge.
        view.setTag(R.id.photo_watermark_badge_type, imageType)
    }

    private fun buildBadgeView(imageType: PhotoImageType?): ImageView {
        val shapeImageView = ImageView(context)
        bindImageType(shapeImageView, imageType)
        // SRC_IN keeps the icon's shape and alpha but paints its pixels white.
        shapeImageView.setColorFilter(
            ContextCompat.getColor(
                context,
                R.color.white
            ), PorterDuff.Mode.SRC_IN
        )
        shapeImageView.setBackgroundResource(R.drawable.watermark_badge_gradient)
        shapeImageView.tag = TAG
        shapeImageView.id = View.generateViewId()
        val corner = context.resources
            .getDimensionPixelSize(R.dimen.photo_watermark_badge_padding)
        val startCorner = context.resources
            .getDimensionPixelSize(R.dimen.photo_watermark_badge_start_bottom_padding)
        // Left and bottom padding share one value, and top and right share the other. These are
        // absolute left and right, not start and end.
        shapeImageView.setPadding(startCorner, corner, corner, startCorner)
        return shapeImageView
    }

    class Badger<VG : ViewGroup>(
        private val root: VG, private val params: ViewGroup.LayoutParams
    ) {
        fun show(photo: PhotoModel?) {
            // A null photo leaves any existing badge as it is rather than hiding it.
            if (photo == null) return
            PhotoWatermarkBadge(root, params).show(photo)
        }

        companion object {
            fun from(root: ConstraintLayout): Badger<ConstraintLayout> {
                val lp = ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.WRAP_CONTENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT
                )
                lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                lp.width = root.context.resources
                    .getDimensionPixelSize(R.dimen.photo_watermark_badge_size)
                lp.height = root.context.resources
                    .getDimensionPixelSize(R.dimen.photo_watermark_badge_size)
                return Badger(root, lp)
            }

            /**
             * Marked static so Java code can call Badger.from without going through Companion.
             */
            @JvmStatic
            fun from(root: RelativeLayout): Badger<RelativeLayout> {
                val lp = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
                lp.addRule(RelativeLayout.ALIGN_PARENT_END)
                lp.addRule(RelativeLayout.ALIGN_PARENT_TOP)
                lp.width = root.context.resources
                    .getDimensionPixelSize(R.dimen.photo_watermark_badge_size)
                lp.height = root.context.resources
                    .getDimensionPixelSize(R.dimen.photo_watermark_badge_size)
                return Badger(root, lp)
            }
        }
    }

    companion object {
        private val TAG: String = PhotoWatermarkBadge::class.java.simpleName
    }
}
