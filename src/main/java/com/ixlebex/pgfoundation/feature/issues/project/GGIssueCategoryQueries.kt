/*
 * Wraps SQLDelight driver calls for reading and writing issue categories, with each category's
 * issue types packed into a JSON array string. The read methods return Query objects whose SQL
 * runs each time a result is asked for. They re-run for listeners when any table they registered
 * on is notified. The writes notify only "GGIssueCategory", which every read query watches, so all
 * of them refresh. Each typed overload just passes a row-class constructor as the mapper to its
 * generic twin, so column order 0..3 must match in both.
 */
package com.ixlebex.pgfoundation.feature.issues.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.GGIssueCategoryUid

/**
 * The adapter supplies the encoders for the uid and typeUids columns, and TransacterImpl provides
 * the driver, transactions and notifyQueries used below.
 */
class GGIssueCategoryQueries(
    driver: SqlDriver,
    private val GGIssueCategoryAdapter: GGIssueCategory.Adapter,
) : TransacterImpl(driver) {
    /**
     * Returns every category, active or not, sorted by name with case ignored. typesJson comes
     * from a correlated subquery over that category's types ordered by name, so a category with no
     * types yields "[]", not a null. The LEFT JOIN plus GROUP BY leaves one row per category and
     * feeds nothing into the JSON.
     */
    public fun <T : Any> selectAllGGIssueCategories(mapper: (
        uid: GGIssueCategoryUid,
        name: String,
        isActive: Boolean,
        typesJson: String,
    ) -> T): Query<T> = Query(-1305805238, arrayOf("GGIssueCategory", "GGIssueType"), driver,
        "GGIssueCategory.sq", "selectAllGGIssueCategories", """
  |SELECT
  |    GGIssueCategory.uid,
  |    GGIssueCategory.name,
  |    GGIssueCategory.isActive,
  |    (SELECT json_group_array(
  |        json_object(
  |            'uid', uid,
  |            'name', name,
  |            'is_active', isActive,
  |            'category_uid', categoryUid,
  |            'code', code
  |        )
  |    ) FROM (SELECT * FROM GGIssueType
  |    WHERE categoryUid = GGIssueCategory.uid
  |    ORDER BY name ASC)) AS typesJson
  |FROM GGIssueCategory
  |    LEFT JOIN GGIssueType ON GGIssueCategory.uid=GGIssueType.categoryUid
  |    GROUP BY GGIssueCategory.uid
  |    ORDER BY GGIssueCategory.name COLLATE NOCASE ASC
  """.trimMargin()) { cursor ->
      mapper(
          GGIssueCategoryAdapter.uidAdapter.decode(cursor.getString(0)!!),
          cursor.getString(1)!!,
          cursor.getBoolean(2)!!,
          cursor.getString(3)!!
      )
  }

    /**
     * Maps each row into SelectAllGGIssueCategories with the columns in query order.
     */
    public fun selectAllGGIssueCategories(): Query<SelectAllGGIssueCategories> =
            selectAllGGIssueCategories { uid, name, isActive, typesJson ->
        SelectAllGGIssueCategories(
            uid,
            name,
            isActive,
            typesJson
        )
    }

    /**
     * The query is built lazily by ForGGIssueCategoryUidQuery and yields zero or one row. The
     * mapper decodes the same four columns as the list queries.
     */
    public fun <T : Any> forGGIssueCategoryUid(uid: GGIssueCategoryUid,
            mapper: (
        uid: GGIssueCategoryUid,
        name: String,
        isActive: Boolean,
        typesJson: String,
    ) -> T): Query<T> = ForGGIssueCategoryUidQuery(uid) { cursor ->
      mapper(
        GGIssueCategoryAdapter.uidAdapter.decode(cursor.getString(0)!!),
        cursor.getString(1)!!,
        cursor.getBoolean(2)!!,
        cursor.getString(3)!!
      )
    }

    /**
     * The lambda parameter is named uid_ only to avoid shadowing the uid argument; it carries the
     * uid decoded from the row.
     */
    public fun forGGIssueCategoryUid(uid: GGIssueCategoryUid): Query<ForGGIssueCategoryUid> =
            forGGIssueCategoryUid(uid) { uid_, name, isActive, typesJson ->
        ForGGIssueCategoryUid(
            uid_,
            name,
            isActive,
            typesJson
        )
    }

    /**
     * Lists only active categories. Each type gets a templates count, and the active checks sit in
     * the LEFT JOIN's ON clause rather than WHERE, so inactive types still appear with 0.
     * COUNT(GGIssueTemplate.typeUid) skips the NULLs of unmatched rows. For example, an active
     * type with two active templates and one inactive template reports 2. The query also listens
     * on GGIssueTemplate, since counts change with it.
     */
    public fun <T : Any> selectAllGGIssueCategoryCountTemplates(mapper: (
        uid: GGIssueCategoryUid,
        name: String,
        isActive: Boolean,
        typesJson: String,
    ) -> T): Query<T> = Query(-1224660298, arrayOf("GGIssueCategory", "GGIssueType",
        "GGIssueTemplate"), driver, "GGIssueCategory.sq",
        "selectAllGGIssueCategoryCountTemplates", """
  |SELECT
  |    GGIssueCategory.uid,
  |    GGIssueCategory.name,
  |    GGIssueCategory.isActive,
  |    (SELECT json_group_array(
  |        json_object(
  |            'uid', uid,
  |            'name', name,
  |            'is_active', isActive,
  |            'category_uid', categoryUid,
  |            'code', code,
  |			'templates', templates
  |        )
  |    ) FROM (SELECT t.*, COUNT(GGIssueTemplate.typeUid) AS templates FROM GGIssueType t
  |		LEFT JOIN GGIssueTemplate ON GGIssueTemplate.typeUid=t.uid AND t.isActive = 1 AND GGIssueTemplate.isActive = 1
  |		WHERE t.categoryUid = GGIssueCategory.uid AND GGIssueCategory.isActive = 1
  |		GROUP BY t.uid
  |    ORDER BY name ASC)) AS typesJson
  |FROM GGIssueCategory
  |    LEFT JOIN GGIssueType ON GGIssueCategory.uid=GGIssueType.categoryUid
  |    WHERE GGIssueCategory.isActive = 1
  |    GROUP BY GGIssueCategory.uid
  |    ORDER BY GGIssueCategory.name COLLATE NOCASE ASC
  """.trimMargin()) { cursor ->
      mapper(
          GGIssueCategoryAdapter.uidAdapter.decode(cursor.getString(0)!!),
          cursor.getString(1)!!,
          cursor.getBoolean(2)!!,
          cursor.getString(3)!!
      )
  }

    public fun selectAllGGIssueCategoryCountTemplates():
            Query<SelectAllGGIssueCategoryCountTemplates> =
            selectAllGGIssueCategoryCountTemplates { uid, name, isActive, typesJson ->
        SelectAllGGIssueCategoryCountTemplates(
            uid,
            name,
            isActive,
            typesJson
        )
    }

    /**
     * Same as the count query, but a template is counted only if its status is NULL or appears in
     * the "$.value" array of permittedStatuses. That column is read from the first
     * GGIssuePermission row SQLite returns; '${'$'}' puts a literal $ into the raw string. With no
     * permission row, json_each gets NULL and yields nothing, so only NULL-status templates count.
     */
    public fun <T : Any> selectAllGGIssueCategoryCountTemplatesStatuses(mapper: (
        uid: GGIssueCategoryUid,
        name: String,
        isActive: Boolean,
        typesJson: String,
    ) -> T): Query<T> = Query(458367222, arrayOf("GGIssueCategory", "GGIssueType",
        "GGIssueTemplate", "GGIssuePermission"), driver, "GGIssueCategory.sq",
        "selectAllGGIssueCategoryCountTemplatesStatuses", """
  |SELECT
  |    GGIssueCategory.uid,
  |    GGIssueCategory.name,
  |    GGIssueCategory.isActive,
  |    (SELECT json_group_array(
  |        json_object(
  |            'uid', uid,
  |            'name', name,
  |            'is_active', isActive,
  |            'category_uid', categoryUid,
  |            'code', code,
  |			'templates', templates
  |        )
  |    ) FROM (SELECT t.*, COUNT(GGIssueTemplate.typeUid) AS templates FROM GGIssueType t
  |		LEFT JOIN GGIssueTemplate ON GGIssueTemplate.typeUid=t.uid AND t.isActive = 1 AND GGIssueTemplate.isActive = 1
  |		AND (GGIssueTemplate.status IS NULL OR GGIssueTemplate.status IN (SELECT value FROM json_each((SELECT permittedStatuses FROM GGIssuePermission LIMIT 1), '${'$'}.value')))
  |		WHERE t.categoryUid = GGIssueCategory.uid AND GGIssueCategory.isActive = 1
  |		GROUP BY t.uid
  |    ORDER BY name ASC)) AS typesJson
  |FROM GGIssueCategory
  |    LEFT JOIN GGIssueType ON GGIssueCategory.uid=GGIssueType.categoryUid
  |    WHERE GGIssueCategory.isActive = 1
  |    GROUP BY GGIssueCategory.uid
  |    ORDER BY GGIssueCategory.name COLLATE NOCASE ASC
  """.trimMargin()) { cursor ->
      mapper(
          GGIssueCategoryAdapter.uidAdapter.decode(cursor.getString(0)!!),
          cursor.getString(1)!!,
          cursor.getBoolean(2)!!,
          cursor.getString(3)!!
      )
  }

    public fun selectAllGGIssueCategoryCountTemplatesStatuses():
            Query<SelectAllGGIssueCategoryCountTemplatesStatuses> =
            selectAllGGIssueCategoryCountTemplatesStatuses { uid, name, isActive, typesJson ->
        SelectAllGGIssueCategoryCountTemplatesStatuses(
            uid,
            name,
            isActive,
            typesJson
        )
    }

    /**
     * INSERT OR REPLACE overwrites the whole existing row on a key conflict rather than failing.
     * Bind indexes are zero-based and follow the column list.
     */
    public fun upsert(GGIssueCategory: GGIssueCategory) {
        driver.execute(-262146551, """
        |INSERT OR REPLACE INTO GGIssueCategory (uid, name, isActive, typeUids) VALUES (?, ?, ?, ?)
        """.trimMargin(), 4) {
            bindString(0, GGIssueCategoryAdapter.uidAdapter.encode(GGIssueCategory.uid))
            bindString(1, GGIssueCategory.name)
            bindBoolean(2, GGIssueCategory.isActive)
            // typeUids is stored through its adapter's encoded string form. None of the queries
            // here read that column back; they rebuild type lists from GGIssueType.
            bindString(3, GGIssueCategoryAdapter.typeUidsAdapter.encode(GGIssueCategory.typeUids))
        }
        // Notifies the table listeners registered by the queries above. Inside a transaction,
        // SQLDelight defers the notification until the transaction completes.
        notifyQueries(-262146551) { emit ->
            emit("GGIssueCategory")
        }
    }

    /**
     * Deletes all categories whose uid is in the collection. Rows of GGIssueType are left
     * untouched here.
     */
    public fun delete(uid: Collection<GGIssueCategoryUid>) {
        // createArguments builds one placeholder per uid; three uids give "(?, ?, ?)", bound at
        // indexes 0, 1 and 2.
        val uidIndexes = createArguments(count = uid.size)
        // The identifier is null because the SQL text varies with the placeholder count, so the
        // statement is not cached under a fixed id.
        driver.execute(null, """DELETE FROM GGIssueCategory WHERE uid IN $uidIndexes""", uid.size) {
            uid.forEachIndexed { index, uid_ ->
                bindString(index, GGIssueCategoryAdapter.uidAdapter.encode(uid_))
            }
        }
        // A fixed id is still used for notification, so listeners on "GGIssueCategory" re-run once
        // per delete call.
        notifyQueries(-759209339) { emit ->
            emit("GGIssueCategory")
        }
    }

    /**
     * An inner class, so it can reach the outer driver and adapter. It keeps the uid to bind on
     * every execution.
     */
    private inner class ForGGIssueCategoryUidQuery<out T : Any>(
        public val uid: GGIssueCategoryUid,
        mapper: (SqlCursor) -> T,
    ) : Query<T>(mapper) {
        /**
         * Registers only the two tables this query reads, so template or permission changes do not
         * re-run it.
         */
        override fun addListener(listener: Listener) {
            driver.addListener("GGIssueCategory", "GGIssueType", listener = listener)
        }

        override fun removeListener(listener: Listener) {
            driver.removeListener("GGIssueCategory", "GGIssueType", listener = listener)
        }

        /**
         * GROUP BY collapses the join rows into one row, and an unknown uid yields none. A category with no
         * types gets a one-element array whose fields are all null, because the LEFT JOIN supplies
         * one row of NULLs. This differs from the subquery form used elsewhere, which gives "[]".
         */
        override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
                driver.executeQuery(837755208, """
        |SELECT
        |    GGIssueCategory.uid,
        |    GGIssueCategory.name,
        |    GGIssueCategory.isActive,
        |    json_group_array(
        |        json_object(
        |            'uid', GGIssueType.uid,
        |            'name', GGIssueType.name,
        |            'is_active',  GGIssueType.isActive,
        |            'category_uid', GGIssueType.categoryUid,
        |            'code', GGIssueType.code
        |        )
        |    ) AS typesJson
        |FROM GGIssueCategory
        |    LEFT JOIN GGIssueType ON GGIssueCategory.uid=GGIssueType.categoryUid
        |    WHERE GGIssueCategory.uid=?
        |    GROUP BY GGIssueCategory.uid
        """.trimMargin(), mapper, 1) {
            // Binds the encoded uid into the single placeholder declared with parameter count 1.
            bindString(0, GGIssueCategoryAdapter.uidAdapter.encode(uid))
        }

        /**
         * Names the query by its source file and label for logging and debugging.
         */
        override fun toString(): String = "GGIssueCategory.sq:forGGIssueCategoryUid"
    }
}
