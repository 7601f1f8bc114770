/*
 * Draws a gray-tinted icon inside a clickable icon button sized to Dimens.spacingL, with an
 * optional modifier from the caller.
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
fun AlloyTableRowDisclosureButton(onClick: () -> Unit, modifier: Modifier = Modifier, icon: Painter) {
    // The size is added after the caller's modifier. A size set earlier in the caller's chain
    // therefore limits the button first and wins over this one.
    IconButton(onClick, modifier = modifier.size(Dimens.spacingL)) {
        AlloyImage.AlloyIconView(icon, tint = AlloyTint.gray)
    }
}
