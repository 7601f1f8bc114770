/*
 * Supplies the default color palette by turning a fixed, ordered list of thirteen TextEditorColors
 * objects into TextEditorColorModel values. Each model pairs the object's simple class name with
 * its hex string.
 */
@file:JvmName("TextEditorColorMapperKt")

package com.ixlebex.pgfoundation.texteditor.mappers

import com.ixlebex.pgfoundation.texteditor.components.format.TextEditorColorModel

/** Default implementation of [TextEditorColorMapper] that supports standard theme colors */
val defaultTextEditorColorMapper: TextEditorColorMapper = object : TextEditorColorMapper {
    override fun loadColors(): List<TextEditorColorModel> {
        // A new list is built on each call. Charcoal900 is left out, so this mapper never returns
        // it.
        return listOf(
            TextEditorColors.Red500,
            TextEditorColors.YellowOrange500,
            TextEditorColors.Green500,
            TextEditorColors.DarkBlue500,
            TextEditorColors.AdskBlue500,
            TextEditorColors.Turquoise500,
            TextEditorColors.Purple500,
            TextEditorColors.Pink500,
            TextEditorColors.Salmon500,
            TextEditorColors.Brown500,
            TextEditorColors.Black,
            TextEditorColors.Charcoal500,
            TextEditorColors.White
        ).map {
            // The class name serves as the display name, so Red500 maps to name "Red500" with
            // value "#EC4A41".
            TextEditorColorModel(it::class.simpleName, it.hexValue)
        }
    }
}
