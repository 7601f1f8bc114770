/*
 * Callback that accepts a View and does nothing with it.
 */
package com.ixlebex.android.components.references.compose

import android.view.View

internal object CameraPermissionResultIgnore : (View) -> Unit {
    override fun invoke(it: View) {}
}
