/*
 * Wraps the drawer sample in a Material Surface so it gets a themed background.
 */
package com.ixlebex.elephant.compose.drawer

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

val drawerSampleSurface: @Composable () -> Unit = {
    Surface {
        drawerSample()
    }
}
