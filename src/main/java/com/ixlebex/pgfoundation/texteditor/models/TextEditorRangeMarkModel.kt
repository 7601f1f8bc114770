package com.ixlebex.pgfoundation.texteditor.models

import com.ixlebex.pgfoundation.texteditor.parser.Mark

/**
 * Describe text messages include text, range, decorator and marks
 */
data class TextEditorRangeMarkModel(
    val text: String,
    val start: Int,
    val end: Int,
    val decorator: TextDecoratorModel? = null,
    val marks: List<Mark>,
) {

    /**
     * True when a newline appears anywhere in text, e.g. "ab\ncd", not only at the end.
     */
    val isEndParagraph: Boolean
        get() = text.contains('\n')

    fun isDecorator(): Boolean = decorator != null
}
