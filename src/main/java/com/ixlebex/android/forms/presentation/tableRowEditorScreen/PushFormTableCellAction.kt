/*
 * Writes one edited cell value through the value repository. The value is identified by the
 * operation description, the instance and template uids, the row and the value itself.
 */
package com.ixlebex.android.forms.presentation.tableRowEditorScreen

import com.ixlebex.android.forms.presentation.tableRowEditorScreen.TableRowEditorViewModel.Action
import com.ixlebex.android.forms.presentation.tableRowEditorScreen.TableRowEditorViewModel.Effect
import com.ixlebex.android.forms.presentation.tableRowEditorScreen.TableRowEditorViewModel.TableRowEditorProcessor

internal class PushFormTableCellAction(
    private val processor: TableRowEditorProcessor
) : (Effect.PushFormTableCell) -> Action {
    override fun invoke(effect: Effect.PushFormTableCell): Action {
        processor.formTableValueRepository.pushTableRowValue(
            effect.operationDescription,
            effect.formInstanceUid,
            effect.formTemplateUid,
            effect.formTableRowToModify,
            effect.formTableValueToModify
        )
        // NoOp carries no data, so this write produces no state change through this action.
        return Action.NoOp
    }
}
