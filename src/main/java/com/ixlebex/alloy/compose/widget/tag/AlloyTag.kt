/*
 * Exposes the public tag composables, and each one hands its arguments unchanged to
 * AlloyTagFoundation. One AlloyTag overload draws a plain tag and another adds a trailing icon.
 * AlloyTagGroup accepts typed AlloyTagItem values and wraps the foundation's position-based
 * callbacks so callers receive the item instead.
 */
package com.ixlebex.alloy.compose.widget.tag

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import kotlinx.collections.immutable.ImmutableList

object AlloyTag {
    @Composable
    fun AlloyTag(
        text: String,
        onClick: () -> Unit,
        modifier: Modifier = Modifier,
        isSelected: Boolean = false,
        enabled: Boolean = true,
    ) {
        AlloyTagFoundation.AlloyTag(
            text = text,
            onClick = onClick,
            modifier = modifier,
            isSelected = isSelected,
            enabled = enabled
        )
    }

    /**
     * Adds a trailing icon Painter with its own onIconClick callback, passed to the foundation
     * alongside onClick.
     */
    @Composable
    fun AlloyTag(
        text: String,
        onClick: () -> Unit,
        onIconClick: () -> Unit,
        trailingIcon: Painter,
        modifier: Modifier = Modifier,
        isSelected: Boolean = false,
        enabled: Boolean = true,
    ) {
        AlloyTagFoundation.AlloyTag(
            text = text,
            onClick = onClick,
            onIconClick = onIconClick,
            trailingIcon = trailingIcon,
            modifier = modifier,
            isSelected = isSelected,
            enabled = enabled
        )
    }

    /**
     * Takes an ImmutableList, which Compose treats as stable. The callbacks get the tag at the
     * clicked position; a null onIconClick is forwarded as null.
     */
    @Composable
    fun AlloyTagGroup(
        tags: ImmutableList<AlloyTagItem>,
        onClick: (AlloyTagItem) -> Unit,
        modifier: Modifier = Modifier,
        onIconClick: ((AlloyTagItem) -> Unit)? = null
    ) {
        // The foundation's callbacks receive an Int position, and tags[it] maps it back to an item
        // of this same tags list, so the position must lie within its bounds.
        AlloyTagFoundation.AlloyTagGroup(
            tags = tags,
            onClick = { onClick(tags[it]) },
            modifier = modifier,
            onIconClick = onIconClick?.let { onTagIconClick -> { onTagIconClick(tags[it]) } }
        )
    }
}
