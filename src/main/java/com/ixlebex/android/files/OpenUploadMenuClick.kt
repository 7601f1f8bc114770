/*
 * Click handler that calls the optional upload-menu callback and does nothing when it is null.
 */
package com.ixlebex.android.files

internal class OpenUploadMenuClick(private val openUploadMenu: (() -> Unit)?) : () -> Unit by {
  openUploadMenu?.invoke()
}
