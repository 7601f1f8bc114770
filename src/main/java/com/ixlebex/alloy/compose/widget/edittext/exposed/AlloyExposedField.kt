/*
 * Provides the outlined exposed text field as a composable that passes every argument unchanged to
 * AlloyExposedFieldFoundation.AlloyOutlineExposedField.
 */
package com.ixlebex.alloy.compose.widget.edittext.exposed

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

object AlloyExposedField {

    @Composable
    fun AlloyOutlineExposedTextField(
        label: String,
        onClick: (() -> Unit)?,
        modifier: Modifier = Modifier,
        content: (@Composable () -> Unit)? = null,
        trailingIcon: Painter? = null,
        enabled: Boolean = true,
        colors: AlloyExposedFieldColors = AlloyExposedFieldColorsDefault.outlinedExposedFieldColors()
    ) {
        // The default colors are built from AlloyTheme during composition, which requires this
        // function to be @Composable itself.
        AlloyExposedFieldFoundation.AlloyOutlineExposedField(
            label = label,
            onClick = onClick,
            modifier = modifier,
            content = content,
            trailingIcon = trailingIcon,
            enabled = enabled,
            colors = colors
        )
    }
}
