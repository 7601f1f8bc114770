/*
 * Shows a label above a body text in a vertical LinearLayout whose two text views come from a
 * merge layout. XML attributes set the label and the body colour once, at construction. After
 * that, the label and body properties and setBodyColor update the views directly.
 */
package com.ixlebex.android.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.ixlebex.android.genericviews.R
import com.ixlebex.android.genericviews.databinding.MergeSubsectionViewBinding

open class SubsectionView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
  private val binding: MergeSubsectionViewBinding
  var label: String? = null
    set(newValue) { field = newValue
      binding.labelTextView.setText(newValue)
    }
  var body: String? = null
    set(newValue) { field = newValue
      binding.bodyTextView.setText(newValue)
    }

  fun setBodyColor(color: Int) {
    binding.bodyTextView.setTextColor(color)
  }

  init {
    // Passing this layout as the parent attaches the merge layout's views directly to it.
    binding = MergeSubsectionViewBinding.inflate(LayoutInflater.from(context), this)
    orientation = VERTICAL
    val ta = context.theme.obtainStyledAttributes(
      attrs,
      R.styleable.SubsectionView,
      defStyleAttr,
      0
    )
    try {
      binding.labelTextView.text = ta.getText(R.styleable.SubsectionView_labelText)
      // Without a bodyTextColor attribute, the body uses the black colour resource.
      binding.bodyTextView.setTextColor(
        ta.getColor(
          R.styleable.SubsectionView_bodyTextColor,
          resources.getColor(R.color.black)
        )
      )
    } finally {
      ta.recycle()
    }
  }
}
