package com.ixlebex.android.texteditorcomponents.utils

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.sp
import com.ixlebex.alloy.compose.widget.ui.AlloyColorPallete
import com.ixlebex.android.texteditorcomponents.SYMBOL
import com.ixlebex.pgfoundation.texteditor.models.TextEditorRangeMarkModel
import com.ixlebex.pgfoundation.texteditor.parser.BoldMark
import com.ixlebex.pgfoundation.texteditor.parser.HighlightMark
import com.ixlebex.pgfoundation.texteditor.parser.ItalicMark
import com.ixlebex.pgfoundation.texteditor.parser.LinkMark
import com.ixlebex.pgfoundation.texteditor.parser.StrikeMark
import com.ixlebex.pgfoundation.texteditor.parser.TextStyleMark
import com.ixlebex.pgfoundation.texteditor.parser.UnderlineMark

/**
 * The span style that draws the marks of [model]: bold, italic, underline and strike-through,
 * links underlined, highlight as a background, and the text style's color and font size. A text
 * style with no color keeps the field's color.
 */
internal fun createStyle(model: TextEditorRangeMarkModel): SpanStyle {
    val decorations = mutableListOf<TextDecoration>()
    var style = SpanStyle()
    model.marks.forEach { mark ->
        when (mark) {
            is BoldMark -> style = style.copy(fontWeight = FontWeight.Bold)
            is ItalicMark -> style = style.copy(fontStyle = FontStyle.Italic)
            is UnderlineMark, is LinkMark -> decorations.add(TextDecoration.Underline)
            is StrikeMark -> decorations.add(TextDecoration.LineThrough)
            is HighlightMark -> style = style.copy(background = AlloyColorPallete.YellowOrange300)
            is TextStyleMark -> style = style.copy(
                color = mark.attrs.color?.takeIf { it.isNotEmpty() }
                    // Prefixed with "#" when missing, as Color.parseColor expects.
                    ?.let { runCatching { Color(android.graphics.Color.parseColor(it.takeIf { it.contains(SYMBOL) } ?: "$SYMBOL$it")) }.getOrNull() }
                    ?: Color.Unspecified,
                fontSize = mark.attrs.fontSizeOrDefaultFloat.sp
            )
            else -> Unit
        }
    }
    return style.copy(textDecoration = TextDecoration.combine(decorations))
}
