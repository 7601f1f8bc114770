/*
 * Wraps an optional upload-menu action as a non-null callback; with a null action, invoking it
 * does nothing.
 */
package com.ixlebex.android.files.packages.compose

internal class UploadMenuOpener(private val openUploadMenu: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        openUploadMenu?.invoke()
    }
}
