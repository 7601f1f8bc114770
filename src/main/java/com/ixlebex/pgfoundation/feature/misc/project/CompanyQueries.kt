/*
 * Runs the SQL reads and writes for the Company table and the company_list_models view through a
 * SqlDriver. The adapters in Company.Adapter turn stored strings into typed ids and timestamps and
 * back. Each read comes as a pair: a generic form that hands decoded columns to a caller's mapper,
 * and a form that wraps them in Company or Company_list_models. Reads with fixed SQL are built
 * inline as Query objects, while reads that take arguments use private inner Query subclasses that
 * bind those arguments each time they execute. Writes run through the driver and then call
 * notifyQueries for Company, so live queries listening on that table run again.
 */
package com.ixlebex.pgfoundation.feature.misc.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.CompanyUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * CompanyAdapter is shared by every read and write, and the same encode/decode pair is used on
 * both sides so stored strings round-trip. For example, a uid written by upsert must decode back
 * unchanged in byCompanyUid.
 */
public class CompanyQueries(
  driver: SqlDriver,
  private val CompanyAdapter: Company.Adapter,
) : TransacterImpl(driver) {
  /**
   * Columns are read by position from SELECT *, so indexes 0 to 5 assume the table order uid,
   * name, createdAt, updatedAt, memberGroupId, imageUrl, and reordering the table's columns would
   * shift every decode. The !! on uid, name and the two timestamps throws if a row holds NULL
   * there, while memberGroupId and imageUrl pass null through. The table list holding only Company
   * decides which notifications re-run this query.
   */
  public fun <T : Any> selectAll(mapper: (
    uid: CompanyUid,
    name: String,
    createdAt: AbsoluteDateTime,
    updatedAt: AbsoluteDateTime,
    memberGroupId: OxygenUid?,
    imageUrl: String?,
  ) -> T): Query<T> = Query(1_496_318_163, arrayOf("Company"), driver, "Company.sq", "selectAll",
      "SELECT * FROM Company") { cursor ->
    mapper(
      CompanyAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      CompanyAdapter.createdAtAdapter.decode(cursor.getString(2)!!),
      CompanyAdapter.updatedAtAdapter.decode(cursor.getString(3)!!),
      cursor.getString(4)?.let { CompanyAdapter.memberGroupIdAdapter.decode(it) },
      cursor.getString(5)
    )
  }

  /**
   * Passes the six decoded values straight into Company in the same order, for callers that need
   * no custom shape.
   */
  public fun selectAll(): Query<Company> = selectAll { uid, name, createdAt, updatedAt,
      memberGroupId, imageUrl ->
    Company(
      uid,
      name,
      createdAt,
      updatedAt,
      memberGroupId,
      imageUrl
    )
  }

  /**
   * Decodes columns the same way as selectAll, but the SQL and the bound search term live in
   * SelectQueriedCompaniesQuery.
   */
  public fun <T : Any> selectQueriedCompanies(searchQuery: String, mapper: (
    uid: CompanyUid,
    name: String,
    createdAt: AbsoluteDateTime,
    updatedAt: AbsoluteDateTime,
    memberGroupId: OxygenUid?,
    imageUrl: String?,
  ) -> T): Query<T> = SelectQueriedCompaniesQuery(searchQuery) { cursor ->
    mapper(
      CompanyAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      CompanyAdapter.createdAtAdapter.decode(cursor.getString(2)!!),
      CompanyAdapter.updatedAtAdapter.decode(cursor.getString(3)!!),
      cursor.getString(4)?.let { CompanyAdapter.memberGroupIdAdapter.decode(it) },
      cursor.getString(5)
    )
  }

  public fun selectQueriedCompanies(searchQuery: String): Query<Company> =
      selectQueriedCompanies(searchQuery) { uid, name, createdAt, updatedAt, memberGroupId,
      imageUrl ->
    Company(
      uid,
      name,
      createdAt,
      updatedAt,
      memberGroupId,
      imageUrl
    )
  }

  /**
   * Matches rows whose stored uid equals companyUid after encoding with uidAdapter, so the
   * encoding must agree with what upsert wrote.
   */
  public fun <T : Any> byCompanyUid(companyUid: CompanyUid, mapper: (
    uid: CompanyUid,
    name: String,
    createdAt: AbsoluteDateTime,
    updatedAt: AbsoluteDateTime,
    memberGroupId: OxygenUid?,
    imageUrl: String?,
  ) -> T): Query<T> = ByCompanyUidQuery(companyUid) { cursor ->
    mapper(
      CompanyAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      CompanyAdapter.createdAtAdapter.decode(cursor.getString(2)!!),
      CompanyAdapter.updatedAtAdapter.decode(cursor.getString(3)!!),
      cursor.getString(4)?.let { CompanyAdapter.memberGroupIdAdapter.decode(it) },
      cursor.getString(5)
    )
  }

  public fun byCompanyUid(companyUid: CompanyUid): Query<Company> = byCompanyUid(companyUid) {
      uid, name, createdAt, updatedAt, memberGroupId, imageUrl ->
    Company(
      uid,
      name,
      createdAt,
      updatedAt,
      memberGroupId,
      imageUrl
    )
  }

  /**
   * groupUid may be null, and ByMemberGroupIdQuery then switches the comparison so companies with
   * no member group are found.
   */
  public fun <T : Any> byMemberGroupId(groupUid: OxygenUid?, mapper: (
    uid: CompanyUid,
    name: String,
    createdAt: AbsoluteDateTime,
    updatedAt: AbsoluteDateTime,
    memberGroupId: OxygenUid?,
    imageUrl: String?,
  ) -> T): Query<T> = ByMemberGroupIdQuery(groupUid) { cursor ->
    mapper(
      CompanyAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      CompanyAdapter.createdAtAdapter.decode(cursor.getString(2)!!),
      CompanyAdapter.updatedAtAdapter.decode(cursor.getString(3)!!),
      cursor.getString(4)?.let { CompanyAdapter.memberGroupIdAdapter.decode(it) },
      cursor.getString(5)
    )
  }

  public fun byMemberGroupId(groupUid: OxygenUid?): Query<Company> = byMemberGroupId(groupUid) {
      uid, name, createdAt, updatedAt, memberGroupId, imageUrl ->
    Company(
      uid,
      name,
      createdAt,
      updatedAt,
      memberGroupId,
      imageUrl
    )
  }

  /**
   * Counts users per company with a correlated subquery: for each Company row it counts User rows
   * whose companyId equals that uid. A company with no users therefore yields 0 rather than being
   * dropped, and three matching users give memberCount 3. COUNT never yields NULL, so the !! on
   * column 1 holds. Because the count depends on User, the query listens on both User and Company.
   */
  public fun <T : Any> companyMembersCount(mapper: (uid: CompanyUid, memberCount: Long) -> T):
      Query<T> = Query(1_872_550_113, arrayOf("User", "Company"), driver, "Company.sq",
      "companyMembersCount",
      "SELECT uid,(SELECT COUNT(User.uid) FROM User WHERE User.companyId=Company.uid) AS memberCount FROM Company")
      { cursor ->
    mapper(
      CompanyAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getLong(1)!!
    )
  }

  public fun companyMembersCount(): Query<CompanyMembersCount> = companyMembersCount { uid,
      memberCount ->
    CompanyMembersCount(
      uid,
      memberCount
    )
  }

  /**
   * Reads company_list_models, whose five columns the cursor indexes take as uid, name,
   * memberGroupId, imageUrl, members. A null element in groupUid binds NULL inside the IN list,
   * and IN never matches NULL in SQL, so that element returns no rows; byMemberGroupId(null) finds
   * companies without a group.
   */
  public fun <T : Any> byMemberGroupIds(groupUid: Collection<OxygenUid?>, mapper: (
    uid: CompanyUid,
    name: String,
    memberGroupId: OxygenUid?,
    imageUrl: String?,
    members: Long,
  ) -> T): Query<T> = ByMemberGroupIdsQuery(groupUid) { cursor ->
    mapper(
      CompanyAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)?.let { CompanyAdapter.memberGroupIdAdapter.decode(it) },
      cursor.getString(3),
      cursor.getLong(4)!!
    )
  }

  public fun byMemberGroupIds(groupUid: Collection<OxygenUid?>): Query<Company_list_models> =
      byMemberGroupIds(groupUid) { uid, name, memberGroupId, imageUrl, members ->
    Company_list_models(
      uid,
      name,
      memberGroupId,
      imageUrl,
      members
    )
  }

  /**
   * Keeps only rows of company_list_models whose members value is above 0, so companies with zero
   * members are skipped. The query re-runs on changes to User as well as Company.
   */
  public fun <T : Any> selectAllWithMembers(mapper: (
    uid: CompanyUid,
    name: String,
    memberGroupId: OxygenUid?,
    imageUrl: String?,
    members: Long,
  ) -> T): Query<T> = Query(710_367_904, arrayOf("Company", "User"), driver, "Company.sq",
      "selectAllWithMembers",   """
      |SELECT *
      |FROM company_list_models
      |WHERE members > 0""".trimMargin()) { cursor ->
    mapper(
      CompanyAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)?.let { CompanyAdapter.memberGroupIdAdapter.decode(it) },
      cursor.getString(3),
      cursor.getLong(4)!!
    )
  }

  public fun selectAllWithMembers(): Query<Company_list_models> = selectAllWithMembers { uid, name,
      memberGroupId, imageUrl, members ->
    Company_list_models(
      uid,
      name,
      memberGroupId,
      imageUrl,
      members
    )
  }

  /**
   * Has no filter, unlike selectAllWithMembers, and names the five columns explicitly, so its
   * cursor order does not depend on the view's column order.
   */
  public fun <T : Any> selectAllWithMemberCount(mapper: (
    uid: CompanyUid,
    name: String,
    memberGroupId: OxygenUid?,
    imageUrl: String?,
    members: Long,
  ) -> T): Query<T> = Query(561_568_924, arrayOf("Company", "User"), driver, "Company.sq",
      "selectAllWithMemberCount",
      "SELECT uid, name, memberGroupId, imageUrl, members FROM company_list_models") { cursor ->
    mapper(
      CompanyAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)?.let { CompanyAdapter.memberGroupIdAdapter.decode(it) },
      cursor.getString(3),
      cursor.getLong(4)!!
    )
  }

  public fun selectAllWithMemberCount(): Query<Company_list_models> =
      selectAllWithMemberCount { uid, name, memberGroupId, imageUrl, members ->
    Company_list_models(
      uid,
      name,
      memberGroupId,
      imageUrl,
      members
    )
  }

  /**
   * Fetches Company rows whose uid is in the collection; ByCompanyUidsQuery encodes each element
   * and binds it to its own placeholder.
   */
  public fun <T : Any> byCompanyUids(companyUid: Collection<CompanyUid>, mapper: (
    uid: CompanyUid,
    name: String,
    createdAt: AbsoluteDateTime,
    updatedAt: AbsoluteDateTime,
    memberGroupId: OxygenUid?,
    imageUrl: String?,
  ) -> T): Query<T> = ByCompanyUidsQuery(companyUid) { cursor ->
    mapper(
      CompanyAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      CompanyAdapter.createdAtAdapter.decode(cursor.getString(2)!!),
      CompanyAdapter.updatedAtAdapter.decode(cursor.getString(3)!!),
      cursor.getString(4)?.let { CompanyAdapter.memberGroupIdAdapter.decode(it) },
      cursor.getString(5)
    )
  }

  public fun byCompanyUids(companyUid: Collection<CompanyUid>): Query<Company> =
      byCompanyUids(companyUid) { uid, name, createdAt, updatedAt, memberGroupId, imageUrl ->
    Company(
      uid,
      name,
      createdAt,
      updatedAt,
      memberGroupId,
      imageUrl
    )
  }

  /**
   * Uses the same uid filter as byCompanyUids, but over company_list_models, so it returns members
   * instead of the timestamps.
   */
  public fun <T : Any> byCompanyUidsWithList(companyUid: Collection<CompanyUid>, mapper: (
    uid: CompanyUid,
    name: String,
    memberGroupId: OxygenUid?,
    imageUrl: String?,
    members: Long,
  ) -> T): Query<T> = ByCompanyUidsWithListQuery(companyUid) { cursor ->
    mapper(
      CompanyAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      cursor.getString(2)?.let { CompanyAdapter.memberGroupIdAdapter.decode(it) },
      cursor.getString(3),
      cursor.getLong(4)!!
    )
  }

  public fun byCompanyUidsWithList(companyUid: Collection<CompanyUid>): Query<Company_list_models>
      = byCompanyUidsWithList(companyUid) { uid, name, memberGroupId, imageUrl, members ->
    Company_list_models(
      uid,
      name,
      memberGroupId,
      imageUrl,
      members
    )
  }

  /**
   * Binds the six values in the order of the column list, and a null memberGroupId or imageUrl
   * binds SQL NULL. INSERT OR REPLACE replaces an existing row that conflicts on a unique
   * constraint instead of failing, so one call can both create and update.
   */
  public fun upsert(company: Company) {
    driver.execute(63_927_841,
        """INSERT OR REPLACE INTO Company (uid, name, createdAt, updatedAt, memberGroupId, imageUrl) VALUES (?, ?, ?, ?, ?, ?)""",
        6) {
          bindString(0, CompanyAdapter.uidAdapter.encode(company.uid))
          bindString(1, company.name)
          bindString(2, CompanyAdapter.createdAtAdapter.encode(company.createdAt))
          bindString(3, CompanyAdapter.updatedAtAdapter.encode(company.updatedAt))
          bindString(4, company.memberGroupId?.let { CompanyAdapter.memberGroupIdAdapter.encode(it) })
          bindString(5, company.imageUrl)
        }
    // Must follow the execute: it tells listeners on Company to re-run, and without it live
    // queries would keep showing old rows. Queries that listen on both Company and User also
    // re-run here.
    notifyQueries(63_927_841) { emit ->
      emit("Company")
    }
  }

  public fun deleteAll() {
    // Removes every row; the statement has no bound arguments, hence the count of 0.
    driver.execute(-1_441_382_972, """DELETE FROM Company""", 0)
    notifyQueries(-1_441_382_972) { emit ->
      emit("Company")
    }
  }

  public fun delete(uid: Collection<CompanyUid>) {
    // createArguments builds one placeholder per element, so three uids give (?, ?, ?). The
    // statement text changes with the size, which is why null is passed as the identifier instead
    // of a fixed number.
    val uidIndexes = createArguments(count = uid.size)
    driver.execute(null, """DELETE FROM Company WHERE uid IN $uidIndexes""", uid.size) {
        // Bind indexes follow the collection's iteration order, matching placeholder positions one
        // to one.
        uid.forEachIndexed { index, uid_ ->
          bindString(index, CompanyAdapter.uidAdapter.encode(uid_))
        }
    }
    notifyQueries(-433_134_947) { emit ->
      emit("Company")
    }
  }

  /**
   * Keeps the search term and listens on Company only, so any write to that table refreshes the
   * result.
   */
  private inner class SelectQueriedCompaniesQuery<out T : Any>(
    public val searchQuery: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Company", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Company", listener = listener)
    }

    /**
     * The term is wrapped in % on both sides, so searching lin matches Berlin Labs. A % or _
     * inside the term acts as a wildcard unless it is prefixed with a backslash, which the ESCAPE
     * clause makes literal.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-4_344_238, """
    |SELECT * FROM Company
    |WHERE name LIKE '%' || ? || '%' ESCAPE '\'
    """.trimMargin(), mapper, 1) {
      bindString(0, searchQuery)
    }

    override fun toString(): String = "Company.sq:selectQueriedCompanies"
  }

  private inner class ByCompanyUidQuery<out T : Any>(
    public val companyUid: CompanyUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Company", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Company", listener = listener)
    }

    /**
     * The SQL text is fixed, so a constant identifier is used and only the encoded uid changes
     * between runs.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(354_183_612, """SELECT * FROM Company WHERE uid = ?""", mapper, 1) {
      bindString(0, CompanyAdapter.uidAdapter.encode(companyUid))
    }

    override fun toString(): String = "Company.sq:byCompanyUid"
  }

  private inner class ByMemberGroupIdQuery<out T : Any>(
    public val groupUid: OxygenUid?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Company", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Company", listener = listener)
    }

    /**
     * With groupUid null the text becomes memberGroupId IS ? bound to NULL, which matches rows
     * with no group; with a value it becomes = ?. Using = with NULL would match nothing, since
     * NULL = NULL is not true in SQL. Because the text differs between the two cases, no fixed
     * identifier is passed.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """SELECT * FROM Company WHERE memberGroupId ${if (groupUid ==
        null) "IS" else "="} ?""", mapper, 1) {
      bindString(0, groupUid?.let { CompanyAdapter.memberGroupIdAdapter.encode(it) })
    }

    override fun toString(): String = "Company.sq:byMemberGroupId"
  }

  private inner class ByMemberGroupIdsQuery<out T : Any>(
    public val groupUid: Collection<OxygenUid?>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens on both Company and User, the same tables as the other company_list_models reads, so
     * member changes refresh it.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Company", "User", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Company", "User", listener = listener)
    }

    /**
     * Placeholders are rebuilt on every execute from the collection's current size, so the bound
     * count always equals the placeholder count.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val groupUidIndexes = createArguments(count = groupUid.size)
      return driver.executeQuery(null,
          """SELECT * FROM company_list_models WHERE memberGroupId IN $groupUidIndexes""", mapper,
          groupUid.size) {
        groupUid.forEachIndexed { index, groupUid_ ->
          bindString(index, groupUid_?.let { CompanyAdapter.memberGroupIdAdapter.encode(it) })
        }
      }
    }

    override fun toString(): String = "Company.sq:byMemberGroupIds"
  }

  private inner class ByCompanyUidsWithListQuery<out T : Any>(
    public val companyUid: Collection<CompanyUid>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Company", "User", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Company", "User", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val uidIndexes = createArguments(count = companyUid.size)
      return driver.executeQuery(null,
          """SELECT * FROM company_list_models WHERE uid IN $uidIndexes""", mapper,
          companyUid.size) {
        // Each CompanyUid is encoded with uidAdapter before binding, matching how upsert stored
        // it.
        companyUid.forEachIndexed { index, uid_ ->
          bindString(index, CompanyAdapter.uidAdapter.encode(uid_))
        }
      }
    }

    override fun toString(): String = "Company.sq:byCompanyUidsWithList"
  }

  /**
   * Reads the Company table directly, so unlike ByCompanyUidsWithListQuery it listens on Company
   * alone.
   */
  private inner class ByCompanyUidsQuery<out T : Any>(
    public val companyUid: Collection<CompanyUid>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("Company", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("Company", listener = listener)
    }

    /**
     * Takes the same placeholder-per-element approach as delete, so its statement text also varies
     * with size and carries a null identifier.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val uidIndexes = createArguments(count = companyUid.size)
      return driver.executeQuery(null, """SELECT * FROM Company WHERE uid IN $uidIndexes""",
          mapper, companyUid.size) {
        companyUid.forEachIndexed { index, uid_ ->
          bindString(index, CompanyAdapter.uidAdapter.encode(uid_))
        }
      }
    }

    override fun toString(): String = "Company.sq:byCompanyUids"
  }
}
