/*
 * Two ready-made Material icon buttons that draw an Alloy icon and pass clicks straight to the
 * caller. Filter picks its icon and tint from one flag, while Info always shows the same gray icon
 * with a label supplied by the caller.
 */
package com.ixlebex.android.components.compose

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.image.AlloyTint
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColorsDefault
import com.ixlebex.android.components.R

object IconButton {

    @Composable
    fun Filter(
        isFiltered: Boolean,
        onClick: () -> Unit,
    ) {
        // A filtered state gets the funnel-with-indication icon tinted through state colors whose
        // enabled color is iconInactive; otherwise the plain funnel uses the gray tint.
        val icon = if (isFiltered) R.drawable.ic_funnel_with_indication else R.drawable.ic_funnel
        val iconTint = if (isFiltered) {
            AlloyStateColorsDefault.colors(enabledColor = AlloyTheme.colors.iconInactive)
        } else {
            AlloyTint.gray
        }
        IconButton(onClick = onClick) {
            AlloyImage.AlloyIconView(
                iconResId = icon,
                tint = iconTint,
                contentDescription = stringResource(R.string.large_top_app_bar_filters)
            )
        }
    }

    @Composable
    fun Info(
        contentDescription: String? = null,
        onClick: () -> Unit,
    ) {
        IconButton(onClick = onClick) {
            // The caller's contentDescription is passed through unchanged and is null by default.
            AlloyImage.AlloyIconView(
                iconResId = R.drawable.ic_i_circle,
                tint = AlloyTint.gray,
                contentDescription = contentDescription,
            )
        }
    }
}
