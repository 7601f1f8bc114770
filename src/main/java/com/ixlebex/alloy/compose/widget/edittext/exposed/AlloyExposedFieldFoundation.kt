package com.ixlebex.alloy.compose.widget.edittext.exposed

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ContentAlpha
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter

import com.ixlebex.alloy.compose.widget.edittext.exposed.internals.AlloyExposedFieldInternals
import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.image.AlloyTint
import com.ixlebex.alloy.compose.widget.text.AlloyText
import com.ixlebex.alloy.compose.widget.text.AlloyTextStyle
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColors
import com.ixlebex.alloy.compose.widget.utils.AlloyStateColorsDefault

/**
 * [AlloyExposedFieldFoundation] is a factory to create an Alloy version of a Material Design
 * ExposedField compose component.
 *
 * You may use the default outlined exposed text field.
 *
 * You can pass trailing icon which is generally use to display a default icon for the field.
 *
 * You can pass a content lambda if you want to display something other than the text value.
 * But generally, you won't need to pass the content lambda
 *
 * NOTE: Notice that you don't pass in the value of the field. That is because AlloyExposedField
 * is stateless. Meaning, you will be responsible for changing the state of the field i.e,
 * changing the source of your label.
 */
public object AlloyExposedFieldFoundation {

    /**
     * Convenience overload for a plain text label. The label is drawn with the default text style,
     * and when disabled it uses onSurface at ContentAlpha.disabled alpha.
     */
    @Composable
    internal fun AlloyOutlineExposedField(
        label: String,
        onClick: (() -> Unit)?,
        modifier: Modifier = Modifier,
        content: (@Composable () -> Unit)? = null,
        trailingIcon: Painter? = null,
        enabled: Boolean = true,
        colors: AlloyExposedFieldColors = AlloyExposedFieldColorsDefault.outlinedExposedFieldColors(),
    ) = AlloyOutlineExposedField(
        label = {
            AlloyText.AlloyTextView(
                text = label,
                enabled = enabled,
                style = AlloyTextStyle.default,
                color = AlloyStateColorsDefault.colors(
                    disabledColor = AlloyTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled),
                ),
            )
        },
        onClick = onClick,
        modifier = modifier,
        content = content,
        trailingIcon = trailingIcon?.let {
            {
                // The icon keeps the painter's own colours (noTint), while still following
                // enabled. A null painter passes no trailing slot at all.
                AlloyImage.AlloyIconView(
                    painter = it,
                    tint = AlloyTint.noTint,
                    enabled = enabled,
                )
            }
        },
        enabled = enabled,
        colors = colors,
    )

    /**
     * Slot overload for a custom label composable. Unlike the String overload, colors has no
     * default and must be passed.
     */
    @Composable
    internal fun AlloyOutlineExposedField(
        label: @Composable () -> Unit,
        onClick: (() -> Unit)?,
        modifier: Modifier = Modifier,
        content: (@Composable () -> Unit)? = null,
        trailingIcon: (@Composable () -> Unit)? = null,
        enabled: Boolean = true,
        colors: AlloyExposedFieldColors,
    ) {
        // interactionSource and shape are not passed here, so every field gets a fresh remembered
        // source and the theme's small shape.
        AlloyExposedField(
            modifier = modifier,
            label = label,
            content = content,
            trailingIcon = trailingIcon,
            onClick = onClick,
            enabled = enabled,
            colors = colors,
        )
    }

    /**
     * The remembered default keeps one interaction source across recompositions, so press and
     * focus state is not reset each frame.
     */
    @Composable
    private fun AlloyExposedField(
        modifier: Modifier = Modifier,
        label: @Composable () -> Unit = {},
        content: (@Composable () -> Unit)? = null,
        trailingIcon: @Composable (() -> Unit)? = null,
        onClick: (() -> Unit)? = null,
        interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
        enabled: Boolean = true,
        shape: Shape = AlloyTheme.shapes.small,
        colors: AlloyExposedFieldColors = AlloyExposedFieldColorsDefault.outlinedExposedFieldColors(),
    ) {
        AlloyExposedFieldInternals.AlloyExposedFieldWrapper(
            content = content,
            label = label,
            trailingIcon = trailingIcon,
            onClick = onClick,
            modifier = modifier,
            interactionSource = interactionSource,
            enabled = enabled,
            shape = shape,
            colors = colors,
        )
    }

    @Composable
    private fun AlloyExposedFieldIcon(
        colors: AlloyStateColors = AlloyStateColorsDefault.colors(),
        onClick: (() -> Unit)?,
        painter: Painter,
        enabled: Boolean,
    ) {
        // With a click handler the icon sits in an IconButton, which makes it clickable. Without
        // one, the same icon is drawn on its own with no click handling.
        onClick?.let {
            IconButton(onClick = onClick) {
                AlloyImage.AlloyIconView(
                    painter = painter,
                    tint = colors,
                    enabled = enabled,
                )
            }
        } ?: AlloyImage.AlloyIconView(
            painter = painter,
            tint = colors,
            enabled = enabled,
        )
    }
}
