/*
 * Links a stored file path to a project, a report type and a report instance.
 */
package com.ixlebex.pgfoundation.feature.forms.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.FormFileUid

data class FormFile(
  val uid: FormFileUid,
  val file_uid: String,
  val file_path: String,
  val project_uid: String,
  val field_report_type_uid: String,
  val field_report_instance_uid: String
) {
  /**
   * Carries the ColumnAdapter that converts FormFileUid to and from its String column value.
   */
  class Adapter(val uidAdapter: ColumnAdapter<FormFileUid, String>)
}
