/*
 * Gathers what a copy needs: the instance's PG form and, when one exists, its form values, emitted
 * with the effect in the Triple shape CopyInstanceResultMapper takes.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

import com.ixlebex.android.io.json.fieldreports.pgf.PgfJson

import io.reactivex.Observable
import io.reactivex.ObservableSource

import com.ixlebex.android.fieldreports.PgfValues

internal class CopyInstanceEffectHandler(
    private val processor: FormInstanceProcessor
) : (FormInstanceMobius.Effect.Copy) -> ObservableSource<Triple<FormInstanceMobius.Effect.Copy, PgfJson?, PgfValues?>> {

    override fun invoke(effect: FormInstanceMobius.Effect.Copy)
            : ObservableSource<Triple<FormInstanceMobius.Effect.Copy, PgfJson?, PgfValues?>> {

        // The form lookup runs synchronously inside invoke, before anything subscribes.
        val pgForm = processor.fieldReportsRepository.getPgForm(effect.entity)

        return if (pgForm != null) {
            // take(1) keeps only the first values emission, so a long-lived values stream still
            // yields a single copy.
            processor.fieldReportsRepository.getPgFormValues(pgForm)
                .take(1L)
                .map(CopyToTriple(effect, pgForm))
                .toObservable()
        } else {
            // Without a PG form the copy still proceeds, carrying null for both form and values.
            Observable.just(Triple(effect, null, null))
        }
    }
}
