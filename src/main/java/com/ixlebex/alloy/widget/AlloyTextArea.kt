/*
 * Multi-line input built on AlloyInputLayoutWithEditText, passing the text-area layout resource
 * and defaulting the style attribute to alloyTextArea.
 */
package com.ixlebex.alloy.widget

import android.content.Context
import android.util.AttributeSet
import com.ixlebex.android.alloy.R

/** A multi-line text input view. */
class AlloyTextArea
@JvmOverloads
constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = R.attr.alloyTextArea
) : AlloyInputLayoutWithEditText(context, attrs, defStyle, R.layout.alloy_input_layout_text_area)
