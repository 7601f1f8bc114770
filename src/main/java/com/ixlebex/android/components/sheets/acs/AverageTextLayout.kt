/*
 * Shows two texts side by side, each inflated from the item_layout resource, with a colored
 * divider between them. setText fills the labels, lifts their width caps and requests a layout.
 * onMeasure then caps each label at half the width left after the divider and its margins. The
 * divider and second label are hidden when the second text is empty.
 */
package com.ixlebex.android.components.sheets.acs

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.ixlebex.android.components.R

/**
 * Two TextViews divided by a separator. Both TextViews have their maximum width set
 * to the same value, which is computed while this layout is measured.
 */
class AverageTextLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    private var firstLabel: TextView
    private var secondLabel: TextView
    private val divider: View = View(context)
    private var dividerColor = Color.BLACK
    private var dividerWidth = 10
    private var dividerMargin = 10
    private var itemResourceId = 0

    init {
        context.apply {
            // All values come from the AverageTextLayout styleable; width, margin and item_layout
            // default to 0, so item_layout must be set for the inflation below to succeed.
            val attributes = theme.obtainStyledAttributes(attrs, R.styleable.AverageTextLayout, 0, 0)
            dividerColor = attributes.getColor(R.styleable.AverageTextLayout_segment_color, Color.BLACK)
            dividerWidth = attributes.getDimensionPixelSize(R.styleable.AverageTextLayout_segment_width, 0)
            dividerMargin = attributes.getDimensionPixelSize(R.styleable.AverageTextLayout_segment_margin, 0)
            itemResourceId = attributes.getResourceId(R.styleable.AverageTextLayout_item_layout, 0)
            orientation = HORIZONTAL
            // The item layout's root must be a TextView or the cast fails; children are added in
            // the order first label, divider, second label.
            firstLabel = (LayoutInflater.from(context).inflate(itemResourceId, null)) as TextView
            secondLabel = (LayoutInflater.from(context).inflate(itemResourceId, null)) as TextView
            addView(firstLabel)
            addView(divider)
            addView(secondLabel)
            attributes.recycle()
        }

    }

    /**
     * Divider size, margins and color are applied here rather than in init, so they take effect
     * only from the first call.
     */
    fun setText(firstText: String, secondText: String) {
        (divider.layoutParams as LayoutParams).apply {
            width = dividerWidth
            height = ViewGroup.LayoutParams.MATCH_PARENT
            marginEnd = dividerMargin
            marginStart = dividerMargin
        }

        divider.setBackgroundColor(dividerColor)

        secondLabel.apply {
            text = secondText
        }
        divider.visibility = if (secondText.isNotEmpty()) View.VISIBLE else View.GONE
        secondLabel.visibility = if (secondText.isNotEmpty()) View.VISIBLE else View.GONE

        firstLabel.apply {
            text = firstText
            // Caps are reset to unlimited here and recomputed in onMeasure after requestLayout.
            maxWidth = Int.MAX_VALUE
        }

        secondLabel.apply {
            maxWidth =  Int.MAX_VALUE
        }

        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthAvailable = MeasureSpec.getSize(widthMeasureSpec)
        // Example: 500 px available, a 10 px divider and 10 px margins give (500 - 10 - 20) / 2 =
        // 235 px per label.
        val widthToUse = (widthAvailable - dividerWidth - (dividerMargin * 2)) / 2

        firstLabel.maxWidth = widthToUse
        secondLabel.maxWidth = widthToUse
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }
}
