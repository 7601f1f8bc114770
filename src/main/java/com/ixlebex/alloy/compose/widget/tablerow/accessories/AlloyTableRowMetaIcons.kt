/*
 * Draws each painter in the list, in order, as a gray-tinted icon of fixed size with inner
 * spacing; an empty list draws nothing.
 */
package com.ixlebex.alloy.compose.widget.tablerow.accessories

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.image.AlloyTint
import com.ixlebex.alloy.compose.widget.ui.Dimens

import kotlinx.collections.immutable.ImmutableList

@Composable
fun AlloyTableRowMetaIcons(
    icons: ImmutableList<Painter>
) {
    // requiredSize ignores the parent's limits and fixes each box at spacingL. Padding is applied
    // inside that box, so it shrinks the icon. No container wraps the icons, so the caller's
    // layout arranges them.
    icons.forEach { metaIcon ->
        AlloyImage.AlloyIconView(
            metaIcon,
            tint = AlloyTint.gray,
            modifier = Modifier
                .requiredSize(Dimens.spacingL)
                .padding(AlloyTableRowAccessoriesFoundation.MetaIconSpacing)
        )
    }
}
