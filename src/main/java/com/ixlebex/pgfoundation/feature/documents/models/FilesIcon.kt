package com.ixlebex.pgfoundation.feature.documents.models

/**
 * The icon kind of an entry in the files list; the app maps each to a drawable and tints it with
 * [color]. Stored by name (BottomSheetData writes it with `name` and reads it with valueOf).
 */
enum class FilesIcon(val color: FilesIconColor) {
    EMPTYFOLDER(FilesIconColor.GRAY),
    FOLDER(FilesIconColor.GRAY),
    PDF(FilesIconColor.RED),
    IMAGE(FilesIconColor.BLUE),
    SPREADSHEET(FilesIconColor.BLUE),
    TEXT(FilesIconColor.BLUE),
    VIDEO(FilesIconColor.BLUE),
    FILE(FilesIconColor.GRAY),
    FDX(FilesIconColor.BLUE),
    COMPOSITE(FilesIconColor.BLUE),
}
