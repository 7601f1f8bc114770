/*
 * Wraps arbitrary composable content in a full-width Material card whose height follows its
 * content, with a themed border, background and optional shadow. A private preview renders one
 * styled text line inside the preview theme.
 */
package com.ixlebex.android.forms.presentation.common

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import com.ixlebex.alloy.compose.widget.ui.AlloyTheme
import com.ixlebex.alloy.compose.widget.ui.Dimens
import com.ixlebex.alloy.compose.widget.ui.shapes
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme
import com.ixlebex.android.forms.ui.FormsDimens

/**
 * The color defaults are read from AlloyTheme during composition, so they follow whichever theme
 * wraps the caller.
 */
@Composable
fun AlloyWorkflowCard(
    modifier: Modifier = Modifier,
    borderColor: Color = AlloyTheme.colors.borderPrimary,
    backgroundColor: Color = AlloyTheme.colors.background,
    hasShadow: Boolean = true,
    internalPadding: Dp = Dimens.spacingM,
    content: @Composable () -> Unit,
) {

    // The caller's modifier comes first, then fillMaxWidth, the outer cardPadding and
    // wrapContentHeight are chained after it. Setting hasShadow to false swaps cardElevation for
    // Dimens.none.
    Card(
        modifier = modifier
            .fillMaxWidth()
            .padding(FormsDimens.cardPadding)
            .wrapContentHeight(),
        shape = shapes.medium,
        backgroundColor = backgroundColor,
        border = BorderStroke(FormsDimens.borderS, borderColor),
        elevation = if (hasShadow) FormsDimens.cardElevation else Dimens.none
    ) {
        // internalPadding keeps content away from the border. Several emitted children would stack
        // inside this Box rather than flow.
        Box(modifier = Modifier.padding(internalPadding)) {
            content()
        }
    }
}

@Preview(showBackground = true, name = "AlloyWorkFlowCard")
@Composable
private fun AlloyWorkflowCardPreview() {
    // Bold, single-line tertiary-colored text, offset from the top by spacingL.
    AlloyPreviewTheme {
        //dummy content for a preview card
        Text(
            text ="Some common folder like Draft",
            modifier = Modifier
                .padding(top = Dimens.spacingL),
            style= AlloyTheme.typography.body1.copy(
                color = AlloyTheme.colors.textTertiary,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Start
            ),
            maxLines = 1,
        )
    }
}
