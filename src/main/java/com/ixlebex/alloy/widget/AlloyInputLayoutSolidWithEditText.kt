/*
 * Concrete solid input layout: it uses the solid default style attribute and the solid layout, and
 * otherwise behaves like the outlined one.
 */
package com.ixlebex.alloy.widget

import android.content.Context
import android.util.AttributeSet
import com.ixlebex.android.alloy.R

class AlloyInputLayoutSolidWithEditText @JvmOverloads constructor(context: Context,
                                                                   attrs: AttributeSet? = null,
                                                                   defStyle: Int = R.attr.alloyInputLayoutSolid)
    : AlloyInputLayoutWithEditText(context, attrs, defStyle, R.layout.alloy_input_layout_solid)
