/*
 * Wraps a Material floating action button around a single icon, passing the caller's colors, click
 * handler and resting elevation straight through to it.
 */
package com.pspdfkit.internal.ui.dialog.signatures.composables

import androidx.annotation.DrawableRes
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.FloatingActionButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp

/**
 * Simple floating action button showing the given icon with the given default `elevation`.
 */
@Composable
internal fun SignaturesFab(
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int,
    tint: Color,
    backgroundColor: Color,
    elevation: Dp,
    onClick: () -> Unit,
) {
    // Only the default elevation is overridden; the pressed and other state elevations keep the
    // library's own values.
    FloatingActionButton(
        modifier = modifier,
        onClick = onClick,
        backgroundColor = backgroundColor,
        elevation = FloatingActionButtonDefaults.elevation(
            defaultElevation = elevation
        )
    ) {
        Icon(
            painter = painterResource(icon),
            contentDescription = "",
            tint = tint
        )
    }
}
