/*
 * Wraps SQL access to the RfiResponse table on top of SQLDelight's driver and transacter: read
 * methods build Query objects that decode cursor columns through the adapter into typed values,
 * and write methods run statements and then notify listeners keyed on "RfiResponse". Rows are
 * soft-deleted by setting isDeleted, which every response read except the two draft-uid lookups
 * filters out. Only deleteAll, delete, deleteItemsForRfi and the two deleteDraft methods
 * physically remove rows. A draft cleanup can run markDeleteDraftResponsesForRfi, then
 * getReadyToDeleteDraftResponseUidsForRfi to list the flagged rows, then
 * deleteDraftResponsesForRfi to remove them, or unmarkDeleteDraftResponsesForRfi to restore them.
 */
package com.ixlebex.pgfoundation.feature.rfis.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.RfiResponseUid
import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.feature.rfis.project.rfiResponse.SelectAll

/**
 * RfiResponseAdapter converts the uid, rfiUid, user and timestamp columns between their typed
 * values and stored strings. Every read decodes with it and every write encodes with it, so both
 * directions must stay symmetric.
 */
public class RfiResponseQueries(
  driver: SqlDriver,
  internal val RfiResponseAdapter: RfiResponse.Adapter,
  private val RfiUserRelationshipAdapter: RfiUserRelationship.Adapter,
) : TransacterImpl(driver) {
  /**
   * Maps every non-deleted row through the caller's mapper. Nullable columns (onBehalf, updatedBy,
   * updatedAt) reach the adapter only when the cursor value is non-null, so a NULL column becomes
   * a Kotlin null without a decode call. The Query listens on the "RfiResponse" key, so any write
   * below that emits that key makes observers re-run it.
   */
  public fun <T : Any> selectAll(mapper: (
    uid: RfiResponseUid,
    rfiUid: RfiUid,
    text: String,
    status: String,
    state: String,
    isEditable: Boolean,
    createdBy: OxygenUid,
    onBehalf: OxygenUid?,
    createdAt: AbsoluteDateTime,
    updatedBy: OxygenUid?,
    updatedAt: AbsoluteDateTime?,
  ) -> T): Query<T> = Query(741931560, arrayOf("RfiResponse"), driver, "RfiResponse.sq", "selectAll", """
  |SELECT uid, rfiUid, text, status, state, isEditable, createdBy, onBehalf, createdAt, updatedBy, updatedAt
  |FROM RfiResponse WHERE isDeleted = 0
  """.trimMargin()) { cursor ->
    mapper(
      RfiResponseAdapter.uidAdapter.decode(cursor.getString(0)!!),
      RfiResponseAdapter.rfiUidAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getBoolean(5)!!,
      RfiResponseAdapter.createdByAdapter.decode(cursor.getString(6)!!),
      cursor.getString(7)?.let { RfiResponseAdapter.onBehalfAdapter.decode(it) },
      RfiResponseAdapter.createdAtAdapter.decode(cursor.getString(8)!!),
      cursor.getString(9)?.let { RfiResponseAdapter.updatedByAdapter.decode(it) },
      cursor.getString(10)?.let { RfiResponseAdapter.updatedAtAdapter.decode(it) }
    )
  }

  /**
   * Convenience overload that packs the eleven selected columns into a SelectAll value, in the
   * same order as the SELECT list.
   */
  public fun selectAll(): Query<SelectAll> = selectAll { uid, rfiUid, text, status, state,
      isEditable, createdBy, onBehalf, createdAt, updatedBy, updatedAt ->
    SelectAll(
      uid,
      rfiUid,
      text,
      status,
      state,
      isEditable,
      createdBy,
      onBehalf,
      createdAt,
      updatedBy,
      updatedAt
    )
  }

  /**
   * Same column order and decoding as selectAll, but restricted to one RFI through
   * SelectAllResponsesForRfiQuery, which binds rfiUid as the only parameter.
   */
  public fun <T : Any> selectAllResponsesForRfi(rfiUid: RfiUid, mapper: (
    uid: RfiResponseUid,
    rfiUid: RfiUid,
    text: String,
    status: String,
    state: String,
    isEditable: Boolean,
    createdBy: OxygenUid,
    onBehalf: OxygenUid?,
    createdAt: AbsoluteDateTime,
    updatedBy: OxygenUid?,
    updatedAt: AbsoluteDateTime?,
  ) -> T): Query<T> = SelectAllResponsesForRfiQuery(rfiUid) { cursor ->
    mapper(
      RfiResponseAdapter.uidAdapter.decode(cursor.getString(0)!!),
      RfiResponseAdapter.rfiUidAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getBoolean(5)!!,
      RfiResponseAdapter.createdByAdapter.decode(cursor.getString(6)!!),
      cursor.getString(7)?.let { RfiResponseAdapter.onBehalfAdapter.decode(it) },
      RfiResponseAdapter.createdAtAdapter.decode(cursor.getString(8)!!),
      cursor.getString(9)?.let { RfiResponseAdapter.updatedByAdapter.decode(it) },
      cursor.getString(10)?.let { RfiResponseAdapter.updatedAtAdapter.decode(it) }
    )
  }

  /**
   * The lambda names its second parameter rfiUid_ so that it does not shadow the function's rfiUid
   * argument.
   */
  public fun selectAllResponsesForRfi(rfiUid: RfiUid): Query<SelectAllResponsesForRfi> =
      selectAllResponsesForRfi(rfiUid) { uid, rfiUid_, text, status, state, isEditable, createdBy,
      onBehalf, createdAt, updatedBy, updatedAt ->
    SelectAllResponsesForRfi(
      uid,
      rfiUid_,
      text,
      status,
      state,
      isEditable,
      createdBy,
      onBehalf,
      createdAt,
      updatedBy,
      updatedAt
    )
  }

  /**
   * Unlike the two selects above, this mapper receives isDeleted and takes state as its last
   * argument, because the underlying query reads SELECT * in the table's column order. It returns
   * at most the rows whose uid matches and whose isDeleted is 0.
   */
  public fun <T : Any> rfiResponseByUid(uid: RfiResponseUid, mapper: (
    uid: RfiResponseUid,
    rfiUid: RfiUid,
    text: String,
    status: String,
    createdBy: OxygenUid,
    onBehalf: OxygenUid?,
    createdAt: AbsoluteDateTime,
    updatedBy: OxygenUid?,
    updatedAt: AbsoluteDateTime?,
    isDeleted: Boolean,
    isEditable: Boolean,
    state: String,
  ) -> T): Query<T> = RfiResponseByUidQuery(uid) { cursor ->
    mapper(
      RfiResponseAdapter.uidAdapter.decode(cursor.getString(0)!!),
      RfiResponseAdapter.rfiUidAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      RfiResponseAdapter.createdByAdapter.decode(cursor.getString(4)!!),
      cursor.getString(5)?.let { RfiResponseAdapter.onBehalfAdapter.decode(it) },
      RfiResponseAdapter.createdAtAdapter.decode(cursor.getString(6)!!),
      cursor.getString(7)?.let { RfiResponseAdapter.updatedByAdapter.decode(it) },
      cursor.getString(8)?.let { RfiResponseAdapter.updatedAtAdapter.decode(it) },
      cursor.getBoolean(9)!!,
      cursor.getBoolean(10)!!,
      cursor.getString(11)!!
    )
  }

  /**
   * The table is read with SELECT *, so the cursor positions follow the table's own column order,
   * where state comes last. Reordering the table's columns would silently shift these indices.
   */
  public fun rfiResponseByUid(uid: RfiResponseUid): Query<RfiResponse> = rfiResponseByUid(uid) {
      // uid_ avoids shadowing the uid argument; the twelve values are passed to RfiResponse
      // positionally, so their order must match that constructor.
      uid_, rfiUid, text, status, createdBy, onBehalf, createdAt, updatedBy, updatedAt, isDeleted, isEditable, state ->
    RfiResponse(
      uid_,
      rfiUid,
      text,
      status,
      createdBy,
      onBehalf,
      createdAt,
      updatedBy,
      updatedAt,
      isDeleted,
      isEditable,
      state
    )
  }

  /**
   * Returns a single Long from column 0 of NumberOfEmptyResponsesQuery: assignees minus submitted,
   * non-deleted responses. For example, 3 assignees and 1 submitted response give 2; 1 assignee
   * and 2 submitted responses give -1.
   */
  public fun numberOfEmptyResponses(rfiUid: RfiUid): Query<Long> =
      NumberOfEmptyResponsesQuery(rfiUid) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Yields the uids of this RFI's rows that are both in the 'draft' state and flagged isDeleted =
   * 1, the same rows deleteDraftResponsesForRfi removes.
   */
  public fun getReadyToDeleteDraftResponseUidsForRfi(rfiUid: RfiUid): Query<RfiResponseUid> =
      GetReadyToDeleteDraftResponseUidsForRfiQuery(rfiUid) { cursor ->
    RfiResponseAdapter.uidAdapter.decode(cursor.getString(0)!!)
  }

  /**
   * Yields draft uids for the RFI whose owner is one of userIds. A row counts as the user's when
   * onBehalf is set and is in the list, or when onBehalf is NULL and createdBy is in the list.
   * This lookup does not check isDeleted.
   */
  public fun getReadyToDeleteDraftResponsesForRfiAndUsers(rfiUid: RfiUid, userIds: Collection<OxygenUid>): Query<RfiResponseUid> =
      GetReadyToDeleteDraftResponsesForRfiAndUsersQuery(rfiUid, userIds) { cursor ->
    RfiResponseAdapter.uidAdapter.decode(cursor.getString(0)!!)
  }

  /**
   * Writes all twelve columns, including isDeleted and isEditable, from the passed object.
   * Upserting a row with isDeleted = true therefore hides it from the reads, and upserting with
   * false makes it visible again.
   */
  public fun upsert(response: RfiResponse) {
    // With INSERT OR REPLACE, SQLite deletes a row that conflicts on a unique constraint and
    // inserts the new one, so no column keeps its old value.
    driver.execute(-1515191060, """INSERT OR REPLACE INTO RfiResponse (uid, rfiUid, text, status, createdBy, onBehalf, createdAt, updatedBy, updatedAt, isDeleted, isEditable, state) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""",
        12) {
      bindString(0, RfiResponseAdapter.uidAdapter.encode(response.uid))
      bindString(1, RfiResponseAdapter.rfiUidAdapter.encode(response.rfiUid))
      bindString(2, response.text)
      bindString(3, response.status)
      bindString(4, RfiResponseAdapter.createdByAdapter.encode(response.createdBy))
      // A null onBehalf binds SQL NULL; updatedBy and updatedAt below follow the same rule.
      bindString(5, response.onBehalf?.let { RfiResponseAdapter.onBehalfAdapter.encode(it) })
      bindString(6, RfiResponseAdapter.createdAtAdapter.encode(response.createdAt))
      bindString(7, response.updatedBy?.let { RfiResponseAdapter.updatedByAdapter.encode(it) })
      bindString(8, response.updatedAt?.let { RfiResponseAdapter.updatedAtAdapter.encode(it) })
      bindBoolean(9, response.isDeleted)
      bindBoolean(10, response.isEditable)
      bindString(11, response.state)
    }
    // Announcing the "RfiResponse" key after the write is what refreshes every Query registered on
    // that key; skipping it would leave observers showing stale rows.
    notifyQueries(-1515191060) { emit ->
      emit("RfiResponse")
    }
  }

  /**
   * Physically removes every row, soft-deleted or not, with no parameters to bind.
   */
  public fun deleteAll() {
    driver.execute(2099197721, """DELETE FROM RfiResponse""", 0)
    notifyQueries(2099197721) { emit ->
      emit("RfiResponse")
    }
  }

  /**
   * Hard-deletes the listed uids. createArguments builds one placeholder per element, for example
   * "(?, ?, ?)" for three uids, and each uid is bound at its own position from 0.
   */
  public fun delete(uid: Collection<RfiResponseUid>) {
    val uidIndexes = createArguments(count = uid.size)
    // The identifier is null here because the SQL text depends on the collection size.
    driver.execute(null, """DELETE FROM RfiResponse WHERE uid IN $uidIndexes""", uid.size) {
      uid.forEachIndexed { index, uid_ ->
          bindString(index + 0, RfiResponseAdapter.uidAdapter.encode(uid_))
      }
    }
    notifyQueries(-2012253848) { emit ->
      emit("RfiResponse")
    }
  }

  /**
   * Hard-deletes every response belonging to any of the listed RFIs, binding each encoded rfiUid
   * at its list index as in delete.
   */
  public fun deleteItemsForRfi(rfiUid: Collection<RfiUid>) {
    val rfiUidIndexes = createArguments(count = rfiUid.size)
    driver.execute(null, """DELETE FROM RfiResponse WHERE rfiUid IN $rfiUidIndexes""", rfiUid.size) {
      rfiUid.forEachIndexed { index, rfiUid_ ->
          bindString(index + 0, RfiResponseAdapter.rfiUidAdapter.encode(rfiUid_))
      }
    }
    notifyQueries(-733324156) { emit ->
      emit("RfiResponse")
    }
  }

  /**
   * Rewrites the editable fields of one row by uid and leaves rfiUid, createdBy, createdAt,
   * isDeleted and isEditable unchanged. Passing null for updatedBy, updatedAt or onBehalf stores
   * NULL rather than keeping the previous value.
   */
  public fun updateResponse(
    text: String,
    status: String,
    updatedBy: OxygenUid?,
    updatedAt: AbsoluteDateTime?,
    onBehalf: OxygenUid?,
    state: String,
    rfiResponseUid: RfiResponseUid,
  ) {
    // The parameter indices 0 to 6 follow the placeholder order in the SET list, with the uid last
    // for the WHERE clause.
    driver.execute(396932839, """
        |UPDATE RfiResponse SET
        |    text = ?,
        |    status = ?,
        |    updatedBy = ?,
        |    updatedAt = ?,
        |    onBehalf = ?,
        |    state = ?
        |    WHERE uid = ?
        """.trimMargin(), 7) {
          bindString(0, text)
          bindString(1, status)
          bindString(2, updatedBy?.let { RfiResponseAdapter.updatedByAdapter.encode(it) })
          bindString(3, updatedAt?.let { RfiResponseAdapter.updatedAtAdapter.encode(it) })
          bindString(4, onBehalf?.let { RfiResponseAdapter.onBehalfAdapter.encode(it) })
          bindString(5, state)
          bindString(6, RfiResponseAdapter.uidAdapter.encode(rfiResponseUid))
        }
    notifyQueries(396932839) { emit ->
      emit("RfiResponse")
    }
  }

  /**
   * Soft-deletes the RFI's responses owned by the given users, using the same ownership rule as
   * getReadyToDeleteDraftResponsesForRfiAndUsers. The statement contains the userIds placeholder
   * list twice, so it takes 1 + 2n parameters.
   */
  public fun markDeleteResponsesForRfiAndUsers(rfiUid: RfiUid, userIds: Collection<OxygenUid>) {
    val userIdsIndexes = createArguments(count = userIds.size)
    // With two users the statement has five placeholders: index 0 is rfiUid, indices 1 and 2 fill
    // the createdBy list, and indices 3 and 4 fill the onBehalf list.
    driver.execute(null, """
        |UPDATE RfiResponse
        |    SET isDeleted = 1
        |    WHERE rfiUid = ? AND ((RfiResponse.createdBy IN $userIdsIndexes AND RfiResponse.onBehalf IS NULL) OR RfiResponse.onBehalf IN $userIdsIndexes)
        """.trimMargin(), 1 + userIds.size + userIds.size) {
          bindString(0, RfiResponseAdapter.rfiUidAdapter.encode(rfiUid))
          userIds.forEachIndexed { index, userIds_ ->
              bindString(index + 1, RfiResponseAdapter.createdByAdapter.encode(userIds_))
          }
          // Offsetting by userIds.size + 1 places the second pass after the first list; with two
          // users, index 0 maps to 3 and index 1 maps to 4.
          userIds.forEachIndexed { index, userIds_ ->
              bindString(index + userIds.size + 1, RfiResponseAdapter.createdByAdapter.encode(userIds_))
          }
        }
    notifyQueries(-1753848102) { emit ->
      emit("RfiResponse")
    }
  }

  /**
   * Clears isDeleted on every response of the RFI, whatever its creator or state.
   */
  public fun unmarkDeleteResponsesForRfiAndUsers(rfiUid: RfiUid) {
    driver.execute(-1155837279, """
        |UPDATE RfiResponse
        |    SET isDeleted = 0
        |    WHERE rfiUid = ?
        """.trimMargin(), 1) {
          bindString(0, RfiResponseAdapter.rfiUidAdapter.encode(rfiUid))
        }
    notifyQueries(-1155837279) { emit ->
      emit("RfiResponse")
    }
  }

  /**
   * Sets state to 'draft' on the RFI's responses owned by the given users. Parameter layout and
   * ownership rule match markDeleteResponsesForRfiAndUsers.
   */
  public fun markResponseDraftForRfiAndUsers(rfiUid: RfiUid, userIds: Collection<OxygenUid>) {
    val userIdsIndexes = createArguments(count = userIds.size)
    driver.execute(null, """
        |UPDATE RfiResponse
        |    SET state = 'draft'
        |    WHERE rfiUid = ? AND ((RfiResponse.createdBy IN $userIdsIndexes AND RfiResponse.onBehalf IS NULL) OR RfiResponse.onBehalf IN $userIdsIndexes)
        """.trimMargin(), 1 + userIds.size + userIds.size) {
          bindString(0, RfiResponseAdapter.rfiUidAdapter.encode(rfiUid))
          userIds.forEachIndexed { index, userIds_ ->
              bindString(index + 1, RfiResponseAdapter.createdByAdapter.encode(userIds_))
          }
          userIds.forEachIndexed { index, userIds_ ->
              bindString(index + userIds.size + 1, RfiResponseAdapter.createdByAdapter.encode(userIds_))
          }
        }
    notifyQueries(-216362093) { emit ->
      emit("RfiResponse")
    }
  }

  /**
   * Sets state to 'submitted' on every response of the RFI, whichever user owns it.
   */
  public fun unmarkResponseAsDraftForRfi(rfiUid: RfiUid) {
    driver.execute(-1412282121, """
        |UPDATE RfiResponse
        |    SET state = 'submitted'
        |    WHERE rfiUid = ?
        """.trimMargin(), 1) {
          bindString(0, RfiResponseAdapter.rfiUidAdapter.encode(rfiUid))
        }
    notifyQueries(-1412282121) { emit ->
      emit("RfiResponse")
    }
  }

  /**
   * Flags only the RFI's draft rows as deleted; submitted rows stay visible.
   */
  public fun markDeleteDraftResponsesForRfi(rfiUid: RfiUid) {
    driver.execute(1350245874, """
        |UPDATE RfiResponse
        |     SET isDeleted = 1
        |     WHERE rfiUid = ? AND RfiResponse.state = 'draft'
        """.trimMargin(), 1) {
          bindString(0, RfiResponseAdapter.rfiUidAdapter.encode(rfiUid))
        }
    notifyQueries(1350245874) { emit ->
      emit("RfiResponse")
    }
  }

  /**
   * Reverses markDeleteDraftResponsesForRfi, touching only rows still in the 'draft' state.
   */
  public fun unmarkDeleteDraftResponsesForRfi(rfiUid: RfiUid) {
    driver.execute(225451915, """
        |UPDATE RfiResponse
        |     SET isDeleted = 0
        |     WHERE rfiUid = ? AND RfiResponse.state = 'draft'
        """.trimMargin(), 1) {
          bindString(0, RfiResponseAdapter.rfiUidAdapter.encode(rfiUid))
        }
    notifyQueries(225451915) { emit ->
      emit("RfiResponse")
    }
  }

  /**
   * Hard-deletes only rows that are both drafts and already flagged isDeleted = 1. A draft that
   * was never marked survives, so the mark step must run first.
   */
  public fun deleteDraftResponsesForRfi(rfiUid: RfiUid) {
    driver.execute(1154840517, """DELETE FROM RfiResponse WHERE rfiUid = ? AND RfiResponse.isDeleted = 1 AND RfiResponse.state = 'draft'""",
        1) {
      bindString(0, RfiResponseAdapter.rfiUidAdapter.encode(rfiUid))
    }
    notifyQueries(1154840517) { emit ->
      emit("RfiResponse")
    }
  }

  /**
   * Hard-deletes the users' drafts for the RFI, with the ownership rule and 1 + 2n parameter
   * layout used above. This statement does not require isDeleted = 1.
   */
  public fun deleteDraftResponsesForRfiAndUsers(rfiUid: RfiUid, userIds: Collection<OxygenUid>) {
    val userIdsIndexes = createArguments(count = userIds.size)
    driver.execute(null, """DELETE FROM RfiResponse WHERE rfiUid = ? AND ((RfiResponse.createdBy IN $userIdsIndexes AND RfiResponse.onBehalf IS NULL) OR RfiResponse.onBehalf IN $userIdsIndexes) AND RfiResponse.state = 'draft'""",
        1 + userIds.size + userIds.size) {
          bindString(0, RfiResponseAdapter.rfiUidAdapter.encode(rfiUid))
          userIds.forEachIndexed { index, userIds_ ->
              bindString(index + 1, RfiResponseAdapter.createdByAdapter.encode(userIds_))
          }
          userIds.forEachIndexed { index, userIds_ ->
              bindString(index + userIds.size + 1, RfiResponseAdapter.createdByAdapter.encode(userIds_))
          }
        }
    notifyQueries(1387919702) { emit ->
      emit("RfiResponse")
    }
  }

  /**
   * Query for one RFI's visible responses. It keeps rfiUid so that every re-execution after a
   * change notification binds the same value.
   */
  private inner class SelectAllResponsesForRfiQuery<out T : Any>(
    public val rfiUid: RfiUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registers only on the "RfiResponse" key, so it re-runs after any write in this class.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("RfiResponse", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("RfiResponse", listener = listener)
    }

    /**
     * The column order in this SELECT is the index order the selectAllResponsesForRfi mapper
     * reads.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1410930390, """
    |SELECT uid, rfiUid, text, status, state, isEditable, createdBy, onBehalf, createdAt, updatedBy, updatedAt
    |FROM RfiResponse
    |WHERE rfiUid = ? AND isDeleted = 0
    """.trimMargin(), mapper, 1) {
      bindString(0, RfiResponseAdapter.rfiUidAdapter.encode(rfiUid))
    }

    override fun toString(): String = "RfiResponse.sq:selectAllResponsesForRfi"
  }

  /**
   * Query for a single non-deleted response by uid.
   */
  private inner class RfiResponseByUidQuery<out T : Any>(
    public val uid: RfiResponseUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("RfiResponse", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("RfiResponse", listener = listener)
    }

    /**
     * SELECT * makes the cursor order depend on the table definition rather than on this text.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1192627840, """
    |SELECT *
    |FROM RfiResponse
    |WHERE uid = ? AND isDeleted = 0
    """.trimMargin(), mapper, 1) {
      bindString(0, RfiResponseAdapter.uidAdapter.encode(uid))
    }

    override fun toString(): String = "RfiResponse.sq:rfiResponseByUid"
  }

  /**
   * Query holding the RFI uid for the empty-response count.
   */
  private inner class NumberOfEmptyResponsesQuery<out T : Any>(
    public val rfiUid: RfiUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registers on both "RfiUserRelationship" and "RfiResponse", because the count reads from both
     * tables and a change announced for either key should refresh it.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("RfiUserRelationship", "RfiResponse", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("RfiUserRelationship", "RfiResponse", listener = listener)
    }

    /**
     * The same rfiUid is bound twice, once for each subquery. Assignee rows are those with
     * connectionType 'assignee'; the subtracted count includes only non-deleted rows in the
     * 'submitted' state.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1908585886, """
    |SELECT (SELECT COUNT(*) FROM RfiUserRelationship WHERE RfiUserRelationship.rfiUid = ? AND RfiUserRelationship.connectionType = 'assignee') - (SELECT COUNT(*) FROM RfiResponse WHERE rfiUid = ? AND isDeleted = 0 AND state == 'submitted')
    """.trimMargin(), mapper, 2) {
      bindString(0, RfiResponseAdapter.rfiUidAdapter.encode(rfiUid))
      bindString(1, RfiResponseAdapter.rfiUidAdapter.encode(rfiUid))
    }

    override fun toString(): String = "RfiResponse.sq:numberOfEmptyResponses"
  }

  /**
   * Query holding the RFI uid for the ready-to-delete draft lookup.
   */
  private inner class GetReadyToDeleteDraftResponseUidsForRfiQuery<out T : Any>(
    public val rfiUid: RfiUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("RfiResponse", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("RfiResponse", listener = listener)
    }

    /**
     * Requires both state = 'draft' and isDeleted = 1, matching the row set that
     * deleteDraftResponsesForRfi removes.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1092987615, """
    |SELECT uid
    |    FROM RfiResponse
    |    WHERE rfiUid = ? AND RfiResponse.state = 'draft' AND RfiResponse.isDeleted = 1
    """.trimMargin(), mapper, 1) {
      bindString(0, RfiResponseAdapter.rfiUidAdapter.encode(rfiUid))
    }

    override fun toString(): String = "RfiResponse.sq:getReadyToDeleteDraftResponseUidsForRfi"
  }

  /**
   * Query holding the RFI uid and the user collection. The placeholder list is rebuilt on every
   * execute from the current size of userIds.
   */
  private inner class GetReadyToDeleteDraftResponsesForRfiAndUsersQuery<out T : Any>(
    public val rfiUid: RfiUid,
    public val userIds: Collection<OxygenUid>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("RfiResponse", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("RfiResponse", listener = listener)
    }

    /**
     * Builds its SQL inside execute rather than once, because the number of placeholders follows
     * userIds.size; that is also why the identifier passed below is null.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val userIdsIndexes = createArguments(count = userIds.size)
      // Parameters are bound as in the mark methods: rfiUid at 0, then the user list at 1..n for
      // createdBy and again at n+1..2n for onBehalf.
      return driver.executeQuery(null, """
          |SELECT uid
          |    FROM RfiResponse WHERE rfiUid = ? AND ((RfiResponse.createdBy IN $userIdsIndexes AND RfiResponse.onBehalf IS NULL) OR RfiResponse.onBehalf IN $userIdsIndexes) AND RfiResponse.state = 'draft'
          """.trimMargin(), mapper, 1 + userIds.size + userIds.size) {
            bindString(0, RfiResponseAdapter.rfiUidAdapter.encode(rfiUid))
            userIds.forEachIndexed { index, userIds_ ->
                bindString(index + 1, RfiResponseAdapter.createdByAdapter.encode(userIds_))
            }
            userIds.forEachIndexed { index, userIds_ ->
                bindString(index + userIds.size + 1, RfiResponseAdapter.createdByAdapter.encode(userIds_))
            }
          }
    }

    override fun toString(): String =
        "RfiResponse.sq:getReadyToDeleteDraftResponsesForRfiAndUsers"
  }
}
