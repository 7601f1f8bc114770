/*
 * Creates a table row through the repository and turns the result into navigation to that row's
 * edit screen.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

import com.ixlebex.android.forms.presentation.formInstanceScreen.FormInstanceScreenViewModel.Action
import com.ixlebex.android.forms.presentation.formInstanceScreen.FormInstanceScreenViewModel.Action.NavToTableRowEditScreen
import com.ixlebex.android.forms.presentation.formInstanceScreen.FormInstanceScreenViewModel.Effect
import com.ixlebex.pgfoundation.FormTableRowUid

/**
 * The repository call runs synchronously inside the mapper, and only the second component of its
 * result, the new row's uid, is kept; a thrown exception escapes the lambda and no navigation
 * action is produced.
 */
internal class PushAddRowToTableEffectMapper(private val processor: FormInstanceScreenProcessor) :
    (Effect.PushAddRowToTable) -> Action by { effect ->
        val formTableRowUid: FormTableRowUid = processor.formTableRowRepository.pushCreateTableRow(
            operationDescription = effect.operationDescription,
            formInstanceUid = effect.formInstanceUid,
            formTemplateUid = effect.formTemplateUid,
            formFieldUid = effect.formFieldUid,
        ).component2()

        /**
         * The arguments go in this order: field uid, new row uid, then section item uid.
         */
        NavToTableRowEditScreen(
            effect.formFieldUid,
            formTableRowUid,
            effect.formLayoutSectionItemUid,
        )
    }
