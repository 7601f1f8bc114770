/*
 * AlloyEditText subclass whose only change is the default style attribute,
 * alloyTextAreaEditTextInternal, used when no defStyle is passed.
 */
package com.ixlebex.alloy.widget

import android.content.Context
import android.util.AttributeSet
import com.ixlebex.android.alloy.R

class AlloyTextAreaEditTextInternal
@JvmOverloads
constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = R.attr.alloyTextAreaEditTextInternal
) : AlloyEditText(context, attrs, defStyle)
