/*
 * Maps a file extension to a FilesIcon category, ignoring case; any unlisted extension gets FILE.
 */
package com.ixlebex.pgfoundation.feature.documents.models

/**
 * The extension must come without its dot: "PDF" gives PDF, but ".pdf" falls through to FILE.
 */
fun getFilesIconFromExtension(extension: String): FilesIcon = when(extension.lowercase()) {
    "doc",
    "docx",
    "rtf",
    "txt",
    "odf" -> FilesIcon.TEXT
    "xls",
    "xlsx",
    "csv" -> FilesIcon.SPREADSHEET
    "pdf" -> FilesIcon.PDF
    "jpeg",
    "jpg",
    "bmp",
    "gif",
    "png" -> FilesIcon.IMAGE
    "mov",
    "mpg",
    "avi",
    "wmv",
    "f4v",
    "webm",
    "mp4" -> FilesIcon.VIDEO
    else -> FilesIcon.FILE
}
