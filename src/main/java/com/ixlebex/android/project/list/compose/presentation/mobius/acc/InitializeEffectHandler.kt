/*
 * Starts every long-lived input stream when the init effect runs and merges them into one stream
 * of actions. Each source goes through its own mapper or filter to become an action, so the merged
 * output mixes network, storage, maintenance, licensing, deletion, cache and subscription updates
 * in the order they arrive. Values read directly, such as isNewUser, are read once when invoke
 * runs, not when the stream is subscribed to.
 */
package com.ixlebex.android.project.list.compose.presentation.mobius.acc

import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Action
import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Effect
import com.ixlebex.pgfoundation.flowable

import io.reactivex.Observable
import io.reactivex.ObservableSource

internal class InitializeEffectHandler(
    private val processor: AccProjectListProcessor
) : Function1<Effect.Init, ObservableSource<out Action>> {
    override fun invoke(it: Effect.Init): ObservableSource<out Action> {
        // merge keeps all twelve sources subscribed at the same time. An error from any one of
        // them ends the whole merged stream, so a single failing source also stops the updates
        // from the other eleven.
        return Observable.merge(
            listOf(
                processor.networkState.observeConnection().map(::InternetConnectionChangedMapper),
                processor.deviceStorageStatusProvider.status.map(::DeviceStorageStatusMapper),
                processor.projectsOnDeviceStatesInitializer.reset().flatMap(ProjectsOnDeviceResetMapper(processor)),
                processor.mfaCheckObservableProvider().map(::MfaStatusMapper),
                processor.maintenanceModeRunState.streamState().map(MaintenanceModeMapper(processor)),
                processor.deprecationCheck.isDeprecated().filter(::DeprecatedFilter).map(::AppVersionDeprecatedMapper),
                processor.licensingObservable(),
                processor.failedTasksObservable(),
                processor.projectDeleteRunState.streamState().map(::ProjectDeleteRunStateMapper),
                processor.cacheDirectorySwitchRunState.streamState().map(::CacheDirectorySwitchMapper),
                Observable.just(processor.preferences.isNewUser).filter(NewUserFilter(processor)).map(::NewUserMapper),
                flowable(processor.pgFoundationContext.globalContext.globalObjectRepository
                    .subscriptionRepository.observeSubscriptionState(), processor.dbScheduler)
                    .toObservable().map(::ProjectSelectionStatusMapper)
            )
        )
    }
}
