/*
 * Loads the form comments for the processor's instance uid and maps each loaded list through
 * UnreadCommentsMapper. The result is an observable with one SetHasUnreadComments action per
 * emission.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius.Action
import com.ixlebex.android.fieldreports.instanceV2.mobius.FormInstanceMobius.Effect
import io.reactivex.ObservableSource

class UnreadCommentsEffectHandler(private val processor: FormInstanceProcessor) : (Effect.GetHasUnreadComment) -> ObservableSource<out Action> {
    override fun invoke(effect: Effect.GetHasUnreadComment): ObservableSource<out Action> {
        return processor.formRepository.getFormComments(processor.instanceUid.uidString)
            .map(UnreadCommentsMapper::invoke)
            .toObservable()
    }
}
