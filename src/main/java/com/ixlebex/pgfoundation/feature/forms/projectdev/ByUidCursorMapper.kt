/*
 * Turns each 23-column SqlCursor row into a caller-chosen T. It reads columns by index, decodes
 * each typed column through the matching FormTemplateAdapter adapter on queries, and passes the
 * results to mapper in order. The index layout is the same as AllForUserCursorMapper without the
 * two user columns at 23 and 24. AllCreateableFormTemplateForUserFactory fits this mapper's
 * signature.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlCursor

import com.ixlebex.pgfoundation.FormFileUid
import com.ixlebex.pgfoundation.FormFolderUid
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.FormNativeFormUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.FormThumbnailUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.FormTemplateStatus
import com.ixlebex.pgfoundation.forms.models.FormTemplateType

/** Decodes a form template row (23 columns) and hands it to [mapper]. */
internal class ByUidCursorMapper<T : Any>(
  private val mapper: Function23<FormTemplateUid, FormLayoutUid?, String?, FormNativeFormUid?, FormFileUid?, FormThumbnailUid?, Boolean, Boolean, Boolean, Boolean, AbsoluteDateTime, OxygenUid, Boolean, FormFolderUid?, Boolean, Boolean, Boolean, String, DbEnum<FormTemplateStatus>, DbEnum<FormTemplateType>?, AbsoluteDateTime, OxygenUid, AbsoluteDateTime?, T>,
  private val queries: FormTemplateQueries
) : (SqlCursor) -> T {
  /**
   * Non-null columns 0, 6–12, 14–18, 20 and 21 use !!, so a NULL there throws instead of producing
   * a row. Nullable ids, the template type and userCreatedAt use ?.let, so a NULL never reaches an
   * adapter and arrives as null. For example, a row with NULL at index 19 yields templateType =
   * null. Columns 2 and 17 are plain strings.
   */
  override fun invoke(cursor: SqlCursor): T = mapper(
      queries.FormTemplateAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { queries.FormTemplateAdapter.formLayoutUidAdapter.decode(it) },
      cursor.getString(2),
      cursor.getString(3)?.let { queries.FormTemplateAdapter.formNativeFormUidAdapter.decode(it) },
      cursor.getString(4)?.let { queries.FormTemplateAdapter.pdfFileUidAdapter.decode(it) },
      cursor.getString(5)?.let { queries.FormTemplateAdapter.pdfThumbnailUidAdapter.decode(it) },
      cursor.getBoolean(6)!!,
      cursor.getBoolean(7)!!,
      cursor.getBoolean(8)!!,
      cursor.getBoolean(9)!!,
      queries.FormTemplateAdapter.createdAtAdapter.decode(cursor.getString(10)!!),
      queries.FormTemplateAdapter.createdByAdapter.decode(cursor.getString(11)!!),
      cursor.getBoolean(12)!!,
      cursor.getString(13)?.let { queries.FormTemplateAdapter.folderUidAdapter.decode(it) },
      cursor.getBoolean(14)!!,
      cursor.getBoolean(15)!!,
      cursor.getBoolean(16)!!,
      cursor.getString(17)!!,
      queries.FormTemplateAdapter.statusAdapter.decode(cursor.getString(18)!!),
      cursor.getString(19)?.let { queries.FormTemplateAdapter.templateTypeAdapter.decode(it) },
      queries.FormTemplateAdapter.updatedAtAdapter.decode(cursor.getString(20)!!),
      queries.FormTemplateAdapter.updatedByAdapter.decode(cursor.getString(21)!!),
      cursor.getString(22)?.let { queries.FormTemplateAdapter.userCreatedAtAdapter.decode(it) }
  )
}
