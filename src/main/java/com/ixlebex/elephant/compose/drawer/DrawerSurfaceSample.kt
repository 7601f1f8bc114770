/*
 * Wraps drawerSampleContent in a Material Surface so it draws on a themed background.
 */
package com.ixlebex.elephant.compose.drawer

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

val drawerSurfaceSample: @Composable () -> Unit = {
    Surface {
        drawerSampleContent()
    }
}
