/*
 * Stores and reads rows of the FormFile table through a SQLDelight driver, encoding the uid with
 * the adapter's uidAdapter on write and decoding it on read. Each write (upsert, delete,
 * deleteAll) runs its statement and then notifies listeners of the "FormFile" table. GetByUidQuery
 * registers its listeners under that same table name, so a live lookup re-runs after any change.
 * The getByUid overloads only build a Query; the SELECT runs when that Query is executed.
 */
package com.ixlebex.pgfoundation.feature.forms.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.FormFileUid

public class FormFileQueries(
  driver: SqlDriver,
  private val FormFileAdapter: FormFile.Adapter,
) : TransacterImpl(driver) {
  /**
   * Columns are read by position 0–5 in the SELECT's column order; each non-null assertion throws
   * if that column comes back null.
   */
  public fun <T : Any> getByUid(uid: FormFileUid,
      mapper: (
    uid: FormFileUid,
    file_uid: String,
    file_path: String,
    project_uid: String,
    field_report_type_uid: String,
    field_report_instance_uid: String
  ) -> T): Query<T> = GetByUidQuery(uid) { cursor ->
    mapper(
      FormFileAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!
    )
  }

  /**
   * Default mapper that builds a FormFile from the six columns in the same order.
   */
  public fun getByUid(uid: FormFileUid): Query<FormFile> = getByUid(uid) { uid_, file_uid,
      file_path, project_uid, field_report_type_uid, field_report_instance_uid ->
    FormFile(
      uid_,
      file_uid,
      file_path,
      project_uid,
      field_report_type_uid,
      field_report_instance_uid
    )
  }

  public fun upsert(file: FormFile) {
    // INSERT OR REPLACE overwrites a row that conflicts on a unique key instead of failing, so the
    // same uid can be saved repeatedly.
    driver.execute(591537095, """INSERT OR REPLACE INTO FormFile (uid, file_uid, file_path, project_uid, field_report_type_uid, field_report_instance_uid) VALUES (?, ?, ?, ?, ?, ?)""", 6) {
          bindString(0, FormFileAdapter.uidAdapter.encode(file.uid))
          bindString(1, file.file_uid)
          bindString(2, file.file_path)
          bindString(3, file.project_uid)
          bindString(4, file.field_report_type_uid)
          bindString(5, file.field_report_instance_uid)
        }
    // Notification follows the write, so listeners re-query and see the new row.
    notifyQueries(591537095) { emit ->
      emit("FormFile")
    }
  }

  public fun delete(uid: Collection<FormFileUid>) {
    // One placeholder per element, e.g. three uids give "(?, ?, ?)", matching bind indexes
    // 0..size-1 in iteration order.
    val uidIndexes = createArguments(uid.size)
    driver.execute(null, """DELETE FROM FormFile WHERE uid IN $uidIndexes""", uid.size) {
          uid.forEachIndexed { index, parameter ->
            bindString(index, FormFileAdapter.uidAdapter.encode(parameter))
          }
        }
    notifyQueries(94474307) { emit ->
      emit("FormFile")
    }
  }

  public fun deleteAll() {
    driver.execute(1280566878, """DELETE FROM FormFile""", 0)
    notifyQueries(1280566878) { emit ->
      emit("FormFile")
    }
  }

  private inner class GetByUidQuery<out T : Any>(
    public val uid: FormFileUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Keying on the table name ties this query to the notifications emitted by every write method
     * above.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("FormFile", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("FormFile", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1725806427, """SELECT uid, file_uid, file_path, project_uid, field_report_type_uid, field_report_instance_uid FROM FormFile WHERE uid = ?""", mapper, 1) {
      bindString(0, FormFileAdapter.uidAdapter.encode(uid))
    }

    override fun toString(): String = "FormFile.sq:getByUid"
  }
}
