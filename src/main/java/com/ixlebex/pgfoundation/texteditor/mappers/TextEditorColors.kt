/*
 * Defines the named palette entries as singleton objects, each carrying a hex color string in
 * #RRGGBB form.
 */
package com.ixlebex.pgfoundation.texteditor.mappers

/**
 * Being sealed, the set of entries is closed to this list. The default mapper uses each object's
 * class name as its label, so renaming an object changes the name shown.
 */
sealed class TextEditorColors(val hexValue: String) {
    data object Red500 : TextEditorColors("#EC4A41")
    data object YellowOrange500 : TextEditorColors("#FAA21B")
    data object Green500 : TextEditorColors("#87B340")
    data object DarkBlue500 : TextEditorColors("#4679B9")
    data object AdskBlue500 : TextEditorColors("#0696D7")
    data object Turquoise500 : TextEditorColors("#32BCAD")
    data object Purple500 : TextEditorColors("#A76EF5")
    data object Pink500 : TextEditorColors("#E84396")
    data object Salmon500 : TextEditorColors("#F26A52")
    data object Brown500 : TextEditorColors("#7D510E")
    data object Black : TextEditorColors("#000000")
    data object Charcoal500 : TextEditorColors("#999999")
    data object Charcoal900 : TextEditorColors("#3C3C3C")
    data object White : TextEditorColors("#FFFFFF")
}
