/*
 * Pairs a marks model with an offset and length, a source flag, an optional decorator and a set of
 * marks.
 */
package com.ixlebex.pgfoundation.texteditor.models

import com.ixlebex.pgfoundation.texteditor.parser.Mark

data class TextEditorMarksWithOffset(val model: TextEditorMarksModel,
                                     val isOriginalSource: Boolean = true,
                                     val offset: Int,
                                     val length: Int,
                                     val decorator: TextDecoratorModel? = null,
                                     val marks: Set<Mark> = setOf()) {

  /**
   * Derived from decorator alone, so it can never disagree with it.
   */
  val isDecorator: Boolean
    get() = decorator != null
}
