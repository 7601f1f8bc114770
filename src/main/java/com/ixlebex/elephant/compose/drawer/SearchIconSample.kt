/*
 * Draws the rounded Material search icon as an Image, with Theme.strings.search as the content
 * description that accessibility services read.
 */
package com.ixlebex.elephant.compose.drawer

import androidx.compose.foundation.Image
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Search
import androidx.compose.runtime.Composable
import com.ixlebex.elephant.compose.theme.Theme

val searchIconSample: @Composable () -> Unit = {
    Image(
        imageVector = Icons.Rounded.Search,
        contentDescription = Theme.strings.search
    )
}
