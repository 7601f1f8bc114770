/*
 * Maps a stored cell model to the display variant chosen by its column name. The JvmName
 * annotation fixes the JVM class name that holds this top-level function.
 */
@file:JvmName("FormTableDataCellDisplayModelKt")

package com.ixlebex.android.forms.domain.models.tables

import com.ixlebex.pgfoundation.forms.models.formTableData.FormTableDataCellModel
import com.ixlebex.pgfoundation.forms.models.formValues.FormTableColumnIdentifier

/**
 * With no else branch, this expression compiles only while every column identifier is listed in
 * one of the branches below.
 */
internal fun FormTableDataCellModel.toDisplayModel() = when (this.columnName) {
  FormTableColumnIdentifier.HEADCOUNT, FormTableColumnIdentifier.QUANTITY -> FormTableDataCellDisplayModel.Number(
    this.columnName, this.numberValue
  )
  FormTableColumnIdentifier.DESCRIPTION, FormTableColumnIdentifier.ITEM,
  FormTableColumnIdentifier.TRADE, FormTableColumnIdentifier.UNIT -> FormTableDataCellDisplayModel.Text(
    this.columnName, this.textValue
  )
  // The stored Double is truncated toward zero by toLong, so 1500.9 becomes 1500 milliseconds.
  FormTableColumnIdentifier.TIMESPAN, FormTableColumnIdentifier.OT_TIMESPAN -> FormTableDataCellDisplayModel.TimespanMs(
    this.columnName, this.timespanMillisecondsValue?.toLong()
  )
  FormTableColumnIdentifier.COMPANY_ID, FormTableColumnIdentifier.ROLE_ID -> FormTableDataCellDisplayModel.Uid(
    this.columnName, this.uidValue, this.uidDisplayValue
  )
}
