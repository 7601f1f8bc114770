/*
 * Pushes a form's description to the repository and yields a no-op action.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.android.forms.presentation.formInstanceScreen.FormInstanceScreenViewModel.Action
import com.ixlebex.android.forms.presentation.formInstanceScreen.FormInstanceScreenViewModel.Action.NoOp
import com.ixlebex.android.forms.presentation.formInstanceScreen.FormInstanceScreenViewModel.Effect

/**
 * The description is forwarded as is, with no trimming or null handling in this mapper.
 */
internal class PushFormDescriptionEffectMapper(private val processor: FormInstanceScreenProcessor) :
    (Effect.PushFormDescription) -> Action by { effect ->
        processor.formInstanceRepository.pushFormDescription(
            operationDescription = effect.operationDescription,
            formInstanceUid = effect.formInstanceUid,
            formTemplateUid = effect.formTemplateUid,
            description = effect.description
        )
        /**
         * Any result from the push is dropped, and an exception skips this line and propagates.
         */
        NoOp
    }
