/*
 * Pushes a form's assignee to the repository and yields a no-op action.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.android.forms.presentation.formInstanceScreen.FormInstanceScreenViewModel.Action
import com.ixlebex.android.forms.presentation.formInstanceScreen.FormInstanceScreenViewModel.Action.NoOp
import com.ixlebex.android.forms.presentation.formInstanceScreen.FormInstanceScreenViewModel.Effect.PushFormAssignee

/**
 * All four fields pass through unchanged, and the repository's return value, if any, is discarded.
 */
internal class PushFormAssigneeEffectMapper(private val processor: FormInstanceScreenProcessor) :
    (PushFormAssignee) -> Action by { effect ->
        processor.formInstanceRepository.pushFormAssignee(
            operationDescription = effect.operationDescription,
            formInstanceUid = effect.formInstanceUid,
            formTemplateUid = effect.formTemplateUid,
            formAssignee = effect.formAssignee
        )
        /**
         * NoOp is reached only if the push did not throw; otherwise the exception leaves the
         * lambda instead.
         */
        NoOp
    }
