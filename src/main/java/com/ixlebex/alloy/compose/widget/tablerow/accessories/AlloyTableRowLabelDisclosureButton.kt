/*
 * Renders a gray-tinted icon as an icon button of the fixed size Dimens.spacingL and calls onClick
 * when tapped.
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
fun AlloyTableRowLabelDisclosureButton(onClick: () -> Unit, icon: Painter) {
    // It takes no modifier, so only this code and the parent layout set its size and position.
    IconButton(onClick, modifier = Modifier.size(Dimens.spacingL)) {
        AlloyImage.AlloyIconView(icon, tint = AlloyTint.gray)
    }
}
