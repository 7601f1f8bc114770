package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.db.SqlCursor
import kotlin.jvm.functions.FunctionN

/**
 * Mapper to map a cursor to [GetAll].
 */
internal class GetAllCursorMapper(
  private val mapper: FunctionN<Any?>,
  private val queries: FormTemplateQueries,
) : Function1<SqlCursor, Any?> {
  /**
   * The 23 decoded values are spread as varargs, so the mapper receives them positionally.
   */
  override fun invoke(cursor: SqlCursor) =
    mapper(
      *queries.FormTemplateAdapter.run {
        // Builds one value per column, in column order 0 to 22, matching the argument positions
        // GetAllRowFactory casts. Nullable columns are decoded only when present. A null in a
        // column read with !! throws NullPointerException instead of producing a row.
        arrayOf<Any?>(
          uidAdapter.decode(cursor.getString(0)!!),
          cursor.getString(1)?.let { formLayoutUidAdapter.decode(it) },
          cursor.getString(2),
          cursor.getString(3)?.let { formNativeFormUidAdapter.decode(it) },
          cursor.getString(4)?.let { pdfFileUidAdapter.decode(it) },
          cursor.getString(5)?.let { pdfThumbnailUidAdapter.decode(it) },
          cursor.getBoolean(6)!!,
          cursor.getBoolean(7)!!,
          cursor.getBoolean(8)!!,
          cursor.getBoolean(9)!!,
          createdAtAdapter.decode(cursor.getString(10)!!),
          createdByAdapter.decode(cursor.getString(11)!!),
          cursor.getBoolean(12)!!,
          cursor.getString(13)?.let { folderUidAdapter.decode(it) },
          cursor.getBoolean(14)!!,
          cursor.getBoolean(15)!!,
          cursor.getBoolean(16)!!,
          cursor.getString(17)!!,
          statusAdapter.decode(cursor.getString(18)!!),
          cursor.getString(19)?.let { templateTypeAdapter.decode(it) },
          updatedAtAdapter.decode(cursor.getString(20)!!),
          updatedByAdapter.decode(cursor.getString(21)!!),
          cursor.getString(22)?.let { userCreatedAtAdapter.decode(it) }
        )
      }
    )
}
