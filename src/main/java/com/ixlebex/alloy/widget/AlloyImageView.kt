/*
 * Image view that takes its tint from a fixed set of colours. Whenever the image resource changes,
 * it reapplies the current tint. The tint and the source image can be set from XML.
 */
package com.ixlebex.alloy.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import com.ixlebex.android.alloy.R

open class AlloyImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatImageView(context, attrs, defStyle) {

    enum class Tint(val tintResource: Int?) {
        GRAY(R.color.alloy_imageview_gray),
        WHITE(R.color.alloy_imageview_white),
        BLUE(R.color.alloy_imageview_blue),
        RED(R.color.alloy_imageview_red),
        ORANGE(R.color.alloy_imageview_orange),
        GREEN(R.color.alloy_imageview_green),
        /**
         * A null resource sets the tint list to null, so the image shows without a tint.
         */
        NO_TINT(null)
    }

    private var alloyTint = Tint.GRAY

    init {
        val typeArray = context.theme.obtainStyledAttributes(attrs, R.styleable.AlloyImageView, 0, 0)
        val src = typeArray.getResourceId(R.styleable.AlloyImageView_alloySrc, 0)
        val enabled = typeArray.getBoolean(R.styleable.AlloyImageView_enabled, true)
        // The attribute value is used as an index into entries, and it defaults to GRAY's ordinal.
        // For example, 2 gives BLUE. An index outside the enum throws.
        val tintInt = typeArray.getInt(R.styleable.AlloyImageView_alloyTint, alloyTint.ordinal)
        alloyTint = Tint.entries[tintInt]
        // When alloySrc is missing, src is 0, which clears the image. The override below still
        // applies the tint.
        setImageResource(src)
        isEnabled = enabled

        typeArray.recycle()
    }

    final override fun setImageResource(resId: Int) {
        super.setImageResource(resId)
        // Reapplies the stored tint each time the drawable changes.
        setAlloyTint(alloyTint)
    }

    fun setAlloyTint(tint: Tint) {
        alloyTint = tint
        imageTintList = tint.tintResource?.let { AppCompatResources.getColorStateList(context, it) }
    }
}
