/*
 * Filters the effect stream down to SelectedCoeditType effects and resolves each one into a single
 * action through one repository lookup.
 */
package com.ixlebex.android.fieldreports.home.browser

import com.ixlebex.android.dmodel.repository.FieldReportsRepository

import io.reactivex.Observable

import timber.log.Timber

internal class SelectedCoeditTypeTransform(
        private val fieldReportsRepository: FieldReportsRepository
) : (Observable<FormsBrowserMobius.Effect>) -> Observable<FormsBrowserMobius.Action> {
    override fun invoke(effects: Observable<FormsBrowserMobius.Effect>): Observable<FormsBrowserMobius.Action> {
        return effects.ofType(
                FormsBrowserMobius.Effect.SelectedCoeditType::class.java
        ).doOnError(
                SelectedCoeditTypeErrorLogger(
                        Timber.Forest
                )
        ).switchMapSingle(
                SelectedCoeditTypeMapper(
                        fieldReportsRepository
                )::invoke
        )
    }
}
