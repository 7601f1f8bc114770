// Stand-in for the PSPDFKit PDF SDK's swipe-to-delete row background (not served by Maven Central): a colored
// row with the delete icon at the side the row is swiped from.
package com.pspdfkit.internal.ui.composables

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.DismissDirection
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class SwipeDeleteBackgroundStyling(val iconPadding: Dp = 16.dp, val iconTint: Color = Color.White)

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun SwipeDeleteBackground(
    dismissDirection: DismissDirection?,
    @ColorInt backgroundColor: Int,
    @DrawableRes icon: Int,
    styling: SwipeDeleteBackgroundStyling,
    modifier: Modifier = Modifier,
) {
    val alignment = if (dismissDirection == DismissDirection.StartToEnd) Alignment.CenterStart else Alignment.CenterEnd
    Box(modifier.background(Color(backgroundColor)), contentAlignment = alignment) {
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            tint = styling.iconTint,
            modifier = Modifier.padding(horizontal = styling.iconPadding),
        )
    }
}
