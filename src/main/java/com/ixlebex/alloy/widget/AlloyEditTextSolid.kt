/*
 * A solid text field that adds no code and passes R.attr.alloyEditTextSolid to AlloyEditText as
 * its default style.
 */
package com.ixlebex.alloy.widget

import android.content.Context
import android.util.AttributeSet
import com.ixlebex.android.alloy.R

class AlloyEditTextSolid @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.alloyEditTextSolid
) : AlloyEditText(context, attrs, defStyle)
