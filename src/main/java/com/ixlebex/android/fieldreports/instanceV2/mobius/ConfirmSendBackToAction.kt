/*
 * Maps a send-back confirmation to a SetStatus action that returns the form to DRAFT, carrying the
 * effect's operation description along.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

import com.ixlebex.android.core.forms.Status

internal object ConfirmSendBackToAction :
    (FormInstanceMobius.Effect.ConfirmSendBackToEditor) -> FormInstanceMobius.Action {
    override fun invoke(effect: FormInstanceMobius.Effect.ConfirmSendBackToEditor)
        = FormInstanceMobius.Action.SetStatus(Status.DRAFT, effect.operationDescription)
}
