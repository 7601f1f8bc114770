/*
 * Wraps SQL reads and writes on the FolderPermission table, which keeps one permission-action
 * string per folder uid plus a flag saying whether it was inherited. The read methods return live
 * Query objects: each decodes columns 0 to 2 through the uid adapter and passes them to a mapper.
 * Every write ends with notifyQueries emitting "FolderPermission", so listeners registered on that
 * table are told to re-run their queries. The inherit and default inserts only fill folders that
 * have no row yet. So running insertDefaultPermission before insertInheritedFoldersPermission
 * leaves nothing for inheritance to add.
 */
package com.ixlebex.pgfoundation.feature.documents.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.FolderUid

/**
 * The two adapters convert FolderUid and DocumentUid values to and from the strings stored in the
 * uid columns; TransacterImpl supplies driver, notifyQueries and createArguments.
 */
class FolderPermissionQueries(
  driver: SqlDriver,
  private val FolderPermissionAdapter: FolderPermission.Adapter,
  private val DocumentAdapter: Document.Adapter,
) : TransacterImpl(driver) {
  /**
   * Column positions 0, 1 and 2 follow the SELECT * column order (uid, permissionActions,
   * isInherited); the non-null assertions assume none of these columns holds NULL.
   */
  public fun <T : Any> selectByUid(uid: FolderUid, mapper: (
    uid: FolderUid,
    permissionActions: String,
    isInherited: Boolean,
  ) -> T): Query<T> = SelectByUidQuery(uid) { cursor ->
    mapper(
      FolderPermissionAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getBoolean(2)!!
    )
  }

  public fun selectByUid(uid: FolderUid): Query<FolderPermission> = selectByUid(uid) { uid_,
      permissionActions, isInherited ->
    FolderPermission(
      uid_,
      permissionActions,
      isInherited
    )
  }

  /**
   * Returns the permission row of the folder that holds the given document, so at most as many
   * rows as the join matches.
   */
  public fun <T : Any> selectByDocumentUid(uid: DocumentUid, mapper: (
    uid: FolderUid,
    permissionActions: String,
    isInherited: Boolean,
  ) -> T): Query<T> = SelectByDocumentUidQuery(uid) { cursor ->
    mapper(
      FolderPermissionAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getBoolean(2)!!
    )
  }

  public fun selectByDocumentUid(uid: DocumentUid): Query<FolderPermission> =
      selectByDocumentUid(uid) { uid_, permissionActions, isInherited ->
    FolderPermission(
      uid_,
      permissionActions,
      isInherited
    )
  }

  public fun <T : Any> selectAll(mapper: (
    uid: FolderUid,
    permissionActions: String,
    isInherited: Boolean,
  ) -> T): Query<T> = Query(-996533543, arrayOf("FolderPermission"), driver, "FolderPermission.sq",
      "selectAll", "SELECT * FROM FolderPermission") { cursor ->
    mapper(
      FolderPermissionAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getBoolean(2)!!
    )
  }

  public fun selectAll(): Query<FolderPermission> = selectAll { uid, permissionActions, isInherited
    ->
    FolderPermission(
      uid,
      permissionActions,
      isInherited
    )
  }

  /**
   * OR REPLACE removes any existing row that conflicts on a unique key before inserting, so
   * calling this again for the same folder overwrites rather than failing.
   */
  public fun upsert(FolderPermission: FolderPermission) {
    driver.execute(2_053_966_299,
        """INSERT OR REPLACE INTO FolderPermission (uid, permissionActions, isInherited) VALUES (?, ?, ?)""",
        3) {
          bindString(0, FolderPermissionAdapter.uidAdapter.encode(FolderPermission.uid))
    bindString(1, FolderPermission.permissionActions)
    bindBoolean(2, FolderPermission.isInherited)
        }
    notifyQueries(2_053_966_299) { emit ->
      emit("FolderPermission")
    }
  }

  /**
   * createArguments builds one placeholder per uid, e.g. three uids give "(?, ?, ?)" bound at
   * indexes 0, 1 and 2. The SQL text changes with the count, hence the null statement identifier
   * instead of a cached one.
   */
  public fun delete(uid: Collection<FolderUid>) {
    val uidIndexes = createArguments(count = uid.size)
    driver.execute(null, """DELETE FROM FolderPermission WHERE uid IN $uidIndexes""", uid.size) {
            uid.forEachIndexed { index, uid_ ->
              bindString(index + 0, FolderPermissionAdapter.uidAdapter.encode(uid_))
            }
        }
    notifyQueries(1_556_903_511) { emit ->
      emit("FolderPermission")
    }
  }

  public fun deleteAll() {
    driver.execute(360_732_618, """DELETE FROM FolderPermission""", 0)
    notifyQueries(360_732_618) { emit ->
      emit("FolderPermission")
    }
  }

  /**
   * Rows with isInherited = 0, such as explicit or default permissions, are kept.
   */
  public fun deleteInheritedFoldersPermission() {
    driver.execute(1_043_949_937,
        """DELETE FROM FolderPermission WHERE isInherited = 1""", 0)
    notifyQueries(1_043_949_937) { emit ->
      emit("FolderPermission")
    }
  }

  /**
   * Example: folder A has a row "r", its child B and grandchild C have none. newFolders is {B, C};
   * the seed holds A with "r", recursion yields B with "r" (parent A) and then C with "r" (parent
   * B). B and C are inserted with isInherited 1, and A is skipped as it already has a row. Folders
   * whose ancestors all lack rows get nothing.
   */
  public fun insertInheritedFoldersPermission() {
    driver.execute(573_591_807,
        """
    |WITH RECURSIVE
    |  newFolders AS (
    |    -- Setup: newFolders whoes permission don't exit
    |    SELECT f.uid, f.parentUid
    |      FROM Folder f
    |     WHERE f.uid NOT IN (SELECT uid FROM FolderPermission)
    |  ),
    |
    |  newFolderPermissions AS (
    |    -- Setup: newFolderPermissions whose top folders in new folders and set permission value
    |    SELECT f.uid, f.parentUid, fp.permissionActions
    |      FROM Folder f
    |      JOIN FolderPermission fp
    |        ON f.uid = fp.uid
    |
    |     UNION
    |
    |    -- Recursive step: select children folders permission from parent folder permission
    |    SELECT f.uid, f.parentUid, newFolderPermissions.permissionActions
    |      FROM Folder f
    |      JOIN newFolderPermissions
    |        ON f.parentUid = newFolderPermissions.uid
    |     WHERE f.uid IN (SELECT uid FROM newFolders)
    |  )
    |-- Only insert new folders permission
    |INSERT INTO FolderPermission
    |   SELECT uid, permissionActions, 1
    |     FROM newFolderPermissions
    |    WHERE uid NOT IN (SELECT uid FROM FolderPermission)
  """.trimMargin(), 0)
    notifyQueries(573_591_807) { emit ->
      emit("FolderPermission")
    }
  }

  /**
   * Binds the single ? to defaultPermission and gives every folder still without a row that value
   * with isInherited 0.
   */
  public fun insertDefaultPermission(defaultPermission: String) {
    driver.execute(-1_373_536_757,
        """
    |INSERT INTO FolderPermission
    |   SELECT uid, ?, 0
    |     FROM Folder
    |    WHERE uid NOT IN (SELECT uid FROM FolderPermission)
  """.trimMargin(), 1) {
          bindString(0, defaultPermission)
        }
    notifyQueries(-1_373_536_757) { emit ->
      emit("FolderPermission")
    }
  }

  /**
   * Listens only on FolderPermission, so it is re-run after any write in this class.
   */
  private inner class SelectByUidQuery<out T : Any>(
    public val uid: FolderUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("FolderPermission", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("FolderPermission", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(110_264_241, """SELECT * FROM FolderPermission WHERE uid = ?""", mapper, 1) {
      bindString(0, FolderPermissionAdapter.uidAdapter.encode(uid))
    }

    override fun toString(): String = "FolderPermission.sq:selectByUid"
  }

  /**
   * Registers on Folder and Document as well, since a document moving to another folder changes
   * the result without touching FolderPermission.
   */
  private inner class SelectByDocumentUidQuery<out T : Any>(
    public val uid: DocumentUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("FolderPermission", "Folder", "Document", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("FolderPermission", "Folder", "Document", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1_077_482_602,
        """
    |SELECT fp.* FROM FolderPermission fp
    |  JOIN Folder f ON fp.uid = f.uid
    |  JOIN Document d ON d.parentFolderUid = f.uid
    | WHERE d.uid = ?
  """.trimMargin(), mapper, 1) {
      bindString(0, DocumentAdapter.uidAdapter.encode(uid))
    }

    override fun toString(): String = "FolderPermission.sq:selectByDocumentUid"
  }
}
