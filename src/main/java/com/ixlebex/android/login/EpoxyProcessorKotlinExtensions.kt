/*
 * Adds Epoxy DSL builders that construct the generated landing models from their required
 * arguments, run the caller's initializer on each model, and add it to the collector.
 */
package com.ixlebex.android.login

import android.view.View
import com.airbnb.epoxy.ModelCollector
import com.ixlebex.pgfoundation.Localizer
import com.ixlebex.pgfoundation.network.RegionEnvironment

fun ModelCollector.landingDataCenter(
    environment: RegionEnvironment,
    checked: Boolean,
    localizer: Localizer,
    clickListener: (RegionEnvironment) -> Unit,
    modelInitializer: LandingDataCenterModel_.() -> Unit
) {
    // The initializer runs before add, so settings such as the model id are in place when the
    // collector receives the model.
    add(
        LandingDataCenterModel_(environment, checked, localizer, clickListener).apply {
            modelInitializer()
        }
    )
}

fun ModelCollector.landingSpecialOption(
    name: String,
    drawableResId: Int,
    clickListener: () -> Unit,
    modelInitializer: LandingSpecialOptionModel_.() -> Unit
) {
    add(
        LandingSpecialOptionModel_(name, drawableResId, clickListener).apply {
            modelInitializer()
        }
    )
}
