/*
 * Shows a title, a subtitle and an image in an inflated layout, and each property setter updates
 * its view at once. imagePath either loads through the app's shared Picasso instance or falls back
 * to a placeholder drawable.
 */
package com.ixlebex.android.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.databinding.MergeUserViewBinding
import com.squareup.picasso.Picasso

class UserView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

  var titleText: String? = null
    set(value) {
      field = value
      binding.titleTextView.text = value
    }

  var subtitleText: String? = null
    set(value) {
      field = value
      binding.subtitleTextView.text = value
    }

  var imagePath: String? = null
    set(value) {
      field = value
      setPath(value)
    }

  private var binding = MergeUserViewBinding.inflate(LayoutInflater.from(context), this)

  /**
   * Obtained from the app's environment component on first use only, so a view that never gets a
   * non-empty path never requests it.
   */
  val picasso: Picasso by lazy { IxleBexApp.getApp(context).environmentComponent.picasso }

  private var placeholderResId = R.drawable.illustration_construction_person

  private fun setPath(path: String?) {
    // A null or empty path sets the placeholder directly without a Picasso request; a non-empty
    // path shows the placeholder while the image loads.
    if (path?.isNotEmpty() == true) {
      picasso.load(path).placeholder(placeholderResId)
        .into(binding.imageView)
    } else {
      binding.imageView.setImageResource(placeholderResId)
    }
  }
}
