/*
 * Builds a navigation slot for a top app bar: an icon button that draws the given vector and calls
 * the supplied handler when tapped.
 */
package com.ixlebex.android.schedule.timeline.common

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

internal fun TopAppBarNavigation(
    onNavigationClick: () -> Unit,
    imageVector: ImageVector
): @Composable () -> Unit {
    return {
        // IconButton provides the clickable area, and the Icon inside it only draws the vector.
        IconButton(
            onClick = onNavigationClick
        ) {
            Icon(
                imageVector = imageVector,
                contentDescription = ""
            )
        }
    }
}
