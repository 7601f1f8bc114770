/*
 * Registers a Reaktor error handler that sends each reported error to Timber at error level.
 */
package com.ixlebex.android.init

import at.florianschuster.reaktor.Reaktor
import timber.log.Timber
import javax.inject.Inject

class ReaktorInitializer @Inject constructor() : Initializer {
    override fun execute() {
        Reaktor.handleErrorsWith(true) {
            Timber.e(it)
        }
    }
}
