/*
 * A serializable paragraph made of styled runs, whose plain text joins the text of every
 * non-decorator run in order.
 */
package com.ixlebex.pgfoundation.texteditor.models

import kotlinx.serialization.Serializable

@Serializable
data class TextEditorParagraphModel(
  val styledText: List<TextEditorMarksModel> = listOf()
) {
  val paragrahText: String get() =
    buildString {
      styledText.forEach { marksModel ->
        if (!marksModel.isDecorator) {
          append(marksModel.text)
        }
      }
    }
}
