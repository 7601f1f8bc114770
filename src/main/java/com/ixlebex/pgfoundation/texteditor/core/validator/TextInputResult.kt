/*
 * Holds the TextEditorMarksModel produced by a text input check.
 */
package com.ixlebex.pgfoundation.texteditor.core.validator

import com.ixlebex.pgfoundation.texteditor.models.TextEditorMarksModel

data class TextInputResult(
    val marksModel: TextEditorMarksModel
)
