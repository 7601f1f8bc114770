/*
 * Maps known file extensions to types, with UNKNOWN as the fallback that holds an empty extension.
 */
package com.ixlebex.pgfoundation.domain.models.documents

enum class FileType(
    val extension: String,
) {
    PDF("pdf"),
    PNG("png"),
    JPEG("jpeg"),
    JPG("jpg"),
    GIF("gif"),
    BMP("bmp"),
    XLS("xls"),
    XLSX("xlsx"),
    CSV("csv"),
    RTF("rtf"),
    DOC("doc"),
    DOCX("docx"),
    TXT("txt"),
    ODF("odf"),
    WEBM("webm"),
    MPG("mpg"),
    MOV("mov"),
    F4V("f4v"),
    AVI("avi"),
    MP4("mp4"),
    WMV("wmv"),
    UNKNOWN(""),
    ;

    companion object {
        /**
         * Includes UNKNOWN under the empty-string key, and since all extensions are distinct, no
         * entry is overwritten.
         */
        private val byFileExtension: Map<String, FileType> =
            buildMap {
                FileType.entries.forEach { category ->
                    put(category.extension, category)
                }
            }

        /**
         * Matches the extension exactly and case sensitively, so "mp4" gives MP4, while "MP4" or
         * "zip" gives UNKNOWN.
         */
        fun getByFileExtension(fileExtension: String): FileType = byFileExtension[fileExtension] ?: UNKNOWN
    }
}
