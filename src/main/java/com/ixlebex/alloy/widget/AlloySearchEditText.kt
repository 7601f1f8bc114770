/*
 * AlloyEditText whose constructors default to the top navigation search style attribute.
 */
package com.ixlebex.alloy.widget

import android.content.Context
import android.util.AttributeSet
import com.ixlebex.android.alloy.R

class AlloySearchEditText : AlloyEditText {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = R.attr.alloyEditTextTopNavSearch)
        : super(context, attrs, defStyle)
}
