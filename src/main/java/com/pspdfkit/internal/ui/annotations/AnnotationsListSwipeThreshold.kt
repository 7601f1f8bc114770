/*
 * Supplies the swipe-to-dismiss threshold, which is a fixed half of the screen width in either
 * direction.
 */
package com.pspdfkit.internal.ui.annotations

import android.content.res.Configuration
import androidx.compose.material.DismissDirection
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FixedThreshold
import androidx.compose.material.ThresholdConfig
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterialApi::class)
internal class AnnotationsListSwipeThreshold(private val configuration: Configuration) : Function1<DismissDirection, ThresholdConfig> {
    override fun invoke(direction: DismissDirection): ThresholdConfig {
        // For example, on a screen 400 dp wide the row must be swiped 200 dp before it is
        // dismissed.
        return FixedThreshold(
            configuration.screenWidthDp.dp / 2,
        )
    }
}
