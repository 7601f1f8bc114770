/*
 * Runs a fixed sequence of environment-scoped startup steps, each one an Initializer injected
 * through the constructor. The list is built once in declaration order, and execute calls each
 * entry in that order. Bugsnag reporting is therefore configured before logging, RxJava and the
 * later steps run.
 */
package com.ixlebex.android.init

import com.ixlebex.android.domain.di.EnvironmentScope
import javax.inject.Inject

/**
 * One instance per environment component, so the list and its initializers are shared within that
 * scope.
 */
@EnvironmentScope
class EnvironmentInitializer @Inject constructor(
    bugsnagOnErrorInitializer: BugsnagOnErrorInitializer,
    segmentIdentifyInitializer: SegmentIdentifyInitializer,
    flipperInitializer: FlipperInitializer,
    loggingInitializer: LoggingInitializer,
    nightModeInitializer: NightModeInitializer,
    notificationChannelInitializer: NotificationChannelInitializer,
    reaktorInitializer: ReaktorInitializer,
    rxJavaInitializer: RxJavaInitializer,
    stethoInitializer: StethoInitializer,
    deprecationCheckInitializer: DeprecationCheckInitializer,
    networkStateInitializer: NetworkStateObservationInitializer,
    pgfPushQueueInitializer: PGFPushQueueInitializer,
    pgfTimberLoggingInitializer: PGFTimberLoggingInitializer,
    pendoInitializer: PendoInitializer
) : Initializer {

    private val initializers = listOf(
        bugsnagOnErrorInitializer,
        segmentIdentifyInitializer,
        flipperInitializer,
        loggingInitializer,
        nightModeInitializer,
        notificationChannelInitializer,
        reaktorInitializer,
        rxJavaInitializer,
        stethoInitializer,
        deprecationCheckInitializer,
        networkStateInitializer,
        pgfPushQueueInitializer,
        pgfTimberLoggingInitializer,
        pendoInitializer
    )

    override fun execute() {
        // No step is guarded, so an exception from one step stops all the steps after it.
        initializers.forEach(Initializer::execute)
    }
}
