/*
 * Declares access to cell values of form table rows: reads by form instance or by row, and push
 * methods that queue value changes for one row. Both push methods return the queued operation's
 * uid.
 */
package com.ixlebex.pgfoundation.feature.forms.repositories

import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTableRowUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.forms.models.FormTableRowModel
import com.ixlebex.pgfoundation.forms.models.FormTableValueModel

public interface FormTableValueRepository {
  /**
   * excludeDeleted has no default, so every caller must choose whether deleted entries are kept.
   */
  public fun getByFormInstanceUid(uid: FormInstanceUid, excludeDeleted: Boolean):
      ListQuery<FormTableValueModel>

  public fun getByRowUid(uid: FormTableRowUid): ListQuery<FormTableValueModel>

  public fun pushTableRowValue(
    operationDescription: String,
    formInstanceUid: FormInstanceUid,
    formTemplateUid: FormTemplateUid,
    formTableRowToModify: FormTableRowModel,
    formTableValueToModify: FormTableValueModel,
  ): OperationUid

  /**
   * This batch variant takes a list of values for one row and yields one OperationUid. The row
   * parameter comes after the values here, the reverse of the order in pushTableRowValue.
   */
  public fun pushTableRowValues(
    operationDescription: String,
    formInstanceUid: FormInstanceUid,
    formTemplateUid: FormTemplateUid,
    formTableValuesToModify: List<FormTableValueModel>,
    formTableRowToModify: FormTableRowModel,
  ): OperationUid
}
