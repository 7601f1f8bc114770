package com.ixlebex.pgfoundation.texteditor.components.format

import com.ixlebex.pgfoundation.texteditor.mappers.TextEditorColors
import com.ixlebex.pgfoundation.texteditor.parser.BoldMark
import com.ixlebex.pgfoundation.texteditor.parser.DEFAULT_FONT_SIZE
import com.ixlebex.pgfoundation.texteditor.parser.HighlightMark
import com.ixlebex.pgfoundation.texteditor.parser.ItalicMark
import com.ixlebex.pgfoundation.texteditor.parser.Mark
import com.ixlebex.pgfoundation.texteditor.parser.StrikeMark
import com.ixlebex.pgfoundation.texteditor.parser.TextStyleAttrs
import com.ixlebex.pgfoundation.texteditor.parser.TextStyleMark
import com.ixlebex.pgfoundation.texteditor.parser.UnderlineMark

/**
 * The mark a style bar item applies.
 */
internal fun TextEditorStyleItem.toMark(): Mark = when (this) {
    TextEditorStyleItem.Bold -> BoldMark()
    TextEditorStyleItem.Highlight -> HighlightMark()
    TextEditorStyleItem.Italic -> ItalicMark()
    TextEditorStyleItem.Strikethrough -> StrikeMark()
    TextEditorStyleItem.Underline -> UnderlineMark()
    is TextEditorStyleItem.TextStyle -> TextStyleMark(TextStyleAttrs(color, fontSize?.toInt() ?: DEFAULT_FONT_SIZE))
}

/**
 * The text style mark of a text color and size; a color model without a value stands for the
 * default text color.
 */
internal fun Pair<TextEditorColorModel, Int>.toMark(): Mark =
    TextStyleMark(TextStyleAttrs(first.value ?: TextEditorColors.Charcoal900.hexValue, second))
