package com.ixlebex.pgfoundation.texteditor.utils

/**
 * A paragraph in the piece table ends with this character; its last piece carries it.
 */
internal const val LINE_BREAK = "\n"

/**
 * True only for a text that is exactly one line break, e.g. an empty paragraph's last piece.
 */
internal fun String.isLineBreak(): Boolean = this == LINE_BREAK

internal fun String.endsWithLineBreak(): Boolean = endsWith(LINE_BREAK)

internal fun String.removeLineBreakSuffix(): String = removeSuffix(LINE_BREAK)

internal fun String.replaceLineBreakWith(replacement: String): String = replace(LINE_BREAK, replacement)

/**
 * Splits after each line break, keeping it with the part before it: "a\nb" gives "a\n" and "b".
 */
internal fun String.splitAfterLineBreaks(): List<String> {
    val parts = mutableListOf<String>()
    var start = 0
    while (start < length) {
        val lineBreak = indexOf(LINE_BREAK, start)
        val end = if (lineBreak == -1) length else lineBreak + LINE_BREAK.length
        parts.add(substring(start, end))
        start = end
    }
    return parts
}
