/*
 * Builds the formatting-toolbar state from the current marks and list type, and provides the
 * default style and list item sets. The text size and color come from the first TextStyle mark,
 * and the color's name is looked up in the given palette. Marks and list type become positions
 * within this mapper's style and list item lists, so those lists' order fixes the indices.
 */
@file:JvmName("TextEditorFormatMapperKt")

package com.ixlebex.pgfoundation.texteditor.mappers

import com.ixlebex.pgfoundation.texteditor.components.format.TextEditorColorModel
import com.ixlebex.pgfoundation.texteditor.components.format.TextEditorFormatState
import com.ixlebex.pgfoundation.texteditor.components.format.TextEditorListItem
import com.ixlebex.pgfoundation.texteditor.components.format.TextEditorStyleItem

/**
 * Only the first TextStyle in marks is read; with none, textSize and the color value are null. A
 * style is selected only if an equal item is in marks, and a list type missing from loadListItems
 * gives index -1.
 */
fun TextEditorFormatMapper.createTextEditorFormatState(
    colors: List<TextEditorColorModel>,
    marks: List<TextEditorStyleItem>,
    listItemType: TextEditorListItem
) = TextEditorFormatState(
    textSize = marks.filterIsInstance<TextEditorStyleItem.TextStyle>()
        .firstOrNull()?.fontSize?.toInt(),
    textColor = TextEditorColorModel(
        colors.firstOrNull {
            // Hex strings are compared case-insensitively, so a mark color "#ec4a41" matches
            // "#EC4A41" and takes its name. With no match the name is null, but the raw color is
            // still kept.
            it.value?.lowercase().orEmpty() == marks.filterIsInstance<TextEditorStyleItem.TextStyle>()
                .firstOrNull()?.color.orEmpty().lowercase()
        }?.name,
        marks.filterIsInstance<TextEditorStyleItem.TextStyle>()
            .firstOrNull()?.color
    ),
    styleBarItems = this@createTextEditorFormatState.loadStyleItems(),
    styleBarSelectedIndices = this@createTextEditorFormatState.loadStyleItems()
        .mapIndexedNotNull { i, item -> if (marks.contains(item)) i else null },
    listBarItems = this@createTextEditorFormatState.loadListItems(),
    listBarItemSelectedIndex = this@createTextEditorFormatState.loadListItems().indexOf(listItemType)
)

/** Default implementation of [TextEditorFormatMapper] that supports standard text styles and list types */
val defaultTextEditorFormatMapper: TextEditorFormatMapper = object : TextEditorFormatMapper {

    // This order defines the values in styleBarSelectedIndices.
    override fun loadStyleItems(): List<TextEditorStyleItem> {
        // For example, marks holding Italic and Highlight give selected indices [1, 4].
        return listOf(
            TextEditorStyleItem.Bold,
            TextEditorStyleItem.Italic,
            TextEditorStyleItem.Underline,
            TextEditorStyleItem.Strikethrough,
            TextEditorStyleItem.Highlight
        )
    }

    // This order defines listBarItemSelectedIndex.
    override fun loadListItems(): List<TextEditorListItem> {
        // For example, a BulletedList type gives a selected index of 1.
        return listOf(
            TextEditorListItem.NumberedList,
            TextEditorListItem.BulletedList,
            TextEditorListItem.CheckList
        )
    }
}
