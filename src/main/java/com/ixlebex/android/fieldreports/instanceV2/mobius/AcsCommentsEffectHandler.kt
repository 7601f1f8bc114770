/*
 * Produces the user uid list for ACS comments as a SetUidsForAcsComments action stream. When the
 * FORMS_LIMITED_AT_MENTIONS project flag is on and the effect has a template type uid, the
 * repository's permissioned users are mapped through SetUidsForAcsCommentsMapper. In every other
 * case a single action with an empty list is emitted.
 */
package com.ixlebex.android.fieldreports.instanceV2.mobius

import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag

import io.reactivex.Observable
import io.reactivex.ObservableSource

class AcsCommentsEffectHandler(
    private val processor: FormInstanceProcessor
) : (FormInstanceMobius.Effect.GetAllUserUidForAcsComments) ->
        ObservableSource<out FormInstanceMobius.Action> {
    override fun invoke(effect: FormInstanceMobius.Effect.GetAllUserUidForAcsComments) =
        if (processor.projectFlags.isEnabled(IxleBexProjectFeatureFlag.FORMS_LIMITED_AT_MENTIONS)) {
            // A null templateTypeUid skips the repository call and falls through to the empty-list
            // action after the elvis operator.
            effect.templateTypeUid?.let {
                processor.formRepository
                    .getAllPermissionedUsersFromTemplateTypeUidForAcsComments(it)
                    .map(SetUidsForAcsCommentsMapper).toObservable()
            } ?: Observable.just(FormInstanceMobius.Action.SetUidsForAcsComments(emptyList()))
        } else {
            Observable.just(FormInstanceMobius.Action.SetUidsForAcsComments(emptyList()))
        }
}
