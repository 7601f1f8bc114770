/*
 * Wraps the drawer header title sample in a Material Surface, giving it a themed background.
 */
package com.ixlebex.elephant.compose.drawer

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

val drawerHeaderSurfaceSample: @Composable () -> Unit = {
    Surface {
        drawerHeaderTitleSample()
    }
}
