package com.ixlebex.pgfoundation.feature.forms.repositories

import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTableRowUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.forms.models.FormTableRowModel

public interface FormTableRowRepository {
  /**
   * excludeDeleted selects whether rows flagged through pushFlagFormTableRowDeleted are left out.
   */
  public fun getByFormInstanceUid(uid: FormInstanceUid, excludeDeleted: Boolean):
      ListQuery<FormTableRowModel>

  public fun getByRowUid(rowUid: FormTableRowUid): OneQuery<FormTableRowModel>

  /**
   * Returns the operation uid together with the new row's uid, so the caller can refer to the row
   * before the queued operation runs.
   */
  public fun pushCreateTableRow(
    operationDescription: String,
    formInstanceUid: FormInstanceUid,
    formTemplateUid: FormTemplateUid,
    formFieldUid: FormFieldUid,
  ): Pair<OperationUid, FormTableRowUid>

  /**
   * Takes the whole row model to modify, not just its uid.
   */
  public fun pushFlagFormTableRowDeleted(
    operationDescription: String,
    formTemplateUid: FormTemplateUid,
    formTableRowToModify: FormTableRowModel,
  ): OperationUid
}
