/*
 * Reads and writes rows of the AnnotationRoot table through a SqlDriver, converting uid and
 * createdAt between their domain types and stored strings with the adapters in
 * AnnotationRoot.Adapter. The selectAll query is registered against the AnnotationRoot table, and
 * every write method ends by notifying that table so live selectAll queries re-run. Grouping
 * several writes in a transaction is left to the caller, through the inherited TransacterImpl.
 */
package com.ixlebex.pgfoundation.feature.annotations.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

public class AnnotationRootQueries(
  driver: SqlDriver,
  private val AnnotationRootAdapter: AnnotationRoot.Adapter,
) : TransacterImpl(driver) {
  /**
   * Maps each row straight into an AnnotationRoot, passing the columns in table order.
   */
  public fun selectAll(): Query<AnnotationRoot> = selectAll { uid, createdAt, createdBy, deleted,
      deletedBy, metadata, type, boundEntityType, boundEntityId ->
    AnnotationRoot(
      uid,
      createdAt,
      createdBy,
      deleted,
      deletedBy,
      metadata,
      type,
      boundEntityType,
      boundEntityId
    )
  }

  /**
   * Cursor indices 0 to 8 assume SELECT * returns the columns in the order uid, createdAt,
   * createdBy, deleted, deletedBy, metadata, type, boundEntityType, boundEntityId; columns read
   * with !! throw if the stored value is null, while deleted, deletedBy and the bound entity
   * fields may come back null.
   */
  public fun <T : Any> selectAll(mapper: (
    uid: AnnotationUid,
    createdAt: AbsoluteDateTime,
    createdBy: String,
    deleted: Boolean?,
    deletedBy: String?,
    metadata: String,
    type: String,
    boundEntityType: String?,
    boundEntityId: String?,
  ) -> T): Query<T> = Query(-2_127_249_359, arrayOf("AnnotationRoot"), driver, "AnnotationRoot.sq",
      "selectAll", "SELECT * FROM AnnotationRoot") { cursor ->
    mapper(
      AnnotationRootAdapter.uidAdapter.decode(cursor.getString(0)!!),
      AnnotationRootAdapter.createdAtAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)!!,
      cursor.getBoolean(3),
      cursor.getString(4),
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getString(7),
      cursor.getString(8)
    )
  }

  public fun upsert(AnnotationRoot: AnnotationRoot) {
    // INSERT OR REPLACE replaces a conflicting row as a whole, so every column, deleted included,
    // is overwritten from the argument.
    driver.execute(-686_021_757,
        """INSERT OR REPLACE INTO AnnotationRoot (uid, createdAt, createdBy, deleted, deletedBy, metadata, type, boundEntityType, boundEntityId) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)""",
        9) {
          bindString(0, AnnotationRootAdapter.uidAdapter.encode(AnnotationRoot.uid))
          bindString(1, AnnotationRootAdapter.createdAtAdapter.encode(AnnotationRoot.createdAt))
          bindString(2, AnnotationRoot.createdBy)
          bindBoolean(3, AnnotationRoot.deleted)
          bindString(4, AnnotationRoot.deletedBy)
          bindString(5, AnnotationRoot.metadata)
          bindString(6, AnnotationRoot.type)
          bindString(7, AnnotationRoot.boundEntityType)
          bindString(8, AnnotationRoot.boundEntityId)
        }
    notifyQueries(-686_021_757) { emit ->
      emit("AnnotationRoot")
    }
  }

  public fun delete(uid: Collection<AnnotationUid>) {
    val uidIndexes = createArguments(count = uid.size)
    // The placeholder list is built for uid.size entries, so the SQL text varies per call and null
    // is passed instead of a fixed statement identifier; each uid is encoded and bound at its own
    // index.
    driver.execute(null, """DELETE FROM AnnotationRoot WHERE uid IN $uidIndexes""", uid.size) {
          uid.forEachIndexed { index, uid_ ->
            bindString(index, AnnotationRootAdapter.uidAdapter.encode(uid_))
          }
        }
    notifyQueries(-1_183_084_545) { emit ->
      emit("AnnotationRoot")
    }
  }

  public fun deleteAll() {
    driver.execute(-769_983_198, """DELETE FROM AnnotationRoot""", 0)
    notifyQueries(-769_983_198) { emit ->
      emit("AnnotationRoot")
    }
  }

  public fun updateExistingRoot(
    type: String,
    boundEntityType: String?,
    boundEntityId: String?,
    uid: AnnotationUid,
  ) {
    // Only type and the two bound entity columns change; uid is bound last to match the WHERE
    // placeholder, and if no row has that uid nothing is updated, yet listeners are still
    // notified.
    driver.execute(1_611_743_434,
        """
        |UPDATE AnnotationRoot
        |SET type = ?, boundEntityType = ?, boundEntityId = ?
        |WHERE uid = ?
        """.trimMargin(), 4) {
          bindString(0, type)
          bindString(1, boundEntityType)
          bindString(2, boundEntityId)
          bindString(3, AnnotationRootAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(1_611_743_434) { emit ->
      emit("AnnotationRoot")
    }
  }

  public fun updateType(type: String, uid: AnnotationUid) {
    driver.execute(-159_617_033, """UPDATE AnnotationRoot SET type = ? WHERE uid = ?""", 2) {
          bindString(0, type)
          bindString(1, AnnotationRootAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(-159_617_033) { emit ->
      emit("AnnotationRoot")
    }
  }
}
