/*
 * Reads and writes the FolderDocumentDownloadSetting table, where each row pairs an owner uid with
 * a download setting, an owner type and a userInitiated flag. Each read returns a Query whose row
 * mapper decodes the stored text through the injected adapters and hands the typed values to a
 * caller-supplied mapper. The overloads without a mapper simply build
 * FolderDocumentDownloadSetting or GetDocumentDownloadSetting values. Each write runs one
 * statement on the driver and then notifies listeners of the FolderDocumentDownloadSetting table,
 * so every Query from this class is told to re-query. The private Query classes attach those
 * listeners per table, and two of them also watch Document or Folder.
 */
package com.ixlebex.pgfoundation.feature.documents.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.DocumentUid
import com.ixlebex.pgfoundation.DownloadSettingOwnerUid
import com.ixlebex.pgfoundation.FolderUid
import com.ixlebex.pgfoundation.documents.models.DownloadSetting
import com.ixlebex.pgfoundation.documents.models.DownloadSettingOwnerType
import com.ixlebex.pgfoundation.domain.models.documents.DocumentDerivativeState
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * The adapters convert between typed values and the strings stored in the columns. FolderAdapter
 * is used only to encode the root uid of the descendant query. DocumentAdapter decodes the
 * Document columns of the join query.
 */
public class FolderDocumentDownloadSettingQueries(
  driver: SqlDriver,
  private val FolderDocumentDownloadSettingAdapter: FolderDocumentDownloadSetting.Adapter,
  private val DocumentAdapter: Document.Adapter,
  private val FolderAdapter: Folder.Adapter,
) : TransacterImpl(driver) {
  /**
   * Delegates to the mapper overload below and builds one FolderDocumentDownloadSetting per row.
   * Every other overload without a mapper in this class works the same way.
   */
  public fun all(): Query<FolderDocumentDownloadSetting> = all { uid, setting, ownerType, userInitiated ->
    FolderDocumentDownloadSetting(
      uid,
      setting,
      ownerType,
      userInitiated
    )
  }

  /**
   * Columns are read by position, so this relies on SELECT * returning uid, setting, ownerType and
   * userInitiated in that order, which is the order upsert writes them. A NULL in any column makes
   * its !! throw NullPointerException while that row is mapped.
   */
  public fun <T : Any> all(mapper: (
    uid: DownloadSettingOwnerUid,
    setting: DownloadSetting,
    ownerType: DownloadSettingOwnerType,
    userInitiated: Boolean
  ) -> T): Query<T> = Query(714606645, arrayOf("FolderDocumentDownloadSetting"), driver, "FolderDocumentDownloadSetting.sq",
      "all", "SELECT * FROM FolderDocumentDownloadSetting") { cursor ->
    mapper(
      FolderDocumentDownloadSettingAdapter.uidAdapter.decode(cursor.getString(0)!!),
      FolderDocumentDownloadSettingAdapter.settingAdapter.decode(cursor.getString(1)!!),
      FolderDocumentDownloadSettingAdapter.ownerTypeAdapter.decode(cursor.getString(2)!!),
      cursor.getBoolean(3)!!
    )
  }

  public fun getAllByOwnerType(ownerType: DownloadSettingOwnerType): Query<FolderDocumentDownloadSetting> =
      getAllByOwnerType(ownerType) { uid, setting, ownerType_, userInitiated ->
    FolderDocumentDownloadSetting(
      uid,
      setting,
      ownerType_,
      userInitiated
    )
  }

  /**
   * A row matches only when its stored ownerType text equals the adapter's encoding of the
   * argument.
   */
  public fun <T : Any> getAllByOwnerType(ownerType: DownloadSettingOwnerType, mapper: (
    uid: DownloadSettingOwnerUid,
    setting: DownloadSetting,
    ownerType: DownloadSettingOwnerType,
    userInitiated: Boolean
  ) -> T): Query<T> = GetAllByOwnerTypeQuery(ownerType) { cursor ->
    mapper(
      FolderDocumentDownloadSettingAdapter.uidAdapter.decode(cursor.getString(0)!!),
      FolderDocumentDownloadSettingAdapter.settingAdapter.decode(cursor.getString(1)!!),
      FolderDocumentDownloadSettingAdapter.ownerTypeAdapter.decode(cursor.getString(2)!!),
      cursor.getBoolean(3)!!
    )
  }

  public fun getByUid(uid: DownloadSettingOwnerUid): Query<FolderDocumentDownloadSetting> =
      getByUid(uid) { uid_, setting, ownerType, userInitiated ->
    FolderDocumentDownloadSetting(
      uid_,
      setting,
      ownerType,
      userInitiated
    )
  }

  /**
   * When no row has this uid, the query yields no rows rather than failing.
   */
  public fun <T : Any> getByUid(uid: DownloadSettingOwnerUid, mapper: (
    uid: DownloadSettingOwnerUid,
    setting: DownloadSetting,
    ownerType: DownloadSettingOwnerType,
    userInitiated: Boolean
  ) -> T): Query<T> = GetByUidQuery(uid) { cursor ->
    mapper(
      FolderDocumentDownloadSettingAdapter.uidAdapter.decode(cursor.getString(0)!!),
      FolderDocumentDownloadSettingAdapter.settingAdapter.decode(cursor.getString(1)!!),
      FolderDocumentDownloadSettingAdapter.ownerTypeAdapter.decode(cursor.getString(2)!!),
      cursor.getBoolean(3)!!
    )
  }

  public fun getByUids(uids: Collection<DownloadSettingOwnerUid>):
      Query<FolderDocumentDownloadSetting> = getByUids(uids) { uid, setting, ownerType, userInitiated
      ->
    FolderDocumentDownloadSetting(
      uid,
      setting,
      ownerType,
      userInitiated
    )
  }

  /**
   * Duplicate uids in the collection add extra placeholders, but the IN test still returns each
   * matching row once.
   */
  public fun <T : Any> getByUids(uids: Collection<DownloadSettingOwnerUid>, mapper: (
    uid: DownloadSettingOwnerUid,
    setting: DownloadSetting,
    ownerType: DownloadSettingOwnerType,
    userInitiated: Boolean
  ) -> T): Query<T> = GetByUidsQuery(uids) { cursor ->
    mapper(
      FolderDocumentDownloadSettingAdapter.uidAdapter.decode(cursor.getString(0)!!),
      FolderDocumentDownloadSettingAdapter.settingAdapter.decode(cursor.getString(1)!!),
      FolderDocumentDownloadSettingAdapter.ownerTypeAdapter.decode(cursor.getString(2)!!),
      cursor.getBoolean(3)!!
    )
  }

  public fun getDocumentDownloadSetting(documentUids: Collection<DocumentUid>):
      Query<GetDocumentDownloadSetting> = getDocumentDownloadSetting(documentUids) { uid, setting,
      userInitiated, parentFolderUid, internalVersion, derivativeState ->
    GetDocumentDownloadSetting(
      uid,
      setting,
      userInitiated,
      parentFolderUid,
      internalVersion,
      derivativeState
    )
  }

  /**
   * Because this is an inner join, a document without a setting row is left out, and so is a
   * setting row without a document. The uid, parent folder, internalVersion and derivativeState
   * all come from the Document row, and only the setting and flag come from the settings table.
   */
  public fun <T : Any> getDocumentDownloadSetting(documentUids: Collection<DocumentUid>, mapper:
      (
    uid: DocumentUid,
    setting: DownloadSetting,
    userInitiated: Boolean,
    parentFolderUid: FolderUid,
    internalVersion: Long,
    derivativeState: DbEnum<DocumentDerivativeState>
  ) -> T): Query<T> = GetDocumentDownloadSettingQuery(documentUids) { cursor ->
    mapper(
      DocumentAdapter.uidAdapter.decode(cursor.getString(0)!!),
      FolderDocumentDownloadSettingAdapter.settingAdapter.decode(cursor.getString(1)!!),
      cursor.getBoolean(2)!!,
      DocumentAdapter.parentFolderUidAdapter.decode(cursor.getString(3)!!),
      cursor.getLong(4)!!,
      DocumentAdapter.derivativeStateAdapter.decode(cursor.getString(5)!!)
    )
  }

  public fun getFolderWithDescendantDownloadSettings(folderUid: FolderUid):
      Query<FolderDocumentDownloadSetting> = getFolderWithDescendantDownloadSettings(folderUid) { uid,
      setting, ownerType, userInitiated ->
    FolderDocumentDownloadSetting(
      uid,
      setting,
      ownerType,
      userInitiated
    )
  }

  /**
   * Returns the existing setting rows for the folder, for every folder beneath it, and for every
   * document whose parent is one of those folders.
   */
  public fun <T : Any> getFolderWithDescendantDownloadSettings(folderUid: FolderUid, mapper: (
    uid: DownloadSettingOwnerUid,
    setting: DownloadSetting,
    ownerType: DownloadSettingOwnerType,
    userInitiated: Boolean
  ) -> T): Query<T> = GetFolderWithDescendantDownloadSettingsQuery(folderUid) { cursor ->
    mapper(
      FolderDocumentDownloadSettingAdapter.uidAdapter.decode(cursor.getString(0)!!),
      FolderDocumentDownloadSettingAdapter.settingAdapter.decode(cursor.getString(1)!!),
      FolderDocumentDownloadSettingAdapter.ownerTypeAdapter.decode(cursor.getString(2)!!),
      cursor.getBoolean(3)!!
    )
  }

  /**
   * INSERT OR REPLACE overwrites all four columns when the row conflicts with an existing one,
   * including userInitiated. To change only the setting and the flag of an existing row, use
   * setSettingAndUserInitiated.
   */
  public fun upsert(setting: FolderDocumentDownloadSetting) {
    driver.execute(-729738725,
        "INSERT OR REPLACE INTO FolderDocumentDownloadSetting (uid, setting, ownerType, userInitiated) VALUES (?, ?, ?, ?)",
        4) {
          bindString(0, FolderDocumentDownloadSettingAdapter.uidAdapter.encode(setting.uid))
          bindString(1, FolderDocumentDownloadSettingAdapter.settingAdapter.encode(setting.setting))
          bindString(2, FolderDocumentDownloadSettingAdapter.ownerTypeAdapter.encode(setting.ownerType))
          bindBoolean(3, setting.userInitiated)
        }
    // Without this notification, live Query results on this table would keep showing the state
    // from before the write.
    notifyQueries(-729738725) { emit ->
      emit("FolderDocumentDownloadSetting")
    }
  }

  public fun deleteByUids(uids: Collection<DownloadSettingOwnerUid>) {
    // For three uids this yields "(?, ?, ?)", and the block below binds them at indexes 0, 1 and
    // 2.
    val uidsIndexes = createArguments(count = uids.size)
    // The SQL text changes with the number of uids, so no fixed statement identifier is passed.
    driver.execute(null,
        "DELETE FROM FolderDocumentDownloadSetting WHERE uid IN $uidsIndexes", uids.size) {
          uids.forEachIndexed { index, uid ->
            bindString(index, FolderDocumentDownloadSettingAdapter.uidAdapter.encode(uid))
          }
        }
    notifyQueries(189276305) { emit ->
      emit("FolderDocumentDownloadSetting")
    }
  }

  public fun updateUserInitiatedByUids(userInitiated: Boolean,
      uids: Collection<DownloadSettingOwnerUid>) {
    // The placeholder list covers only the uids; the SET value adds one more parameter in front of
    // it.
    val uidsIndexes = createArguments(count = uids.size)
    driver.execute(null,
        "UPDATE FolderDocumentDownloadSetting SET userInitiated = ? WHERE uid IN $uidsIndexes",
        uids.size + 1) {
          // The SET placeholder comes first in the SQL text, so it takes index 0 and each uid
          // shifts up by one. For example, three uids give four parameters, bound at 0 to 3.
          bindBoolean(0, userInitiated)
          uids.forEachIndexed { index, uid ->
            bindString(index + 1, FolderDocumentDownloadSettingAdapter.uidAdapter.encode(uid))
          }
        }
    notifyQueries(1556363429) { emit ->
      emit("FolderDocumentDownloadSetting")
    }
  }

  public fun deleteOrphanedDocumentsSetting() {
    // Compares ownerType with the literal text 'DOCUMENT', so it matches only rows whose stored
    // encoding is exactly that string. Folder rows are never removed here, even though their uids
    // are absent from Document.
    driver.execute(-1163762826, """
        |DELETE
        |  FROM FolderDocumentDownloadSetting
        | WHERE uid NOT IN (SELECT uid FROM Document) AND ownerType = 'DOCUMENT'
        """.trimMargin(), 0)
    notifyQueries(-1163762826) { emit ->
      emit("FolderDocumentDownloadSetting")
    }
  }

  public fun deleteOrphanedFoldersSetting() {
    // The mirror of the document cleanup: only rows stored with 'FOLDER' whose uid is missing from
    // Folder are deleted.
    driver.execute(1013666633, """
        |DELETE
        |  FROM FolderDocumentDownloadSetting
        | WHERE uid NOT IN (SELECT uid FROM Folder) AND ownerType = 'FOLDER'
        """.trimMargin(), 0)
    notifyQueries(1013666633) { emit ->
      emit("FolderDocumentDownloadSetting")
    }
  }

  public fun insertNewFoldersSetting(defaultSetting: DownloadSetting?) {
    // Worked case: folder P already has setting S, and new folders N1 (parent P) and N2 (parent
    // N1) have no rows. N1 is a top new folder because its parent is not new, so it takes S
    // through the LEFT JOIN. N2 then inherits S from N1 in the recursive step. Recursion continues
    // only from new folders, so old subtrees are not walked. Both rows are inserted as 'FOLDER'
    // with userInitiated 0.
    driver.execute(-339452570, """
        |WITH RECURSIVE
        |  newFolders AS (
        |    -- Setup: newFolders whoes download setting don't exit
        |    SELECT f.uid, f.parentUid
        |      FROM Folder f
        |     WHERE f.uid NOT IN (SELECT uid FROM FolderDocumentDownloadSetting)
        |  ),
        |
        |  newFolderSettings AS (
        |    -- Setup: newFolderSetting whose top folders in new folders and set setting value; if parent foder of the top folder
        |    -- exist in setting table, use parent folder setting, otherwise use passed defaultSetting parameter.
        |    -- Also create parent child relationship.
        |    SELECT newFolders.uid, newFolders.parentUid,
        |    (
        |      CASE
        |      WHEN fs.setting IS NULL THEN ?
        |      ELSE fs.setting
        |       END
        |    )   AS setting
        |      FROM newFolders
        |      LEFT JOIN FolderDocumentDownloadSetting fs
        |        ON newFolders.parentUid = fs.uid
        |     WHERE newFolders.parentUid NOT IN (SELECT uid FROM newFolders)
        |
        |     UNION
        |
        |    --Recursive step: select children folders setting from parent folder
        |    SELECT f.uid, f.parentUid, newFolderSettings.setting
        |      FROM Folder f
        |      JOIN newFolderSettings
        |        ON f.parentUid = newFolderSettings.uid
        |     WHERE newFolderSettings.uid IN (SELECT uid FROM newFolders)
        |  )
        |-- Only insert new folders. RECURSIVE select result include old folders
        |INSERT INTO FolderDocumentDownloadSetting
        |   SELECT uid, setting, 'FOLDER', 0
        |     FROM newFolderSettings
        |    WHERE uid NOT IN (SELECT uid FROM FolderDocumentDownloadSetting)
        """.trimMargin(), 1) {
          // A null defaultSetting binds SQL NULL. That value goes to each top new folder whose
          // parent has no setting row.
          bindString(0, defaultSetting?.let { FolderDocumentDownloadSettingAdapter.settingAdapter.encode(it) })
        }
    notifyQueries(-339452570) { emit ->
      emit("FolderDocumentDownloadSetting")
    }
  }

  public fun setSettingAndUserInitiated(
    setting: DownloadSetting,
    userInitiated: Boolean,
    uid: DownloadSettingOwnerUid,
  ) {
    // This is a plain UPDATE, so it does nothing when no row has this uid. Unlike upsert, it never
    // creates the row.
    driver.execute(-882573469, """
        |UPDATE FolderDocumentDownloadSetting
        |   SET setting = ?, userInitiated = ?
        | WHERE uid = ?
        """.trimMargin(), 3) {
          bindString(0, FolderDocumentDownloadSettingAdapter.settingAdapter.encode(setting))
          bindBoolean(1, userInitiated)
          bindString(2, FolderDocumentDownloadSettingAdapter.uidAdapter.encode(uid))
        }
    notifyQueries(-882573469) { emit ->
      emit("FolderDocumentDownloadSetting")
    }
  }

  /**
   * Keeps the bound ownerType for each run and listens only on this table, so any write from this
   * class makes it re-query.
   */
  private inner class GetAllByOwnerTypeQuery<out T : Any>(
    public val ownerType: DownloadSettingOwnerType,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("FolderDocumentDownloadSetting", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("FolderDocumentDownloadSetting", listener = listener)
    }

    /**
     * Runs again on every execution and encodes ownerType afresh with the adapter each time.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1206207007, """SELECT * FROM FolderDocumentDownloadSetting WHERE ownerType = ?""", mapper, 1) {
      bindString(0, FolderDocumentDownloadSettingAdapter.ownerTypeAdapter.encode(ownerType))
    }

    override fun toString(): String = "FolderDocumentDownloadSetting.sq:getAllByOwnerType"
  }

  private inner class GetByUidQuery<out T : Any>(
    public val uid: DownloadSettingOwnerUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("FolderDocumentDownloadSetting", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("FolderDocumentDownloadSetting", listener = listener)
    }

    /**
     * The uid is encoded with the same adapter that upsert uses to write it, so both sides compare
     * the same text.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1004904273, """SELECT * FROM FolderDocumentDownloadSetting WHERE uid = ?""", mapper, 1) {
      bindString(0, FolderDocumentDownloadSettingAdapter.uidAdapter.encode(uid))
    }

    override fun toString(): String = "FolderDocumentDownloadSetting.sq:getByUid"
  }

  private inner class GetByUidsQuery<out T : Any>(
    public val uids: Collection<DownloadSettingOwnerUid>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("FolderDocumentDownloadSetting", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("FolderDocumentDownloadSetting", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // The placeholder list is rebuilt on each execution from the current size of uids, so the
      // bound count always matches the list.
      val uidsIndexes = createArguments(count = uids.size)
      return driver.executeQuery(null, "SELECT * FROM FolderDocumentDownloadSetting WHERE uid IN $uidsIndexes", mapper, uids.size) {
        uids.forEachIndexed { index, uid ->
          bindString(index, FolderDocumentDownloadSettingAdapter.uidAdapter.encode(uid))
        }
      }
    }

    override fun toString(): String = "FolderDocumentDownloadSetting.sq:getByUids"
  }

  private inner class GetDocumentDownloadSettingQuery<out T : Any>(
    public val documentUids: Collection<DocumentUid>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      // Also listens on Document, because the joined version, derivative state and parent come
      // from that table.
      driver.addListener("Document", "FolderDocumentDownloadSetting", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("Document", "FolderDocumentDownloadSetting", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val documentUidsIndexes = createArguments(count = documentUids.size)
      return driver.executeQuery(null, """
          |SELECT d.uid, setting, userInitiated, d.parentFolderUid, d.internalVersion, d.derivativeState
          |  FROM FolderDocumentDownloadSetting s
          |  JOIN Document d
          |    ON d.uid = s.uid
          | WHERE d.uid IN $documentUidsIndexes
          """.trimMargin(), mapper, documentUids.size) {
            documentUids.forEachIndexed { index, uid ->
              bindString(index, DocumentAdapter.uidAdapter.encode(uid))
            }
          }
    }

    override fun toString(): String = "FolderDocumentDownloadSetting.sq:getDocumentDownloadSetting"
  }

  private inner class GetFolderWithDescendantDownloadSettingsQuery<out T : Any>(
    public val folderUid: FolderUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      // Listens on all three tables, since a change to folder parents, document parents or
      // settings can each change which rows fall inside the tree.
      driver.addListener("Folder", "FolderDocumentDownloadSetting", "Document", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("Folder", "FolderDocumentDownloadSetting", "Document", listener =
          listener)
    }

    /**
     * FolderTree starts at the given folder and repeatedly adds folders whose parentUid is already
     * in the tree. UNION drops repeated rows, so each folder joins the tree once. For example,
     * root A with child B and document D inside B yields the rows for A, B and D that exist. If no
     * folder has the given uid, the tree is empty and so is the result.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(462746214, """
        |WITH RECURSIVE FolderTree AS (
        |    SELECT uid, parentUid FROM Folder root
        |     WHERE uid = ?
        |     UNION
        |    SELECT f.uid, f.parentUid FROM Folder f
        |      JOIN FolderTree ON f.parentUid = FolderTree.uid
        |)
        |SELECT * FROM FolderDocumentDownloadSetting
        |  WHERE uid IN (SELECT uid FROM FolderTree)
        |     OR uid IN (SELECT Document.uid FROM Document WHERE Document.parentFolderUid IN (SELECT uid FROM FolderTree))
        """.trimMargin(), mapper, 1) {
          // Uses FolderAdapter because the bound value is compared with Folder.uid inside the
          // recursive query.
          bindString(0, FolderAdapter.uidAdapter.encode(folderUid))
        }

    /**
     * Returns a fixed label naming the query, not the bound folderUid.
     */
    override fun toString(): String = "FolderDocumentDownloadSetting.sq:getFolderWithDescendantDownloadSettings"
  }
}
