/*
 * Draws a row with one tappable icon per tool in the root's available tools, highlighting
 * whichever tool equals the selected annotation in the collected state. Tapping an icon asks the
 * root to select that tool. The highlight moves only once the root's state reports the new
 * selection.
 */
package com.ixlebex.assetspt.ui.sections

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.android.annotations.ext.toResource
import com.ixlebex.pgfoundation.feature.assets.sharedDomain.assetspt.components.definitions.root.AssetMarkupRoot

@Composable
fun AssetMarkupTool(assetMarkupRoot: AssetMarkupRoot) {
    // Collecting the state here makes every icon recompose when the selection changes.
    val configurationState by assetMarkupRoot.rootComponentState.collectAsState()
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        assetMarkupRoot.availableTools.forEach { tool ->
            val isSelected = configurationState.selectedAnnotation == tool
            // The selected tool gets a white icon on the primary colour, and the others get the
            // onBackground colour on a transparent fill, so only tint and fill show the selection.
            val (iconColor, backgroundColor) = if (isSelected) {
                Color.White to AlloyTheme.colors.primary
            } else {
                AlloyTheme.colors.onBackground to Color.Transparent
            }
            // The background is applied before the padding, so the fill covers the padded area
            // around the icon. The tool's name also serves as the accessibility description.
            Image(
                painter = painterResource(tool.iconType.toResource()),
                contentDescription = tool.name,
                modifier = Modifier
                    .background(color = backgroundColor)
                    .clickable(
                        onClick = { assetMarkupRoot.selectAnnotationTool(tool) },
                    )
                    .padding(Dimens.spacingS),
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint((iconColor))
            )
        }
    }
}
