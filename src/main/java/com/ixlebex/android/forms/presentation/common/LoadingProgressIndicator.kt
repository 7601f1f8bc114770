/*
 * Draws a ring-shaped progress indicator centred in a box, with the ring size chosen by the caller
 * and the box sized by the passed modifier; the preview shows the large ring under the preview
 * theme.
 */
package com.ixlebex.android.forms.presentation.common

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.ixlebex.alloy.compose.widget.progressindicator.AlloyProgressIndicator
import com.ixlebex.alloy.compose.widget.progressindicator.AlloyProgressIndicatorRingSize
import com.ixlebex.android.forms.presentation.util.AlloyPreviewTheme

@Composable
internal fun LoadingProgressIndicator(
    size: AlloyProgressIndicatorRingSize,
    modifier: Modifier = Modifier
) {
    // The modifier sizes the box, so the ring sits centred in whatever area the caller gives it.
    Box(
        modifier,
        contentAlignment = Alignment.Center,
    ) {
        AlloyProgressIndicator.AlloyProgressIndicatorRing(
            size = size,
        )
    }
}

@NightDayPreview
@Composable
fun LoadingProgressIndicatorPreview() {
    AlloyPreviewTheme {
        LoadingProgressIndicator(size = AlloyProgressIndicatorRingSize.L)
    }
}
