package com.ixlebex.android.init

import com.ixlebex.android.app.NightModeUpdater
import javax.inject.Inject

/**
 * Updates the day/night theme at startup through the [NightModeUpdater].
 */
class NightModeInitializer @Inject constructor(
    private val nightModeUpdater: NightModeUpdater
) : Initializer {
    override fun execute() {
        // Applies the day/night theme whenever the environment initializers run.
        nightModeUpdater.updateDayNightTheme()
    }
}
