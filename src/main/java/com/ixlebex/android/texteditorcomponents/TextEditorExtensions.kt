/*
 * Converts the text editor's style, list and color models into the Alloy widget's style-bar,
 * list-bar and color items for use inside Compose. Each list converter maps its elements through
 * the matching single-item converter and drops any element that yields null, so unmatched items
 * and rejected color models are filtered out silently while the order of the rest is kept. Icons
 * are passed as lambdas that call rememberVectorPainter rather than as ready painters. Color
 * strings are parsed as hex through android.graphics.Color.
 */
package com.ixlebex.android.texteditorcomponents

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.rounded.FormatListBulleted
import androidx.compose.material.icons.rounded.BorderColor
import androidx.compose.material.icons.rounded.Checklist
import androidx.compose.material.icons.rounded.FormatBold
import androidx.compose.material.icons.rounded.FormatItalic
import androidx.compose.material.icons.rounded.FormatListNumbered
import androidx.compose.material.icons.rounded.FormatStrikethrough
import androidx.compose.material.icons.rounded.FormatUnderlined
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import com.ixlebex.alloy.compose.widget.texteditor.models.AlloyTextEditorColorItem
import com.ixlebex.alloy.compose.widget.texteditor.models.AlloyTextEditorListItem
import com.ixlebex.alloy.compose.widget.texteditor.models.AlloyTextEditorStyleBarItem
import com.ixlebex.alloy.compose.widget.texteditor.models.Bold
import com.ixlebex.alloy.compose.widget.texteditor.models.BulletList
import com.ixlebex.alloy.compose.widget.texteditor.models.CheckList
import com.ixlebex.alloy.compose.widget.texteditor.models.Highlighter
import com.ixlebex.alloy.compose.widget.texteditor.models.Italic
import com.ixlebex.alloy.compose.widget.texteditor.models.NumberedList
import com.ixlebex.alloy.compose.widget.texteditor.models.StrikeThrough
import com.ixlebex.alloy.compose.widget.texteditor.models.Underline
import com.ixlebex.pgfoundation.texteditor.components.format.TextEditorColorModel
import com.ixlebex.pgfoundation.texteditor.components.format.TextEditorListItem
import com.ixlebex.pgfoundation.texteditor.components.format.TextEditorStyleItem

/**
 * Prefix that is prepended to a color string lacking it before the string is parsed.
 */
const val SYMBOL = "#"

@Composable
fun List<TextEditorStyleItem>.toPlatformStyleBarItems(): List<AlloyTextEditorStyleBarItem> =
    this.mapNotNull {
        // Any style item without a mapping returns null and is dropped, so a list of Bold plus an
        // unmatched item yields one element.
        it.toPlatformStyleBarItem()
    }

@Composable
fun TextEditorStyleItem.toPlatformStyleBarItem(): AlloyTextEditorStyleBarItem? = when {
    this == TextEditorStyleItem.Bold -> Bold {
        rememberVectorPainter(Icons.Rounded.FormatBold)
    }
    this == TextEditorStyleItem.Italic -> Italic {
        rememberVectorPainter(Icons.Rounded.FormatItalic)
    }
    this == TextEditorStyleItem.Underline -> Underline {
        rememberVectorPainter(Icons.Rounded.FormatUnderlined)
    }
    this == TextEditorStyleItem.Strikethrough -> StrikeThrough {
        rememberVectorPainter(Icons.Rounded.FormatStrikethrough)
    }
    this == TextEditorStyleItem.Highlight -> Highlighter {
        rememberVectorPainter(Icons.Rounded.BorderColor)
    }
    else -> null
}

@Composable
fun List<TextEditorListItem>.toPlatformListBarItems(): List<AlloyTextEditorListItem> =
        this.mapNotNull {
                                  // Only numbered, bulleted and check lists convert, and anything
                                  // else is dropped here.
                                  it.toPlatformListBarItem()
                          }

@Composable
fun TextEditorListItem.toPlatformListBarItem(): AlloyTextEditorListItem? =
        when {
            this == TextEditorListItem.NumberedList -> NumberedList {
                rememberVectorPainter(Icons.Rounded.FormatListNumbered)
            }
            this == TextEditorListItem.BulletedList -> BulletList {
                // The auto-mirrored icon flips in right-to-left layouts.
                rememberVectorPainter(Icons.AutoMirrored.Rounded.FormatListBulleted)
            }
            this == TextEditorListItem.CheckList -> CheckList {
                rememberVectorPainter(Icons.Rounded.Checklist)
            }
            else -> null
        }

@Composable
fun List<TextEditorColorModel>.toPlatformColors(): List<AlloyTextEditorColorItem> =
        this.mapNotNull {
                          // Null or invalid models produce null and are skipped.
                          it.toPlatformColor()
                  }

@Composable
fun TextEditorColorModel?.toPlatformColor() : AlloyTextEditorColorItem? {
    // A null receiver returns null, as does a model whose isValidModel is false.
    return this?.let {
        if (this.isValidModel) {
            // A null name becomes an empty string, and a null or empty value becomes
            // Color.Unspecified.
            AlloyTextEditorColorItem(
                name = this.name ?: "",
               value = (this.value?.let { value ->
                   value.takeIf { value.isNotEmpty() }?.let { colorValue ->
                       // Prefix the hex value with "#" when it is missing
                       val hexadecimalValue =
                           colorValue.takeIf { colorValue.contains(SYMBOL) }
                               ?: "$SYMBOL$colorValue"
                       // Any string that contains the prefix anywhere is passed through unchanged.
                       // For example, "FF0000" becomes "#FF0000", which parseColor turns into the
                       // opaque int 0xFFFF0000 for Color. parseColor throws
                       // IllegalArgumentException on text it cannot read.
                       android.graphics.Color.parseColor(hexadecimalValue)
                           .let { colorInt ->
                               Color(colorInt)
                           }
                   }
               } ?: Color.Unspecified))
        } else null
    }
}
