/*
 * Marks a question as unanswered by giving the layout an error background and, for the full error
 * state, appending a red required-answer message after its other children. Both properties write
 * the same background, so whichever setter ran last decides it. The top-level adapters let data
 * binding set and read both properties.
 */
package com.ixlebex.android.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import com.ixlebex.android.R

open class QuestionWithErrorLayout : LinearLayout {

  /**
   * This is built once per view but attached only the first time an error is shown, and the tag
   * lets setError find it again instead of adding a second copy.
   */
  private val errorTextView = TextView(context).apply {
    tag = ERROR_TAG
    text = context.getString(R.string.field_reports_required_answer)
    setTextColor(ContextCompat.getColor(context, R.color.red_500))
    layoutParams = LayoutParams(
      ViewGroup.LayoutParams.WRAP_CONTENT,
      ViewGroup.LayoutParams.WRAP_CONTENT
    ).apply {
      setMarginStart(context.resources.getDimension(R.dimen.pgf_expanded_cell_text_padding).toInt())
      marginEnd = context.resources.getDimension(R.dimen.pgf_expanded_cell_text_padding).toInt()
    }
  }

  var hasError: Boolean = false
    // setter exposed publicly for DataBinding
    set(value) {
      field = value
      setError(value)
    }

  /**
   * This sets only the background and leaves the message alone, so setting it false also clears a
   * background that hasError set.
   */
  var hasErrorBoxOnly: Boolean = false
    set(value) {
      field = value
      setSmallErrorBox(value)
    }

  private fun setError(value: Boolean) {
    background = if (value) context.resources.getDrawable(R.drawable.answer_error_background) else null

    // findViewWithTag also matches descendants, so any child TextView with the same tag would be
    // toggled instead of the message.
    val maybeErrorImage = findViewWithTag<TextView>(ERROR_TAG)
    if (maybeErrorImage != null) {
      maybeErrorImage.visibility = if (value) View.VISIBLE else View.GONE
    }

    // The message goes in as the last child, and clearing an error that was never shown adds
    // nothing.
    if (maybeErrorImage == null && value) {
      addView(errorTextView, childCount)
    }
  }

  private fun setSmallErrorBox(hasError: Boolean) {
    background = if (hasError) ContextCompat.getDrawable(context, R.drawable.answer_error_background) else null
  }

  companion object {
    private const val ERROR_TAG = "error_tag"
  }

  constructor(context: Context) : super(context)
  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
}

@BindingAdapter("hasErrorBoxOnly")
fun setHasErrorBoxOnly(view: QuestionWithErrorLayout, hasError: Boolean) {
  view.hasErrorBoxOnly = hasError
}

@InverseBindingAdapter(attribute = "hasErrorBoxOnly")
fun hasErrorErrorBoxOnly(view: QuestionWithErrorLayout): Boolean {
  return view.hasErrorBoxOnly
}

@BindingAdapter("hasError")
fun setHasError(view: QuestionWithErrorLayout, hasError: Boolean) {
    view.hasError = hasError
}

/**
 * Required by DataBinding for the two-way binding of [QuestionWithErrorLayout.hasError].
 * The view never changes the error state itself, so this does nothing.
 */
@BindingAdapter("hasErrorAttrChanged")
fun setListener(view: QuestionWithErrorLayout, listener: InverseBindingListener?) {
}

@InverseBindingAdapter(attribute = "hasError")
fun hasError(view: QuestionWithErrorLayout): Boolean {
    return view.hasError
}
