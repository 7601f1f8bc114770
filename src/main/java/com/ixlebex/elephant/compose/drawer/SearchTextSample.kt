/*
 * Shows the theme's search string as text, in the secondary foreground color and the body
 * typography.
 */
package com.ixlebex.elephant.compose.drawer

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import com.ixlebex.elephant.compose.theme.Theme

val searchTextSample: @Composable () -> Unit = {
    Text(
        text = Theme.strings.search,
        color = Theme.colors.foregroundSecondary,
        style = Theme.typography.body
    )
}
