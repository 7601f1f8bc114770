/*
 * Groups file types into broad document categories and resolves a category from a FileType, its
 * enum name, an extension with optional MIME type, or a file name. The companion builds two maps
 * once from the entries' type lists, and every lookup falls back to EMPTY.
 */
package com.ixlebex.pgfoundation.domain.models.documents

enum class DocumentCategory(
    val types: List<FileType>,
) {
    PDF(
        listOf(
            FileType.PDF,
        ),
    ),
    IMAGE(
        listOf(
            FileType.PNG,
            FileType.JPEG,
            FileType.JPG,
            FileType.GIF,
            FileType.BMP,
        ),
    ),
    SPREADSHEET(
        listOf(
            FileType.CSV,
            FileType.XLS,
            FileType.XLSX,
        ),
    ),
    TEXT(
        listOf(
            FileType.RTF,
            FileType.DOC,
            FileType.DOCX,
            FileType.TXT,
            FileType.ODF,
        ),
    ),
    VIDEO(
        listOf(
            FileType.WEBM,
            FileType.MPG,
            FileType.MOV,
            FileType.F4V,
            FileType.AVI,
            FileType.MP4,
            FileType.WMV,
        ),
    ),
    FDX(
        listOf(),
    ),
    COMPOSITE(
        listOf(),
    ),
    EMPTY(
        listOf(),
    ),
    ;

    companion object {
        /**
         * Filled by walking categories in declaration order, so a type listed under two categories
         * would map to the later one, though each type currently appears once.
         */
        private val byFileType: Map<String, DocumentCategory> =
            buildMap {
                DocumentCategory.entries.forEach { category ->
                    category.types.forEach { type ->
                        put(type.name, category)
                    }
                }
            }

        fun getByFileType(fileType: FileType): DocumentCategory = byFileType[fileType.name] ?: EMPTY

        /**
         * Matches the enum name exactly, so "PNG" gives IMAGE, while "png" or "UNKNOWN" gives
         * EMPTY.
         */
        fun getByFileTypeName(fileTypeName: String): DocumentCategory = byFileType[fileTypeName] ?: EMPTY

        /**
         * Keys are the lowercase FileType extensions, so lookups are case sensitive: "jpg" gives
         * IMAGE, but "JPG" gives EMPTY.
         */
        private val byFileExtension =
            buildMap {
                DocumentCategory.entries.forEach { category ->
                    category.types.forEach { type ->
                        put(type.extension, category)
                    }
                }
            }

        /**
         * FDX and Composite are not actual file types, but they can be associated with either multiple file types or
         *  the absence of a formal file type, so they are resolved from the mime type.
         */
        fun getByFileExtension(
            fileExtension: String,
            mimeType: String? = null,
        ): DocumentCategory =
            when (mimeType) {
                // The MIME type is checked before the extension, so ("pdf", MIME_TYPE_FDX) yields
                // FDX, and FDX or COMPOSITE can only come from here.
                MIME_TYPE_FDX -> FDX
                MIME_TYPE_COMPOSITE -> COMPOSITE
                else -> byFileExtension[fileExtension] ?: EMPTY
            }

        /**
         * Uses the text after the last dot and passes no MIME type, so "a.b.pdf" gives PDF, while
         * "README" and "a." give EMPTY.
         */
        fun getForFileName(fileName: String): DocumentCategory = getByFileExtension(fileName.split(".").last())
    }
}
