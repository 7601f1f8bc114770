/*
 * Material radio button that uses alloyRadioButton as its default style attribute.
 */
package com.ixlebex.alloy.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.radiobutton.MaterialRadioButton
import com.ixlebex.android.alloy.R

class AlloyRadioButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.alloyRadioButton
) : MaterialRadioButton(context, attrs, defStyle)
