/*
 * Renders a gray-tinted icon inside a clickable icon button of the fixed size Dimens.spacingL.
 */
package com.ixlebex.alloy.compose.widget.tablerow.accessories

import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.image.AlloyTint
import com.ixlebex.alloy.compose.widget.ui.Dimens

@Composable
fun AlloyTableRowBadgeDisclosureButton(onClick: () -> Unit, icon: Painter) {
    // There is no modifier parameter, so callers cannot resize or move the button. Its size comes
    // only from Dimens.spacingL, and onClick runs on each tap.
    IconButton(onClick, modifier = Modifier.size(Dimens.spacingL)) {
        AlloyImage.AlloyIconView(icon, tint = AlloyTint.gray)
    }
}
