/*
 * Reads, writes and deletes submittal packages through one SqlDriver, mapping each result row to
 * Kotlin values. Every read comes in two forms: a generic one that decodes cursor columns by
 * position, sends custom column types through SubmittalPackageAdapter and passes them to the
 * caller's mapper, and a shorthand that builds a row class from them. Reads return Query objects
 * that run again when a table they listen to is notified. upsert and delete notify
 * SubmittalPackage after writing, and every read here listens to that table. The two reads whose
 * SQL text depends on their arguments are inner classes that build the statement and bind its
 * placeholders in the order they appear.
 */
package com.ixlebex.pgfoundation.feature.submittals.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.SubmittalPackageUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.RelativeDate
import com.ixlebex.pgfoundation.domain.models.submittal.SubmittalPackageStatus

/**
 * Extends TransacterImpl, so callers can wrap several of these calls in one transaction on the
 * same driver. SubmittalPackageAdapter converts uid, date, status, version and lead time values
 * between domain types and the string or long values stored in the columns.
 */
public class SubmittalPackageQueries(
  driver: SqlDriver,
  internal val SubmittalPackageAdapter: SubmittalPackage.Adapter,
  internal val SubmittalItemAdapter: SubmittalItem.Adapter,
  private val SubmittalReviewAdapter: SubmittalReview.Adapter,
) : TransacterImpl(driver) {
  /**
   * Reads with SELECT *, so cursor positions 0 to 23 must match the table's column order;
   * reordering the table's columns would silently shift every argument. Columns read with !! must
   * never be NULL in storage, or the mapper throws before it runs. Nullable custom-typed columns
   * are decoded only when present, so NULL stays null instead of going to the adapter.
   */
  public fun <T : Any> selectAll(mapper: (
    uid: SubmittalPackageUid,
    name: String?,
    createdAt: AbsoluteDateTime,
    customId: String?,
    designReviewDueDate: RelativeDate?,
    generalContractorReviewDueDate: RelativeDate?,
    isVoided: Boolean,
    latestReviewUid: String?,
    latestReviewResponseUid: String?,
    leadTimeInDays: Int?,
    publishedAt: AbsoluteDateTime?,
    receivedFromDesignAt: AbsoluteDateTime?,
    receivedFromSubAt: AbsoluteDateTime?,
    requiredOnJobDate: RelativeDate?,
    returnedToSubAt: AbsoluteDateTime?,
    sentToDesignAt: AbsoluteDateTime?,
    specSection: String?,
    specSectionName: String?,
    submittalDueDate: RelativeDate?,
    status: SubmittalPackageStatus,
    updatedAt: AbsoluteDateTime,
    version: Int,
    visibleFileGroupUid: String?,
    ballInCourt: String?,
  ) -> T): Query<T> = Query(338915103, arrayOf("SubmittalPackage"), driver, "SubmittalPackage.sq",
      "selectAll", "SELECT * FROM SubmittalPackage", { cursor ->
    mapper(
      SubmittalPackageAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      SubmittalPackageAdapter.createdAtAdapter.decode(cursor.getString(2)!!),
      cursor.getString(3),
      cursor.getString(4)?.let { SubmittalPackageAdapter.designReviewDueDateAdapter.decode(it) },
      cursor.getString(5)?.let { SubmittalPackageAdapter.generalContractorReviewDueDateAdapter.decode(it) },
      cursor.getBoolean(6)!!,
      cursor.getString(7),
      cursor.getString(8),
      cursor.getLong(9)?.let { SubmittalPackageAdapter.leadTimeInDaysAdapter.decode(it) },
      cursor.getString(10)?.let { SubmittalPackageAdapter.publishedAtAdapter.decode(it) },
      cursor.getString(11)?.let { SubmittalPackageAdapter.receivedFromDesignAtAdapter.decode(it) },
      cursor.getString(12)?.let { SubmittalPackageAdapter.receivedFromSubAtAdapter.decode(it) },
      cursor.getString(13)?.let { SubmittalPackageAdapter.requiredOnJobDateAdapter.decode(it) },
      cursor.getString(14)?.let { SubmittalPackageAdapter.returnedToSubAtAdapter.decode(it) },
      cursor.getString(15)?.let { SubmittalPackageAdapter.sentToDesignAtAdapter.decode(it) },
      cursor.getString(16),
      cursor.getString(17),
      cursor.getString(18)?.let { SubmittalPackageAdapter.submittalDueDateAdapter.decode(it) },
      SubmittalPackageAdapter.statusAdapter.decode(cursor.getString(19)!!),
      SubmittalPackageAdapter.updatedAtAdapter.decode(cursor.getString(20)!!),
      SubmittalPackageAdapter.versionAdapter.decode(cursor.getLong(21)!!),
      cursor.getString(22),
      cursor.getString(23)
    )
  }
  )

  /**
   * Rebuilds each row as a SubmittalPackage, passing the 24 decoded values in the same order as
   * the generic mapper.
   */
  public fun selectAll(): Query<SubmittalPackage> = selectAll { uid, name, createdAt, customId,
      designReviewDueDate, generalContractorReviewDueDate, isVoided, latestReviewUid,
      latestReviewResponseUid, leadTimeInDays, publishedAt, receivedFromDesignAt, receivedFromSubAt,
      requiredOnJobDate, returnedToSubAt, sentToDesignAt, specSection, specSectionName,
      submittalDueDate, status, updatedAt, version, visibleFileGroupUid, ballInCourt ->
    SubmittalPackage(
      uid,
      name,
      createdAt,
      customId,
      designReviewDueDate,
      generalContractorReviewDueDate,
      isVoided,
      latestReviewUid,
      latestReviewResponseUid,
      leadTimeInDays,
      publishedAt,
      receivedFromDesignAt,
      receivedFromSubAt,
      requiredOnJobDate,
      returnedToSubAt,
      sentToDesignAt,
      specSection,
      specSectionName,
      submittalDueDate,
      status,
      updatedAt,
      version,
      visibleFileGroupUid,
      ballInCourt
    )
  }

  /**
   * Returns at most one aggregated row for packageUid. The JSON columns (reviewerUids,
   * watcherUids, items, status, files) arrive as raw JSON text that the caller must parse. Only
   * uid, version and those JSON columns are read with !!. Due date uses the submittalDueDate
   * adapter because the SQL aliases that column as dueDate.
   */
  public fun <T : Any> forUid(packageUid: SubmittalPackageUid?, mapper: (
    uid: SubmittalPackageUid,
    name: String?,
    customId: String?,
    specSection: String?,
    specSectionName: String?,
    version: Int,
    ballInCourt: String?,
    dueDate: RelativeDate?,
    managerUid: String?,
    reviewerUids: String,
    submitterUid: String?,
    watcherUids: String,
    items: String,
    status: String,
    files: String,
  ) -> T): Query<T> = ForUidQuery(packageUid) { cursor ->
    mapper(
      SubmittalPackageAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      SubmittalPackageAdapter.versionAdapter.decode(cursor.getLong(5)!!),
      cursor.getString(6),
      cursor.getString(7)?.let { SubmittalPackageAdapter.submittalDueDateAdapter.decode(it) },
      cursor.getString(8),
      cursor.getString(9)!!,
      cursor.getString(10),
      cursor.getString(11)!!,
      cursor.getString(12)!!,
      cursor.getString(13)!!,
      cursor.getString(14)!!
    )
  }

  /**
   * Wraps the aggregated row in ForUid, keeping the JSON columns as undecoded strings.
   */
  public fun forUid(packageUid: SubmittalPackageUid?): Query<ForUid> = forUid(packageUid) { uid,
      name, customId, specSection, specSectionName, version, ballInCourt, dueDate, managerUid,
      reviewerUids, submitterUid, watcherUids, items, status, files ->
    ForUid(
      uid,
      name,
      customId,
      specSection,
      specSectionName,
      version,
      ballInCourt,
      dueDate,
      managerUid,
      reviewerUids,
      submitterUid,
      watcherUids,
      items,
      status,
      files
    )
  }

  /**
   * Produces one row per package, ordered by customId ascending. The LEFT JOIN keeps packages that
   * have no latest review response; for those, review and bucket are JSON null inside the status
   * object. Listens to SubmittalReviewResponse as well, so a changed response label refreshes the
   * list.
   */
  public fun <T : Any> selectAllListModels(mapper: (
    uid: SubmittalPackageUid,
    name: String?,
    customId: String?,
    specSection: String?,
    specSectionName: String?,
    updatedAt: AbsoluteDateTime,
    status: String,
  ) -> T): Query<T> = Query(1672464679, arrayOf("SubmittalPackage", "SubmittalReviewResponse"),
      driver, "SubmittalPackage.sq", "selectAllListModels",
      """
      |SELECT
      | SubmittalPackage.uid,
      | SubmittalPackage.name,
      | SubmittalPackage.customId,
      | SubmittalPackage.specSection,
      | SubmittalPackage.specSectionName,
      | SubmittalPackage.updatedAt,
      | json_object(
      |     'review', lastReviewResponse.label,
      |     'bucket', lastReviewResponse.bucket,
      |     'transmission', SubmittalPackage.status,
      |     'ballInCourt', SubmittalPackage.ballInCourt,
      |     'isVoided', SubmittalPackage.isVoided
      |  ) AS status
      |FROM SubmittalPackage
      | LEFT JOIN SubmittalReviewResponse AS lastReviewResponse ON lastReviewResponse.uid=SubmittalPackage.latestReviewResponseUid ORDER BY SubmittalPackage.customId ASC
      """.trimMargin(), { cursor ->
    mapper(
      SubmittalPackageAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      SubmittalPackageAdapter.updatedAtAdapter.decode(cursor.getString(5)!!),
      cursor.getString(6)!!
    )
  }
  )

  /**
   * Shorthand that packs the seven list columns into SelectAllListModels, with status still as
   * JSON text.
   */
  public fun selectAllListModels(): Query<SelectAllListModels> = selectAllListModels { uid, name,
      customId, specSection, specSectionName, updatedAt, status ->
    SelectAllListModels(
      uid,
      name,
      customId,
      specSection,
      specSectionName,
      updatedAt,
      status
    )
  }

  /**
   * Each filter takes a Long flag. For all flags except showVoided, a value of 1 turns the filter
   * on and any other value skips it. For showVoided, 1 keeps voided packages and anything else
   * hides them. Collections supply the values for IN lists, and orderDirection only has an effect
   * when it is exactly 'ASC' or 'DESC'. The SQL, the placeholder count and the binding all live in
   * SelectFilteredListModelsQuery.
   */
  public fun <T : Any> selectFilteredListModels(
    ballInCourtFilterEnabled: Long,
    ballInCourtUids: Collection<String>,
    managersFilterEnabled: Long,
    managerUids: Collection<String>,
    submittersFilterEnabled: Long,
    submitterUids: Collection<String>,
    reviewersFilterEnabled: Long,
    reviewerUids: Collection<String>,
    watchersFilterEnabled: Long,
    watcherUids: Collection<String>,
    showVoided: Long,
    statusFilterEnabled: Long,
    status: SubmittalPackageStatus,
    latestReviewResponseFilterEnabled: Long,
    latestResponseUid: String?,
    specSectionFilterFilterEnabled: Long,
    specSectionUids: Collection<String>,
    dueDateFromFilterEnabled: Long,
    dueDateFrom: RelativeDate?,
    dueDateToFilterEnabled: Long,
    dueDateTo: RelativeDate?,
    orderDirection: String,
    orderColumn: String,
    mapper: (
      uid: SubmittalPackageUid,
      name: String?,
      customId: String?,
      specSection: String?,
      specSectionName: String?,
      updatedAt: AbsoluteDateTime,
      status: String,
    ) -> T,
  ): Query<T> = SelectFilteredListModelsQuery(ballInCourtFilterEnabled, ballInCourtUids,
      managersFilterEnabled, managerUids, submittersFilterEnabled, submitterUids,
      reviewersFilterEnabled, reviewerUids, watchersFilterEnabled, watcherUids, showVoided,
      statusFilterEnabled, status, latestReviewResponseFilterEnabled, latestResponseUid,
      specSectionFilterFilterEnabled, specSectionUids, dueDateFromFilterEnabled, dueDateFrom,
      dueDateToFilterEnabled, dueDateTo, orderDirection, orderColumn) { cursor ->
    mapper(
      SubmittalPackageAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1),
      cursor.getString(2),
      cursor.getString(3),
      cursor.getString(4),
      SubmittalPackageAdapter.updatedAtAdapter.decode(cursor.getString(5)!!),
      cursor.getString(6)!!
    )
  }

  /**
   * Same filtering as the generic form. The lambda parameter is named status_ because status is
   * already a parameter of this function.
   */
  public fun selectFilteredListModels(
    ballInCourtFilterEnabled: Long,
    ballInCourtUids: Collection<String>,
    managersFilterEnabled: Long,
    managerUids: Collection<String>,
    submittersFilterEnabled: Long,
    submitterUids: Collection<String>,
    reviewersFilterEnabled: Long,
    reviewerUids: Collection<String>,
    watchersFilterEnabled: Long,
    watcherUids: Collection<String>,
    showVoided: Long,
    statusFilterEnabled: Long,
    status: SubmittalPackageStatus,
    latestReviewResponseFilterEnabled: Long,
    latestResponseUid: String?,
    specSectionFilterFilterEnabled: Long,
    specSectionUids: Collection<String>,
    dueDateFromFilterEnabled: Long,
    dueDateFrom: RelativeDate?,
    dueDateToFilterEnabled: Long,
    dueDateTo: RelativeDate?,
    orderDirection: String,
    orderColumn: String,
  ): Query<SelectFilteredListModels> = selectFilteredListModels(ballInCourtFilterEnabled,
      ballInCourtUids, managersFilterEnabled, managerUids, submittersFilterEnabled, submitterUids,
      reviewersFilterEnabled, reviewerUids, watchersFilterEnabled, watcherUids, showVoided,
      statusFilterEnabled, status, latestReviewResponseFilterEnabled, latestResponseUid,
      specSectionFilterFilterEnabled, specSectionUids, dueDateFromFilterEnabled, dueDateFrom,
      dueDateToFilterEnabled, dueDateTo, orderDirection, orderColumn) { uid, name, customId,
      specSection, specSectionName, updatedAt, status_ ->
    SelectFilteredListModels(
      uid,
      name,
      customId,
      specSection,
      specSectionName,
      updatedAt,
      status_
    )
  }

  /**
   * DISTINCT works on the pair of columns, so one specSection with two different names produces
   * two rows. Rows where either value is NULL are kept.
   */
  public fun <T : Any> selectAllSpecSections(mapper: (specSection: String?, specSectionName: String?) -> T): Query<T> =
      Query(-1479222328, arrayOf("SubmittalPackage"), driver, "SubmittalPackage.sq",
      "selectAllSpecSections",
      "SELECT DISTINCT specSection, specSectionName FROM SubmittalPackage", { cursor ->
    mapper(
      cursor.getString(0),
      cursor.getString(1)
    )
  }
  )

  /**
   * Wraps each distinct specSection and name pair in SelectAllSpecSections.
   */
  public fun selectAllSpecSections(): Query<SelectAllSpecSections> = selectAllSpecSections { specSection,
      specSectionName ->
    SelectAllSpecSections(
      specSection,
      specSectionName
    )
  }

  /**
   * INSERT OR REPLACE means a row that conflicts on a unique key is deleted and the new row
   * inserted in its place. Every column is therefore overwritten, and nullable fields left null
   * become NULL in storage.
   */
  public fun upsert(SubmittalPackage: SubmittalPackage) {
    // The 24 placeholders are bound by index 0 to 23, in the same order as the column list. Adding
    // a column means updating the list, the placeholders, the count and the bindings together.
    driver.execute(-831550635,
        """INSERT OR REPLACE INTO SubmittalPackage (uid, name, createdAt, customId, designReviewDueDate, generalContractorReviewDueDate, isVoided, latestReviewUid, latestReviewResponseUid, leadTimeInDays, publishedAt, receivedFromDesignAt, receivedFromSubAt, requiredOnJobDate, returnedToSubAt, sentToDesignAt, specSection, specSectionName, submittalDueDate, status, updatedAt, version, visibleFileGroupUid, ballInCourt) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""",
        24) {
          bindString(0, SubmittalPackageAdapter.uidAdapter.encode(SubmittalPackage.uid))
          bindString(1, SubmittalPackage.name)
          bindString(2, SubmittalPackageAdapter.createdAtAdapter.encode(SubmittalPackage.createdAt))
          bindString(3, SubmittalPackage.customId)
          // Optional dates are encoded only when present; otherwise NULL is bound.
          bindString(4, SubmittalPackage.designReviewDueDate?.let { designReviewDueDate ->
              SubmittalPackageAdapter.designReviewDueDateAdapter.encode(designReviewDueDate) })
          bindString(5, SubmittalPackage.generalContractorReviewDueDate?.let {
              generalContractorReviewDueDate ->
              SubmittalPackageAdapter.generalContractorReviewDueDateAdapter.encode(generalContractorReviewDueDate)
          })
          bindBoolean(6, SubmittalPackage.isVoided)
          bindString(7, SubmittalPackage.latestReviewUid)
          bindString(8, SubmittalPackage.latestReviewResponseUid)
          // The adapter's encoded lead time is widened to Long before binding, since the column is
          // bound as an integer.
          bindLong(9, SubmittalPackage.leadTimeInDays?.let { leadTimeInDays ->
              SubmittalPackageAdapter.leadTimeInDaysAdapter.encode(leadTimeInDays)
              }?.toLong())
          bindString(10, SubmittalPackage.publishedAt?.let { publishedAt ->
              SubmittalPackageAdapter.publishedAtAdapter.encode(publishedAt) })
          bindString(11, SubmittalPackage.receivedFromDesignAt?.let { receivedFromDesignAt ->
              SubmittalPackageAdapter.receivedFromDesignAtAdapter.encode(receivedFromDesignAt) })
          bindString(12, SubmittalPackage.receivedFromSubAt?.let { receivedFromSubAt ->
              SubmittalPackageAdapter.receivedFromSubAtAdapter.encode(receivedFromSubAt) })
          bindString(13, SubmittalPackage.requiredOnJobDate?.let { requiredOnJobDate ->
              SubmittalPackageAdapter.requiredOnJobDateAdapter.encode(requiredOnJobDate) })
          bindString(14, SubmittalPackage.returnedToSubAt?.let { returnedToSubAt ->
              SubmittalPackageAdapter.returnedToSubAtAdapter.encode(returnedToSubAt) })
          bindString(15, SubmittalPackage.sentToDesignAt?.let { sentToDesignAt ->
              SubmittalPackageAdapter.sentToDesignAtAdapter.encode(sentToDesignAt) })
          bindString(16, SubmittalPackage.specSection)
          bindString(17, SubmittalPackage.specSectionName)
          bindString(18, SubmittalPackage.submittalDueDate?.let { submittalDueDate ->
              SubmittalPackageAdapter.submittalDueDateAdapter.encode(submittalDueDate) })
          bindString(19, SubmittalPackageAdapter.statusAdapter.encode(SubmittalPackage.status))
          bindString(20, SubmittalPackageAdapter.updatedAtAdapter.encode(SubmittalPackage.updatedAt))
          // version is required and goes through versionAdapter, the inverse of the decode used
          // when reading it back at position 21.
          bindLong(21, SubmittalPackageAdapter.versionAdapter.encode(SubmittalPackage.version))
          bindString(22, SubmittalPackage.visibleFileGroupUid)
          bindString(23, SubmittalPackage.ballInCourt)
        }
    // Notifying SubmittalPackage makes every query listening to that table run again, which
    // includes all the reads in this class.
    notifyQueries(-831550635, { emit ->
      emit("SubmittalPackage")
    })
  }

  /**
   * Deletes every package whose uid is in the collection with a single statement.
   */
  public fun delete(uid: Collection<SubmittalPackageUid>) {
    // Builds one placeholder per uid, so the SQL text grows with the collection. For example,
    // three uids give an IN list with three placeholders.
    val uidIndexes = createArguments(count = uid.size)
    // Passes null as the statement identifier because the SQL text differs for each collection
    // size, so there is no single fixed statement to reuse.
    driver.execute(null, """DELETE FROM SubmittalPackage WHERE uid IN $uidIndexes""", uid.size) {
          // Binds each encoded uid at its position in iteration order, matching the placeholders
          // built above.
          uid.forEachIndexed { index, uid_ ->
            bindString(index, SubmittalPackageAdapter.uidAdapter.encode(uid_))
          }
        }
    // Notifies only after the delete has executed, so listeners reread data without the removed
    // rows.
    notifyQueries(-1328613423, { emit ->
      emit("SubmittalPackage")
    })
  }

  /**
   * Holds packageUid so the SQL can choose between = and IS. In SQL, = NULL never matches
   * anything, so a null uid needs IS NULL to compare at all.
   */
  internal inner class ForUidQuery<out T : Any>(
    public val packageUid: SubmittalPackageUid?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens to every table the statement joins, so a change to associations, items, reviews,
     * responses or file groups refreshes the package view.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("SubmittalPackage", "UserOrGroupAssociation", "SubmittalReviewResponse",
          "SubmittalItem", "SubmittalFileGroup", "SubmittalReview", listener = listener)
    }

    /**
     * Must name the same six tables as addListener, or a listener would stay registered on some of
     * them.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("SubmittalPackage", "UserOrGroupAssociation",
          "SubmittalReviewResponse", "SubmittalItem", "SubmittalFileGroup", "SubmittalReview",
          listener = listener)
    }

    /**
     * The inner SELECT uses aggregate functions without GROUP BY, so it always yields one row,
     * even when no package matches. In that case every column, including uid, is NULL. The outer
     * WHERE then drops that row for a non-null uid, so a missing package gives an empty result.
     * DISTINCT inside each json_group_array removes repeats caused by multiplying items,
     * reviewers, watchers and files across the joins. Each reviewer's status comes only from
     * reviews of the package's current version by that reviewer.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null,
        """
        |SELECT * FROM (SELECT
        | SubmittalPackage.uid,
        | SubmittalPackage.name,
        | SubmittalPackage.customId,
        | SubmittalPackage.specSection,
        | SubmittalPackage.specSectionName,
        | SubmittalPackage.version,
        | SubmittalPackage.ballInCourt,
        | SubmittalPackage.submittalDueDate AS dueDate,
        | managerTable.associatorUid AS managerUid,
        | json_group_array(DISTINCT
        |    json_object(
        |        'reviewerId', reviewerTable.associatorUid,
        |        'status', json_object(
        |            'review', reviewResponseTable.label,
        |            'bucket', reviewResponseTable.bucket
        |        )
        |    )
        |  ) AS reviewerUids,
        | submitterTable.associatorUid AS submitterUid,
        | json_group_array(DISTINCT watcherTable.associatorUid) AS watcherUids,
        | json_group_array(DISTINCT
        |    json_object(
        |        'id', itemTable.uid,
        |        'name', itemTable.name,
        |        'specSection', json_object(
        |            'name', itemTable.specSectionName,
        |            'num', itemTable.specSection
        |        )
        |    )
        | ) AS items,
        | json_object(
        |    'review', lastReviewResponse.label,
        |    'bucket', lastReviewResponse.bucket,
        |    'transmission', SubmittalPackage.status,
        |    'ballInCourt', SubmittalPackage.ballInCourt,
        |    'isVoided', SubmittalPackage.isVoided
        | ) AS status,
        | json_group_array(DISTINCT
        |     json_object(
        |         'documentId', fileTable.documentUid,
        |         'createdAt', fileTable.createdAt
        |     )
        |  ) AS files
        |FROM SubmittalPackage
        | LEFT JOIN SubmittalReviewResponse AS lastReviewResponse ON lastReviewResponse.uid=SubmittalPackage.latestReviewResponseUid
        | LEFT JOIN SubmittalItem AS itemTable ON itemTable.packageUid${if (packageUid ==
            null) " IS " else "="}?
        | LEFT JOIN UserOrGroupAssociation AS creatorTable ON creatorTable.referenceUid${if
            (packageUid == null) " IS " else "="}? AND creatorTable.referenceType='SUBMITTAL_PACKAGE' AND creatorTable.associationType='CREATOR'
        | LEFT JOIN UserOrGroupAssociation AS managerTable ON managerTable.referenceUid${if
            (packageUid == null) " IS " else "="}? AND managerTable.referenceType='SUBMITTAL_PACKAGE' AND managerTable.associationType='MANAGER'
        | LEFT JOIN UserOrGroupAssociation AS submitterTable ON submitterTable.referenceUid${if
            (packageUid == null) " IS " else "="}? AND submitterTable.referenceType='SUBMITTAL_PACKAGE' AND submitterTable.associationType='SUBMITTER'
        | LEFT JOIN UserOrGroupAssociation AS updaterTable ON updaterTable.referenceUid${if
            (packageUid == null) " IS " else "="}? AND updaterTable.referenceType='SUBMITTAL_PACKAGE' AND updaterTable.associationType='UPDATER'
        | LEFT JOIN UserOrGroupAssociation AS watcherTable ON watcherTable.referenceUid${if
            (packageUid == null) " IS " else "="}? AND watcherTable.referenceType='SUBMITTAL_PACKAGE' AND watcherTable.associationType='WATCHER'
        | LEFT JOIN UserOrGroupAssociation AS reviewerTable ON reviewerTable.referenceUid${if
            (packageUid == null) " IS " else "="}? AND reviewerTable.referenceType='SUBMITTAL_PACKAGE' AND reviewerTable.associationType='REVIEWER'
        | LEFT JOIN SubmittalReview AS reviewTable ON reviewTable.packageUid${if (packageUid ==
            null) " IS " else "="}? AND reviewTable.reviewedBy=reviewerTable.associatorUid AND reviewTable.packageVersion=SubmittalPackage.version
        | LEFT JOIN SubmittalReviewResponse AS reviewResponseTable ON reviewResponseTable.uid=reviewTable.reviewResponseUid
        | LEFT JOIN SubmittalFileGroup AS fileTable ON fileTable.uid=SubmittalPackage.visibleFileGroupUid
        |WHERE
        | SubmittalPackage.uid${if (packageUid == null) " IS " else "="}?
        |) WHERE uid${if (packageUid == null) " IS " else "="}?
        """.trimMargin(), mapper, 10) {
      // The statement contains ten placeholders, and all ten compare against the same package uid.
      // Each one receives the same encoded value, or NULL when packageUid is null.
      var parameterIndex = 0
      bindString(parameterIndex++,
          packageUid?.let { SubmittalPackageAdapter.uidAdapter.encode(it) })
      bindString(parameterIndex++,
          packageUid?.let { SubmittalPackageAdapter.uidAdapter.encode(it) })
      bindString(parameterIndex++,
          packageUid?.let { SubmittalPackageAdapter.uidAdapter.encode(it) })
      bindString(parameterIndex++,
          packageUid?.let { SubmittalPackageAdapter.uidAdapter.encode(it) })
      bindString(parameterIndex++,
          packageUid?.let { SubmittalPackageAdapter.uidAdapter.encode(it) })
      bindString(parameterIndex++,
          packageUid?.let { SubmittalPackageAdapter.uidAdapter.encode(it) })
      bindString(parameterIndex++,
          packageUid?.let { SubmittalPackageAdapter.uidAdapter.encode(it) })
      bindString(parameterIndex++,
          packageUid?.let { SubmittalPackageAdapter.uidAdapter.encode(it) })
      bindString(parameterIndex++,
          packageUid?.let { SubmittalPackageAdapter.uidAdapter.encode(it) })
      // The last binding leaves out the increment because index 9 is the final placeholder.
      bindString(parameterIndex,
          packageUid?.let { SubmittalPackageAdapter.uidAdapter.encode(it) })
    }

    /**
     * Labels the query as forUid from SubmittalPackage.sq, for example when the query is logged or
     * printed.
     */
    override fun toString(): String = "SubmittalPackage.sq:forUid"
  }

  /**
   * Carries every filter argument so execute can rebuild the SQL with the right number of IN
   * placeholders each time it runs. The SQL fragments and the bindings must stay in the same
   * order, because placeholders are matched purely by position.
   */
  internal inner class SelectFilteredListModelsQuery<out T : Any>(
    public val ballInCourtFilterEnabled: Long,
    public val ballInCourtUids: Collection<String>,
    public val managersFilterEnabled: Long,
    public val managerUids: Collection<String>,
    public val submittersFilterEnabled: Long,
    public val submitterUids: Collection<String>,
    public val reviewersFilterEnabled: Long,
    public val reviewerUids: Collection<String>,
    public val watchersFilterEnabled: Long,
    public val watcherUids: Collection<String>,
    public val showVoided: Long,
    public val statusFilterEnabled: Long,
    public val status: SubmittalPackageStatus,
    public val latestReviewResponseFilterEnabled: Long,
    public val latestResponseUid: String?,
    public val specSectionFilterFilterEnabled: Long,
    public val specSectionUids: Collection<String>,
    public val dueDateFromFilterEnabled: Long,
    public val dueDateFrom: RelativeDate?,
    public val dueDateToFilterEnabled: Long,
    public val dueDateTo: RelativeDate?,
    public val orderDirection: String,
    public val orderColumn: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listens only to the three tables the filtered statement reads, including
     * UserOrGroupAssociation, which the role filters query.
     */
    override fun addListener(listener: Listener) {
      driver.addListener("SubmittalPackage", "SubmittalReviewResponse", "UserOrGroupAssociation",
          listener = listener)
    }

    /**
     * Must list the same tables as addListener.
     */
    override fun removeListener(listener: Listener) {
      driver.removeListener("SubmittalPackage", "SubmittalReviewResponse",
          "UserOrGroupAssociation", listener = listener)
    }

    /**
     * The placeholder count is the 25 fixed placeholders plus the size of each IN list.
     * ballInCourtUids is counted three times because it appears in three EXISTS subqueries. The
     * fixed 25 are 5 role flags, showVoided, the status flag and status, the response flag and
     * uid, the specSection flag, two due-date flag and value pairs, and 10 ordering values. For
     * example, two ballInCourt uids and one manager uid give 2 + 25 + 2 + 2 + 1 = 32.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      // Each IN list is sized from its own collection, so its placeholders line up with the values
      // bound below.
      val ballInCourtUidsIndexes = createArguments(count = ballInCourtUids.size)
      val managerUidsIndexes = createArguments(count = managerUids.size)
      val submitterUidsIndexes = createArguments(count = submitterUids.size)
      val reviewerUidsIndexes = createArguments(count = reviewerUids.size)
      val watcherUidsIndexes = createArguments(count = watcherUids.size)
      val specSectionUidsIndexes = createArguments(count = specSectionUids.size)
      // The ballInCourt filter matches a package only when the party named in ballInCourt has an
      // association of the matching type whose associator is in the list. Values other than
      // 'manager', 'submitter' and 'reviewer' never pass. The specSection filter compares keys
      // shaped like 05 12;;Steel, with NULL parts replaced by empty strings. The due-date filters
      // compare the stored encoded values and exclude published packages. With orderDirection DESC
      // and orderColumn name, the ascending key is NULL on every row, so the rows sort by name
      // descending.
      return driver.executeQuery(null,
          """
          |SELECT
          |SubmittalPackage.uid,
          |SubmittalPackage.name,
          |SubmittalPackage.customId,
          |SubmittalPackage.specSection,
          |SubmittalPackage.specSectionName,
          |SubmittalPackage.updatedAt,
          |json_object(
          |    'review', lastReviewResponse.label,
          |    'bucket', lastReviewResponse.bucket,
          |    'transmission', SubmittalPackage.status,
          |    'ballInCourt', SubmittalPackage.ballInCourt,
          |    'isVoided', SubmittalPackage.isVoided
          |) AS status
          |FROM SubmittalPackage
          |LEFT JOIN SubmittalReviewResponse AS lastReviewResponse ON lastReviewResponse.uid=SubmittalPackage.latestReviewResponseUid
          |-- WHERE has several conditions, which themselves are conditionally enabled with flags
          |--
          |-- We use the expression `1 != ? OR (condition)` to selectively allow evaluating the condtion on the right.
          |-- If enabled, it'll the param will be 1, which will make that first condition evaluate to false. This will
          |-- force the evualation on the right because it's an OR condtion. If disabled, the first param will be 0, so
          |-- that first condition will evualate to true, which short circuits the OR condition.
          |--
          |-- We repeat this pattern for each filter we wanted to selected enable/disable.
          |WHERE (1 != ? OR (
          |            (SubmittalPackage.ballInCourt='manager' AND
          |             EXISTS (SELECT associatorUid FROM UserOrGroupAssociation
          |                        WHERE UserOrGroupAssociation.referenceUid=SubmittalPackage.uid
          |                                AND UserOrGroupAssociation.associationType='MANAGER'
          |                                AND UserOrGroupAssociation.associatorUid IN $ballInCourtUidsIndexes LIMIT 1
          |                     )
          |             )
          |             OR
          |             (SubmittalPackage.ballInCourt='submitter' AND
          |                  EXISTS (SELECT associatorUid FROM UserOrGroupAssociation
          |                             WHERE UserOrGroupAssociation.referenceUid=SubmittalPackage.uid
          |                                     AND UserOrGroupAssociation.associationType='SUBMITTER'
          |                                     AND UserOrGroupAssociation.associatorUid IN $ballInCourtUidsIndexes LIMIT 1
          |                          )
          |             )
          |             OR
          |             (SubmittalPackage.ballInCourt='reviewer' AND
          |                   EXISTS (SELECT associatorUid FROM UserOrGroupAssociation
          |                              WHERE UserOrGroupAssociation.referenceUid=SubmittalPackage.uid
          |                                      AND UserOrGroupAssociation.associationType='REVIEWER'
          |                                      AND UserOrGroupAssociation.associatorUid IN $ballInCourtUidsIndexes LIMIT 1
          |                           )
          |             )
          |        ))
          |        AND
          |        (1 != ? OR
          |            EXISTS (SELECT associatorUid FROM UserOrGroupAssociation
          |                WHERE UserOrGroupAssociation.referenceUid=SubmittalPackage.uid
          |                        AND UserOrGroupAssociation.associationType='MANAGER'
          |                        AND UserOrGroupAssociation.associatorUid IN $managerUidsIndexes LIMIT 1
          |            )
          |        )
          |        AND
          |        (1 != ? OR
          |            EXISTS (SELECT associatorUid FROM UserOrGroupAssociation
          |                WHERE UserOrGroupAssociation.referenceUid=SubmittalPackage.uid
          |                        AND UserOrGroupAssociation.associationType='SUBMITTER'
          |                        AND UserOrGroupAssociation.associatorUid IN $submitterUidsIndexes LIMIT 1
          |            )
          |        )
          |        AND
          |        (1 != ? OR
          |            EXISTS (SELECT associatorUid FROM UserOrGroupAssociation
          |                WHERE UserOrGroupAssociation.referenceUid=SubmittalPackage.uid
          |                        AND UserOrGroupAssociation.associationType='REVIEWER'
          |                        AND UserOrGroupAssociation.associatorUid IN $reviewerUidsIndexes LIMIT 1
          |            )
          |        )
          |        AND
          |        (1 != ? OR
          |            EXISTS (SELECT associatorUid FROM UserOrGroupAssociation
          |                WHERE UserOrGroupAssociation.referenceUid=SubmittalPackage.uid
          |                        AND UserOrGroupAssociation.associationType='WATCHER'
          |                        AND UserOrGroupAssociation.associatorUid IN $watcherUidsIndexes LIMIT 1
          |            )
          |        )
          |        AND (1 = ? OR SubmittalPackage.isVoided = 0)
          |        AND (1 != ? OR SubmittalPackage.status = ?)
          |        AND (1 != ? OR SubmittalPackage.latestReviewResponseUid ${if
              (latestResponseUid == null) "IS" else "="} ?)
          |        AND (1 != ? OR
          |                (
          |                    (CASE WHEN SubmittalPackage.specSection IS NULL THEN '' ELSE SubmittalPackage.specSection END) || ';;' ||
          |                    CASE WHEN SubmittalPackage.specSectionName IS NULL THEN '' ELSE SubmittalPackage.specSectionName END
          |                ) IN $specSectionUidsIndexes)
          |        AND (1 != ? OR (SubmittalPackage.submittalDueDate >= ? AND SubmittalPackage.status != 'published'))
          |        AND (1 != ? OR (SubmittalPackage.submittalDueDate <= ? AND SubmittalPackage.status != 'published'))
          |
          |-- Selective ORDER BY is tricky. The language doesn't allow us to use variables to pick the ORDER BY
          |-- expression or direction. To work around this, we make a compound ORDER BY where one part is the ASC
          |-- and the other is DESC. Then, we use a CASE WHEN statement to either pick a column for the ORDER BY
          |-- for either ASC or DESC. For the ASC or DESC that's not pick, we fallback to NULL. When comparing 2
          |-- rows to figure out ordering, comparing NULLS will tie and force evaluating the other part of the
          |-- compound ORDER BY, which does have a column selected.
          |ORDER BY
          |     CASE WHEN ? = 'ASC' THEN
          |         CASE
          |         WHEN ? = 'specSection' THEN SubmittalPackage.specSection
          |         WHEN ? = 'name' THEN SubmittalPackage.name
          |         WHEN ? = 'updatedAt' THEN SubmittalPackage.updatedAt
          |         WHEN ? = 'status' THEN SubmittalPackage.status
          |         ELSE SubmittalPackage.customId
          |         END
          |     ELSE NULL
          |     END ASC,
          |     CASE WHEN ? = 'DESC' THEN
          |          CASE
          |          WHEN ? = 'specSection' THEN SubmittalPackage.specSection
          |          WHEN ? = 'name' THEN SubmittalPackage.name
          |          WHEN ? = 'updatedAt' THEN SubmittalPackage.updatedAt
          |          WHEN ? = 'status' THEN SubmittalPackage.status
          |          ELSE SubmittalPackage.customId
          |          END
          |      ELSE NULL
          |      END DESC
          """.trimMargin(), mapper, ballInCourtUids.size + 25 + ballInCourtUids.size +
          ballInCourtUids.size + managerUids.size + submitterUids.size + reviewerUids.size +
          watcherUids.size + specSectionUids.size) {
        // Bindings follow the textual order of placeholders in the statement; moving any SQL
        // fragment requires moving its binding to the same relative place.
        var parameterIndex = 0
        // A value of 1 makes the left side of the OR false, so the ballInCourt subqueries decide
        // the match. Any other value skips them.
        bindLong(parameterIndex++, ballInCourtFilterEnabled)
        // These three loops fill the manager, submitter and reviewer branches of the ballInCourt
        // filter in that order, each with the same list.
        ballInCourtUids.forEach { ballInCourtUid ->
          bindString(parameterIndex++, ballInCourtUid)
        }
        ballInCourtUids.forEach { ballInCourtUid ->
          bindString(parameterIndex++, ballInCourtUid)
        }
        ballInCourtUids.forEach { ballInCourtUid ->
          bindString(parameterIndex++, ballInCourtUid)
        }
        // The managers flag comes right after the third ballInCourt list, matching where the
        // manager EXISTS block opens in the SQL.
        bindLong(parameterIndex++, managersFilterEnabled)
        managerUids.forEach { managerUid ->
          bindString(parameterIndex++, managerUid)
        }
        bindLong(parameterIndex++, submittersFilterEnabled)
        submitterUids.forEach { submitterUid ->
          bindString(parameterIndex++, submitterUid)
        }
        bindLong(parameterIndex++, reviewersFilterEnabled)
        reviewerUids.forEach { reviewerUid ->
          bindString(parameterIndex++, reviewerUid)
        }
        bindLong(parameterIndex++, watchersFilterEnabled)
        watcherUids.forEach { watcherUid ->
          bindString(parameterIndex++, watcherUid)
        }
        // This flag sits in 1 = ? rather than 1 != ?. Binding 1 keeps voided packages; any other
        // value keeps only rows where isVoided is 0.
        bindLong(parameterIndex++, showVoided)
        // The status value is bound even when the filter is off, because its placeholder is always
        // part of the statement.
        bindLong(parameterIndex++, statusFilterEnabled)
        bindString(parameterIndex++,
            SubmittalPackageAdapter.statusAdapter.encode(status))
        // When latestResponseUid is null, the SQL uses IS. Enabling this filter with a null uid
        // then selects packages that have no latest review response.
        bindLong(parameterIndex++, latestReviewResponseFilterEnabled)
        bindString(parameterIndex++, latestResponseUid)
        // The keys bound after this flag must use the specSection;;specSectionName shape the SQL
        // builds, or they will never match.
        bindLong(parameterIndex++, specSectionFilterFilterEnabled)
        specSectionUids.forEach { specSectionUid ->
          bindString(parameterIndex++, specSectionUid)
        }
        // The due dates are encoded with the same adapter used to store submittalDueDate, so the
        // comparison works on values in the same form.
        bindLong(parameterIndex++, dueDateFromFilterEnabled)
        bindString(parameterIndex++, dueDateFrom?.let { dueDateFrom ->
            SubmittalPackageAdapter.submittalDueDateAdapter.encode(dueDateFrom) })
        bindLong(parameterIndex++, dueDateToFilterEnabled)
        bindString(parameterIndex++, dueDateTo?.let { dueDateTo ->
            SubmittalPackageAdapter.submittalDueDateAdapter.encode(dueDateTo) })
        // This first direction and the next four column bindings drive the ascending CASE. Only an
        // exact 'ASC' selects a sort column there; for any other value the key is NULL for every
        // row.
        bindString(parameterIndex++, orderDirection)
        bindString(parameterIndex++, orderColumn)
        bindString(parameterIndex++, orderColumn)
        bindString(parameterIndex++, orderColumn)
        bindString(parameterIndex++, orderColumn)
        // The second direction feeds the descending CASE. If the direction is neither 'ASC' nor
        // 'DESC', both sort keys are NULL and the ORDER BY gives no defined order. Any column name
        // other than specSection, name, updatedAt or status falls back to customId.
        bindString(parameterIndex++, orderDirection)
        bindString(parameterIndex++, orderColumn)
        bindString(parameterIndex++, orderColumn)
        bindString(parameterIndex++, orderColumn)
        // The last binding skips the increment because this is the final placeholder.
        bindString(parameterIndex, orderColumn)
      }
    }

    /**
     * Labels the query as selectFilteredListModels from SubmittalPackage.sq, for example when the
     * query is logged or printed.
     */
    override fun toString(): String = "SubmittalPackage.sq:selectFilteredListModels"
  }
}
