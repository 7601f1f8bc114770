/*
 * Runs a Runnable on the UI scheduler after a delay given in milliseconds, used to space out
 * maintenance-mode polls.
 */
package com.ixlebex.android.helpers

import com.ixlebex.android.domain.di.UiScheduler
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit
import javax.inject.Inject

public class MaintenanceModeScheduler @Inject constructor(@UiScheduler private val uiScheduler: Scheduler) {
    fun schedule(delay: Long, runnable: Runnable) {
        uiScheduler.scheduleDirect(runnable, delay, TimeUnit.MILLISECONDS)
    }
}
