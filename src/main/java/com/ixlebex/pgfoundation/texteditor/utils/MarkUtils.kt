/*
 * Merges formatting marks when a selection's marks change, and maps marks to style bar items.
 * createMarksMapWith builds an ADD/DELETE list from the previous and current mark maps. It applies
 * that list to a map built from the receiver's marks and keyed by createKey. It sends every
 * TextStyleMark to updateTextStyle, which rebuilds the text style entry using colorHasChanged and
 * fontSizeHasChanged. isDefaultTextStyle parses text style keys so that a default style is never
 * written back.
 */
package com.ixlebex.pgfoundation.texteditor.utils

import com.ixlebex.pgfoundation.texteditor.components.format.TextEditorStyleItem
import com.ixlebex.pgfoundation.texteditor.components.format.TextEditorStyleItem.Bold
import com.ixlebex.pgfoundation.texteditor.components.format.TextEditorStyleItem.Highlight
import com.ixlebex.pgfoundation.texteditor.components.format.TextEditorStyleItem.Italic
import com.ixlebex.pgfoundation.texteditor.components.format.TextEditorStyleItem.Strikethrough
import com.ixlebex.pgfoundation.texteditor.components.format.TextEditorStyleItem.TextStyle
import com.ixlebex.pgfoundation.texteditor.components.format.TextEditorStyleItem.Underline
import com.ixlebex.pgfoundation.texteditor.mappers.TextEditorColors
import com.ixlebex.pgfoundation.texteditor.parser.BoldMark
import com.ixlebex.pgfoundation.texteditor.parser.HighlightMark
import com.ixlebex.pgfoundation.texteditor.parser.ItalicMark
import com.ixlebex.pgfoundation.texteditor.parser.Mark
import com.ixlebex.pgfoundation.texteditor.parser.StrikeMark
import com.ixlebex.pgfoundation.texteditor.parser.TextStyleAttrs
import com.ixlebex.pgfoundation.texteditor.parser.TextStyleMark
import com.ixlebex.pgfoundation.texteditor.parser.UnderlineMark
import com.ixlebex.pgfoundation.texteditor.utils.MarkAction.ADD
import com.ixlebex.pgfoundation.texteditor.utils.MarkAction.DELETE

/**
 * Converts a collection of marks to a map with mark's key as the key.
 * */
internal fun Collection<Mark>.createMarksMap() = associateBy { it.createKey() }

/**
 * Returns false when fontSize is not an integer, so "14px" or "" never counts; otherwise the color
 * must be Charcoal900 and the size must be 14.
 */
internal fun isDefaultTextStyleMark(color: String, fontSize: String): Boolean {
    if (fontSize.toIntOrNull() == null) return false
    return color == TextEditorColors.Charcoal900.hexValue && fontSize.toInt() == 14
}

/**
 * Only a key that splits on "-" into exactly three parts, starting with "textStyle", is checked;
 * any other key, including one whose color contains "-", yields false.
 */
private fun isDefaultTextStyle(key: String): Boolean = key
    .split("-")
    .takeIf { it.size == 3 && it.first() == "textStyle" }
    ?.let {
        val (_, color, size) = it
        isDefaultTextStyleMark(color, size)
    } ?: false

/**
 * Creates a map of marks as the result of the difference between [prevMarks] and
 * [currentMarks]. The action (ADD/DELETE) decides whether each mark is put into or removed
 * from the marks of this collection.
 * */
internal fun Collection<Mark>.createMarksMapWith(
    prevMarks: Map<String, Mark>,
    currentMarks: Map<String, Mark>
): Map<String, Mark> {
    // With prev {bold, italic} and current {bold, italic, underline}, all three current marks
    // become ADD and none becomes DELETE. When prev is larger, only prev marks are listed, so prev
    // {bold, italic} and current {bold} give bold ADD and italic DELETE.
    val diffMarks = if (prevMarks.size <= currentMarks.size) {
        val markActions = currentMarks.map { (ADD to it.value) }
        val deleteMarks = prevMarks.toMutableMap()
        currentMarks.forEach { deleteMarks.remove(it.key) }
        markActions.plus(deleteMarks.map {
            DELETE to it.value
        })
    } else {
        prevMarks.map {
            if (currentMarks[it.key] != null) ADD to it.value
            else DELETE to it.value
        }
    }

    // The result starts from this collection's own marks and is changed in place by the diff.
    val markMap = createMarksMap().toMutableMap()
    diffMarks.forEach { (action, mark) ->
        val key = mark.createKey()
        // Text style marks ignore the action; updateTextStyle decides from the two maps instead.
        if (mark is TextStyleMark) updateTextStyle(markMap, key, currentMarks, prevMarks)
        else {
            // A present key is replaced on ADD and dropped on DELETE; an absent key is added only
            // on ADD, so deleting a missing mark does nothing.
            if (markMap.containsKey(key)) {
                if (action == ADD) markMap[key] = mark else markMap.remove(key)
            } else if (action == ADD) {
                markMap[key] = mark
            }
        }
    }
    return markMap
}

private fun updateTextStyle(
    markMap: MutableMap<String, Mark>,
    key: String,
    currentMarks: Map<String, Mark>,
    prevMarks: Map<String, Mark>
) {
    // The first key starting with "textStyle" is taken as the current entry; nothing changes when
    // the incoming key equals it or is a default style key.
    val previousKey = markMap.keys.firstOrNull { it.startsWith("textStyle") }
    if (!isDefaultTextStyle(key) && previousKey != key) {
        val current = (currentMarks.values.filterIsInstance<TextStyleMark>()).firstOrNull()
        val previous = previousKey?.let { markMap[it] } as? TextStyleMark
        val previousAttrs: TextStyleAttrs? = previous?.attrs

        // This fallback color, chosen by whether a "link" mark is in the map, survives only when
        // the color did not change and the previous style had no color.
        var color: String? = if (markMap.containsKey("link")) {
            TextEditorColors.AdskBlue500.hexValue
        } else {
            TextEditorColors.Charcoal900.hexValue
        }
        var fontSize: Int? = null

        // The old entry is removed because the rebuilt mark may get a different key, which keeps
        // one text style mark in the map.
        previousKey?.let { markMap.remove(it) }

        if (currentMarks.colorHasChanged(prevMarks)) {
            // The color may become null when the current marks hold no TextStyleMark.
            color = current?.attrs?.color
        } else {
            previousAttrs?.color?.let { color = it }
        }
        if (currentMarks.fontSizeHasChanged(prevMarks)) {
            fontSize = current?.attrs?.fontSize
        } else {
            // This is null when there was no previous text style entry.
            fontSize = previousAttrs?.fontSizeOrDefaultInt
        }
        val textStyleMark = TextStyleMark(
            attrs = TextStyleAttrs(
                color = color,
                fontSize = fontSize
            )
        )
        markMap[textStyleMark.createKey()] = textStyleMark
    }
}

/**
 * Returns whether this map's key set and keys from [marks] are the same.
 * */
internal fun Map<String, Mark>.containsAll(marks: Map<String, Mark>) =
    keys.containsAll(marks.keys) && keys.size == marks.size

internal fun Map<String, Mark>.colorHasChanged(marks: Map<String, Mark>): Boolean {
    // Only the first TextStyleMark of each map is compared; when both maps lack one, null equals
    // null and no change is reported.
    val thisColor = values.filterIsInstance<TextStyleMark>().firstOrNull()?.attrs?.color
    val otherColor = marks.values.filterIsInstance<TextStyleMark>().firstOrNull()?.attrs?.color
    return thisColor != otherColor
}

internal fun Map<String, Mark>.fontSizeHasChanged(marks: Map<String, Mark>): Boolean {
    val thisFontSize = values.filterIsInstance<TextStyleMark>().firstOrNull()?.attrs?.fontSize
    val otterFontSize = marks.values.filterIsInstance<TextStyleMark>().firstOrNull()?.attrs?.fontSize
    return thisFontSize != otterFontSize
}

/**
 * Marks that have no style bar item return null, and a text style with no color gets an empty
 * color string.
 */
internal fun Mark.toStyleBarItems(): TextEditorStyleItem? = when (this) {
    is BoldMark -> Bold
    is ItalicMark -> Italic
    is HighlightMark -> Highlight
    is UnderlineMark -> Underline
    is StrikeMark -> Strikethrough
    is TextStyleMark -> TextStyle(
        fontSize = attrs.fontSizeOrDefaultFloat,
        color = attrs.color ?: ""
    )
    else -> null
}
