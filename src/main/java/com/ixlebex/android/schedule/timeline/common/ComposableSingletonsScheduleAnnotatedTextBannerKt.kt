/*
 * Keeps two composable lambdas in object fields, so every reference shares one instance: a gray
 * close icon, and the annotated text banner shown with fixed sample text.
 */
package com.ixlebex.android.schedule.timeline.common

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.foundation.layout.fillMaxSize

import com.ixlebex.alloy.compose.widget.image.AlloyImage
import com.ixlebex.alloy.compose.widget.image.AlloyTint

@Suppress("NonAsciiCharacters", "ObjectPropertyName", "ClassName", "LocalVariableName")
object `ComposableSingletons$ScheduleAnnotatedTextBannerKt` {

    // Gray close icon filling its container
    internal val lambda_1: @Composable () -> Unit = {
        AlloyImage.AlloyIconView(
            rememberVectorPainter(Icons.Rounded.Close),
            Modifier.fillMaxSize(),
            AlloyTint.gray
        )
    }

    /**
     * Renders the banner with a fixed sample link string and a no-op lambda as its second
     * argument.
     */
    internal val lambda_2: @Composable () -> Unit = {
        ScheduleBanner.ScheduleAnnotatedTextBanner("www.example.com", {})
    }
}
