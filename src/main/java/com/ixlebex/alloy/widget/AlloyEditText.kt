/*
 * An abstract TextInputEditText base for Alloy text fields. When a subclass passes no style, the
 * default style attribute is alloyEditTextOutline.
 */
package com.ixlebex.alloy.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText
import com.ixlebex.android.alloy.R

abstract class AlloyEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.alloyEditTextOutline
) : TextInputEditText(context, attrs, defStyle)
