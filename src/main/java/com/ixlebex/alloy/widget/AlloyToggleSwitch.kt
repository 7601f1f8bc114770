/*
 * Material switch that only changes the default style attribute to alloyToggleSwitch, so theme
 * styling applies with no extra code.
 */
package com.ixlebex.alloy.widget

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.switchmaterial.SwitchMaterial
import com.ixlebex.android.alloy.R

class AlloyToggleSwitch @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.alloyToggleSwitch
) : SwitchMaterial(context, attrs, defStyle)
