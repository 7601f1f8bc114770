/*
 * Extends AlloyButtonSolid, so it gets the same isAlert tint choice, but it defaults to the
 * alloyButtonSolidImage style.
 */
package com.ixlebex.alloy.widget

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import com.ixlebex.android.alloy.R

class AlloyButtonSolidImage @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        @AttrRes defStyle: Int = R.attr.alloyButtonSolidImage
) : AlloyButtonSolid(context, attrs, defStyle)
