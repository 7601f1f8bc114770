/*
 * Keeps only the ObserveViewModel effects from the effect stream and turns each one into a live
 * stream of UpdateViewModel actions read from the repository.
 */
package com.ixlebex.android.fieldreports.home.browser

import com.ixlebex.android.fieldreports.FormRepository

import io.reactivex.Observable

import timber.log.Timber

internal class ObserveViewModelTransform(
        private val formRepository: FormRepository,
        private val processor: FormsBrowserMobius.FormsBrowserProcessor
) : (Observable<FormsBrowserMobius.Effect>) -> Observable<FormsBrowserMobius.Action> {
    override fun invoke(effects: Observable<FormsBrowserMobius.Effect>): Observable<FormsBrowserMobius.Action> {
        return effects.ofType(
                FormsBrowserMobius.Effect.ObserveViewModel::class.java
        ).doOnError(
                ObserveViewModelErrorLogger(
                        Timber.Forest
                )
        ).switchMap(
                ObserveViewModelSwitchMapper(
                        formRepository,
                        processor
                )::invoke
        )
    }
}
