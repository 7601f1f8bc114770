package com.ixlebex.elephant.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.Dp
import com.ixlebex.elephant.compose.theme.Theme

// Floating button: a clipped, shadowed box holding a clickable, tinted image.
@Composable
fun FloatingButton(
    modifier: Modifier = Modifier,
    innerSize: Dp,
    imagePadding: PaddingValues,
    image: ImageVector,
    contentDescription: String,
    isEnabled: Boolean,
    onButtonClicked: () -> Unit
) {
    // Modifier order matters here: the clip runs before the shadow, so the shadow is drawn inside
    // the spacingXS clip, while the shadow itself uses the spacingS shape.
    Box(
        modifier =
            modifier
                .clip(RoundedCornerShape(Theme.dimensions.spacingXS))
                .shadow(
                    elevation = Theme.dimensions.floatingButtonElevation,
                    shape = RoundedCornerShape(Theme.dimensions.spacingS),
                    ambientColor = Color.Gray,
                    spotColor = Color.Gray
                ),
        contentAlignment = Alignment.TopStart
    ) {
        // The clip comes before background and clickable, so the fill and the press ripple follow
        // the rounded corners. Size comes before clickable, so the touch area is exactly
        // innerSize. isEnabled only switches colors; clicks always reach onButtonClicked.
        Box(
            modifier =
                Modifier
                    .clip(RoundedCornerShape(Theme.dimensions.floatingButtonInnerBoxCornerRadius))
                    .size(innerSize)
                    .background(
                        if (isEnabled) Theme.colors.selectedBackground else Color.White
                    )
                    .align(Alignment.Center)
                    .clickable { onButtonClicked() },
            contentAlignment = Alignment.TopStart
        ) {
            // The padding follows fillMaxSize, so the image spans the inner box and is then inset
            // by imagePadding.
            Image(
                modifier = Modifier
                    .align(Alignment.Center)
                    .fillMaxSize()
                    .padding(imagePadding),

                imageVector = image,
                contentDescription = contentDescription,
                colorFilter = ColorFilter.tint(if (isEnabled) Color.White else Color.Unspecified),
            )
        }
    }
}
