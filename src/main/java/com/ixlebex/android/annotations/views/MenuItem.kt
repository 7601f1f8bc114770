/*
 * Models menu entries as a closed set: Divider carries no data, and every other entry extends
 * Button, with an optional Int title and icon, a count, an optional click action and a flag to
 * hide the count.
 */
package com.ixlebex.android.annotations.views

import com.ixlebex.av2foundation.annotations.AnnotationColor

sealed class MenuItem {
    abstract class Button(
        val title: Int? = null,
        val icon: Int? = null,
        val count: Int = 0,
        val onClick: (() -> Unit)? = null,
        val hideDisplayCount: Boolean = false
    ) : MenuItem()

    data object Divider : MenuItem()

    /**
     * Unlike Button, a title is required here, and the class is open for subclasses.
     */
    open class UpdateButton(
        title: Int,
        icon: Int? = null,
        count: Int = 0,
        onClick: (() -> Unit)? = null,
        hideDisplayCount: Boolean = false,
    ) : Button(title = title, icon = icon, count = count,
        onClick = onClick, hideDisplayCount = hideDisplayCount)

    /**
     * Puts color first and title after icon, so positional callers must follow this order;
     * isSelected has no default and must always be passed.
     */
    class PaletteButton(
        val color: AnnotationColor,
        icon: Int? = null,
        title: Int? = null,
        onClick: (() -> Unit)? = null,
        count: Int = 0,
        hideDisplayCount: Boolean = false,
        val isSelected: Boolean,
    ) : Button(title, icon, count, onClick, hideDisplayCount)
}
