/*
 * Turns one SqlCursor row of the get-with-permissions-by-uid query into a result object. It
 * decodes each column through the adapters held on FormTemplateQueries and passes all 25 values,
 * in column order, to an untyped FunctionN mapper.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlCursor
import kotlin.jvm.functions.FunctionN

internal class GetWithPermissionsByUidCursorMapper(
  private val mapper: FunctionN<Any>,
  private val queries: FormTemplateQueries
) : Function1<SqlCursor, Any> {
  /**
   * A column read with !! must be non-null, or a NullPointerException is thrown. A nullable column
   * skips decoding and passes null. Column 23 decodes with UserAdapter, so the row joins a user
   * column to the template columns. FunctionN arguments are untyped, so a swapped index fails only
   * at runtime.
   */
  override fun invoke(cursor: SqlCursor): Any = mapper(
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
