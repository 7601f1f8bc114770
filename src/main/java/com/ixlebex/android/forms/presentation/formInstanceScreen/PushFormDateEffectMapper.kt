/*
 * Pushes a form's date to the repository and yields a no-op action.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.android.forms.presentation.formInstanceScreen.FormInstanceScreenViewModel.Action
import com.ixlebex.android.forms.presentation.formInstanceScreen.FormInstanceScreenViewModel.Action.NoOp
import com.ixlebex.android.forms.presentation.formInstanceScreen.FormInstanceScreenViewModel.Effect.PushFormDate
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate

/**
 * A null formDate stays null, and any other value is wrapped in RelativeDate before the push,
 * which runs synchronously.
 */
internal class PushFormDateEffectMapper(private val processor: FormInstanceScreenProcessor) :
    (PushFormDate) -> Action by { effect ->
        processor.formInstanceRepository.pushFormDate(
            operationDescription = effect.operationDescription,
            formInstanceUid = effect.formInstanceUid,
            formTemplateUid = effect.formTemplateUid,
            formDate = effect.formDate?.let { RelativeDate(it) }
        )
        /**
         * Reached only when the push returns without throwing.
         */
        NoOp
    }
