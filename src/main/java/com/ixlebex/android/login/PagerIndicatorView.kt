/*
 * Draws a row of rounded bars, one per pager page, filling the bar of the selected page with a
 * different color. setupWithViewPager sizes the path list from the adapter and registers a
 * callback that records the selected position and requests a redraw. onDraw rebuilds every bar's
 * geometry from the current width on each pass.
 */
package com.ixlebex.android.login

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.ixlebex.android.R
import com.ixlebex.android.core.extensions.px

class PagerIndicatorView : View {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    private val cornersRadius = 8.px
    private val indicatorMargin = 16.px
    private val indicatorHeight = 4.px

    private val selectedPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.selected_page_indicator)
        style = Paint.Style.FILL
    }

    private val unselectedPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.unselected_page_indicator)
        style = Paint.Style.FILL
    }

    private var paths: List<Path> = emptyList()

    private var currentSelectedPage = 0

    fun setupWithViewPager(viewPager: ViewPager2) {
        // The bar count is fixed here from the adapter's item count, so the adapter must be set
        // first; with no adapter the list is empty and onDraw draws nothing.
        paths = viewPager.adapter?.let {
            List(it.itemCount) {
                Path()
            }
        } ?: emptyList()
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Only the index is stored; invalidate schedules onDraw to repaint with the new
                // selection.
                currentSelectedPage = position
                invalidate()
            }
        })
    }

    /**
     * The measured height is always indicatorHeight, whatever the parent's height spec asks for.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(widthMeasureSpec, indicatorHeight)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        //Split the width evenly between the indicators, leaving a margin between them
        val segmentWidth = (width - indicatorMargin * (paths.size - 1)) / paths.size.toFloat()
        // With width 400, margin 16 and five paths, segmentWidth is (400 − 4 × 16) / 5 = 67.2, so
        // bars start at 0, 83.2, 166.4 and so on.
        var currentPosX = 0f
        paths.forEachIndexed { index, path ->
            path.apply {
                // Paths are reused on every draw, so reset clears the previous rectangle before
                // the current width is applied.
                reset()
                addRoundRect(
                    currentPosX,
                    0f,
                    currentPosX + segmentWidth,
                    indicatorHeight.toFloat(),
                    cornersRadius.toFloat(),
                    cornersRadius.toFloat(),
                    Path.Direction.CW
                )
            }
            canvas.drawPath(path,if(index == currentSelectedPage) selectedPaint else unselectedPaint)
            currentPosX += segmentWidth + indicatorMargin
        }
    }
}
