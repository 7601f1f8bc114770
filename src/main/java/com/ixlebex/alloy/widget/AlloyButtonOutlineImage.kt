/*
 * Declares an outline image button that adds no code and passes R.attr.alloyButtonOutlineImage to
 * AlloyButton as its default style attribute.
 */
package com.ixlebex.alloy.widget

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import com.ixlebex.android.alloy.R

class AlloyButtonOutlineImage @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyle: Int = R.attr.alloyButtonOutlineImage
) : AlloyButton(context, attrs, defStyle)
