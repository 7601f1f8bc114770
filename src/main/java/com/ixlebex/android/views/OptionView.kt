/*
 * Provides a clickable row with title and subtitle text and a checkmark that is shown or hidden by
 * setChecked. Text can be set from XML attributes at inflation or through the setters later. A
 * single platform click listener forwards to a replaceable callback. Saving and restoring state
 * freezes only this view, and its children's state is packed into a ChildSavedState wrapped around
 * the parent state.
 */
package com.ixlebex.android.views

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixlebex.alloy.state.ChildSavedState
import com.ixlebex.android.genericviews.R
import com.ixlebex.android.genericviews.extensions.addRipple

/**
 * A generic view that can be selected and have a title and subtitle text.
 */
class OptionView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

  /**
   * These getters call findViewById on every access and do not cache the result.
   */
  private val titleTextView get() = findViewById<TextView>(R.id.titleTextView)
  private val subtitleTextView get() = findViewById<TextView>(R.id.subtitleTextView)
  private val checkmarkImageView get() = findViewById<ImageView>(R.id.checkmarkImageView)
  private var clickListener: ((OptionView) -> Unit)? = null

  init {
    // The layout is inflated with attachToRoot true, so its children become direct children of
    // this layout.
    LayoutInflater.from(context).inflate(R.layout.view_option, this, true)
    val dimension = resources.getDimensionPixelSize(R.dimen.grid_x4)
    setPadding(dimension, dimension, dimension, dimension)

    addRipple()
    // The platform listener is set once here. Swapping or nulling clickListener changes only the
    // callback, and null makes clicks do nothing.
    setOnClickListener {
      clickListener?.invoke(this)
    }

    // An attribute missing from XML yields null, which leaves that text empty.
    context.theme
      .obtainStyledAttributes(attrs, R.styleable.OptionView, 0, 0)
      .run {
        setTitleText(getString(R.styleable.OptionView_titleText))
        setSubtitleText(getString(R.styleable.OptionView_subtitleText))
        recycle()
      }
  }

  fun setTitleText(titleText: String?) {
    titleTextView.text = titleText
  }

  fun setSubtitleText(titleText: String?) {
    subtitleTextView.text = titleText
  }

  fun setChecked(isChecked: Boolean) {
    // GONE, unlike INVISIBLE, frees the checkmark's space when it is unchecked.
    checkmarkImageView.visibility = if (isChecked) VISIBLE else GONE
  }

  fun setClickListener(listener: ((OptionView) -> Unit)?) {
    clickListener = listener
  }

  /**
   * Overrides the default behavior by attaching the child's state first to the
   * parent and then serializing the parent.
   *
   * @param container the parent state to be saved in
   */
  override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>?) {
    // Freezing self only stops the children from writing into the container under their own ids.
    // Several OptionViews in one hierarchy would otherwise save their same-id children into the
    // same slots.
    dispatchFreezeSelfOnly(container)
  }

  override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
    dispatchThawSelfOnly(container)
  }

  override fun onSaveInstanceState(): Parcelable {
    val parentState = super.onSaveInstanceState()
    val state = ChildSavedState(parentState)
    return ChildSavedState.onSaveChildInstanceState(this, state) as ChildSavedState
  }

  override fun onRestoreInstanceState(state: Parcelable?) {
    // Any state that is not a ChildSavedState falls back to default handling and skips the
    // children.
    if (state !is ChildSavedState) {
      super.onRestoreInstanceState(state)
      return
    }
    // The parent state is restored before the children's state is unpacked.
    super.onRestoreInstanceState(state.parentState)
    ChildSavedState.onRestoreChildInstanceState(this, state)
  }
}
