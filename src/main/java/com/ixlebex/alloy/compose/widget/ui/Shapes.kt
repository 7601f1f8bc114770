/*
 * Rounds small and medium Material shapes by 4 dp and large ones by 8 dp, via Dimens.
 */
package com.ixlebex.alloy.compose.widget.ui

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes

internal val shapes = Shapes(
    small = RoundedCornerShape(Dimens.spacingXXS),
    medium = RoundedCornerShape(Dimens.spacingXXS),
    large = RoundedCornerShape(Dimens.spacingXS)
)
