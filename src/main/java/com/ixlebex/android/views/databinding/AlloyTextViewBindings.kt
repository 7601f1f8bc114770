/*
 * Lets data binding layouts set an AlloyTextView's color via the alloy_textColor attribute.
 */
package com.ixlebex.android.views.databinding

import androidx.databinding.BindingAdapter
import com.ixlebex.alloy.widget.AlloyTextView

@BindingAdapter("alloy_textColor")
fun AlloyTextView.setAlloyColorByName(textColorEnum: AlloyTextView.TextColor) {
    setAlloyTextColor(textColorEnum)
}
