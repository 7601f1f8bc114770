/*
 * Handles a refresh effect by fetching projects only when the device is online. When offline, it
 * completes without emitting any action.
 */
package com.ixlebex.android.project.list.compose.presentation.mobius.acc

import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Action
import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Effect

import io.reactivex.Observable
import io.reactivex.ObservableSource

internal class RefreshProjectsEffectHandler(
    private val processor: AccProjectListProcessor
) : Function1<Effect.RefreshProjects, ObservableSource<out Action>> {
    override operator fun invoke(it: Effect.RefreshProjects): ObservableSource<out Action> =
        Observable.just(processor.networkState.isConnected()).filter(IsConnectedPredicate)
            .flatMap(FetchProjectsMapper(processor)::invoke)
}
