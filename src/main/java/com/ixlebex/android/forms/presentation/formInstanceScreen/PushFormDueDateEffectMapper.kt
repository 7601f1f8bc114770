/*
 * Pushes a form's due date to the repository and yields a no-op action.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.android.forms.presentation.formInstanceScreen.FormInstanceScreenViewModel.Action
import com.ixlebex.android.forms.presentation.formInstanceScreen.FormInstanceScreenViewModel.Action.NoOp
import com.ixlebex.android.forms.presentation.formInstanceScreen.FormInstanceScreenViewModel.Effect.PushFormDueDate
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate

/**
 * A null formDueDate is passed as null; otherwise the value is wrapped in RelativeDate, the same
 * way form dates are pushed.
 */
internal class PushFormDueDateEffectMapper(private val processor: FormInstanceScreenProcessor) :
    (PushFormDueDate) -> Action by { effect ->
        processor.formInstanceRepository.pushFormDueDate(
            operationDescription = effect.operationDescription,
            formInstanceUid = effect.formInstanceUid,
            formTemplateUid = effect.formTemplateUid,
            formDueDate = effect.formDueDate?.let { RelativeDate(it) },
        )
        /**
         * Returned only after the push completes without throwing.
         */
        NoOp
    }
