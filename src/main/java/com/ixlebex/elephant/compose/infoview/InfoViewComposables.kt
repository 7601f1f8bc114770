/*
 * Renders a centred state screen for an InfoViewType: an icon above a title and a subtitle, with
 * text, colors, spacing and styles all taken from Theme. The type supplies every piece of content,
 * and InfoView supplies only the layout.
 */
package com.ixlebex.elephant.compose.infoview

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.ixlebex.elephant.compose.theme.Theme

@Composable
fun InfoView(
    modifier: Modifier = Modifier,
    type: InfoViewType,
) {
    // The caller's modifier is extended with fillMaxSize, and the Row exists so the Column can be
    // centred vertically inside that space.
    Row(
        modifier = modifier.fillMaxSize()
    ) {
        Column(
            modifier = Modifier.align(Alignment.CenterVertically)
        ) {
            // contentDescription uses the type's toString, which for a data object is its name,
            // e.g. ViewsEmptyState.
            Image(
                imageVector = type.icon,
                contentDescription = "$type",
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally)
            )
            Text(
                text = type.title,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally)
                    .padding(top = Theme.dimensions.emptyStateTitlePaddingTop),
                color = Theme.colors.foregroundPrimary,
                textAlign = TextAlign.Center,
                style = Theme.typography.h2,
            )
            // Because each Text fills the width, TextAlign.Center is what centres its lines.
            Text(
                text = type.subtitle,
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.CenterHorizontally)
                    .padding(top = Theme.dimensions.spacingM),
                color = Theme.colors.foregroundSecondary,
                textAlign = TextAlign.Center,
                style = Theme.typography.body
            )
        }
    }
}
