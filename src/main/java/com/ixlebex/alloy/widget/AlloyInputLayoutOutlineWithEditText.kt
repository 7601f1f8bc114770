/*
 * Concrete outlined input layout that pairs the outline default style attribute with the outline
 * layout.
 */
package com.ixlebex.alloy.widget

import android.content.Context
import android.util.AttributeSet
import com.ixlebex.android.alloy.R

class AlloyInputLayoutOutlineWithEditText @JvmOverloads constructor(context: Context,
                                                                    attrs: AttributeSet? = null,
                                                                    defStyle: Int = R.attr.alloyInputLayoutOutline)
    : AlloyInputLayoutWithEditText(context, attrs, defStyle, R.layout.alloy_input_layout_outline) {

    companion object {
        /**
         * Builds an instance from only a context, with no attributes and the outline default
         * style.
         */
        operator fun invoke(context: Context): AlloyInputLayoutOutlineWithEditText =
            AlloyInputLayoutOutlineWithEditText(context)
    }
}
