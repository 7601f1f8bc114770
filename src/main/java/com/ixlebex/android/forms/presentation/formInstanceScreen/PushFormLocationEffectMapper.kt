/*
 * Pushes a form's location uid to the repository and yields a no-op action.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.android.forms.presentation.formInstanceScreen.FormInstanceScreenViewModel.Action
import com.ixlebex.android.forms.presentation.formInstanceScreen.FormInstanceScreenViewModel.Action.NoOp
import com.ixlebex.android.forms.presentation.formInstanceScreen.FormInstanceScreenViewModel.Effect.PushFormLocation

/**
 * Only the location's uid is sent, not a location object, and the other fields pass through
 * unchanged.
 */
internal class PushFormLocationEffectMapper(private val processor: FormInstanceScreenProcessor) :
    (PushFormLocation) -> Action by { effect ->
        processor.formInstanceRepository.pushFormLocation(
            operationDescription = effect.operationDescription,
            formInstanceUid = effect.formInstanceUid,
            formTemplateUid = effect.formTemplateUid,
            locationUid = effect.locationUid
        )
        /**
         * Not reached when the repository call throws, and the call's return value is ignored.
         */
        NoOp
    }
