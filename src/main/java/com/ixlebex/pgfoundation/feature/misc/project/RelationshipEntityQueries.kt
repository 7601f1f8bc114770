/*
 * Reads and writes rows of the RelationshipEntity table, where each row ties one entity uid to a
 * relationship uid together with a type, a domain and flags for local creation and deletion. Each
 * read method builds a Query whose cursor lambda turns stored text back into typed values through
 * the adapters in RelationshipEntityAdapter. Most read methods also have a second overload that
 * fills a fixed row class. Most lookups first find the relationships a given entity belongs to,
 * then join back to the same table to collect the other members of those relationships. Every
 * Query listens on the "RelationshipEntity" key, and every write method emits that key through
 * notifyQueries after its statement runs, so live queries run again after upsert, deleteAll,
 * delete or deleteEntities.
 */
package com.ixlebex.pgfoundation.feature.misc.project

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.RelationshipUid
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipDomain
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * The adapter set must encode and decode the same text forms the table stores, because every bound
 * uid, date, domain and relationship uid, and every one read back from a cursor, passes through
 * it.
 */
class RelationshipEntityQueries(
  driver: SqlDriver,
  internal val RelationshipEntityAdapter: RelationshipEntity.Adapter,
) : TransacterImpl(driver) {
  /**
   * Returns the other members of every non-deleted relationship row held by entityUid. Columns 0
   * to 4 are read in SELECT order. Each !! throws if a column is NULL, so the mapper never
   * receives nulls.
   */
  public fun <T : Any> getRelatedEntities(entityUid: RelationshipEntityUid,
      mapper: (
    uid: RelationshipEntityUid,
    createdOn: AbsoluteDateTime,
    type: String,
    domain: DbEnum<RelationshipDomain>,
    isCreatedLocal: Boolean,
  ) -> T): Query<T> = GetRelatedEntitiesQuery(entityUid) { cursor ->
    mapper(
      RelationshipEntityAdapter.uidAdapter.decode(cursor.getString(0)!!),
      RelationshipEntityAdapter.createdOnAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)!!,
      RelationshipEntityAdapter.domainAdapter.decode(cursor.getString(3)!!),
      cursor.getBoolean(4)!!
    )
  }

  /**
   * Packs each row into GetRelatedEntities in the same order as the mapper parameters.
   */
  public fun getRelatedEntities(entityUid: RelationshipEntityUid): Query<GetRelatedEntities> = getRelatedEntities(entityUid) { uid, createdOn, type, domain, isCreatedLocal ->
    GetRelatedEntities(
      uid,
      createdOn,
      type,
      domain,
      isCreatedLocal
    )
  }

  /**
   * Same as getRelatedEntities, run for several uids in one statement.
   */
  public fun <T : Any> getRelatedEntitiesForMultipleUids(entityUids: Collection<RelationshipEntityUid>,
      mapper: (
    uid: RelationshipEntityUid,
    createdOn: AbsoluteDateTime,
    type: String,
    domain: DbEnum<RelationshipDomain>,
    isCreatedLocal: Boolean,
  ) -> T): Query<T> = GetRelatedEntitiesForMultipleUidsQuery(entityUids) { cursor ->
    mapper(
      RelationshipEntityAdapter.uidAdapter.decode(cursor.getString(0)!!),
      RelationshipEntityAdapter.createdOnAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)!!,
      RelationshipEntityAdapter.domainAdapter.decode(cursor.getString(3)!!),
      cursor.getBoolean(4)!!
    )
  }

  /**
   * Packs each row into GetRelatedEntitiesForMultipleUids in the same order as the mapper
   * parameters.
   */
  public fun getRelatedEntitiesForMultipleUids(entityUids: Collection<RelationshipEntityUid>): Query<GetRelatedEntitiesForMultipleUids> = getRelatedEntitiesForMultipleUids(entityUids) { uid, createdOn, type, domain, isCreatedLocal ->
    GetRelatedEntitiesForMultipleUids(
      uid,
      createdOn,
      type,
      domain,
      isCreatedLocal
    )
  }

  /**
   * Narrows getRelatedEntities to related rows whose own type equals the given type. The filter
   * applies to the partner row, not to the queried entity's row.
   */
  public fun <T : Any> getRelatedEntitiesForType(
    entityUid: RelationshipEntityUid,
    type: String,
    mapper: (
      uid: RelationshipEntityUid,
      createdOn: AbsoluteDateTime,
      type: String,
      domain: DbEnum<RelationshipDomain>,
      isCreatedLocal: Boolean,
    ) -> T,
  ): Query<T> = GetRelatedEntitiesForTypeQuery(entityUid, type) { cursor ->
    mapper(
        RelationshipEntityAdapter.uidAdapter.decode(cursor.getString(0)!!),
        RelationshipEntityAdapter.createdOnAdapter.decode(cursor.getString(1)!!),
        cursor.getString(2)!!,
        RelationshipEntityAdapter.domainAdapter.decode(cursor.getString(3)!!),
        cursor.getBoolean(4)!!
    )
  }

  /**
   * The lambda's type parameter shadows the method argument, but it is only used to fill the row
   * object.
   */
  public fun getRelatedEntitiesForType(
    entityUid: RelationshipEntityUid,
    type: String,
  ): Query<GetRelatedEntitiesForType> = getRelatedEntitiesForType(entityUid, type) { uid, createdOn, type, domain, isCreatedLocal ->
    GetRelatedEntitiesForType(
        uid,
        createdOn,
        type,
        domain,
        isCreatedLocal
    )
  }

  /**
   * Counts what getRelatedEntitiesForType would return for the same arguments. count(*) without
   * GROUP BY always yields one row, so the result is 0 rather than empty when nothing matches.
   */
  public fun getRelatedEntitiesForTypeCount(
    entityUid: RelationshipEntityUid,
    type: String,
  ): Query<Long> = GetRelatedEntitiesForTypeCountQuery(entityUid, type) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Counts related rows whose type is any of several values. The statement text depends on
   * types.size; see the query class below for the bind layout.
   */
  public fun getRelatedEntitiesForTypesCount(
    entityUid: RelationshipEntityUid,
    types: Collection<String>,
  ): Query<Long> = GetRelatedEntitiesForTypesCountQuery(entityUid, types) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * Matches query entities by uid prefix and type instead of by an exact uid. It also passes the
   * matched relationship uid as a sixth column, so callers can tell which relationship each row
   * came from.
   */
  public fun <T : Any> getRelatedEntitiesForTypeWithPrefix(
    entityIdPrefix: String,
    type: String,
    mapper: (
      uid: RelationshipEntityUid,
      createdOn: AbsoluteDateTime,
      type: String,
      domain: DbEnum<RelationshipDomain>,
      isCreatedLocal: Boolean,
      R1_relationshipUid: RelationshipUid,
    ) -> T,
  ): Query<T> = GetRelatedEntitiesForTypeWithPrefixQuery(entityIdPrefix, type) { cursor ->
    mapper(
      RelationshipEntityAdapter.uidAdapter.decode(cursor.getString(0)!!),
      RelationshipEntityAdapter.createdOnAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)!!,
      RelationshipEntityAdapter.domainAdapter.decode(cursor.getString(3)!!),
      cursor.getBoolean(4)!!,
      RelationshipEntityAdapter.relationshipUidAdapter.decode(cursor.getString(5)!!)
    )
  }

  /**
   * The lambda names its type parameter type_ so it does not shadow the method's own type
   * argument.
   */
  public fun getRelatedEntitiesForTypeWithPrefix(
    entityIdPrefix: String,
    type: String,
  ): Query<GetRelatedEntitiesForTypeWithPrefix> = getRelatedEntitiesForTypeWithPrefix(entityIdPrefix, type) { uid, createdOn, type_, domain, isCreatedLocal, relationshipUid ->
    GetRelatedEntitiesForTypeWithPrefix(
      uid,
      createdOn,
      type_,
      domain,
      isCreatedLocal,
      relationshipUid
    )
  }

  /**
   * SELECT * is read by position, so this mapper assumes the table's declared order: uid,
   * createdOn, type, domain, isCreatedLocal, relationshipUid, isDeleted. Reordering the table's
   * columns would misread every row. Rows come back whatever their isDeleted flag.
   */
  public fun <T : Any> selectAll(mapper: (
    uid: RelationshipEntityUid,
    createdOn: AbsoluteDateTime,
    type: String,
    domain: DbEnum<RelationshipDomain>,
    isCreatedLocal: Boolean,
    relationshipUid: RelationshipUid,
    isDeleted: Boolean,
  ) -> T): Query<T> = Query(-1_753_446_397, arrayOf("RelationshipEntity"), driver,
      "RelationshipEntity.sq", "selectAll", """
  |SELECT *
  |FROM RelationshipEntity
  """.trimMargin()) { cursor ->
    mapper(
      RelationshipEntityAdapter.uidAdapter.decode(cursor.getString(0)!!),
      RelationshipEntityAdapter.createdOnAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)!!,
      RelationshipEntityAdapter.domainAdapter.decode(cursor.getString(3)!!),
      cursor.getBoolean(4)!!,
      RelationshipEntityAdapter.relationshipUidAdapter.decode(cursor.getString(5)!!),
      cursor.getBoolean(6)!!
    )
  }

  /**
   * Named arguments make the mapping independent of the RelationshipEntity constructor's parameter
   * order.
   */
  public fun selectAll(): Query<RelationshipEntity> = selectAll { uid, createdOn, type, domain, isCreatedLocal, relationshipUid, isDeleted ->
    RelationshipEntity(
      uid = uid,
      createdOn = createdOn,
      type = type,
      domain = domain,
      isCreatedLocal = isCreatedLocal,
      relationshipUid = relationshipUid,
      isDeleted = isDeleted
    )
  }

  /**
   * Like getRelatedEntities, but it also keeps the queried entity's own rows in a shared
   * relationship when their type differs. See GetEntitiesQuery for a worked example.
   */
  public fun <T : Any> getEntities(entityUid: RelationshipEntityUid,
      mapper: (
    uid: RelationshipEntityUid,
    createdOn: AbsoluteDateTime,
    type: String,
    domain: DbEnum<RelationshipDomain>,
    isCreatedLocal: Boolean,
  ) -> T): Query<T> = GetEntitiesQuery(entityUid) { cursor ->
    mapper(
      RelationshipEntityAdapter.uidAdapter.decode(cursor.getString(0)!!),
      RelationshipEntityAdapter.createdOnAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)!!,
      RelationshipEntityAdapter.domainAdapter.decode(cursor.getString(3)!!),
      cursor.getBoolean(4)!!
    )
  }

  /**
   * Packs each row into GetEntities in the same order as the mapper parameters.
   */
  public fun getEntities(entityUid: RelationshipEntityUid): Query<GetEntities> = getEntities(entityUid) { uid, createdOn, type, domain, isCreatedLocal ->
    GetEntities(
      uid,
      createdOn,
      type,
      domain,
      isCreatedLocal
    )
  }

  /**
   * Counts with the plain uid exclusion used by getRelatedEntities, not with the wider type rule
   * of getEntities. The count can therefore be lower than the number of rows getEntities returns
   * for the same uid.
   */
  public fun getEntitiesCount(entityUid: RelationshipEntityUid): Query<Long> = GetEntitiesCountQuery(entityUid) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * getEntities with an extra filter on the partner row's domain, which is encoded through
   * domainAdapter before binding.
   */
  public fun <T : Any> getEntitiesForDomain(
    entityUid: RelationshipEntityUid,
    domain: DbEnum<RelationshipDomain>,
    mapper: (
      uid: RelationshipEntityUid,
      createdOn: AbsoluteDateTime,
      type: String,
      domain: DbEnum<RelationshipDomain>,
      isCreatedLocal: Boolean,
    ) -> T,
  ): Query<T> = GetEntitiesForDomainQuery(entityUid, domain) { cursor ->
    mapper(
        RelationshipEntityAdapter.uidAdapter.decode(cursor.getString(0)!!),
        RelationshipEntityAdapter.createdOnAdapter.decode(cursor.getString(1)!!),
        cursor.getString(2)!!,
        RelationshipEntityAdapter.domainAdapter.decode(cursor.getString(3)!!),
        cursor.getBoolean(4)!!
    )
  }

  /**
   * domain_ avoids shadowing the method's domain argument inside the lambda.
   */
  public fun getEntitiesForDomain(
    entityUid: RelationshipEntityUid,
    domain: DbEnum<RelationshipDomain>,
  ): Query<GetEntitiesForDomain> = getEntitiesForDomain(entityUid, domain) { uid, createdOn, type, domain_, isCreatedLocal ->
    GetEntitiesForDomain(
      uid,
      createdOn,
      type,
      domain_,
      isCreatedLocal
    )
  }

  /**
   * Returns every row, deleted or not, of each relationship that has rows for both rUid and lUid.
   * Swapping the two arguments matches the same relationships.
   */
  public fun <T : Any> getRelationshipEntitiesPair(rUid: RelationshipEntityUid, lUid:
      RelationshipEntityUid, mapper: (
    uid: RelationshipEntityUid,
    createdOn: AbsoluteDateTime,
    type: String,
    domain: DbEnum<RelationshipDomain>,
    isCreatedLocal: Boolean,
    relationshipUid: RelationshipUid,
    isDeleted: Boolean,
  ) -> T): Query<T> = GetRelationshipEntitiesPairQuery(rUid, lUid) { cursor ->
    mapper(
      RelationshipEntityAdapter.uidAdapter.decode(cursor.getString(0)!!),
      RelationshipEntityAdapter.createdOnAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)!!,
      RelationshipEntityAdapter.domainAdapter.decode(cursor.getString(3)!!),
      cursor.getBoolean(4)!!,
      RelationshipEntityAdapter.relationshipUidAdapter.decode(cursor.getString(5)!!),
      cursor.getBoolean(6)!!
    )
  }

  /**
   * Maps pair rows into full RelationshipEntity values by name.
   */
  public fun getRelationshipEntitiesPair(rUid: RelationshipEntityUid, lUid:
      RelationshipEntityUid): Query<RelationshipEntity> = getRelationshipEntitiesPair(rUid, lUid) { uid, createdOn, type, domain, isCreatedLocal, relationshipUid, isDeleted ->
    RelationshipEntity(
      uid = uid,
      createdOn = createdOn,
      type = type,
      domain = domain,
      isCreatedLocal = isCreatedLocal,
      relationshipUid = relationshipUid,
      isDeleted = isDeleted
    )
  }

  /**
   * Returns all rows carrying the given relationship uid, including rows flagged as deleted.
   */
  public fun <T : Any> getByRelationshipUid(relationshipUid: RelationshipUid, mapper: (
    uid: RelationshipEntityUid,
    createdOn: AbsoluteDateTime,
    type: String,
    domain: DbEnum<RelationshipDomain>,
    isCreatedLocal: Boolean,
    relationshipUid: RelationshipUid,
    isDeleted: Boolean,
  ) -> T): Query<T> = GetByRelationshipUidQuery(relationshipUid) { cursor ->
    mapper(
      RelationshipEntityAdapter.uidAdapter.decode(cursor.getString(0)!!),
      RelationshipEntityAdapter.createdOnAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)!!,
      RelationshipEntityAdapter.domainAdapter.decode(cursor.getString(3)!!),
      cursor.getBoolean(4)!!,
      RelationshipEntityAdapter.relationshipUidAdapter.decode(cursor.getString(5)!!),
      cursor.getBoolean(6)!!
    )
  }

  /**
   * relationshipUid_ keeps the lambda parameter distinct from the method argument.
   */
  public fun getByRelationshipUid(relationshipUid: RelationshipUid): Query<RelationshipEntity> = getByRelationshipUid(relationshipUid) { uid, createdOn, type, domain, isCreatedLocal, relationshipUid_, isDeleted ->
    RelationshipEntity(
      uid = uid,
      createdOn = createdOn,
      type = type,
      domain = domain,
      isCreatedLocal = isCreatedLocal,
      relationshipUid = relationshipUid_,
      isDeleted = isDeleted
    )
  }

  /**
   * Unlike the other mappers, this one takes relationshipUid before isCreatedLocal, because the
   * query names its columns in that order (indexes 4 and 5). A caller's lambda must follow this
   * parameter order.
   */
  public fun <T : Any> uid(relationshipEntityUid: RelationshipEntityUid, mapper: (
    uid: RelationshipEntityUid,
    createdOn: AbsoluteDateTime,
    type: String,
    domain: DbEnum<RelationshipDomain>,
    relationshipUid: RelationshipUid,
    isCreatedLocal: Boolean,
    isDeleted: Boolean,
  ) -> T): Query<T> = UidQuery(relationshipEntityUid) { cursor ->
    mapper(
      RelationshipEntityAdapter.uidAdapter.decode(cursor.getString(0)!!),
      RelationshipEntityAdapter.createdOnAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2)!!,
      RelationshipEntityAdapter.domainAdapter.decode(cursor.getString(3)!!),
      RelationshipEntityAdapter.relationshipUidAdapter.decode(cursor.getString(4)!!),
      cursor.getBoolean(5)!!,
      cursor.getBoolean(6)!!
    )
  }

  /**
   * Puts the columns back into RelationshipEntity by name. With LIMIT 1 in the statement, the
   * result holds at most one row.
   */
  public fun uid(relationshipEntityUid: RelationshipEntityUid): Query<RelationshipEntity> =
      uid(relationshipEntityUid) { uid, createdOn, type, domain, relationshipUid, isCreatedLocal,
      isDeleted ->
    RelationshipEntity(
      uid = uid,
      createdOn = createdOn,
      type = type,
      domain = domain,
      isCreatedLocal = isCreatedLocal,
      relationshipUid = relationshipUid,
      isDeleted = isDeleted
    )
  }

  /**
   * Lists the uids of rows matching one fixed type literal and one fixed domain literal written
   * into the SQL. Rows flagged as deleted are included, and each raw uid is decoded through
   * uidAdapter.
   */
  public fun getDocumentRelationships(): Query<RelationshipEntityUid> = Query(1_864_392_044,
      arrayOf("RelationshipEntity"), driver, "RelationshipEntity.sq", "getDocumentRelationships", """
  |SELECT RelationshipEntity.uid FROM RelationshipEntity WHERE type = "documentlineage" AND domain = "autodesk-bim360-documentmanagement"
  """.trimMargin()) { cursor ->
    RelationshipEntityAdapter.uidAdapter.decode(cursor.getString(0)!!)
  }

  /**
   * INSERT OR REPLACE removes any existing row that would break a unique constraint and then
   * inserts the new one. A conflicting row is therefore replaced instead of raising an error.
   */
  public fun upsert(entity: RelationshipEntity) {
    // The column list puts relationshipUid before isCreatedLocal, unlike the table order read by
    // selectAll. Bind indexes 4 to 6 must follow this list; 7 is the placeholder count.
    driver.execute(-80_495_375, """
    |INSERT OR REPLACE INTO RelationshipEntity (uid, createdOn, type, domain, relationshipUid, isCreatedLocal, isDeleted) VALUES (?, ?, ?, ?, ?, ?, ?)
    """.trimMargin(), 7) {
      // Typed fields pass through their adapter's encode. type is bound as raw text, and the two
      // flags are bound as booleans.
      bindString(0, RelationshipEntityAdapter.uidAdapter.encode(entity.uid))
      bindString(1, RelationshipEntityAdapter.createdOnAdapter.encode(entity.createdOn))
      bindString(2, entity.type)
      bindString(3, RelationshipEntityAdapter.domainAdapter.encode(entity.domain))
      bindString(4, RelationshipEntityAdapter.relationshipUidAdapter.encode(entity.relationshipUid))
      bindBoolean(5, entity.isCreatedLocal)
      bindBoolean(6, entity.isDeleted)
    }
    // Emitting the table key only after the write lets listening queries read the new state.
    notifyQueries(-80_495_375) { emit ->
      emit("RelationshipEntity")
    }
  }

  public fun deleteAll() {
    // Removes every row, deleted or not. No parameters are bound, hence the count 0.
    driver.execute(-396_180_236, """DELETE FROM RelationshipEntity""", 0)
    // Wakes every query listening on the table so it reads back an empty result.
    notifyQueries(-396_180_236) { emit ->
      emit("RelationshipEntity")
    }
  }

  /**
   * Removes all rows of the given relationships, whichever entity each row belongs to.
   */
  public fun delete(relationshipUid: Collection<RelationshipUid>) {
    // createArguments builds one placeholder per uid, for example (?, ?, ?) for three uids.
    val relationshipUidIndexes = createArguments(count = relationshipUid.size)
    // The statement identifier is null because the SQL text changes with the number of
    // placeholders, so one cached statement cannot serve every call.
    driver.execute(null, """DELETE FROM RelationshipEntity WHERE relationshipUid IN $relationshipUidIndexes""",
        relationshipUid.size) {
          // Bind index equals iteration index, so values fill the placeholders in collection
          // order.
          relationshipUid.forEachIndexed { index, relationshipUid_ ->
              bindString(index, RelationshipEntityAdapter.relationshipUidAdapter.encode(relationshipUid_))
          }
        }
    notifyQueries(-577_558_163) { emit ->
      emit("RelationshipEntity")
    }
  }

  /**
   * Deletes whole relationships shared by rUid and lUid. The innermost select finds lUid's
   * relationship uids, the middle one keeps those that rUid also has, and every row with such a
   * relationship uid is removed. For example, if X has rows for A, B and C and Y has rows for A
   * and C, deleteEntities(A, B) removes all three X rows and leaves Y. The selection is the same
   * as GetRelationshipEntitiesPairQuery.
   */
  public fun deleteEntities(rUid: RelationshipEntityUid, lUid: RelationshipEntityUid) {
    driver.execute(940_316_750, """
        |DELETE FROM RelationshipEntity WHERE relationshipUid IN (
        |SELECT relationshipUid FROM RelationshipEntity WHERE uid = ? AND relationshipUid
        |IN (SELECT relationshipUid FROM RelationshipEntity WHERE uid = ?)
        |)
        """.trimMargin(), 2) {
          // Index 0 binds rUid into the middle select; index 1 binds lUid into the innermost one.
          bindString(0, RelationshipEntityAdapter.uidAdapter.encode(rUid))
          bindString(1, RelationshipEntityAdapter.uidAdapter.encode(lUid))
        }
    notifyQueries(940_316_750) { emit ->
      emit("RelationshipEntity")
    }
  }

  /**
   * Keeps its arguments so execute can run the statement again each time a listener fires after a
   * table change.
   */
  inner class GetRelatedEntitiesQuery<out T : Any>(
    public val entityUid: RelationshipEntityUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registers on the same table key the write methods emit, which is how this Query learns to
     * run again.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("RelationshipEntity", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("RelationshipEntity", listener = listener)
    }

    /**
     * R1 holds the relationship uids of the entity's non-deleted rows. Joining R2 on that uid and
     * dropping R2 rows with the same entity uid leaves the other members. Only R1 is filtered on
     * isDeleted, so partner rows come back even when their own flag is set. A partner shared
     * through two relationships appears twice.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-810_692_712, """
    |SELECT uid, createdOn, type, domain, isCreatedLocal
    |FROM (SELECT relationshipUid FROM RelationshipEntity WHERE uid = ? AND isDeleted = 0)
    |AS R1 INNER JOIN RelationshipEntity AS R2 ON R2.relationshipUid = R1.relationshipUid AND R2.uid <> ?
    """.trimMargin(), mapper, 2) {
      // The same uid is bound twice: index 0 for the R1 filter and index 1 for the R2.uid
      // exclusion.
      bindString(0, RelationshipEntityAdapter.uidAdapter.encode(entityUid))
      bindString(1, RelationshipEntityAdapter.uidAdapter.encode(entityUid))
    }

    /**
     * The label combines the .sq file name and the query name.
     */
    override fun toString(): String = "RelationshipEntity.sq:getRelatedEntities"
  }

  inner class GetRelatedEntitiesForMultipleUidsQuery<out T : Any>(
    public val entityUids: Collection<RelationshipEntityUid>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("RelationshipEntity", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("RelationshipEntity", listener = listener)
    }

    /**
     * This returns R2.uid, which is the related entity's uid, not one of the queried uids.
     * The createdOn, type, domain and isCreatedLocal values come from the other member (R2),
     * because R1 only selects uid and relationshipUid.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // One placeholder per uid. A listed uid can still appear in the output: when A and B are
      // both listed and share relationship X, the result holds B (found from A) and A (found from
      // B), because R2.uid is compared only with its own R1.uid.
      val entityUidsIndexes = createArguments(count = entityUids.size)
      // The identifier is null because the IN list length varies from call to call.
      return driver.executeQuery(null, """
          |SELECT R2.uid, createdOn, type, domain, isCreatedLocal
          |FROM (SELECT uid, relationshipUid FROM RelationshipEntity WHERE uid IN $entityUidsIndexes AND isDeleted = 0)
          |AS R1 INNER JOIN RelationshipEntity AS R2 ON R2.relationshipUid = R1.relationshipUid AND R2.uid <> R1.uid
          """.trimMargin(), mapper, entityUids.size) {
            // Each uid is encoded through uidAdapter and bound at its iteration index.
            entityUids.forEachIndexed { index, relationshipEntityUid ->
                bindString(index, RelationshipEntityAdapter.uidAdapter.encode(relationshipEntityUid))
            }
          }
    }

    override fun toString(): String = "RelationshipEntity.sq:getRelatedEntitiesForMultipleUids"
  }

  inner class GetRelatedEntitiesForTypeQuery<out T : Any>(
    public val entityUid: RelationshipEntityUid,
    public val type: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("RelationshipEntity", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("RelationshipEntity", listener = listener)
    }

    /**
     * type here is R2's column, since R1 exposes only relationshipUid. The bind order is entity
     * uid, type, entity uid, matching the three placeholders in the text.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1_619_357_461, """
    |SELECT uid, createdOn, type, domain, isCreatedLocal
    |FROM (SELECT relationshipUid FROM RelationshipEntity WHERE uid = ? AND isDeleted = 0)
    |AS R1 INNER JOIN RelationshipEntity AS R2 ON R2.relationshipUid = R1.relationshipUid AND type = ? AND R2.uid <> ?
    """.trimMargin(), mapper, 3) {
      bindString(0, RelationshipEntityAdapter.uidAdapter.encode(entityUid))
      // type is bound as raw text, with no adapter.
      bindString(1, type)
      bindString(2, RelationshipEntityAdapter.uidAdapter.encode(entityUid))
    }

    override fun toString(): String = "RelationshipEntity.sq:getRelatedEntitiesForType"
  }

  /**
   * Uses the same join and bindings as GetRelatedEntitiesForTypeQuery, but returns a single
   * count(*) row.
   */
  inner class GetRelatedEntitiesForTypeCountQuery<out T : Any>(
    public val entityUid: RelationshipEntityUid,
    public val type: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("RelationshipEntity", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("RelationshipEntity", listener = listener)
    }

    /**
     * The mapper reads column 0 as a Long; count(*) is never NULL, so the !! in the caller cannot
     * fire.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1_267_116_772, """
    |SELECT count(*)
    |FROM (SELECT relationshipUid FROM RelationshipEntity WHERE uid = ? AND isDeleted = 0)
    |AS R1 INNER JOIN RelationshipEntity AS R2 ON R2.relationshipUid = R1.relationshipUid AND type = ? AND R2.uid <> ?
    """.trimMargin(), mapper, 3) {
      bindString(0, RelationshipEntityAdapter.uidAdapter.encode(entityUid))
      bindString(1, type)
      bindString(2, RelationshipEntityAdapter.uidAdapter.encode(entityUid))
    }

    override fun toString(): String = "RelationshipEntity.sq:getRelatedEntitiesForTypeCount"
  }

  inner class GetRelatedEntitiesForTypesCountQuery<out T : Any>(
    public val entityUid: RelationshipEntityUid,
    public val types: Collection<String>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("RelationshipEntity", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("RelationshipEntity", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // Placeholders run as follows: index 0 is the entity uid, indexes 1 to types.size are the
      // types, and index types.size + 1 is the uid again. With two types that gives indexes 0, 1,
      // 2 and 3, for a total of types.size + 2.
      val typesIndexes = createArguments(count = types.size)
      // The identifier is null because the text varies with the number of types.
      return driver.executeQuery(null, """
          |SELECT count(*)
          |FROM (SELECT relationshipUid FROM RelationshipEntity WHERE uid = ? AND isDeleted = 0)
          |AS R1 INNER JOIN RelationshipEntity AS R2 ON R2.relationshipUid = R1.relationshipUid AND type IN $typesIndexes AND R2.uid <> ?
          """.trimMargin(), mapper, types.size + 2) {
            bindString(0, RelationshipEntityAdapter.uidAdapter.encode(entityUid))
            types.forEachIndexed { index, type ->
                bindString(index + 1, type)
            }
            // This last index follows all the type placeholders, so it must shift with types.size.
            bindString(types.size + 1, RelationshipEntityAdapter.uidAdapter.encode(entityUid))
          }
    }

    override fun toString(): String = "RelationshipEntity.sq:getRelatedEntitiesForTypesCount"
  }

  inner class GetRelatedEntitiesForTypeWithPrefixQuery<out T : Any>(
    public val entityIdPrefix: String,
    public val type: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("RelationshipEntity", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("RelationshipEntity", listener = listener)
    }

    /**
     * R1 picks relationships whose row has a uid starting with the prefix, is not deleted and has
     * the given type. The join then returns every row of those relationships, including the
     * matched row itself, since there is no uid exclusion. Outside R1, type refers to R2's column.
     * Under SQLite's default LIKE, % and _ inside the prefix act as wildcards, and ASCII letters
     * match without regard to case.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1_426_564_675, """
    |SELECT uid, createdOn, type, domain, isCreatedLocal, R1.relationshipUid
    |FROM (SELECT relationshipUid FROM RelationshipEntity WHERE uid LIKE ? || '%' AND isDeleted = 0  AND type == ?)
    |AS R1 INNER JOIN RelationshipEntity AS R2 ON R2.relationshipUid = R1.relationshipUid
    """.trimMargin(), mapper, 2) {
      // The prefix is bound as plain text, not through uidAdapter, and the SQL appends % to it.
      bindString(0, entityIdPrefix)
      bindString(1, type)
    }

    override fun toString(): String = "RelationshipEntity.sq:getRelatedEntitiesForTypeWithPrefix"
  }

  inner class GetEntitiesQuery<out T : Any>(
    public val entityUid: RelationshipEntityUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("RelationshipEntity", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("RelationshipEntity", listener = listener)
    }

    /**
     * R1 also carries the queried row's type as secondType. A partner row passes when it belongs
     * to another entity, or when it belongs to the same entity with a different type. Example: if
     * relationship X holds (A, parent) and (A, child), querying A lets each row find the other
     * through the type test, so both come back, while getRelatedEntities(A) returns nothing.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1_646_531_915, """
    |SELECT uid, createdOn, type, domain, isCreatedLocal
    |FROM (SELECT relationshipUid, type AS secondType FROM RelationshipEntity WHERE uid = ? AND isDeleted = 0)
    |AS R1 INNER JOIN RelationshipEntity
    |AS R2 ON R2.relationshipUid = R1.relationshipUid
    |AND (R2.uid <> ? OR R2.type <> R1.secondType)
    """.trimMargin(), mapper, 2) {
      // The uid fills the R1 filter at index 0 and the R2.uid comparison at index 1.
      bindString(0, RelationshipEntityAdapter.uidAdapter.encode(entityUid))
      bindString(1, RelationshipEntityAdapter.uidAdapter.encode(entityUid))
    }

    override fun toString(): String = "RelationshipEntity.sq:getEntities"
  }

  inner class GetEntitiesCountQuery<out T : Any>(
    public val entityUid: RelationshipEntityUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("RelationshipEntity", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("RelationshipEntity", listener = listener)
    }

    /**
     * Counts with R2.uid <> ? only, without the secondType rule that GetEntitiesQuery applies.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1_506_271_066, """
    |SELECT count(*)
    |FROM (SELECT relationshipUid FROM RelationshipEntity WHERE uid = ? AND isDeleted = 0)
    |AS R1 INNER JOIN RelationshipEntity AS R2 ON R2.relationshipUid = R1.relationshipUid AND R2.uid <> ?
    """.trimMargin(), mapper, 2) {
      bindString(0, RelationshipEntityAdapter.uidAdapter.encode(entityUid))
      bindString(1, RelationshipEntityAdapter.uidAdapter.encode(entityUid))
    }

    override fun toString(): String = "RelationshipEntity.sq:getEntitiesCount"
  }

  inner class GetEntitiesForDomainQuery<out T : Any>(
    public val entityUid: RelationshipEntityUid,
    public val domain: DbEnum<RelationshipDomain>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("RelationshipEntity", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("RelationshipEntity", listener = listener)
    }

    /**
     * domain in the ON clause is R2's column. The bind order is entity uid, encoded domain, entity
     * uid, matching the three placeholders.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1_074_807_736, """
    |SELECT uid, createdOn, type, domain, isCreatedLocal
    |FROM (SELECT relationshipUid, type AS secondType FROM RelationshipEntity WHERE uid = ? AND isDeleted = 0)
    |AS R1 INNER JOIN RelationshipEntity
    |AS R2 ON R2.relationshipUid = R1.relationshipUid
    |AND domain = ?
    |AND (R2.uid <> ? OR R2.type <> R1.secondType)
    """.trimMargin(), mapper, 3) {
      bindString(0, RelationshipEntityAdapter.uidAdapter.encode(entityUid))
      bindString(1, RelationshipEntityAdapter.domainAdapter.encode(domain))
      bindString(2, RelationshipEntityAdapter.uidAdapter.encode(entityUid))
    }

    override fun toString(): String = "RelationshipEntity.sq:getEntitiesForDomain"
  }

  inner class GetRelationshipEntitiesPairQuery<out T : Any>(
    public val rUid: RelationshipEntityUid,
    public val lUid: RelationshipEntityUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("RelationshipEntity", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("RelationshipEntity", listener = listener)
    }

    /**
     * Reads the same row set that deleteEntities removes for the same pair, with no isDeleted
     * filter, and returns all seven columns.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1_600_243_591, """
    |SELECT uid, createdOn, type, domain, isCreatedLocal, relationshipUid, isDeleted
    |FROM RelationshipEntity WHERE relationshipUid IN (
    |SELECT relationshipUid FROM RelationshipEntity WHERE uid = ? AND relationshipUid
    |IN (SELECT relationshipUid FROM RelationshipEntity WHERE uid = ?)
    |)
    """.trimMargin(), mapper, 2) {
      // rUid fills the middle select and lUid the innermost one, as in deleteEntities.
      bindString(0, RelationshipEntityAdapter.uidAdapter.encode(rUid))
      bindString(1, RelationshipEntityAdapter.uidAdapter.encode(lUid))
    }

    override fun toString(): String = "RelationshipEntity.sq:getRelationshipEntitiesPair"
  }

  inner class GetByRelationshipUidQuery<out T : Any>(
    public val relationshipUid: RelationshipUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("RelationshipEntity", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("RelationshipEntity", listener = listener)
    }

    /**
     * Plain equality lookup with no join and no isDeleted filter.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-827_028_179, """
    |SELECT uid, createdOn, type, domain, isCreatedLocal, relationshipUid, isDeleted
    |FROM RelationshipEntity WHERE relationshipUid = ?
    """.trimMargin(), mapper, 1) {
      // The relationship uid is encoded through relationshipUidAdapter, the same adapter upsert
      // uses to store it.
      bindString(0, RelationshipEntityAdapter.relationshipUidAdapter.encode(relationshipUid))
    }

    override fun toString(): String = "RelationshipEntity.sq:getByRelationshipUid"
  }

  inner class UidQuery<out T : Any>(
    public val relationshipEntityUid: RelationshipEntityUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("RelationshipEntity", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("RelationshipEntity", listener = listener)
    }

    /**
     * LIMIT 1 caps the result at one row even if several rows share the uid. With no ORDER BY, the
     * SQL does not fix which row that is.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(638_814_158, """SELECT uid, createdOn, type, domain, relationshipUid, isCreatedLocal, isDeleted  FROM RelationshipEntity WHERE uid = ? LIMIT 1""",
        mapper, 1) {
      // The uid is encoded through uidAdapter so it compares equal to the stored text.
      bindString(0, RelationshipEntityAdapter.uidAdapter.encode(relationshipEntityUid))
    }

    override fun toString(): String = "RelationshipEntity.sq:uid"
  }
}
