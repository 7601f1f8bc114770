package com.ixlebex.alloy.widget.flyout

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.card.MaterialCardView
import com.ixlebex.android.alloy.R

/**
 * Triangle shaped view usually pointing to the flyout
 */
class AlloyTriangleIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = R.attr.alloyFlyoutPointerStyle
) : MaterialCardView(context, attrs, defStyle)
