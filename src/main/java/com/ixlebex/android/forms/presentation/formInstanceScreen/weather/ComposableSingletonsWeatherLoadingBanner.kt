package com.ixlebex.android.forms.presentation.formInstanceScreen.weather

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * Kept in an object so every caller reuses one lambda instance instead of allocating one per
 * composition.
 */
object ComposableSingletonsWeatherLoadingBanner {
    // Shared, non-tracked composable that shows the loading banner with its default modifier
    internal val lambda_1: ComposableLambda = composableLambdaInstance(
        98040109, false, @Composable {
            WeatherLoadingBanner()
        }
    )
}
