/*
 * Handles a storage refresh by first running two side effects, then emitting an
 * unusable-external-storage action only when the checker reports that storage is unusable.
 */
package com.ixlebex.android.project.list.compose.presentation.mobius.acc

import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Action
import com.ixlebex.android.project.list.compose.presentation.mobius.acc.AccProjectListMobius.Effect

import io.reactivex.Observable
import io.reactivex.ObservableSource

internal class RefreshStorageEffectHandler(
    private val processor: AccProjectListProcessor
) : Function1<Effect.RefreshStorage, ObservableSource<out Action>> {
    override operator fun invoke(it: Effect.RefreshStorage): ObservableSource<out Action> {
        // Both calls run at once inside invoke, before the returned stream is subscribed to and
        // whether or not it ever is.
        processor.deviceStorageStatusProvider.refresh()
        processor.filtersCleaner()
        // The check also runs now, and a false result gives an empty stream.
        return Observable.just(processor.unusableExternalStorageChecker.isUnusable())
            .filter(IsUnusablePredicate).map(UnusableExternalStorageMapper)
    }
}
