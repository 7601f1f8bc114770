/*
 * Shows footer text inside a FrameLayout. The inflated binding attaches its text view to this
 * frame, the android:text attribute sets the first text, and the text property reads and writes it
 * afterwards. Saving keeps child views out of the shared state container and returns this frame's
 * own state wrapped in a ChildSavedState.
 */
package com.ixlebex.alloy.widget

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.ixlebex.alloy.state.ChildSavedState
import com.ixlebex.android.alloy.R
import com.ixlebex.android.alloy.databinding.AlloySectionFooterBinding

/** Section footer. */
class AlloySectionFooter
@JvmOverloads
constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

  // Declared before init, so it is already set when init reads binding.textView, because property
  // initializers and init blocks run in source order.
  private val binding: AlloySectionFooterBinding =
    AlloySectionFooterBinding.inflate(LayoutInflater.from(context), this)

  init {
    val arr = context.theme.obtainStyledAttributes(
      attrs,
      R.styleable.AlloySectionFooter,
      0, 0
    )
    try {
      binding.textView.text = arr.getText(R.styleable.AlloySectionFooter_android_text)
    } finally {
      // Runs even if setting the text throws, so the TypedArray is always released.
      arr.recycle()
    }
  }

  /** The text displayed in this footer. */
  var text: CharSequence?
    get() = binding.textView.text
    set(newValue) { binding.textView.text = newValue }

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
    // Any other state, null included, goes straight to the superclass unchanged.
    if (savedState !is ChildSavedState) {
      super.onRestoreInstanceState(savedState)
      return
    }
    super.onRestoreInstanceState(savedState.parentState)
    ChildSavedState.onRestoreChildInstanceState(this, savedState)
  }
}
