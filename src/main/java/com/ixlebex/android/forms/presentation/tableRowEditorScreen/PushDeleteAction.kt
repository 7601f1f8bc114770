/*
 * Asks the row repository to flag a table row as deleted, passing the effect's operation
 * description, template uid and row, and then signals completion with DeleteRowDone.
 */
package com.ixlebex.android.forms.presentation.tableRowEditorScreen

import com.ixlebex.android.forms.presentation.tableRowEditorScreen.TableRowEditorViewModel.Action
import com.ixlebex.android.forms.presentation.tableRowEditorScreen.TableRowEditorViewModel.Effect
import com.ixlebex.android.forms.presentation.tableRowEditorScreen.TableRowEditorViewModel.TableRowEditorProcessor

internal class PushDeleteAction(
    private val processor: TableRowEditorProcessor
) : (Effect.PushDeleteFormTableRow) -> Action {
    override fun invoke(effect: Effect.PushDeleteFormTableRow): Action {
        // The call runs synchronously, so if it throws, DeleteRowDone is never returned and the
        // exception propagates to the caller.
        processor.formTableRowRepository.pushFlagFormTableRowDeleted(
            effect.operationDescription,
            effect.formTemplateUid,
            effect.formTableRowToModify
        )
        return Action.DeleteRowDone
    }
}
