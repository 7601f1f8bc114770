/*
 * Turns each ConfirmSendBackToEditor effect in the stream into a SetStatus action, skipping other
 * effect types; upstream errors are logged and then passed on.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

import io.reactivex.Observable

import timber.log.Timber

internal object ConfirmSendBackEffects :
    (Observable<FormInstanceMobius.Effect>) -> Observable<FormInstanceMobius.Action> {

    override fun invoke(effects: Observable<FormInstanceMobius.Effect>) = effects.ofType(
        FormInstanceMobius.Effect.ConfirmSendBackToEditor::class.java
    ).doOnError(ConfirmSendBackErrorLogger(Timber.Forest)
    ).map(ConfirmSendBackToAction)
}
