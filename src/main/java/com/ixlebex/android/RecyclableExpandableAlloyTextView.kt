/*
 * Shows a text that, while collapsed, is cut to a set number of lines and ends with an ellipsis
 * and a clickable, colored "show more" label; once expanded, it shows the whole text followed by a
 * clickable "show less" label. The full string is kept in rawText, while the view's text holds the
 * decorated version. Callers set it through setRawText or the maxLinesToShowWhileCollapsed setter,
 * and both paths render through showMoreOrLessButton. Line counts and line ends only exist after
 * layout, so when the view is not yet laid out, rendering waits for a one-shot layout listener.
 * The collapsed flag is kept across state saves through RecyclableExpandableAlloyTextViewState.
 */
package com.ixlebex.android

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.genericviews.R
import kotlin.math.max
import com.ixlebex.android.alloy.R as AlloyR

class RecyclableExpandableAlloyTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AlloyTextView(context, attrs) {

    companion object {
        /**
         * Extra characters cut from the collapsed text so that the ellipsis and the "Show More"
         * text still fit on the last visible line.
         */
        const val SAFETY_MARGIN = 7
    }

    /**
     * Line limit read from the layout attributes; Integer.MAX_VALUE means the attribute was not
     * given, and it is only applied once the view is attached.
     */
    private var styleMaxLinesToShowWhileCollapsed: Int = Integer.MAX_VALUE
    private val ellipsis = resources.getString(R.string.ellipsis)

    /**
     * Starts collapsed; the two clickable spans flip it, and restoring saved state sets it.
     */
    var isCollapsed: Boolean = true
        private set

    /**
     * When true, the collapsed view shows forceMoreText with the "show more" label instead of
     * cutting rawText, whatever the line count.
     */
    var forceMore: Boolean = false
    var forceMoreText: String = ""

    /**
     * Every assignment also limits the view's maxLines and renders the text again for the new
     * limit.
     */
    var maxLinesToShowWhileCollapsed = Integer.MAX_VALUE
        set(newValue) {
            field = newValue
            setMaxLines(newValue)
            showMoreOrLessButton()
        }

    private var rawText = ""
    private var showMoreTextColor = resources.getColor(AlloyR.color.autodesk_blue_700)
    private var styleShowMoreText: String
    private var styleShowLessText: String

    /**
     * Reads the line limit, the two label texts and forceMore from the theme attributes, falling
     * back to string resources for missing labels; the typed array is recycled once read.
     */
    init {

        val typedArray: TypedArray = context.theme.obtainStyledAttributes(
            attrs,
            AlloyR.styleable.ExpandableAllowTextView,
            0, 0
        )

        this.styleMaxLinesToShowWhileCollapsed = typedArray.getInt(
            AlloyR.styleable.ExpandableAllowTextView_showingLine,
            Integer.MAX_VALUE
        )
        this.styleShowLessText = typedArray.getString(AlloyR.styleable.ExpandableAllowTextView_textLess)
            ?: resources.getString(R.string.show_less)
        this.styleShowMoreText = typedArray.getString(AlloyR.styleable.ExpandableAllowTextView_textMore)
            ?: resources.getString(R.string.show_more)
        this.forceMore = typedArray.getBoolean(AlloyR.styleable.ExpandableAllowTextView_forceMore, false)
        typedArray.recycle()
    }

    @SuppressLint("SetTextI18n")
    private fun showMoreOrLessButton() {

        // An empty or blank rawText leaves the current text untouched.
        if (rawText.isBlank()) {
            return
        }

        // The plain text is set first so the next layout counts its lines. When expanded, the line
        // cap is lifted and the label is appended so the count includes it.
        if (isCollapsed) {
            text = rawText
        } else {
            maxLines = Integer.MAX_VALUE
            text = "$rawText $styleShowLessText"
        }

        // lineCount and layout are only valid when the view is laid out with no layout pending;
        // otherwise the same decision runs after the next layout.
        if (ViewCompat.isLaidOut(this) && !isLayoutRequested) {
            if (isCollapsed && isMoreButtonRequired()) {
                displayWithShowMoreClickableText()
            } else if (lineCount > maxLinesToShowWhileCollapsed || forceMore) {
                displayWithShowLessClickableText()
            } else if (!isCollapsed) {
                text = rawText
            }
        } else {
            addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removed first, so each call renders at most once.
                    v.removeOnLayoutChangeListener(this)

                    if (isCollapsed && isMoreButtonRequired()) {
                        displayWithShowMoreClickableText()
                    } else if (lineCount > maxLinesToShowWhileCollapsed || forceMore) {
                        displayWithShowLessClickableText()
                    } else if (!isCollapsed) {
                        text = rawText
                    }
                }
            })
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Goes through the setter, so attaching also applies maxLines and renders again.
        if (styleMaxLinesToShowWhileCollapsed != Integer.MAX_VALUE) {
            maxLinesToShowWhileCollapsed = styleMaxLinesToShowWhileCollapsed
        }
    }

    /**
     * A null string becomes empty, which makes rendering return early without changing the text.
     */
    fun setRawText(rawText: String?, isCollapsedInit: Boolean = true) {
        this.rawText = rawText ?: ""
        this.isCollapsed = isCollapsedInit
        showMoreOrLessButton()
    }

    private fun displayWithShowMoreClickableText(shouldSetFocus: Boolean = false) {

        if (forceMore) {
            text = "$forceMoreText$ellipsis$styleShowMoreText"
        } else {
            // Character offset just past the last allowed line; it is capped at rawText.length
            // because the measured text may be longer than rawText.
            val endIndex = layout.getLineEnd(maxLinesToShowWhileCollapsed - 1)
            val subString = rawText.substring(0, endIndex.coerceAtMost(rawText.length))
            // A cut that ends on a blank line drops one newline, and the suffix goes there without
            // cutting more.
            if (subString.endsWith("\n\n")) {
                val trimFinalNewline = subString.take(subString.length - 1)
                text = "$trimFinalNewline$ellipsis$styleShowMoreText"
            } else {
                // Otherwise room is made for the suffix: with 120 characters kept, a 3-character
                // ellipsis and a 9-character label, 120 − (3 + 9 + 7) = 101 characters stay.
                // max(0, …) keeps short cuts from going negative.
                text = subString.take(
                    max(
                        0,
                        subString.length - (ellipsis.length + styleShowMoreText.length + SAFETY_MARGIN)
                    )
                ) + "$ellipsis$styleShowMoreText"
            }
        }
        setShowMoreColoringAndClickable(shouldSetFocus)
    }

    private fun isMoreButtonRequired(): Boolean {
        return lineCount > maxLinesToShowWhileCollapsed || forceMore
    }

    /**
     * Assumes the text ends with the ellipsis and the label, as every branch of
     * displayWithShowMoreClickableText leaves it. The click area covers both; the color covers
     * only the label.
     */
    private fun setShowMoreColoringAndClickable(shouldSetFocus: Boolean) {
        val str = SpannableString(text)
        str.setSpan(
            object : ClickableSpan() {
                override fun onClick(textView: View) {
                    maxLines = Integer.MAX_VALUE
                    isCollapsed = false
                    displayWithShowLessClickableText()
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false
                }
            },
            text.length - (ellipsis.length + styleShowMoreText.length),
            text.length,
            0
        )

        str.setSpan(
            ForegroundColorSpan(showMoreTextColor),
            text.length - styleShowMoreText.length,
            text.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // LinkMovementMethod is what passes taps on to ClickableSpan.onClick.
        movementMethod = LinkMovementMethod.getInstance()
        setText(str, TextView.BufferType.SPANNABLE)

        // Set only when collapsing from the "show less" tap, so the parent brings this shrunken
        // view into focus.
        if (shouldSetFocus) {
            parent.requestChildFocus(this, this)
        }
    }

    /**
     * The local text shadows the view's text property; the span covers only the appended label,
     * and tapping it restores the line cap and collapses again.
     */
    private fun displayWithShowLessClickableText() {
        val text = "$rawText $styleShowLessText"
        val str = SpannableString(text)

        str.setSpan(
            object : ClickableSpan() {
                override fun updateDrawState(ds: TextPaint) {
                    ds.isUnderlineText = false // Clickable text is shown without an underline
                }

                override fun onClick(v: View) {
                    maxLines = maxLinesToShowWhileCollapsed
                    isCollapsed = true
                    displayWithShowMoreClickableText(true)
                }
            },
            str.length - styleShowLessText.length,
            str.length,
            0
        )

        str.setSpan(
            ForegroundColorSpan(showMoreTextColor),
            str.length - styleShowLessText.length,
            str.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        movementMethod = LinkMovementMethod.getInstance()
        setText(str, TextView.BufferType.SPANNABLE)
    }

    /**
     * Saves the collapsed flag alongside the superclass state.
     */
    override fun onSaveInstanceState(): Parcelable {
        val superSaveState = super.onSaveInstanceState()
        return RecyclableExpandableAlloyTextViewState(superSaveState, isCollapsed)
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Any state of another type restores as collapsed; the text is not rendered again here,
        // only on the next setRawText or limit change.
        val savedState = state as? RecyclableExpandableAlloyTextViewState
        this.isCollapsed = savedState?.isCollapsed ?: true
        super.onRestoreInstanceState(savedState?.superSaveState)
    }
}
