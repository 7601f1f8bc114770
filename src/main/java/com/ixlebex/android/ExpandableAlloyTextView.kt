/*
 * Shortens an AlloyTextView's text to a line or character limit and appends a clickable show-more
 * label; tapping it shows the full text with a show-less label, and tapping that shortens it
 * again. The shortening waits for a one-shot global layout listener, because it needs the laid-out
 * line count and line ends. fullText holds the untruncated text that both directions build from,
 * and isCollapse records which state is on screen. isCharEnable picks character mode or line mode,
 * set by whichever limit setter ran last. The collapse flag and full text are kept across
 * configuration changes through ExpandableAlloyTextViewState.
 */
package com.ixlebex.android

import android.content.Context
import android.os.Parcelable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.alloy.R as AlloyR
import com.ixlebex.android.genericviews.R as GenericViewsR

class ExpandableAlloyTextView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : AlloyTextView(context, attrs) {
  private val ellipsis = context.resources.getString(GenericViewsR.string.ellipsis)
  private val SAFETY_MARGIN = 7
  private var isCharEnable = false
  private var fullText: CharSequence = ""
  private var isCollapse = true
  var showMoreTextColor: Int = resources.getColor(AlloyR.color.autodesk_blue_700)

  /**
   * Line limit for line mode; setting it switches to line mode, caps maxLines and reruns
   * truncation from the current text.
   */
  var showingLine: Int = Integer.MAX_VALUE

    set(newValue) {
      field = newValue
      isCharEnable = false
      maxLines = newValue
      fullText = ""
      showMoreOrLessButton()
    }

  /**
   * Character limit; setting it switches to character mode without touching maxLines, so the cut
   * is take(showingChar).
   */
  var showingChar: Int = Integer.MAX_VALUE
    set(newValue) {
      field = newValue
      isCharEnable = true
      fullText = ""
      showMoreOrLessButton()
    }
  /**
   * Limit read from XML and copied into showingLine when the view is attached.
   */
  var styleShowingLine: Int = Integer.MAX_VALUE

  /**
   * In line mode this shows forceMoreText with the show-more label even when the text fits; in
   * character mode it only swaps the collapsed text once the limit is exceeded.
   */
  var forceMore : Boolean
  var forceMoreText = ""

  private var showLess: String
  private var showMore: String

  init {
    val array = context.theme.obtainStyledAttributes(
            attrs,
            AlloyR.styleable.ExpandableAllowTextView,
            0, 0
    )
    styleShowingLine= array.getInt(AlloyR.styleable.ExpandableAllowTextView_showingLine, Integer.MAX_VALUE)
    showLess = array.getString(AlloyR.styleable.ExpandableAllowTextView_textLess) ?: resources.getString(GenericViewsR.string.show_less)
    showMore = array.getString(AlloyR.styleable.ExpandableAllowTextView_textMore) ?: resources.getString(GenericViewsR.string.show_more)
    forceMore = array.getBoolean(AlloyR.styleable.ExpandableAllowTextView_forceMore, false)
    array.recycle()
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Gather defined values (if any)
    if (styleShowingLine != Integer.MAX_VALUE && showingLine != styleShowingLine) {
      showingLine = styleShowingLine
    }
  }

  fun showMoreOrLessButton() {
    // Empty text is left alone and no listener is added.
    if (text.isEmpty()) {
      return
    }

    fullText = text

    if (isCollapse) {
      addShowMore()
    } else {
      maxLines = Integer.MAX_VALUE
      // When expanded, the show-less label appears only if the text needs more than showingLine
      // lines or forceMore is set.
      if (lineCount > showingLine || forceMore) {
        showLessButton()
      }
    }
  }

  fun setShowMoreText(text: String) {
    showMore = text
  }

  fun setShowLessText(text: String) {
    showLess = text
  }

  private fun addShowMore(shouldSetFocus: Boolean = false) {
    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
      override fun onGlobalLayout() {

        if (fullText.isEmpty()) {
          fullText = text.toString() // if text was not assigned before adding global layout listener
        }

        val currentText = fullText

        // Text that already fits stays untruncated, and the listener is still removed.
        if (shouldHideButton(currentText)) {
          isCollapse = true //keep collapsing
          viewTreeObserver.removeOnGlobalLayoutListener(this)
          return
        }
        when {
          forceMore -> text = forceMoreText + ellipsis  + showMore
          isCharEnable -> text = "${currentText.take(showingChar)}$ellipsis$showMore"
          else -> {
            // Keeps text up to the end of the last allowed line, then drops room for the ellipsis,
            // the label and SAFETY_MARGIN; e.g. 120 characters, a 1-character ellipsis and a
            // 9-character label keep 120 - 17 = 103 characters.
            val finalText = currentText.subSequence(0, layout.getLineEnd(showingLine - 1)).toString()
            val finalLen = finalText.length - (ellipsis.length + showMore.length + SAFETY_MARGIN)
            val subTextStartIndex = when {
              finalLen >= 0 -> finalLen
              else -> 0 //avoid negative indexing exception
            }
            text = finalText.take(subTextStartIndex) + ellipsis + showMore
          }
        }

        isCollapse = true
        setShowMoreColoringAndClickable(shouldSetFocus)
        // Removing the listener limits each addShowMore call to one truncation, so the text set
        // above does not trigger it again.
        viewTreeObserver.removeOnGlobalLayoutListener(this)
      }
    })
  }

  private fun shouldHideButton(fullText: CharSequence) =
          (isCharEnable && showingChar >= fullText.length) || ((!isCharEnable && showingLine >= lineCount) && !forceMore)

  private fun setShowMoreColoringAndClickable(shouldSetFocus: Boolean) {
    val ss = SpannableString(text)

    val showMore = object : ClickableSpan() {
      override fun onClick(widget: View) {
        maxLines = Integer.MAX_VALUE
        isCollapse = false
        showLessButton()
      }

      override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
      }
    }

    // Every collapsed text ends in ellipsis plus label, so the click area spans both while only
    // the label gets the color.
    ss.setSpan(showMore, text.length - (ellipsis.length + this.showMore.length), text.length, 0)
    ss.setSpan(ForegroundColorSpan(showMoreTextColor), text.length - this.showMore.length, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

    // LinkMovementMethod is what routes taps to the ClickableSpan.
    movementMethod = LinkMovementMethod.getInstance()
    setText(ss, TextView.BufferType.SPANNABLE)

    if (shouldSetFocus) {
      // True only when collapsing from the show-less label, so the parent is asked to focus this
      // view.
      parent.requestChildFocus(this, this)
    }
  }

  private fun showLessButton() {
    // Full text, a space and the label; only the label range is clickable and colored.
    val text: CharSequence = "$fullText $showLess"

    val ss = SpannableString(text)

    val showLess = object : ClickableSpan() {
      override fun updateDrawState(ds: TextPaint) {
        ds.isUnderlineText = false
      }

      override fun onClick(widget: View) {
        // Restores the line cap and truncates again after the next layout, requesting focus.
        maxLines = showingLine
        addShowMore(true)
      }
    }

    ss.setSpan(showLess, text.length - this.showLess.length, text.length, 0)
    ss.setSpan(ForegroundColorSpan(showMoreTextColor), text.length - this.showLess.length, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

    movementMethod = LinkMovementMethod.getInstance()
    setText(ss, TextView.BufferType.SPANNABLE)
  }

  override fun onSaveInstanceState(): Parcelable {
    val superSaveState = super.onSaveInstanceState()
    return ExpandableAlloyTextViewState(superSaveState, isCollapse, fullText)
  }

  override fun onRestoreInstanceState(state: Parcelable?) {
    val superState = state as? ExpandableAlloyTextViewState
    // Any other or null state resets to expanded with no stored text, and the parent gets a null
    // state.
    isCollapse = superState?.isCollapse ?: false
    fullText = superState?.fulltext ?: ""
    super.onRestoreInstanceState(superState?.superSaveState)
  }
}
