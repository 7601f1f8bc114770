/*
 * Provides Compose top-bar buttons that wrap an icon in a Material IconButton and forward taps to
 * the given click listener. TopBarIcon draws a drawable resource and picks its tint from a flag,
 * while TopBarImageIcon paints an ImageVector.
 */
package com.ixlebex.specification.ui.shared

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
    clickListener: () -> Unit,
    @DrawableRes icon: Int,
    useDarkTint: Boolean = true
) {
    // When useDarkTint is false, the tint comes from AlloyStateColorsDefault.colors with
    // Color.Unspecified as the enabled color instead of AlloyTint.gray.
    IconButton(onClick = clickListener) {
        AlloyImage.AlloyIconView(
            painter = painterResource(icon),
            tint = if (useDarkTint) AlloyTint.gray else AlloyStateColorsDefault.colors(
                enabledColor = Color.Unspecified
            ),
            contentDescription = ""
        )
    }
}

@Composable
fun TopBarImageIcon(clickListener: () -> Unit, vector: ImageVector) {
    // The vector painter is remembered across recompositions, and no tint or content description
    // is passed.
    IconButton(onClick = clickListener) {
        AlloyImage.AlloyImageView(
            painter = rememberVectorPainter(image = vector)
        )
    }
}
