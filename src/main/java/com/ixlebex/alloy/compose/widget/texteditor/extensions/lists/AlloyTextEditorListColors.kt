package com.ixlebex.alloy.compose.widget.texteditor.extensions.lists

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color

import com.ixlebex.alloy.compose.widget.button.AlloyButtonColors

/**
 * Contains the colors used by [AlloyTextEditorList].
 *
 */
interface AlloyTextEditorListColors : AlloyButtonColors {

    /**
     * The background color of an item, represented as a [State]
     *
     * @param checked Whether or not the item is checked. For checked items, this method will
     * always return the same state, regardless of previous states.
     */
    @Composable
    fun checkedBackgroundColor(checked: Boolean): State<Color>

    /**
     * The content color of an item, represented as a [State]
     *
     * @param checked Whether or not the item is checked. For checked items, this method will
     * always return the same state, regardless of previous states.
     */
    @Composable
    fun checkedContentColor(checked: Boolean): State<Color>
}
