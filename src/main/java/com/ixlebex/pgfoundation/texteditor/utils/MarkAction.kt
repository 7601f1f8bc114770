package com.ixlebex.pgfoundation.texteditor.utils

/**
 * Whether a mark of a format change is put into (ADD) or taken out of (DELETE) a piece's marks.
 */
internal enum class MarkAction {
    ADD, DELETE
}
