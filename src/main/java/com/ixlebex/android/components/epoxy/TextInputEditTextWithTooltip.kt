package com.ixlebex.android.components.epoxy

import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import android.net.Uri
import android.text.style.URLSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.google.android.material.textfield.TextInputEditText
import com.ixlebex.android.components.R
import com.ixlebex.android.components.extensions.findComponentActivity
import com.ixlebex.android.genericviews.extensions.getMeasuredViewHeight

class TextInputEditTextWithTooltip @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.alloyEditTextOutline
) : TextInputEditText(context, attrs, defStyle) {

    //tooltip reference
    private var toolTipView: View? = null

    //keep track of the scroll so it can update the tooltip location
    private var previousVisibleTop: Int = 0
    private var previousVisibleBottom: Int = 0

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Removed again in onDetachedFromWindow, so each attach registers exactly one listener.
        viewTreeObserver.addOnScrollChangedListener(scrollListener)
    }

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)

        // When the cursor is at the very end of the text, the tooltip is hidden.
        if (isFocused && selStart >= 0 && selStart < length()) {
            showLinkTooltip(selStart)
        } else {
            //hide tooltip if showing
            toggleTooltipVisibility(false)
        }
    }

    override fun onScrollChanged(horiz: Int, vert: Int, oldHoriz: Int, oldVert: Int) {
        super.onScrollChanged(horiz, vert, oldHoriz, oldVert)
        positionTooltip()
    }

    fun showLinkTooltip(selStart: Int) {
        val url = getLinkFromCursorIndex(selStart)
        url?.let {
            // The tooltip is added to the activity's decor view so it floats above the field and
            // the list rather than inside them.
            context?.findComponentActivity()?.window?.decorView?.let {
                prepareTooltip(it as ViewGroup)
                toolTipView?.setOnClickListener { v ->
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    context.startActivity(intent)
                }
                positionTooltip()
            }
        } ?: toggleTooltipVisibility(false)
    }

    private fun getLinkFromCursorIndex(cursorIndex: Int): String? {
        var linkUrl: String? = null
        text?.let {
            val spans = it.getSpans(0, length(), URLSpan::class.java)
            for (span in spans) {
                val spanStart = it.getSpanStart(span)
                val spanEnd = it.getSpanEnd(span)

                // This tests the character just before the cursor. For a span [4,10), cursor
                // positions 5 through 10 match. If spans overlap, the last one wins.
                if (spanStart <= cursorIndex - 1 && cursorIndex - 1 < spanEnd) {
                    linkUrl = span.url
                }
            }
        }
        return linkUrl
    }

    fun prepareTooltip(viewGroup: ViewGroup) {
        //check if the tooltipview was already created
        toolTipView ?: run {
            val layoutInflater = LayoutInflater.from(context)
            val newView = layoutInflater.inflate(
                R.layout.edit_text_tooltip,
                viewGroup,
                false
            )
            toolTipView = newView
            viewGroup.addView(newView)
        }
    }

    private fun positionTooltip() {
        // When the cursor is not on a link, the tooltip stays where it was.
        getLinkFromCursorIndex(selectionStart) ?: return
        val horizontalOffset = layout.getPrimaryHorizontal(selectionStart).toInt()

        val editTextRect = Rect()
        getGlobalVisibleRect(editTextRect)

        val cursorPosition = Point()
        cursorPosition.x = editTextRect.left + horizontalOffset - scrollX
        // Fallback y position, used when checkTooltipCoordinates matches neither clipped edge.
        cursorPosition.y = editTextRect.top - height
        checkTooltipCoordinates(cursorPosition, editTextRect)
        checkEpoxyVisibilityFix(editTextRect)

        toolTipView?.let { tooltip ->
            tooltip.x = cursorPosition.x.toFloat()
            tooltip.y = cursorPosition.y.toFloat()
            tooltip.invalidate()
        }
    }

    private fun toggleTooltipVisibility(isVisible: Boolean) {
        toolTipView?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Keeps the tooltip inside the visible bounds of the field and places it above the line
     * that holds the cursor.
     */
    private fun checkTooltipCoordinates(cursorPosition: Point, visibleRect: Rect) {
        val tooltip = toolTipView ?: return
        if (cursorPosition.x < visibleRect.left) {
            cursorPosition.x = visibleRect.left
        }

        if ((cursorPosition.x + tooltip.width) > visibleRect.right) {
            cursorPosition.x = visibleRect.right - tooltip.width
        }

        // Spaces cursor on the line
        val line = layout.getLineForOffset(selectionStart)
        // Ascent is negative, so this is the top of the line. With baseline 40 and ascent -30, the
        // result is 10.
        val baseline = layout.getLineBaseline(line) + layout.getLineAscent(line)
        // Height is 0 before the first layout pass, so the tooltip is measured instead.
        val toolTipHeight = if (tooltip.height == 0) tooltip.getMeasuredViewHeight() else tooltip.height

        // A visible height that differs from the full height means scrolling has clipped the
        // field.
        if (visibleRect.bottom - visibleRect.top != height) {
            when {
                previousVisibleTop == visibleRect.top -> {
                    // if top is the same bottom must have changed, account for that is position

                    // this is the scrolled bottom, plus the difference between current height and required full height
                    // plus the tooltip height to account for bottom up
                    cursorPosition.y =
                            visibleRect.bottom - (height - baseline) + toolTipHeight
                }
                previousVisibleBottom == visibleRect.bottom -> {
                    // if bottom is the same top must have changed, account for that is position
                    cursorPosition.y = visibleRect.top + baseline - toolTipHeight
                }
            }
        } else {
            // Sets the tooltip bottom to the line top. With top 200, line top 10 and tooltip 48, y
            // is 162.
            cursorPosition.y = visibleRect.top + baseline - toolTipHeight
        }

        // keep track of the previous visible rect bounds to make sure it doesnt get lost
        previousVisibleTop = visibleRect.top
        previousVisibleBottom = visibleRect.bottom
    }

    // The epoxy/recycler view visibility update does not come into play immediately so we need to force
    // the visibility update to account for when the url view is scrolled out of the recycler view
    private fun checkEpoxyVisibilityFix(visibleRect: Rect) {
        toggleTooltipVisibility(getGlobalVisibleRect(Rect()) && !visibleRect.isEmpty)
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        // Gaining focus shows the tooltip only when the cursor sits on a link.
        val isVisible = focused && getLinkFromCursorIndex(selectionStart) != null
        toggleTooltipVisibility(isVisible)
    }

    override fun onDetachedFromWindow() {
        // Posted, as the decor view may itself be detaching its children now
        toolTipView?.let { tooltip ->
            (tooltip.parent as? ViewGroup)?.let { parent -> parent.post { parent.removeView(tooltip) } }
        }
        toolTipView = null
        viewTreeObserver.removeOnScrollChangedListener(scrollListener)
        super.onDetachedFromWindow()
    }

    //keep track of scrolling in the view so we can move the tooltip with the text
    private val scrollListener = ViewTreeObserver.OnScrollChangedListener {
        // Only an already visible tooltip is moved; scrolling never reveals a hidden one.
        if (isFocused && toolTipView?.visibility == View.VISIBLE) {
            positionTooltip()
        } else {
            toggleTooltipVisibility(false)
        }
    }
}
