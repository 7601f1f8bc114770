/*
 * Declares an outline button that adds no code and passes R.attr.alloyButtonOutline to AlloyButton
 * as its default style attribute.
 */
package com.ixlebex.alloy.widget

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import com.ixlebex.android.alloy.R

class AlloyButtonOutline @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        @AttrRes defStyle: Int = R.attr.alloyButtonOutline
) : AlloyButton(context, attrs, defStyle)
