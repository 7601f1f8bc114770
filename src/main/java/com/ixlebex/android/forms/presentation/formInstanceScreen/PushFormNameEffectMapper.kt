/*
 * Pushes a form's name to the repository and yields a no-op action.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.android.forms.presentation.formInstanceScreen.FormInstanceScreenViewModel.Action
import com.ixlebex.android.forms.presentation.formInstanceScreen.FormInstanceScreenViewModel.Action.NoOp
import com.ixlebex.android.forms.presentation.formInstanceScreen.FormInstanceScreenViewModel.Effect.PushFormName

/**
 * The name goes through untouched, and the mapper itself does no validation or empty-string check.
 */
internal class PushFormNameEffectMapper(private val processor: FormInstanceScreenProcessor) :
    (PushFormName) -> Action by { effect ->
        processor.formInstanceRepository.pushFormName(
            operationDescription = effect.operationDescription,
            formInstanceUid = effect.formInstanceUid,
            formTemplateUid = effect.formTemplateUid,
            name = effect.name
        )
        /**
         * Produced only if the push returns normally.
         */
        NoOp
    }
