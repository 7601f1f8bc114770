package com.ixlebex.android.init

import com.ixlebex.android.domain.di.IsReleaseBuild
import com.ixlebex.android.log.Logger
import timber.log.Timber
import javax.inject.Inject

/**
 * [LoggingInitializer] sets up logging to the planted [Logger] and adds a debug tree for non-release builds.
 */
interface LoggingInitializer : Initializer {
    class Impl @Inject constructor(
        private val logger: Logger,
        @IsReleaseBuild  private val isReleaseBuild: Boolean,
    ) : LoggingInitializer {

        override fun execute() {
            // Uprooting first makes a rerun replace trees instead of adding duplicates. Release
            // builds keep only the Logger tree.
            Timber.uprootAll()
            Timber.plant(logger)

            if (!isReleaseBuild) {
                Timber.plant(Timber.DebugTree())
            }
        }
    }
}
