/*
 * Value type holding a local file's uid, name and size.
 */
package com.ixlebex.android.files.upload.compose

data class LocalFileInfo(
    val uid: String,
    val fileName: String,
    val fileSize: Long
)
