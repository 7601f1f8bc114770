/*
 * Abstract base for section headers: a FrameLayout holding an inflated title whose text and
 * background come from the android:text and alloyBackground attributes. Subclasses call setMargins
 * from their own init to place the title. Saving keeps child views out of the shared container and
 * wraps this frame's state in a ChildSavedState instead.
 */
package com.ixlebex.alloy.widget

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import com.ixlebex.alloy.state.ChildSavedState
import com.ixlebex.android.alloy.R
import com.ixlebex.android.alloy.databinding.AlloySectionHeaderBinding

/**
 * Section header.
 */
abstract class AlloySectionHeader
@JvmOverloads
constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

  private var binding: AlloySectionHeaderBinding =
    AlloySectionHeaderBinding.inflate(LayoutInflater.from(context), this)

  init {
    val arr = context.theme.obtainStyledAttributes(
      attrs,
      R.styleable.AlloySectionHeader,
      0, 0
    )
    // An unset attribute yields LIGHT.ordinal, which is 0. The stored integer is then used as a
    // position in BackgroundColor, so 0 means LIGHT and 1 means DARK.
    val backgroundIndex = arr.getInt(
      R.styleable.AlloySectionHeader_alloyBackground,
      BackgroundColor.LIGHT.ordinal
    )
    // Any integer outside 0..1 throws IndexOutOfBoundsException here.
    val background = BackgroundColor.entries[backgroundIndex]

    try {
      binding.sectionHeaderTitle.text = arr.getText(R.styleable.AlloySectionHeader_android_text)
      setBackgroundColor(background)
    } finally {
      arr.recycle()
    }
  }

  /** The text to be displayed in this header. */
  var text: CharSequence?
    get() = binding.sectionHeaderTitle.text
    set(newValue) { binding.sectionHeaderTitle.text = newValue }

  // Replaces the title's layout params with full width and wrapped height. The horizontal margin
  // goes on both left and right, and a null top or bottom becomes 0, so a 16px horizontal dimen
  // with both nulls gives margins 16, 0, 16, 0.
  fun setMargins(
    @DimenRes horizontalMarginRes: Int,
    @DimenRes topMarginRes: Int?,
    @DimenRes bottomMarginRes: Int?
  ) {
    val horizontalMarginSize = resources.getDimensionPixelSize(horizontalMarginRes)
    val topMarginSize = topMarginRes?.let { resources.getDimensionPixelSize(it) } ?: 0
    val bottomMarginSize = bottomMarginRes?.let { resources.getDimensionPixelSize(it) } ?: 0

    binding.sectionHeaderTitle.layoutParams = LayoutParams(
      LayoutParams.MATCH_PARENT,
      LayoutParams.WRAP_CONTENT
    ).apply {
      setMargins(horizontalMarginSize, topMarginSize, horizontalMarginSize, bottomMarginSize)
    }
  }

  // Takes the enum rather than an int, so it sits beside View.setBackgroundColor(Int) as a
  // separate overload. The enum holds a color resource id, which is why setBackgroundResource is
  // used.
  fun setBackgroundColor(backgroundColor: AlloySectionHeader.BackgroundColor) {
    setBackgroundResource(backgroundColor.color)
  }

  override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>?) {
    dispatchFreezeSelfOnly(container)
  }

  override fun dispatchRestoreInstanceState(container: SparseArray<Parcelable>) {
    dispatchThawSelfOnly(container)
  }

  override fun onSaveInstanceState(): Parcelable {
    val superState = super.onSaveInstanceState()
    return ChildSavedState.onSaveChildInstanceState(this, ChildSavedState(superState)) as ChildSavedState
  }

  override fun onRestoreInstanceState(savedState: Parcelable?) {
    if (savedState !is ChildSavedState) {
      super.onRestoreInstanceState(savedState)
      return
    }
    super.onRestoreInstanceState(savedState.parentState)
    ChildSavedState.onRestoreChildInstanceState(this, savedState)
  }

  enum class BackgroundColor(@ColorRes val color: Int) {
    LIGHT(R.color.white),
    DARK(R.color.charcoal_050)
  }
}
