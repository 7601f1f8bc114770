/*
 * Reads and writes rows of the Folder table through a SqlDriver, turning each cursor row into
 * Folder values or caller-chosen types. Each select has a generic form that decodes columns by
 * position and hands them to a mapper lambda, and a second form whose mapper builds a Folder or a
 * row class. Selects that take arguments are backed by inner Query subclasses that bind those
 * arguments each time they execute. Reads register listeners on the "Folder" table, and on
 * "Document" where documents are counted. Every write ends with notifyQueries on "Folder", so live
 * queries re-run after an upsert, delete or orphan sweep. Tree and count queries use recursive SQL
 * that follows parentUid links down from folders with isTop set.
 */
package com.ixlebex.pgfoundation.feature.documents.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.FolderUid

import java.time.OffsetDateTime
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * FolderAdapter converts the uid, parentUid, createdAt and updatedAt columns between their stored
 * string form and FolderUid or AbsoluteDateTime, and every bind and decode of those columns goes
 * through it. The superclass supplies notifyQueries and createArguments, which the writes and list
 * queries use.
 */
public class FolderQueries(
  driver: SqlDriver,
  internal val FolderAdapter: Folder.Adapter,
  internal val DocumentAdapter: Document.Adapter,
) : TransacterImpl(driver) {
  /**
   * The mapper reads columns 0 to 11 by position, so it depends on SELECT * returning the Folder
   * columns in the order uid, urn, name, parentUid, hidden, isRoot, uidPath, createdAt,
   * createdByName, updatedAt, updatedByName, isTop. Every column except uidPath at index 6 is
   * unwrapped with !!, so a NULL in any other column throws when the row is mapped. Nothing runs
   * until the returned query is executed, and a uid that matches no row gives an empty result.
   */
  public fun <T : Any> selectByUid(uid: FolderUid, mapper: (
    uid: FolderUid,
    urn: String,
    name: String,
    parentUid: FolderUid,
    hidden: Boolean,
    isRoot: Boolean,
    uidPath: String?,
    createdAt: AbsoluteDateTime,
    createdByName: String,
    updatedAt: AbsoluteDateTime,
    updatedByName: String,
    isTop: Boolean,
  ) -> T): Query<T> = SelectByUidQuery(uid) { cursor ->
    mapper(
      FolderAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      FolderAdapter.parentUidAdapter.decode(cursor.getString(3)!!),
      cursor.getBoolean(4)!!,
      cursor.getBoolean(5)!!,
      cursor.getString(6),
      FolderAdapter.createdAtAdapter.decode(cursor.getString(7)!!),
      cursor.getString(8)!!,
      FolderAdapter.updatedAtAdapter.decode(cursor.getString(9)!!),
      cursor.getString(10)!!,
      cursor.getBoolean(11)!!
    )
  }

  /**
   * Builds a Folder from the twelve decoded values in column order; the lambda parameter is named
   * uid_ so it does not shadow the uid argument.
   */
  public fun selectByUid(uid: FolderUid): Query<Folder> = selectByUid(uid) { uid_, urn, name,
      parentUid, hidden, isRoot, uidPath, createdAt, createdByName, updatedAt, updatedByName,
      isTop ->
    Folder(
      uid_,
      urn,
      name,
      parentUid,
      hidden,
      isRoot,
      uidPath,
      createdAt,
      createdByName,
      updatedAt,
      updatedByName,
      isTop
    )
  }

  /**
   * Uses the same positional decoding as selectByUid but matches the urn column as a plain string
   * with no adapter. The caller chooses whether to take one row or a list from the returned query.
   */
  public fun <T : Any> selectByUrn(urn: String, mapper: (
    uid: FolderUid,
    urn: String,
    name: String,
    parentUid: FolderUid,
    hidden: Boolean,
    isRoot: Boolean,
    uidPath: String?,
    createdAt: AbsoluteDateTime,
    createdByName: String,
    updatedAt: AbsoluteDateTime,
    updatedByName: String,
    isTop: Boolean,
  ) -> T): Query<T> = SelectByUrnQuery(urn) { cursor ->
    mapper(
      FolderAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      FolderAdapter.parentUidAdapter.decode(cursor.getString(3)!!),
      cursor.getBoolean(4)!!,
      cursor.getBoolean(5)!!,
      cursor.getString(6),
      FolderAdapter.createdAtAdapter.decode(cursor.getString(7)!!),
      cursor.getString(8)!!,
      FolderAdapter.updatedAtAdapter.decode(cursor.getString(9)!!),
      cursor.getString(10)!!,
      cursor.getBoolean(11)!!
    )
  }

  /**
   * Wraps each matching row in a Folder; urn_ avoids shadowing the urn argument.
   */
  public fun selectByUrn(urn: String): Query<Folder> = selectByUrn(urn) { uid, urn_, name, parentUid,
      hidden, isRoot, uidPath, createdAt, createdByName, updatedAt, updatedByName, isTop ->
    Folder(
      uid,
      urn_,
      name,
      parentUid,
      hidden,
      isRoot,
      uidPath,
      createdAt,
      createdByName,
      updatedAt,
      updatedByName,
      isTop
    )
  }

  /**
   * This query binds no arguments, so it is built directly as a Query over the "Folder" table
   * rather than through an inner class. Rows with isTop set come first, because true sorts above
   * false under DESC, and then rows are sorted by name ignoring letter case. For example, top
   * "Zeta" comes before non-top "alpha", and "alpha" comes before "Beta".
   */
  public fun <T : Any> selectAll(mapper: (
    uid: FolderUid,
    urn: String,
    name: String,
    parentUid: FolderUid,
    hidden: Boolean,
    isRoot: Boolean,
    uidPath: String?,
    createdAt: AbsoluteDateTime,
    createdByName: String,
    updatedAt: AbsoluteDateTime,
    updatedByName: String,
    isTop: Boolean,
  ) -> T): Query<T> = Query(-595402328, arrayOf("Folder"), driver, "Folder.sq",
      "selectAll", "SELECT * FROM Folder ORDER BY isTop DESC, name COLLATE NOCASE") { cursor ->
    mapper(
      FolderAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      FolderAdapter.parentUidAdapter.decode(cursor.getString(3)!!),
      cursor.getBoolean(4)!!,
      cursor.getBoolean(5)!!,
      cursor.getString(6),
      FolderAdapter.createdAtAdapter.decode(cursor.getString(7)!!),
      cursor.getString(8)!!,
      FolderAdapter.updatedAtAdapter.decode(cursor.getString(9)!!),
      cursor.getString(10)!!,
      cursor.getBoolean(11)!!
    )
  }

  /**
   * Returns whole Folder rows in the same top-first, case-insensitive name order.
   */
  public fun selectAll(): Query<Folder> = selectAll { uid, urn, name, parentUid, hidden, isRoot,
      uidPath, createdAt, createdByName, updatedAt, updatedByName, isTop ->
    Folder(
      uid,
      urn,
      name,
      parentUid,
      hidden,
      isRoot,
      uidPath,
      createdAt,
      createdByName,
      updatedAt,
      updatedByName,
      isTop
    )
  }

  /**
   * Decodes only the uid column; with no ORDER BY, the row order is whatever SQLite returns.
   */
  public fun selectUids(): Query<FolderUid> = Query(-1277010180, arrayOf("Folder"), driver,
      "Folder.sq", "selectUids", "SELECT uid FROM Folder") { cursor ->
    FolderAdapter.uidAdapter.decode(cursor.getString(0)!!)
  }

  /**
   * Matches rows whose parentUid equals the encoded argument. This gives only direct children, not
   * deeper descendants, sorted by lower(name).
   */
  public fun <T : Any> selectByParentUid(parentUid: FolderUid, mapper: (
    uid: FolderUid,
    urn: String,
    name: String,
    parentUid: FolderUid,
    hidden: Boolean,
    isRoot: Boolean,
    uidPath: String?,
    createdAt: AbsoluteDateTime,
    createdByName: String,
    updatedAt: AbsoluteDateTime,
    updatedByName: String,
    isTop: Boolean,
  ) -> T): Query<T> = SelectByParentUidQuery(parentUid) { cursor ->
    mapper(
      FolderAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      FolderAdapter.parentUidAdapter.decode(cursor.getString(3)!!),
      cursor.getBoolean(4)!!,
      cursor.getBoolean(5)!!,
      cursor.getString(6),
      FolderAdapter.createdAtAdapter.decode(cursor.getString(7)!!),
      cursor.getString(8)!!,
      FolderAdapter.updatedAtAdapter.decode(cursor.getString(9)!!),
      cursor.getString(10)!!,
      cursor.getBoolean(11)!!
    )
  }

  /**
   * Wraps each child row in a Folder; parentUid_ avoids shadowing the argument.
   */
  public fun selectByParentUid(parentUid: FolderUid): Query<Folder> = selectByParentUid(parentUid) {
      uid, urn, name, parentUid_, hidden, isRoot, uidPath, createdAt, createdByName, updatedAt,
      updatedByName, isTop ->
    Folder(
      uid,
      urn,
      name,
      parentUid_,
      hidden,
      isRoot,
      uidPath,
      createdAt,
      createdByName,
      updatedAt,
      updatedByName,
      isTop
    )
  }

  /**
   * Filters on the isRoot flag bound as a boolean. No ordering is applied, so row order is
   * unspecified.
   */
  public fun <T : Any> selectByRoot(isRoot: Boolean, mapper: (
    uid: FolderUid,
    urn: String,
    name: String,
    parentUid: FolderUid,
    hidden: Boolean,
    isRoot: Boolean,
    uidPath: String?,
    createdAt: AbsoluteDateTime,
    createdByName: String,
    updatedAt: AbsoluteDateTime,
    updatedByName: String,
    isTop: Boolean,
  ) -> T): Query<T> = SelectByRootQuery(isRoot) { cursor ->
    mapper(
      FolderAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      FolderAdapter.parentUidAdapter.decode(cursor.getString(3)!!),
      cursor.getBoolean(4)!!,
      cursor.getBoolean(5)!!,
      cursor.getString(6),
      FolderAdapter.createdAtAdapter.decode(cursor.getString(7)!!),
      cursor.getString(8)!!,
      FolderAdapter.updatedAtAdapter.decode(cursor.getString(9)!!),
      cursor.getString(10)!!,
      cursor.getBoolean(11)!!
    )
  }

  public fun selectByRoot(isRoot: Boolean): Query<Folder> = selectByRoot(isRoot) { uid, urn, name,
      parentUid, hidden, isRoot_, uidPath, createdAt, createdByName, updatedAt, updatedByName,
      isTop ->
    Folder(
      uid,
      urn,
      name,
      parentUid,
      hidden,
      isRoot_,
      uidPath,
      createdAt,
      createdByName,
      updatedAt,
      updatedByName,
      isTop
    )
  }

  /**
   * Filters on isTop and sorts by name case-insensitively, so selectByTop(true) lists the top
   * folders alphabetically.
   */
  public fun <T : Any> selectByTop(isTop: Boolean, mapper: (
    uid: FolderUid,
    urn: String,
    name: String,
    parentUid: FolderUid,
    hidden: Boolean,
    isRoot: Boolean,
    uidPath: String?,
    createdAt: AbsoluteDateTime,
    createdByName: String,
    updatedAt: AbsoluteDateTime,
    updatedByName: String,
    isTop: Boolean,
  ) -> T): Query<T> = SelectByTopQuery(isTop) { cursor ->
    mapper(
      FolderAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      FolderAdapter.parentUidAdapter.decode(cursor.getString(3)!!),
      cursor.getBoolean(4)!!,
      cursor.getBoolean(5)!!,
      cursor.getString(6),
      FolderAdapter.createdAtAdapter.decode(cursor.getString(7)!!),
      cursor.getString(8)!!,
      FolderAdapter.updatedAtAdapter.decode(cursor.getString(9)!!),
      cursor.getString(10)!!,
      cursor.getBoolean(11)!!
    )
  }

  public fun selectByTop(isTop: Boolean): Query<Folder> = selectByTop(isTop) { uid, urn, name,
      parentUid, hidden, isRoot, uidPath, createdAt, createdByName, updatedAt, updatedByName,
      isTop_ ->
    Folder(
      uid,
      urn,
      name,
      parentUid,
      hidden,
      isRoot,
      uidPath,
      createdAt,
      createdByName,
      updatedAt,
      updatedByName,
      isTop_
    )
  }

  /**
   * The collection is expanded into one placeholder per element each time the query executes.
   * Because IN is a membership test, a uid that appears twice still matches its row only once.
   */
  public fun <T : Any> selectByUidList(uid: Collection<FolderUid>, mapper: (
    uid: FolderUid,
    urn: String,
    name: String,
    parentUid: FolderUid,
    hidden: Boolean,
    isRoot: Boolean,
    uidPath: String?,
    createdAt: AbsoluteDateTime,
    createdByName: String,
    updatedAt: AbsoluteDateTime,
    updatedByName: String,
    isTop: Boolean,
  ) -> T): Query<T> = SelectByUidListQuery(uid) { cursor ->
    mapper(
      FolderAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      FolderAdapter.parentUidAdapter.decode(cursor.getString(3)!!),
      cursor.getBoolean(4)!!,
      cursor.getBoolean(5)!!,
      cursor.getString(6),
      FolderAdapter.createdAtAdapter.decode(cursor.getString(7)!!),
      cursor.getString(8)!!,
      FolderAdapter.updatedAtAdapter.decode(cursor.getString(9)!!),
      cursor.getString(10)!!,
      cursor.getBoolean(11)!!
    )
  }

  public fun selectByUidList(uid: Collection<FolderUid>): Query<Folder> = selectByUidList(uid) {
      uid_, urn, name, parentUid, hidden, isRoot, uidPath, createdAt, createdByName, updatedAt,
      updatedByName, isTop ->
    Folder(
      uid_,
      urn,
      name,
      parentUid,
      hidden,
      isRoot,
      uidPath,
      createdAt,
      createdByName,
      updatedAt,
      updatedByName,
      isTop
    )
  }

  /**
   * Columns 12 and 13 carry the tree depth (0 for a top folder) and the slash-joined name path
   * computed by the recursive query; both are unwrapped with !!. Passing null returns every folder
   * reachable from a top folder, and passing a uid returns only rows for that folder. A folder
   * whose parentUid chain never reaches an isTop folder does not appear at all. For example, top
   * "Docs" gives depth 0 and path "Docs", and its child "Archive" gives depth 1 and path
   * "Docs/Archive".
   */
  public fun <T : Any> selectFolderTree(uid: FolderUid?, mapper: (
    uid: FolderUid,
    urn: String,
    name: String,
    parentUid: FolderUid,
    hidden: Boolean,
    isRoot: Boolean,
    uidPath: String?,
    createdAt: AbsoluteDateTime,
    createdByName: String,
    updatedAt: AbsoluteDateTime,
    updatedByName: String,
    isTop: Boolean,
    depth: Long,
    path: String,
  ) -> T): Query<T> = SelectFolderTreeQuery(uid) { cursor ->
    mapper(
      FolderAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      FolderAdapter.parentUidAdapter.decode(cursor.getString(3)!!),
      cursor.getBoolean(4)!!,
      cursor.getBoolean(5)!!,
      cursor.getString(6),
      FolderAdapter.createdAtAdapter.decode(cursor.getString(7)!!),
      cursor.getString(8)!!,
      FolderAdapter.updatedAtAdapter.decode(cursor.getString(9)!!),
      cursor.getString(10)!!,
      cursor.getBoolean(11)!!,
      cursor.getLong(12)!!,
      cursor.getString(13)!!
    )
  }

  /**
   * Discards the depth and path values and returns plain Folder rows, still ordered by path.
   */
  public fun selectFolderTree(uid: FolderUid?): Query<Folder> = selectFolderTree(uid) { uid_, urn,
      name, parentUid, hidden, isRoot, uidPath, createdAt, createdByName, updatedAt, updatedByName,
      isTop, depth, path ->
    Folder(
      uid_,
      urn,
      name,
      parentUid,
      hidden,
      isRoot,
      uidPath,
      createdAt,
      createdByName,
      updatedAt,
      updatedByName,
      isTop
    )
  }

  /**
   * folderDocumentCountInfo gives each folder its direct document count. Its first branch counts
   * documents per parentFolderUid that matches a folder, and its second adds a 0 row for folders
   * with no documents. folderCTE starts each folder as its own group and then repeatedly adds
   * children of rows already in a group under that group's id, so each group holds a folder and
   * all of its descendants. Summing per group gives totals that include subfolders. For example,
   * if A holds 2 documents and its child B holds 3, A totals 2 + 3 = 5 and B totals 3. The query
   * listens to both tables.
   */
  public fun <T : Any> selectFolderDocumentsCount(mapper: (
    folderUid: FolderUid,
    totalCount: Long?,
  ) -> T): Query<T> = Query(2020169758, arrayOf("Folder", "Document"), driver,
      "Folder.sq", "selectFolderDocumentsCount",
      """
      |WITH RECURSIVE
      |    folderDocumentCountInfo AS (
      |        -- document count in folder if contain documents
      |        SELECT parentFolderUid AS folderUid, f.parentUid, count(*) AS documentCount
      |          FROM Document d
      |          JOIN Folder f
      |            ON d.parentFolderUid = f.uid
      |         GROUP BY parentFolderUid
      |
      |        UNION
      |        -- 0 document in folder
      |        SELECT uid AS folderUid, f.parentUid, 0
      |          FROM Folder f
      |         WHERE uid NOT IN (SELECT parentFolderUid FROM Document)
      |     ),
      |
      |    folderCTE AS (
      |        SELECT folderUid, documentCount, folderUid AS groupId
      |          FROM folderDocumentCountInfo
      |
      |        UNION
      |
      |        SELECT n.folderUid, n.documentCount, folderCTE.groupId
      |          FROM folderDocumentCountInfo n
      |          JOIN folderCTE
      |            ON n.parentUid = folderCTE.folderUid
      |    )
      |SELECT a.folderUid, s.totalCount
      |  FROM folderDocumentCountInfo a
      |  JOIN (SELECT groupId, sum(documentCount) AS totalCount FROM folderCTE GROUP BY groupId) AS s
      |    ON a.folderUid = s.groupId
      """.trimMargin()
  ) { cursor ->
    mapper(
      FolderAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getLong(1)
    )
  }

  /**
   * Wraps each pair in a SelectFolderDocumentsCount. totalCount stays nullable because it is read
   * with getLong(1) without unwrapping.
   */
  public fun selectFolderDocumentsCount(): Query<SelectFolderDocumentsCount> =
      selectFolderDocumentsCount { folderUid, totalCount ->
    SelectFolderDocumentsCount(
      folderUid,
      totalCount
    )
  }

  /**
   * Combines the tree walk of selectFolderTree with the recursive totals of
   * selectFolderDocumentsCount. Column 14 is the document count of the folder plus all its
   * descendants, and the same null-or-uid filter applies.
   */
  public fun <T : Any> selectFolderTreeWithDocumentsCount(uid: FolderUid?, mapper: (
    uid: FolderUid,
    urn: String,
    name: String,
    parentUid: FolderUid,
    hidden: Boolean,
    isRoot: Boolean,
    uidPath: String?,
    createdAt: AbsoluteDateTime,
    createdByName: String,
    updatedAt: AbsoluteDateTime,
    updatedByName: String,
    isTop: Boolean,
    depth: Long,
    path: String,
    totalCount: Long?,
  ) -> T): Query<T> = SelectFolderTreeWithDocumentsCountQuery(uid) { cursor ->
    mapper(
      FolderAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      FolderAdapter.parentUidAdapter.decode(cursor.getString(3)!!),
      cursor.getBoolean(4)!!,
      cursor.getBoolean(5)!!,
      cursor.getString(6),
      FolderAdapter.createdAtAdapter.decode(cursor.getString(7)!!),
      cursor.getString(8)!!,
      FolderAdapter.updatedAtAdapter.decode(cursor.getString(9)!!),
      cursor.getString(10)!!,
      cursor.getBoolean(11)!!,
      cursor.getLong(12)!!,
      cursor.getString(13)!!,
      cursor.getLong(14)
    )
  }

  /**
   * Keeps all fifteen values, including depth, path and totalCount, in the row class.
   */
  public fun selectFolderTreeWithDocumentsCount(uid: FolderUid?):
      Query<SelectFolderTreeWithDocumentsCount> = selectFolderTreeWithDocumentsCount(uid) { uid_, urn,
      name, parentUid, hidden, isRoot, uidPath, createdAt, createdByName, updatedAt, updatedByName,
      isTop, depth, path, totalCount ->
    SelectFolderTreeWithDocumentsCount(
      uid_,
      urn,
      name,
      parentUid,
      hidden,
      isRoot,
      uidPath,
      createdAt,
      createdByName,
      updatedAt,
      updatedByName,
      isTop,
      depth,
      path,
      totalCount
    )
  }

  /**
   * Reads only the three columns needed to rebuild parent links in memory, with top folders first;
   * the remaining rows follow in no particular order.
   */
  public fun <T : Any> selectFolderHierarchy(mapper: (
    uid: FolderUid,
    parentUid: FolderUid,
    isTop: Boolean,
  ) -> T): Query<T> = Query(-1125103890, arrayOf("Folder"), driver, "Folder.sq",
      "selectFolderHierarchy",
      "SELECT uid, parentUid, isTop FROM Folder ORDER BY isTop DESC") { cursor ->
    mapper(
      FolderAdapter.uidAdapter.decode(cursor.getString(0)!!),
      FolderAdapter.parentUidAdapter.decode(cursor.getString(1)!!),
      cursor.getBoolean(2)!!
    )
  }

  /**
   * Wraps each uid, parentUid and isTop triple in a SelectFolderHierarchy.
   */
  public fun selectFolderHierarchy(): Query<SelectFolderHierarchy> = selectFolderHierarchy {
      uid, parentUid, isTop ->
    SelectFolderHierarchy(
      uid,
      parentUid,
      isTop
    )
  }

  /**
   * INSERT OR REPLACE inserts a new row. If the values collide with an existing row on a unique or
   * primary key, SQLite deletes that row and inserts this one, so every column is overwritten,
   * createdAt included.
   */
  public fun upsert(folder: Folder) {
    // Twelve parameters are bound by zero-based index in the column order listed in the statement,
    // and the count argument must match the number of placeholders.
    driver.execute(1585139052, """INSERT OR REPLACE INTO Folder (uid, urn, name, parentUid, hidden, isRoot, uidPath, createdAt, createdByName, updatedAt, updatedByName, isTop) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""", 12) {
          // uid and parentUid go through the adapters so they are stored in the same string form
          // that the selects decode.
          bindString(0, FolderAdapter.uidAdapter.encode(folder.uid))
          bindString(1, folder.urn)
          bindString(2, folder.name)
          bindString(3, FolderAdapter.parentUidAdapter.encode(folder.parentUid))
          bindBoolean(4, folder.hidden)
          bindBoolean(5, folder.isRoot)
          // uidPath is nullable, so a null value on the Folder is bound as SQL NULL.
          bindString(6, folder.uidPath)
          // Timestamps are encoded through the same adapters the selects use to decode columns 7
          // and 9.
          bindString(7, FolderAdapter.createdAtAdapter.encode(folder.createdAt))
          bindString(8, folder.createdByName)
          bindString(9, FolderAdapter.updatedAtAdapter.encode(folder.updatedAt))
          bindString(10, folder.updatedByName)
          bindBoolean(11, folder.isTop)
        }
    // Tells every listener registered on "Folder" that the table changed. Live queries such as
    // selectAll, selectFolderTree and the document-count trees then re-execute; without this call
    // they would keep showing stale rows.
    notifyQueries(1585139052) { emit ->
      emit("Folder")
      emit("Folder")
    }
  }

  public fun delete(uid: Collection<FolderUid>) {
    // For three uids, createArguments yields a parenthesised list of three placeholders, and the
    // loop below binds each uid at its own index 0, 1 and 2.
    val uidIndexes = createArguments(count = uid.size)
    // A null statement identifier is passed here because the SQL text depends on how many uids are
    // given.
    driver.execute(null, "DELETE FROM Folder WHERE uid IN $uidIndexes", uid.size) {
          uid.forEachIndexed { index, uid_ ->
            bindString(index, FolderAdapter.uidAdapter.encode(uid_))
          }
        }
    notifyQueries(1088076264) { emit ->
      emit("Folder")
      emit("Folder")
    }
  }

  /**
   * Removes every folder row with a fixed statement that has no parameters, then notifies "Folder"
   * listeners like the other writes.
   */
  public fun deleteAll() {
    driver.execute(761863833, """DELETE FROM Folder""", 0)
    notifyQueries(761863833) { emit ->
      emit("Folder")
      emit("Folder")
    }
  }

  /**
   * Marks orphaned folders as hidden instead of deleting them. The seed takes non-top folders
   * whose parentUid matches no existing folder. The recursive step adds every child of a folder
   * already found, with no isTop check, so top folders beneath an orphan are hidden too.
   */
  public fun updateOrphanedFoldersSoftDelete() {
    // The UPDATE has no WHERE clause, so it rewrites hidden on every row: orphans get true and all
    // other folders get false. This also un-hides a folder once its parent exists again. For
    // example, if B points to a missing X, C is a child of B, and A is a top folder, then B and C
    // become hidden and A does not.
    driver.execute(-1231198387,
        """
        |WITH RECURSIVE
        |    OrphanedFolders(uid) AS (
        |        -- Setup: Folders whose parents don't exist (except the top folders, which are special)
        |        SELECT self.uid
        |          FROM Folder self
        |          LEFT JOIN Folder parent
        |            ON self.parentUid = parent.uid
        |         WHERE self.isTop = 0 AND parent.uid IS NULL
        |
        |        UNION
        |
        |        -- Recursive step: Children of folders we've already identified as orphaned
        |        SELECT self.uid
        |          FROM Folder self, OrphanedFolders
        |         WHERE self.parentUid = OrphanedFolders.uid
        |    )
        |UPDATE Folder
        |   SET hidden = uid IN OrphanedFolders
        """.trimMargin(), 0)
    // Listeners are told about the change even when no hidden value actually changed, because the
    // statement always touches every row.
    notifyQueries(-1231198387) { emit ->
      emit("Folder")
      emit("Folder")
    }
  }

  /**
   * Deletes orphaned folders for real instead of hiding them. It uses the same seed as the soft
   * delete, but its recursive step skips folders with isTop set.
   */
  public fun deleteOrphanedFolders() {
    // Because top folders are excluded from the recursion, a top folder sitting under an orphaned
    // parent survives along with its own subtree, while the orphan and its non-top descendants are
    // removed. This differs from updateOrphanedFoldersSoftDelete, which hides such top folders as
    // well.
    driver.execute(-32537194,
        """
        |WITH RECURSIVE
        |    OrphanedFolders(uid) AS (
        |        -- Setup: Folders whose parents don't exist (except the top folders, which are special)
        |        SELECT self.uid
        |          FROM Folder self
        |          LEFT JOIN Folder parent
        |            ON self.parentUid = parent.uid
        |         WHERE self.isTop = 0 AND parent.uid IS NULL
        |
        |        UNION
        |
        |        -- Recursive step: Children of folders we've already identified as orphaned
        |        -- Handle top folders here to cover the case of a folder being "promoted" to top folder
        |        -- as we lose permission to its parents
        |        SELECT self.uid
        |          FROM Folder self, OrphanedFolders
        |         WHERE self.parentUid = OrphanedFolders.uid AND self.isTop = 0
        |    )
        |DELETE FROM Folder WHERE uid IN OrphanedFolders
        """.trimMargin(), 0)
    notifyQueries(-32537194) { emit ->
      emit("Folder")
      emit("Folder")
    }
  }

  /**
   * Keeps the uid argument and binds it again on every execute, so the same Query object can
   * re-run after a notification and return current data.
   */
  internal inner class SelectByUidQuery<out T : Any>(
    public val uid: FolderUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registering on the "Folder" table is what lets the notifyQueries calls in upsert, delete and
     * the orphan sweeps wake this query.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Folder", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Folder", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-949694784, """SELECT * FROM Folder WHERE uid = ?""", mapper, 1) {
      bindString(0, FolderAdapter.uidAdapter.encode(uid))
    }

    /**
     * The label pairs the source name with the query name, which is what shows when the query is
     * printed or logged.
     */
    override fun toString(): String = "Folder.sq:selectByUid"
  }

  /**
   * Works like SelectByUidQuery, but binds urn directly as a string because urn has no adapter.
   */
  internal inner class SelectByUrnQuery<out T : Any>(
    public val urn: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Folder", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Folder", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-949694495, """SELECT * FROM Folder WHERE urn = ?""", mapper, 1) {
      bindString(0, urn)
    }

    override fun toString(): String = "Folder.sq:selectByUrn"
  }

  internal inner class SelectByParentUidQuery<out T : Any>(
    public val parentUid: FolderUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Folder", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Folder", listener = listener)
    }

    /**
     * Sorting by lower(name) gives a case-insensitive order of the children, and the parentUid is
     * encoded exactly as upsert stores it.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(261358006, """
    |SELECT *
    |  FROM Folder
    | WHERE parentUid = ?
    | ORDER BY lower(name)
    """.trimMargin(), mapper, 1) {
      bindString(0, FolderAdapter.parentUidAdapter.encode(parentUid))
    }

    override fun toString(): String = "Folder.sq:selectByParentUid"
  }

  /**
   * Binds the flag with bindBoolean, matching how upsert writes isRoot.
   */
  internal inner class SelectByRootQuery<out T : Any>(
    public val isRoot: Boolean,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Folder", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Folder", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(624149618, """SELECT * FROM Folder WHERE isRoot = ?""", mapper, 1) {
      bindBoolean(0, isRoot)
    }

    override fun toString(): String = "Folder.sq:selectByRoot"
  }

  /**
   * Sorts matches by name with NOCASE, so "alpha" comes before "Beta".
   */
  internal inner class SelectByTopQuery<out T : Any>(
    public val isTop: Boolean,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Folder", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Folder", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-949695547, """SELECT * FROM Folder WHERE isTop = ? ORDER BY name COLLATE NOCASE""", mapper, 1) {
      bindBoolean(0, isTop)
    }

    override fun toString(): String = "Folder.sq:selectByTop"
  }

  internal inner class SelectByUidListQuery<out T : Any>(
    public val uid: Collection<FolderUid>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Folder", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Folder", listener = listener)
    }

    /**
     * Unlike the other inner classes, execute has a block body here because the placeholder list
     * must be rebuilt from the current collection size on every run.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val uidIndexes = createArguments(count = uid.size)
      return driver.executeQuery(null, """SELECT * FROM Folder WHERE uid IN $uidIndexes""",
          mapper, uid.size) {
      uid.forEachIndexed { index, uid_ ->
        bindString(index, FolderAdapter.uidAdapter.encode(uid_))
      }
    }
    }

    override fun toString(): String = "Folder.sq:selectByUidList"
  }

  internal inner class SelectFolderTreeQuery<out T : Any>(
    public val uid: FolderUid?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Folder", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Folder", listener = listener)
    }

    /**
     * The uid test is spliced into the SQL as IS when uid is null and = otherwise, and the same
     * value is bound twice. With null, both placeholders are NULL, so "? IS NULL" is true and
     * every tree row passes. With a uid, the first test is false, and "f.uid = ?" keeps only that
     * folder's rows. Ordering by path with NOCASE lists each folder directly before its subtree,
     * for example "Docs", then "Docs/Archive", then "Photos".
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |WITH RECURSIVE FolderTree AS (
    |    SELECT uid, parentUid, name AS path, 0 AS depth FROM Folder topFolders
    |     WHERE isTop = 1
    |     UNION
    |    SELECT f.uid, f.parentUid, FolderTree.path || '/' || f.name AS path, FolderTree.depth + 1 FROM Folder f
    |      JOIN FolderTree ON f.parentUid = FolderTree.uid
    |)
    |SELECT f.*, ft.depth, ft.path
    |  FROM FolderTree ft
    |  JOIN Folder f
    |    ON f.uid = ft.uid
    | WHERE (? IS NULL OR f.uid ${if (uid == null) "IS" else "="} ?)
    | ORDER BY path COLLATE NOCASE
    """.trimMargin(), mapper, 2) {
      // Parameter 0 feeds the IS NULL check and parameter 1 feeds the comparison, so both must
      // carry the same value for the filter to hold.
      bindString(0, uid?.let { FolderAdapter.uidAdapter.encode(it) })
      bindString(1, uid?.let { FolderAdapter.uidAdapter.encode(it) })
    }

    override fun toString(): String = "Folder.sq:selectFolderTree"
  }

  internal inner class SelectFolderTreeWithDocumentsCountQuery<out T : Any>(
    public val uid: FolderUid?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on both tables because the totals change when documents are added or removed, not
     * only when folders change.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Folder", "Document", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Folder", "Document", listener = listener)
    }

    /**
     * Both joins are inner joins, so a folder appears only if it lies under a top folder and also
     * has a total from folderCTE. The trailing filter and ordering work the same way as in
     * SelectFolderTreeQuery.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |WITH RECURSIVE
    |    folderDocumentCountInfo AS (
    |        -- document count in folder if contain documents
    |        SELECT parentFolderUid AS folderUid, f.parentUid, count(*) AS documentCount
    |          FROM Document d
    |          JOIN Folder f
    |            ON d.parentFolderUid = f.uid
    |         GROUP BY parentFolderUid
    |
    |        UNION
    |        -- 0 document in folder
    |        SELECT uid AS folderUid, f.parentUid, 0
    |          FROM Folder f
    |         WHERE uid NOT IN (SELECT parentFolderUid FROM Document)
    |    ),
    |
    |    FolderTree AS (
    |        SELECT uid, parentUid, name AS path, 0 AS depth FROM Folder topFolders
    |         WHERE isTop = 1
    |
    |         UNION
    |
    |        SELECT f.uid, f.parentUid, FolderTree.path || '/' || f.name AS path, FolderTree.depth + 1 FROM Folder f
    |          JOIN FolderTree ON f.parentUid = FolderTree.uid
    |    ),
    |    folderCTE AS (
    |        SELECT folderUid, documentCount, folderUid AS groupId
    |          FROM folderDocumentCountInfo
    |
    |        UNION
    |
    |        SELECT n.folderUid, n.documentCount, folderCTE.groupId
    |          FROM folderDocumentCountInfo n
    |          JOIN folderCTE
    |            ON n.parentUid = folderCTE.folderUid
    |    )
    |SELECT f.*, ft.depth, ft.path, s.totalCount
    |  FROM FolderTree ft
    |  JOIN Folder f
    |    ON f.uid = ft.uid
    |  JOIN (SELECT groupId, sum(documentCount) AS totalCount FROM folderCTE GROUP BY groupId) AS s
    |    ON f.uid = s.groupId
    | WHERE (? IS NULL OR f.uid ${if (uid == null) "IS" else "="} ?)
    | ORDER BY path COLLATE NOCASE
    """.trimMargin(), mapper, 2) {
      // Both placeholders receive the same encoded uid or NULL, for the reason described for
      // SelectFolderTreeQuery.
      bindString(0, uid?.let { FolderAdapter.uidAdapter.encode(it) })
      bindString(1, uid?.let { FolderAdapter.uidAdapter.encode(it) })
    }

    override fun toString(): String = "Folder.sq:selectFolderTreeWithDocumentsCount"
  }
}
