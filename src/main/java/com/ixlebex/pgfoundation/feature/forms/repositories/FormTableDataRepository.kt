package com.ixlebex.pgfoundation.feature.forms.repositories

import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormLayoutSectionItemUid
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.FormTableRowUid
import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.forms.models.formTableData.FormTableDataModel
import com.ixlebex.pgfoundation.forms.models.formTableData.FormTableDataCellModel
import com.ixlebex.pgfoundation.forms.models.formTableData.FormTableDataColumnModel

public interface FormTableDataRepository {
  /**
   * Each result pairs the metadata of one column with that column's cell of the row.
   */
  public fun getRowWithData(
    formTableRowUid: FormTableRowUid,
    formLayoutUid: FormLayoutUid,
    formLayoutSectionItemUid: FormLayoutSectionItemUid,
  ): ListQuery<Pair<FormTableDataColumnModel, FormTableDataCellModel>>

  /**
   * The result is a plain map keyed by section item uid rather than a query.
   */
  public fun getTablesWithData(
    formInstanceUid: FormInstanceUid,
    formLayoutUid: FormLayoutUid,
    formLayoutSectionItemUidToFormFieldUid: Map<FormLayoutSectionItemUid, FormFieldUid>,
  ): Map<FormLayoutSectionItemUid, FormTableDataModel>
}
