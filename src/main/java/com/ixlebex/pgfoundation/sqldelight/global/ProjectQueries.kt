/*
 * Gives typed access to the Project table and the tables joined to it, on top of a SqlDriver. Each
 * read comes as a pair of methods: a generic overload turns every cursor row into the caller's
 * type through a mapper lambda, and a no-argument overload passes a mapper that builds the
 * matching row class. The uid and projectScope columns go through ProjectAdapter, and lastSync
 * goes through ProjectSyncInfoAdapter. Lookups by uid use private inner Query subclasses that bind
 * the encoded uid on each run and listen on every table their SQL reads. Writes run one statement
 * and then notify listeners on "Project", so any live query registered on that table re-runs.
 */
package com.ixlebex.pgfoundation.sqldelight.global

import app.cash.sqldelight.ExecutableQuery
import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * Extending TransacterImpl lets callers group these calls in transaction blocks and supplies
 * notifyQueries. The adapters are shared by reads and writes, so a value stored with encode must
 * come back unchanged from decode.
 */
public class ProjectQueries(
  driver: SqlDriver,
  internal val ProjectAdapter: Project.Adapter,
  internal val ProjectSyncInfoAdapter: ProjectSyncInfo.Adapter,
) : TransacterImpl(driver) {
  /**
   * The correlated EXISTS gives 1 when at least one EntitlementProduct row has this project's uid
   * and productType 'build', and 0 otherwise. For that reason the query listens on
   * EntitlementProduct as well as Project. The !! reads throw NullPointerException if uid, name,
   * projectScope, mfaBlocked or hasBuild is NULL. mfaBlocked is stored as an integer and only 1
   * maps to true, so 0 and 2 both give false.
   */
  public fun <T : Any> selectAll(mapper: (
    uid: ProjectUid,
    name: String,
    projectScope: List<String>,
    imageUrl: String?,
    projectTimeZone: String?,
    projectCode: String?,
    address: String?,
    mfaBlocked: Boolean,
    hasBuild: Boolean,
  ) -> T): Query<T> = Query(1_921_828_544, arrayOf("EntitlementProduct", "Project"), driver,
      "Project.sq", "selectAll", """
  |SELECT uid, name, projectScope, imageUrl, projectTimeZone, projectCode, address, mfaBlocked,
  | EXISTS (SELECT 1 FROM EntitlementProduct WHERE projectUid = uid AND productType = 'build') AS hasBuild
  | FROM Project
  """.trimMargin()) { cursor ->
    mapper(
      ProjectAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      ProjectAdapter.projectScopeAdapter.decode(cursor.getString(2)!!),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getLong(7)!!.toInt() == 1,
      cursor.getLong(8)!! == 1L
    )
  }

  /**
   * Packs each row into a SelectAll in column order, so the lambda's parameter order must match
   * the constructor's.
   */
  public fun selectAll(): Query<SelectAll> = selectAll { uid, name, projectScope, imageUrl,
      projectTimeZone, projectCode, address, mfaBlocked, hasBuild ->
    SelectAll(
      uid,
      name,
      projectScope,
      imageUrl,
      projectTimeZone,
      projectCode,
      address,
      mfaBlocked,
      hasBuild
    )
  }

  /**
   * The inner JOIN drops any project that has no ProjectVersion row. The LEFT JOIN keeps projects
   * with no ProjectSyncInfo row. For those, column 9 is NULL, lastSync stays null and the ?.let
   * skips decoding. userVersion is read with !!, so a NULL version value throws.
   */
  public fun <T : Any> selectAllWithVersion(mapper: (
    uid: ProjectUid,
    name: String,
    projectScope: List<String>,
    imageUrl: String?,
    projectTimeZone: String?,
    projectCode: String?,
    address: String?,
    mfaBlocked: Boolean,
    userVersion: Long,
    lastSync: AbsoluteDateTime?,
  ) -> T): Query<T> = Query(-1_885_740_462, arrayOf("Project", "ProjectVersion",
      "ProjectSyncInfo"), driver, "Project.sq", "selectAllWithVersion", """
  |SELECT project.uid, project.name, project.projectScope, project.imageUrl, project.projectTimeZone, project.projectCode, project.address, project.mfaBlocked, projectVersion.userVersion, projectSyncInfo.lastSync
  |FROM Project project
  |JOIN ProjectVersion projectVersion ON project.uid = projectVersion.uid
  |LEFT JOIN ProjectSyncInfo projectSyncInfo ON project.uid = projectSyncInfo.uid
  """.trimMargin()) { cursor ->
    mapper(
      ProjectAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      ProjectAdapter.projectScopeAdapter.decode(cursor.getString(2)!!),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getLong(7)!!.toInt() == 1,
      cursor.getLong(8)!!,
      cursor.getString(9)?.let { ProjectSyncInfoAdapter.lastSyncAdapter.decode(it) }
    )
  }

  /**
   * Builds one SelectAllWithVersion per row from the ten decoded columns.
   */
  public fun selectAllWithVersion(): Query<SelectAllWithVersion> = selectAllWithVersion { uid,
      name, projectScope, imageUrl, projectTimeZone, projectCode, address, mfaBlocked, userVersion,
      lastSync ->
    SelectAllWithVersion(
      uid,
      name,
      projectScope,
      imageUrl,
      projectTimeZone,
      projectCode,
      address,
      mfaBlocked,
      userVersion,
      lastSync
    )
  }

  /**
   * There is no ProjectVersion join here, so no project is dropped for lacking a version. lastSync
   * is null when the project has no ProjectSyncInfo row. The listener set is Project and
   * ProjectSyncInfo.
   */
  public fun <T : Any> selectAllWithInfo(mapper: (
    uid: ProjectUid,
    name: String,
    projectScope: List<String>,
    imageUrl: String?,
    projectTimeZone: String?,
    projectCode: String?,
    address: String?,
    mfaBlocked: Boolean,
    lastSync: AbsoluteDateTime?,
  ) -> T): Query<T> = Query(326_967_668, arrayOf("Project", "ProjectSyncInfo"), driver,
      "Project.sq", "selectAllWithInfo", """
  |SELECT project.uid, project.name, project.projectScope, project.imageUrl, project.projectTimeZone, project.projectCode, project.address, project.mfaBlocked, projectSyncInfo.lastSync
  |FROM Project project
  |LEFT JOIN ProjectSyncInfo projectSyncInfo ON project.uid = projectSyncInfo.uid
  """.trimMargin()) { cursor ->
    mapper(
      ProjectAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      ProjectAdapter.projectScopeAdapter.decode(cursor.getString(2)!!),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getLong(7)!!.toInt() == 1,
      cursor.getString(8)?.let { ProjectSyncInfoAdapter.lastSyncAdapter.decode(it) }
    )
  }

  /**
   * Builds one SelectAllWithInfo per row from the nine decoded columns.
   */
  public fun selectAllWithInfo(): Query<SelectAllWithInfo> = selectAllWithInfo { uid, name,
      projectScope, imageUrl, projectTimeZone, projectCode, address, mfaBlocked, lastSync ->
    SelectAllWithInfo(
      uid,
      name,
      projectScope,
      imageUrl,
      projectTimeZone,
      projectCode,
      address,
      mfaBlocked,
      lastSync
    )
  }

  /**
   * Uses the same column mapping as selectAll, limited to one uid. An unknown uid yields an empty
   * result, not an error.
   */
  public fun <T : Any> withUid(projectUid: ProjectUid, mapper: (
    uid: ProjectUid,
    name: String,
    projectScope: List<String>,
    imageUrl: String?,
    projectTimeZone: String?,
    projectCode: String?,
    address: String?,
    mfaBlocked: Boolean,
    hasBuild: Boolean,
  ) -> T): Query<T> = WithUidQuery(projectUid) { cursor ->
    mapper(
      ProjectAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      ProjectAdapter.projectScopeAdapter.decode(cursor.getString(2)!!),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getLong(7)!!.toInt() == 1,
      cursor.getLong(8)!! == 1L
    )
  }

  /**
   * Wraps the single-project row in a WithUid.
   */
  public fun withUid(projectUid: ProjectUid): Query<WithUid> = withUid(projectUid) { uid, name,
      projectScope, imageUrl, projectTimeZone, projectCode, address, mfaBlocked, hasBuild ->
    WithUid(
      uid,
      name,
      projectScope,
      imageUrl,
      projectTimeZone,
      projectCode,
      address,
      mfaBlocked,
      hasBuild
    )
  }

  /**
   * Returns nothing when either the Project row or its ProjectVersion row is missing, because of
   * the inner JOIN. A missing sync row only nulls lastSync.
   */
  public fun <T : Any> forUidWithVersion(projectUid: ProjectUid, mapper: (
    uid: ProjectUid,
    name: String,
    projectScope: List<String>,
    imageUrl: String?,
    projectTimeZone: String?,
    projectCode: String?,
    address: String?,
    mfaBlocked: Boolean,
    userVersion: Long,
    lastSync: AbsoluteDateTime?,
  ) -> T): Query<T> = ForUidWithVersionQuery(projectUid) { cursor ->
    mapper(
      ProjectAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      ProjectAdapter.projectScopeAdapter.decode(cursor.getString(2)!!),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getLong(7)!!.toInt() == 1,
      cursor.getLong(8)!!,
      cursor.getString(9)?.let { ProjectSyncInfoAdapter.lastSyncAdapter.decode(it) }
    )
  }

  /**
   * Wraps the row in a ForUidWithVersion.
   */
  public fun forUidWithVersion(projectUid: ProjectUid): Query<ForUidWithVersion> =
      forUidWithVersion(projectUid) { uid, name, projectScope, imageUrl, projectTimeZone,
      projectCode, address, mfaBlocked, userVersion, lastSync ->
    ForUidWithVersion(
      uid,
      name,
      projectScope,
      imageUrl,
      projectTimeZone,
      projectCode,
      address,
      mfaBlocked,
      userVersion,
      lastSync
    )
  }

  /**
   * Returns the project row whether or not it has sync info. lastSync is null when no
   * ProjectSyncInfo row exists.
   */
  public fun <T : Any> forUidWithInfo(projectUid: ProjectUid, mapper: (
    uid: ProjectUid,
    name: String,
    projectScope: List<String>,
    imageUrl: String?,
    projectTimeZone: String?,
    projectCode: String?,
    address: String?,
    mfaBlocked: Boolean,
    lastSync: AbsoluteDateTime?,
  ) -> T): Query<T> = ForUidWithInfoQuery(projectUid) { cursor ->
    mapper(
      ProjectAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      ProjectAdapter.projectScopeAdapter.decode(cursor.getString(2)!!),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getLong(7)!!.toInt() == 1,
      cursor.getString(8)?.let { ProjectSyncInfoAdapter.lastSyncAdapter.decode(it) }
    )
  }

  /**
   * Wraps the row in a ForUidWithInfo.
   */
  public fun forUidWithInfo(projectUid: ProjectUid): Query<ForUidWithInfo> =
      forUidWithInfo(projectUid) { uid, name, projectScope, imageUrl, projectTimeZone, projectCode,
      address, mfaBlocked, lastSync ->
    ForUidWithInfo(
      uid,
      name,
      projectScope,
      imageUrl,
      projectTimeZone,
      projectCode,
      address,
      mfaBlocked,
      lastSync
    )
  }

  /**
   * Runs the same SQL, with the same listener tables, as forUidWithVersion. Only the row class
   * built by the convenience overload differs.
   */
  public fun <T : Any> forUidWithVersionAndInfo(projectUid: ProjectUid, mapper: (
    uid: ProjectUid,
    name: String,
    projectScope: List<String>,
    imageUrl: String?,
    projectTimeZone: String?,
    projectCode: String?,
    address: String?,
    mfaBlocked: Boolean,
    userVersion: Long,
    lastSync: AbsoluteDateTime?,
  ) -> T): Query<T> = ForUidWithVersionAndInfoQuery(projectUid) { cursor ->
    mapper(
      ProjectAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      ProjectAdapter.projectScopeAdapter.decode(cursor.getString(2)!!),
      cursor.getString(3),
      cursor.getString(4),
      cursor.getString(5),
      cursor.getString(6),
      cursor.getLong(7)!!.toInt() == 1,
      cursor.getLong(8)!!,
      cursor.getString(9)?.let { ProjectSyncInfoAdapter.lastSyncAdapter.decode(it) }
    )
  }

  /**
   * Wraps the row in a ForUidWithVersionAndInfo.
   */
  public fun forUidWithVersionAndInfo(projectUid: ProjectUid):
      Query<ForUidWithVersionAndInfo> = forUidWithVersionAndInfo(projectUid) { uid, name,
      projectScope, imageUrl, projectTimeZone, projectCode, address, mfaBlocked, userVersion,
      lastSync ->
    ForUidWithVersionAndInfo(
      uid,
      name,
      projectScope,
      imageUrl,
      projectTimeZone,
      projectCode,
      address,
      mfaBlocked,
      userVersion,
      lastSync
    )
  }

  /**
   * SELECT EXISTS always yields exactly one row holding 0 or 1, so the !! read is non-null and
   * callers get 1L for a stored uid and 0L otherwise.
   */
  public fun getProjectExists(projectUid: ProjectUid): Query<Long> =
      GetProjectExistsQuery(projectUid) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * SQLite's changes() reports how many rows the most recent INSERT, UPDATE or DELETE on the same
   * connection changed. It is only meaningful when run right after a write on that connection, for
   * example inside the same transaction. After deleteByUid on a uid that is not stored, it returns
   * 0. No tables are listed, so nothing notifies it.
   */
  public fun changes(): ExecutableQuery<Long> = Query(-1_156_710_082, driver, "Project.sq",
      "changes", "SELECT changes()") { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * INSERT OR REPLACE deletes any row that conflicts on a unique key and then inserts the new one.
   * The stored row is therefore replaced whole, not merged field by field.
   */
  public fun upsert(Project: Project): Unit {
    // The count 8 must equal the number of ? placeholders, and the bind indexes run from 0 to 7 in
    // column order.
    driver.execute(1_732_853_588,
        """INSERT OR REPLACE INTO Project (uid, name, projectScope, imageUrl, projectTimeZone, projectCode, address, mfaBlocked) VALUES (?, ?, ?, ?, ?, ?, ?, ?)""",
        8) {
          // The uid is encoded with the same adapter that the lookup queries use, so an upserted
          // row matches their WHERE uid = ? binding.
          bindString(0, ProjectAdapter.uidAdapter.encode(Project.uid))
          bindString(1, Project.name)
          bindString(2, ProjectAdapter.projectScopeAdapter.encode(Project.projectScope))
          // The nullable fields imageUrl through address bind SQL NULL when null, and the reads
          // return that NULL as null.
          bindString(3, Project.imageUrl)
          bindString(4, Project.projectTimeZone)
          bindString(5, Project.projectCode)
          bindString(6, Project.address)
          // mfaBlocked is stored as an integer and read back by comparing column 7 with 1.
          bindBoolean(7, Project.mfaBlocked)
        }
    // Only "Project" is emitted, which every read query here listens on. Listeners registered only
    // on EntitlementProduct, ProjectVersion or ProjectSyncInfo are not notified.
    notifyQueries(1_732_853_588) { emit ->
      emit("Project")
    }
  }

  /**
   * If no row has this uid, the statement changes nothing and raises no error. Listeners on
   * Project are still notified.
   */
  public fun deleteByUid(projectUid: ProjectUid): Unit {
    // The uid is bound in its adapter-encoded form, so it matches rows written by upsert.
    driver.execute(-1_294_691_703, """DELETE FROM Project WHERE uid = ?""", 1) {
          bindString(0, ProjectAdapter.uidAdapter.encode(projectUid))
        }
    notifyQueries(-1_294_691_703) { emit ->
      emit("Project")
    }
  }

  /**
   * Only Project rows are removed by this statement. Rows in the joined tables are left to the
   * schema, and only Project listeners are notified.
   */
  public fun deleteAll(): Unit {
    driver.execute(-1_015_872_591, """DELETE FROM Project""", 0)
    notifyQueries(-1_015_872_591) { emit ->
      emit("Project")
    }
  }

  /**
   * The uid is stored on the query object, and execute rebinds it on every run, so a re-run after
   * a notification looks up the same project.
   */
  private inner class WithUidQuery<out T : Any>(
    public val projectUid: ProjectUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * The listener tables match the tables the SQL reads, so a write to either one re-runs this
     * query.
     */
    override fun addListener(listener: Listener): Unit {
      driver.addListener("EntitlementProduct", "Project", listener = listener)
    }

    /**
     * Removes the listener from exactly the tables addListener registered it on.
     */
    override fun removeListener(listener: Listener): Unit {
      driver.removeListener("EntitlementProduct", "Project", listener = listener)
    }

    /**
     * The hasBuild subquery is the same one selectAll uses, so both return hasBuild the same way
     * for a given project.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-540_525_531, """
    |SELECT uid, name, projectScope, imageUrl, projectTimeZone, projectCode, address, mfaBlocked,
    | EXISTS (SELECT 1 FROM EntitlementProduct WHERE projectUid = uid AND productType = 'build') AS hasBuild
    | FROM Project WHERE uid = ?
    """.trimMargin(), mapper, 1) {
      bindString(0, ProjectAdapter.uidAdapter.encode(projectUid))
    }

    /**
     * Labels the query by file and name, for example when it is printed or logged.
     */
    override fun toString(): String = "Project.sq:withUid"
  }

  /**
   * Listens on all three joined tables, because a change to the version or the sync info alters
   * this project's row.
   */
  private inner class ForUidWithVersionQuery<out T : Any>(
    public val projectUid: ProjectUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener): Unit {
      driver.addListener("Project", "ProjectVersion", "ProjectSyncInfo", listener = listener)
    }

    override fun removeListener(listener: Listener): Unit {
      driver.removeListener("Project", "ProjectVersion", "ProjectSyncInfo", listener = listener)
    }

    /**
     * The inner JOIN on ProjectVersion can make the result empty even when the Project row exists.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1_419_940_006, """
    |SELECT project.uid, project.name, project.projectScope, project.imageUrl, project.projectTimeZone, project.projectCode, project.address, project.mfaBlocked, projectVersion.userVersion, projectSyncInfo.lastSync
    |FROM Project project
    |JOIN ProjectVersion projectVersion ON project.uid = projectVersion.uid
    |LEFT JOIN ProjectSyncInfo projectSyncInfo ON project.uid = projectSyncInfo.uid
    |WHERE project.uid = ?
    """.trimMargin(), mapper, 1) {
          // Binds the encoded uid to the single placeholder in WHERE project.uid = ?.
          bindString(0, ProjectAdapter.uidAdapter.encode(projectUid))
        }

    override fun toString(): String = "Project.sq:forUidWithVersion"
  }

  /**
   * Listens on Project and ProjectSyncInfo, the two tables this lookup reads.
   */
  private inner class ForUidWithInfoQuery<out T : Any>(
    public val projectUid: ProjectUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener): Unit {
      driver.addListener("Project", "ProjectSyncInfo", listener = listener)
    }

    override fun removeListener(listener: Listener): Unit {
      driver.removeListener("Project", "ProjectSyncInfo", listener = listener)
    }

    /**
     * The LEFT JOIN keeps the project row when sync info is absent and leaves lastSync NULL.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-59_296_864, """
    |SELECT project.uid, project.name, project.projectScope, project.imageUrl, project.projectTimeZone, project.projectCode, project.address, project.mfaBlocked, projectSyncInfo.lastSync
    |FROM Project project
    |LEFT JOIN ProjectSyncInfo projectSyncInfo ON project.uid = projectSyncInfo.uid
    |WHERE project.uid = ?
    """.trimMargin(), mapper, 1) {
          bindString(0, ProjectAdapter.uidAdapter.encode(projectUid))
        }

    override fun toString(): String = "Project.sq:forUidWithInfo"
  }

  /**
   * Registers the same three tables as ForUidWithVersionQuery, since its SQL is identical.
   */
  private inner class ForUidWithVersionAndInfoQuery<out T : Any>(
    public val projectUid: ProjectUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener): Unit {
      driver.addListener("Project", "ProjectVersion", "ProjectSyncInfo", listener = listener)
    }

    override fun removeListener(listener: Listener): Unit {
      driver.removeListener("Project", "ProjectVersion", "ProjectSyncInfo", listener = listener)
    }

    /**
     * Runs the same statement as ForUidWithVersionQuery under a different statement number.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-970_149_985, """
    |SELECT project.uid, project.name, project.projectScope, project.imageUrl, project.projectTimeZone, project.projectCode, project.address, project.mfaBlocked, projectVersion.userVersion, projectSyncInfo.lastSync
    |FROM Project project
    |JOIN ProjectVersion projectVersion ON project.uid = projectVersion.uid
    |LEFT JOIN ProjectSyncInfo projectSyncInfo ON project.uid = projectSyncInfo.uid
    |WHERE project.uid = ?
    """.trimMargin(), mapper, 1) {
          bindString(0, ProjectAdapter.uidAdapter.encode(projectUid))
        }

    override fun toString(): String = "Project.sq:forUidWithVersionAndInfo"
  }

  /**
   * Listens only on Project, since the existence check reads no other table.
   */
  private inner class GetProjectExistsQuery<out T : Any>(
    public val projectUid: ProjectUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener): Unit {
      driver.addListener("Project", listener = listener)
    }

    override fun removeListener(listener: Listener): Unit {
      driver.removeListener("Project", listener = listener)
    }

    /**
     * The bound uid is encoded the same way as in upsert, so the check finds rows stored through
     * this class.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1_068_166_404, """SELECT EXISTS (SELECT 1 FROM Project WHERE uid = ?)""",
        mapper, 1) {
      bindString(0, ProjectAdapter.uidAdapter.encode(projectUid))
    }

    /**
     * Labels the existence check as Project.sq:getProjectExists when printed.
     */
    override fun toString(): String = "Project.sq:getProjectExists"
  }
}
