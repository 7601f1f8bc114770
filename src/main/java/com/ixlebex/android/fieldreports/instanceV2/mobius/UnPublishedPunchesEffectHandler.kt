/*
 * Fetches the unpublished punches that can be published among the effect's selected uids and
 * exposes them as an observable. Unlike the action-emitting handlers, it emits the raw annotation
 * list, which matches the input of UnPublishedPunchesMapper.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

import com.ixlebex.android.annotations.Annotation
import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius.Effect

import io.reactivex.ObservableSource

class UnPublishedPunchesEffectHandler(
    private val processor: FormInstanceProcessor
) : (Effect.GetUnPublishedPunches) -> ObservableSource<out List<Annotation>> {
    override fun invoke(effect: Effect.GetUnPublishedPunches): ObservableSource<out List<Annotation>> {
        return processor.annotationRepository.getUnpublishedPunchesThatCanBePublished(effect.selectedUids).toObservable()
    }
}
