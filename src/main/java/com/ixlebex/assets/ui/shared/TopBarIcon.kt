/*
 * Supplies two clickable icon buttons for top bars: one draws a drawable resource with a chosen
 * tint, the other draws an ImageVector as an image without a tint argument.
 */
package com.ixlebex.assets.ui.shared

import androidx.annotation.DrawableRes
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.res.painterResource
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.image.AlloyTint
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColorsDefault

@Composable
fun TopBarIcon(
    clickListener: (() -> Unit),
    @DrawableRes icon: Int,
    useDarkTint: Boolean = true
) {
    IconButton(onClick = clickListener) {
        AlloyImage.AlloyIconView(
            painterResource(icon),
            tint = if (useDarkTint) AlloyTint.gray
                     else AlloyStateColorsDefault.colors(Color.Unspecified, AlloyTheme.colors.iconInactive),
            contentDescription = ""
        )
    }
}

@Composable
fun TopBarImageIcon(
    clickListener: (() -> Unit),
    vector: ImageVector
) {
    IconButton(onClick = clickListener) {
        // The vector painter is remembered, so recompositions with the same vector reuse it
        // instead of building a new one.
        AlloyImage.AlloyImageView(rememberVectorPainter(vector))
    }
}
