/*
 * Upload entry that has the same fields as LocalFileInfo, plus the file's path as a string.
 */
package com.ixlebex.android.files.upload.compose

data class UploadFileInfo(
    val uid: String,
    val fileName: String,
    val filePath: String,
    val fileSize: Long
)
