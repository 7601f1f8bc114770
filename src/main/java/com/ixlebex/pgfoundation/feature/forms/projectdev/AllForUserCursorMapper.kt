/*
 * Turns each 25-column SqlCursor row into a caller-chosen T. It reads columns by index, decodes
 * typed ids, timestamps and enums through the adapters held by queries, and hands the values to
 * mapper in the same order. AllForUserFactory has a matching 25-parameter shape and can be the
 * mapper that yields GetAllForUser. The query's SELECT order must match indices 0 to 24 here,
 * because nothing checks column names.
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

/** Decodes a form template row joined with its user (25 columns) and hands it to [mapper]. */
internal class AllForUserCursorMapper<T : Any>(
  private val mapper: Function25<FormTemplateUid, FormLayoutUid?, String?, FormNativeFormUid?, FormFileUid?, FormThumbnailUid?, Boolean, Boolean, Boolean, Boolean, AbsoluteDateTime, OxygenUid, Boolean, FormFolderUid?, Boolean, Boolean, Boolean, String, DbEnum<FormTemplateStatus>, DbEnum<FormTemplateType>?, AbsoluteDateTime, OxygenUid, AbsoluteDateTime?, OxygenUid?, Long?, T>,
  private val queries: FormTemplateQueries
) : (SqlCursor) -> T {
  /**
   * Columns read with !! must be non-NULL, or the row throws NullPointerException. These are 0,
   * 6–12, 14–18, 20 and 21. Nullable columns go through ?.let, so a NULL skips the adapter and
   * stays null; for example, a NULL at index 13 gives folderUid = null. Index 23 is decoded with
   * UserAdapter rather than FormTemplateAdapter. Index 24 comes from getLong and is passed on as
   * is, null included. Indices 2 and 17 are raw strings with no adapter.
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
      cursor.getString(22)?.let { queries.FormTemplateAdapter.userCreatedAtAdapter.decode(it) },
      cursor.getString(23)?.let { queries.UserAdapter.autodeskIdAdapter.decode(it) },
      cursor.getLong(24)
  )
}
