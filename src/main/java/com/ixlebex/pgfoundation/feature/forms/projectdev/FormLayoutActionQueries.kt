/*
 * Reads and writes the FormLayoutAction table through a SqlDriver. Each row is turned into typed
 * values by the adapter passed to the constructor, then handed to a caller's mapper. Every read
 * has a generic form that takes a mapper and a convenience form that builds FormLayoutAction or a
 * result row type. Reads with arguments are backed by private inner Query classes that bind their
 * arguments on each execute and subscribe to table change notices. Writes run one statement and
 * then notify "FormLayoutAction", so queries listening to that table re-run. The two
 * WithNonNullSchema reads also join GGIssueType and listen to that table.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.FormLayoutActionUid
import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutActionConditionType
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutActionEffectReferenceType
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutActionEffectType

/**
 * Transaction support and notifyQueries come from TransacterImpl. The adapter turns uid, layoutUid
 * and the enum columns into the stored strings and back; the same adapter encodes on write and
 * decodes on read, so both directions must agree for lookups and round trips to match.
 */
public class FormLayoutActionQueries(
  driver: SqlDriver,
  private val FormLayoutActionAdapter: FormLayoutAction.Adapter,
) : TransacterImpl(driver) {
  /**
   * Builds a query with no parameters over the whole table that listens to "FormLayoutAction".
   * Columns are read by position, so the mapper's order follows the SELECT list. uid, layoutUid,
   * conditionType and effectType are forced non-null with !!, so a NULL in one of those columns
   * throws when its row is mapped. effectReferenceType is decoded only when present, and
   * conditionToggleValue keeps SQL NULL as null.
   */
  public fun <T : Any> getAll(mapper: (
    uid: FormLayoutActionUid,
    layoutUid: FormLayoutUid,
    conditionType: DbEnum<FormLayoutActionConditionType>,
    conditionSchema: String?,
    conditionToggleValue: Long?,
    conditionChoiceValue: String?,
    effectType: DbEnum<FormLayoutActionEffectType>,
    effectReferenceType: DbEnum<FormLayoutActionEffectReferenceType>?,
    effectIssueTypeId: String?,
  ) -> T): Query<T> = Query(-140786958, arrayOf("FormLayoutAction"), driver, "FormLayoutAction.sq",
      "getAll", """
  |SELECT uid,
  |       layoutUid,
  |       conditionType,
  |       conditionSchema,
  |       conditionToggleValue,
  |       conditionChoiceValue,
  |       effectType,
  |       effectReferenceType,
  |       effectIssueTypeId
  |FROM FormLayoutAction""".trimMargin()) { cursor ->
    mapper(
      FormLayoutActionAdapter.uidAdapter.decode(cursor.getString(0)!!),
      FormLayoutActionAdapter.layoutUidAdapter.decode(cursor.getString(1)!!),
      FormLayoutActionAdapter.conditionTypeAdapter.decode(cursor.getString(2)!!),
      cursor.getString(3),
      cursor.getLong(4),
      cursor.getString(5),
      FormLayoutActionAdapter.effectTypeAdapter.decode(cursor.getString(6)!!),
      cursor.getString(7)?.let { FormLayoutActionAdapter.effectReferenceTypeAdapter.decode(it) },
      cursor.getString(8)
    )
  }

  /**
   * Passes a lambda that calls the FormLayoutAction constructor, so each row becomes one
   * FormLayoutAction with its fields in SELECT order.
   */
  public fun getAll(): Query<FormLayoutAction> = getAll { uid, layoutUid, conditionType, conditionSchema, conditionToggleValue, conditionChoiceValue, effectType, effectReferenceType, effectIssueTypeId ->
    FormLayoutAction(
      uid,
      layoutUid,
      conditionType,
      conditionSchema,
      conditionToggleValue,
      conditionChoiceValue,
      effectType,
      effectReferenceType,
      effectIssueTypeId
    )
  }

  /**
   * Uses the same column mapping as getAll, but rows come from GetByUidQuery, which binds the
   * encoded uid as its only parameter. Only rows whose stored uid equals that encoded string are
   * returned.
   */
  public fun <T : Any> getByUid(uid: FormLayoutActionUid, mapper: (
    uid: FormLayoutActionUid,
    layoutUid: FormLayoutUid,
    conditionType: DbEnum<FormLayoutActionConditionType>,
    conditionSchema: String?,
    conditionToggleValue: Long?,
    conditionChoiceValue: String?,
    effectType: DbEnum<FormLayoutActionEffectType>,
    effectReferenceType: DbEnum<FormLayoutActionEffectReferenceType>?,
    effectIssueTypeId: String?,
  ) -> T): Query<T> = GetByUidQuery(uid) { cursor ->
    mapper(
      FormLayoutActionAdapter.uidAdapter.decode(cursor.getString(0)!!),
      FormLayoutActionAdapter.layoutUidAdapter.decode(cursor.getString(1)!!),
      FormLayoutActionAdapter.conditionTypeAdapter.decode(cursor.getString(2)!!),
      cursor.getString(3),
      cursor.getLong(4),
      cursor.getString(5),
      FormLayoutActionAdapter.effectTypeAdapter.decode(cursor.getString(6)!!),
      cursor.getString(7)?.let { FormLayoutActionAdapter.effectReferenceTypeAdapter.decode(it) },
      cursor.getString(8)
    )
  }

  /**
   * The lambda's first parameter is named uid_ because the method's own uid parameter is already
   * in scope.
   */
  public fun getByUid(uid: FormLayoutActionUid): Query<FormLayoutAction> = getByUid(uid) { uid_,
      layoutUid, conditionType, conditionSchema, conditionToggleValue, conditionChoiceValue,
      effectType, effectReferenceType, effectIssueTypeId ->
    FormLayoutAction(
      uid_,
      layoutUid,
      conditionType,
      conditionSchema,
      conditionToggleValue,
      conditionChoiceValue,
      effectType,
      effectReferenceType,
      effectIssueTypeId
    )
  }

  /**
   * Returns the actions of one layout. layoutUid is encoded with the same adapter used by upsert,
   * so the comparison is made on the stored string form.
   */
  public fun <T : Any> getByLayoutUid(layoutUid: FormLayoutUid, mapper: (
    uid: FormLayoutActionUid,
    layoutUid: FormLayoutUid,
    conditionType: DbEnum<FormLayoutActionConditionType>,
    conditionSchema: String?,
    conditionToggleValue: Long?,
    conditionChoiceValue: String?,
    effectType: DbEnum<FormLayoutActionEffectType>,
    effectReferenceType: DbEnum<FormLayoutActionEffectReferenceType>?,
    effectIssueTypeId: String?,
  ) -> T): Query<T> = GetByLayoutUidQuery(layoutUid) { cursor ->
    mapper(
      FormLayoutActionAdapter.uidAdapter.decode(cursor.getString(0)!!),
      FormLayoutActionAdapter.layoutUidAdapter.decode(cursor.getString(1)!!),
      FormLayoutActionAdapter.conditionTypeAdapter.decode(cursor.getString(2)!!),
      cursor.getString(3),
      cursor.getLong(4),
      cursor.getString(5),
      FormLayoutActionAdapter.effectTypeAdapter.decode(cursor.getString(6)!!),
      cursor.getString(7)?.let { FormLayoutActionAdapter.effectReferenceTypeAdapter.decode(it) },
      cursor.getString(8)
    )
  }

  /**
   * layoutUid_ avoids clashing with the method parameter; each row maps straight to
   * FormLayoutAction.
   */
  public fun getByLayoutUid(layoutUid: FormLayoutUid): Query<FormLayoutAction> =
      getByLayoutUid(layoutUid) { uid, layoutUid_, conditionType, conditionSchema,
      conditionToggleValue, conditionChoiceValue, effectType, effectReferenceType,
      effectIssueTypeId ->
    FormLayoutAction(
      uid,
      layoutUid_,
      conditionType,
      conditionSchema,
      conditionToggleValue,
      conditionChoiceValue,
      effectType,
      effectReferenceType,
      effectIssueTypeId
    )
  }

  /**
   * Keeps only rows whose conditionSchema is not null, so the mapper receives conditionSchema as a
   * non-null String and the cursor read uses !!. A tenth column, effectIssueTypeName, comes from a
   * LEFT JOIN with GGIssueType. It is null when effectIssueTypeId is null or matches no
   * GGIssueType uid, and the action row is returned either way.
   */
  public fun <T : Any> getByLayoutUidWithNonNullSchema(layoutUid: FormLayoutUid, mapper: (
    uid: FormLayoutActionUid,
    layoutUid: FormLayoutUid,
    conditionType: DbEnum<FormLayoutActionConditionType>,
    conditionSchema: String,
    conditionToggleValue: Long?,
    conditionChoiceValue: String?,
    effectType: DbEnum<FormLayoutActionEffectType>,
    effectReferenceType: DbEnum<FormLayoutActionEffectReferenceType>?,
    effectIssueTypeId: String?,
    effectIssueTypeName: String?,
  ) -> T): Query<T> = GetByLayoutUidWithNonNullSchemaQuery(layoutUid) { cursor ->
    mapper(
      FormLayoutActionAdapter.uidAdapter.decode(cursor.getString(0)!!),
      FormLayoutActionAdapter.layoutUidAdapter.decode(cursor.getString(1)!!),
      FormLayoutActionAdapter.conditionTypeAdapter.decode(cursor.getString(2)!!),
      cursor.getString(3)!!,
      cursor.getLong(4),
      cursor.getString(5),
      FormLayoutActionAdapter.effectTypeAdapter.decode(cursor.getString(6)!!),
      cursor.getString(7)?.let { FormLayoutActionAdapter.effectReferenceTypeAdapter.decode(it) },
      cursor.getString(8),
      cursor.getString(9)
    )
  }

  /**
   * Wraps each joined row in GetByLayoutUidWithNonNullSchema, which carries the extra
   * effectIssueTypeName that FormLayoutAction has no field for.
   */
  public fun getByLayoutUidWithNonNullSchema(layoutUid: FormLayoutUid):
      Query<GetByLayoutUidWithNonNullSchema> = getByLayoutUidWithNonNullSchema(layoutUid) { uid,
      layoutUid_, conditionType, conditionSchema, conditionToggleValue, conditionChoiceValue,
      effectType, effectReferenceType, effectIssueTypeId, effectIssueTypeName ->
    GetByLayoutUidWithNonNullSchema(
      uid,
      layoutUid_,
      conditionType,
      conditionSchema,
      conditionToggleValue,
      conditionChoiceValue,
      effectType,
      effectReferenceType,
      effectIssueTypeId,
      effectIssueTypeName
    )
  }

  /**
   * Narrows one layout's actions to those whose conditionSchema equals one of the strings in
   * formFieldUids. The collection's size sets how many placeholders the SQL text gets. A value
   * repeated in the collection is bound more than once but does not repeat rows, because IN only
   * tests membership.
   */
  public fun <T : Any> getByLayoutUidAndFormFieldUids(
    layoutUid: FormLayoutUid,
    formFieldUids: Collection<String>,
    mapper: (
      uid: FormLayoutActionUid,
      layoutUid: FormLayoutUid,
      conditionType: DbEnum<FormLayoutActionConditionType>,
      conditionSchema: String?,
      conditionToggleValue: Long?,
      conditionChoiceValue: String?,
      effectType: DbEnum<FormLayoutActionEffectType>,
      effectReferenceType: DbEnum<FormLayoutActionEffectReferenceType>?,
      effectIssueTypeId: String?,
    ) -> T,
  ): Query<T> = GetByLayoutUidAndFormFieldUidsQuery(layoutUid, formFieldUids) { cursor ->
    mapper(
      FormLayoutActionAdapter.uidAdapter.decode(cursor.getString(0)!!),
      FormLayoutActionAdapter.layoutUidAdapter.decode(cursor.getString(1)!!),
      FormLayoutActionAdapter.conditionTypeAdapter.decode(cursor.getString(2)!!),
      cursor.getString(3),
      cursor.getLong(4),
      cursor.getString(5),
      FormLayoutActionAdapter.effectTypeAdapter.decode(cursor.getString(6)!!),
      cursor.getString(7)?.let { FormLayoutActionAdapter.effectReferenceTypeAdapter.decode(it) },
      cursor.getString(8)
    )
  }

  /**
   * Convenience form that maps each filtered row to FormLayoutAction.
   */
  public fun getByLayoutUidAndFormFieldUids(layoutUid: FormLayoutUid,
      formFieldUids: Collection<String>): Query<FormLayoutAction> =
      getByLayoutUidAndFormFieldUids(layoutUid, formFieldUids) { uid, layoutUid_, conditionType,
      conditionSchema, conditionToggleValue, conditionChoiceValue, effectType, effectReferenceType,
      effectIssueTypeId ->
    FormLayoutAction(
      uid,
      layoutUid_,
      conditionType,
      conditionSchema,
      conditionToggleValue,
      conditionChoiceValue,
      effectType,
      effectReferenceType,
      effectIssueTypeId
    )
  }

  /**
   * Joined form of getByLayoutUidAndFormFieldUids: the same IN filter on conditionSchema, plus the
   * GGIssueType name column. The IS NOT NULL condition in its SQL is what lets the mapper take
   * conditionSchema as a non-null String.
   */
  public fun <T : Any> getByLayoutUidAndFormFieldUidsWithNonNullSchema(
    layoutUid: FormLayoutUid,
    formFieldUids: Collection<String>,
    mapper: (
      uid: FormLayoutActionUid,
      layoutUid: FormLayoutUid,
      conditionType: DbEnum<FormLayoutActionConditionType>,
      conditionSchema: String,
      conditionToggleValue: Long?,
      conditionChoiceValue: String?,
      effectType: DbEnum<FormLayoutActionEffectType>,
      effectReferenceType: DbEnum<FormLayoutActionEffectReferenceType>?,
      effectIssueTypeId: String?,
      effectIssueTypeName: String?,
    ) -> T,
  ): Query<T> = GetByLayoutUidAndFormFieldUidsWithNonNullSchemaQuery(layoutUid, formFieldUids) {
      // Cursor index 9 is the column aliased effectIssueTypeName; indexes 0 to 8 match the plain
      // queries.
      cursor ->
    mapper(
      FormLayoutActionAdapter.uidAdapter.decode(cursor.getString(0)!!),
      FormLayoutActionAdapter.layoutUidAdapter.decode(cursor.getString(1)!!),
      FormLayoutActionAdapter.conditionTypeAdapter.decode(cursor.getString(2)!!),
      cursor.getString(3)!!,
      cursor.getLong(4),
      cursor.getString(5),
      FormLayoutActionAdapter.effectTypeAdapter.decode(cursor.getString(6)!!),
      cursor.getString(7)?.let { FormLayoutActionAdapter.effectReferenceTypeAdapter.decode(it) },
      cursor.getString(8),
      cursor.getString(9)
    )
  }

  /**
   * Builds GetByLayoutUidAndFormFieldUidsWithNonNullSchema rows, which include the joined issue
   * type name.
   */
  public fun getByLayoutUidAndFormFieldUidsWithNonNullSchema(layoutUid: FormLayoutUid,
      formFieldUids: Collection<String>): Query<GetByLayoutUidAndFormFieldUidsWithNonNullSchema> =
      getByLayoutUidAndFormFieldUidsWithNonNullSchema(layoutUid, formFieldUids) { uid, layoutUid_,
      conditionType, conditionSchema, conditionToggleValue, conditionChoiceValue, effectType,
      effectReferenceType, effectIssueTypeId, effectIssueTypeName ->
    GetByLayoutUidAndFormFieldUidsWithNonNullSchema(
      uid,
      layoutUid_,
      conditionType,
      conditionSchema,
      conditionToggleValue,
      conditionChoiceValue,
      effectType,
      effectReferenceType,
      effectIssueTypeId,
      effectIssueTypeName
    )
  }

  /**
   * Writes all nine columns. With INSERT OR REPLACE, a row that clashes on a unique or primary key
   * constraint is deleted and replaced by this one, so the call both adds new actions and
   * overwrites existing ones. Inside the body, the name FormLayoutAction refers to this parameter,
   * not the type.
   */
  public fun upsert(FormLayoutAction: FormLayoutAction) {
    // There are nine placeholders, and the count passed to execute matches them, one for each
    // column in the list.
    driver.execute(270184886, """
        |INSERT OR REPLACE INTO FormLayoutAction (uid, layoutUid, conditionType, conditionSchema, conditionToggleValue, conditionChoiceValue, effectType, effectReferenceType, effectIssueTypeId) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 9) {
          // Bind indexes are zero-based and follow the column list, so index 0 is uid and index 8
          // is effectIssueTypeId.
          bindString(0, FormLayoutActionAdapter.uidAdapter.encode(FormLayoutAction.uid))
          bindString(1, FormLayoutActionAdapter.layoutUidAdapter.encode(FormLayoutAction.layoutUid))
          bindString(2, FormLayoutActionAdapter.conditionTypeAdapter.encode(FormLayoutAction.conditionType))
          // Nullable columns are bound as they are; a null value is stored as SQL NULL.
          bindString(3, FormLayoutAction.conditionSchema)
          bindLong(4, FormLayoutAction.conditionToggleValue)
          bindString(5, FormLayoutAction.conditionChoiceValue)
          bindString(6, FormLayoutActionAdapter.effectTypeAdapter.encode(FormLayoutAction.effectType))
          // The enum is encoded only when present. Null stays NULL, which matches the ?.let decode
          // on the read side.
          bindString(7, FormLayoutAction.effectReferenceType?.let {
            FormLayoutActionAdapter.effectReferenceTypeAdapter.encode(it)
          })
          bindString(8, FormLayoutAction.effectIssueTypeId)
        }
    // Runs after the statement, so listeners registered on FormLayoutAction, including the joined
    // queries, re-run against the new data.
    notifyQueries(270184886) { emit ->
      emit("FormLayoutAction")
    }
  }

  /**
   * Removes, in one statement, every row whose uid is in the collection. Uids with no matching row
   * are ignored.
   */
  public fun delete(uid: Collection<FormLayoutActionUid>) {
    // createArguments yields one placeholder per uid inside parentheses. For example, three uids
    // give three placeholders, bound at indexes 0, 1 and 2.
    val usesIdentifier = createArguments(uid.size)
    // No statement identifier is passed, because the SQL text changes with the number of uids.
    driver.execute(null, """DELETE FROM FormLayoutAction WHERE uid IN $usesIdentifier""",
        uid.size) {
      // Each uid is encoded with the same adapter as upsert, so it matches the stored form; the
      // name uid_ avoids clashing with the collection parameter.
      uid.forEachIndexed { index, uid_ ->
        bindString(index, FormLayoutActionAdapter.uidAdapter.encode(uid_))
      }
    }
    // Tells listeners on FormLayoutAction that rows may have gone.
    notifyQueries(-226877902) { emit ->
      emit("FormLayoutAction")
    }
  }

  /**
   * Empties the table with a statement that takes no parameters, then notifies the same listeners.
   */
  public fun deleteAll() {
    driver.execute(1359011343, """DELETE FROM FormLayoutAction""", 0)
    notifyQueries(1359011343) { emit ->
      emit("FormLayoutAction")
    }
  }

  /**
   * Inner class, so it can reach the outer driver and adapter. It keeps the uid it was built with,
   * and each execute binds that uid again.
   */
  private inner class GetByUidQuery<out T : Any>(
    public val uid: FormLayoutActionUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Registers on the "FormLayoutAction" table, so the notifications sent by upsert, delete and
     * deleteAll reach this query.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("FormLayoutAction", listener = listener)
    }

    /**
     * Must name the same table as addListener, or the listener stays registered.
     */
    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("FormLayoutAction", listener = listener)
    }

    /**
     * Runs each time the Query's results are requested: it binds one parameter and passes the
     * cursor to the mapper that Query supplies.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(2143978890, """
    |SELECT uid,
    |       layoutUid,
    |       conditionType,
    |       conditionSchema,
    |       conditionToggleValue,
    |       conditionChoiceValue,
    |       effectType,
    |       effectReferenceType,
    |       effectIssueTypeId
    |FROM FormLayoutAction WHERE uid = ?
    """.trimMargin(), mapper, 1) {
          // The encoded uid fills the single placeholder at index 0.
          bindString(0, FormLayoutActionAdapter.uidAdapter.encode(uid))
        }

    /**
     * Labels the query by file and name.
     */
    override fun toString(): String = "FormLayoutAction.sq:getByUid"
  }

  /**
   * Same layout as GetByUidQuery, with layoutUid as the bound argument.
   */
  private inner class GetByLayoutUidQuery<out T : Any>(
    public val layoutUid: FormLayoutUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("FormLayoutAction", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("FormLayoutAction", listener = listener)
    }

    /**
     * One placeholder, which matches every action of the given layout.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-961481088, """
    |SELECT uid,
    |       layoutUid,
    |       conditionType,
    |       conditionSchema,
    |       conditionToggleValue,
    |       conditionChoiceValue,
    |       effectType,
    |       effectReferenceType,
    |       effectIssueTypeId
    |FROM FormLayoutAction WHERE layoutUid = ?
    """.trimMargin(), mapper, 1) {
          // layoutUid is encoded the same way upsert stores it.
          bindString(0, FormLayoutActionAdapter.layoutUidAdapter.encode(layoutUid))
        }

    override fun toString(): String = "FormLayoutAction.sq:getByLayoutUid"
  }

  /**
   * Listens on both FormLayoutAction and GGIssueType, so a notice for either table makes it
   * re-run; this keeps effectIssueTypeName current.
   */
  private inner class GetByLayoutUidWithNonNullSchemaQuery<out T : Any>(
    public val layoutUid: FormLayoutUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("FormLayoutAction", "GGIssueType", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("FormLayoutAction", "GGIssueType", listener = listener)
    }

    /**
     * Columns are qualified with the table name because both joined tables are involved; their
     * order fixes the cursor indexes 0 to 9 that the mapper reads.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(887364335, """
    |SELECT FormLayoutAction.uid,
    |       FormLayoutAction.layoutUid,
    |       FormLayoutAction.conditionType,
    |       FormLayoutAction.conditionSchema,
    |       FormLayoutAction.conditionToggleValue,
    |       FormLayoutAction.conditionChoiceValue,
    |       FormLayoutAction.effectType,
    |       FormLayoutAction.effectReferenceType,
    |       FormLayoutAction.effectIssueTypeId,
    |       GGIssueType.name AS effectIssueTypeName
    |FROM FormLayoutAction
    |LEFT JOIN GGIssueType ON FormLayoutAction.effectIssueTypeId = GGIssueType.uid
    |WHERE layoutUid = ? AND conditionSchema IS NOT NULL
    """.trimMargin(), mapper, 1) {
          bindString(0, FormLayoutActionAdapter.layoutUidAdapter.encode(layoutUid))
        }

    override fun toString(): String = "FormLayoutAction.sq:getByLayoutUidWithNonNullSchema"
  }

  /**
   * Holds the layout and the collection of values. The collection is read again on every execute,
   * so its current size decides the SQL.
   */
  private inner class GetByLayoutUidAndFormFieldUidsQuery<out T : Any>(
    public val layoutUid: FormLayoutUid,
    public val formFieldUids: Collection<String>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("FormLayoutAction", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("FormLayoutAction", listener = listener)
    }

    /**
     * The placeholder list is rebuilt on each run from formFieldUids.size, and the parameter count
     * 1 + size matches the statement. No identifier is passed because the text varies with that
     * size.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val formFieldUidsIdentifier = createArguments(formFieldUids.size)
      return driver.executeQuery(null,
          """
          |SELECT uid,
          |       layoutUid,
          |       conditionType,
          |       conditionSchema,
          |       conditionToggleValue,
          |       conditionChoiceValue,
          |       effectType,
          |       effectReferenceType,
          |       effectIssueTypeId
          |FROM FormLayoutAction WHERE layoutUid = ? AND conditionSchema IN $formFieldUidsIdentifier
          """.trimMargin(), mapper, 1 + formFieldUids.size) {
            // layoutUid always takes index 0, so the collection's values start at index 1.
            bindString(0, FormLayoutActionAdapter.layoutUidAdapter.encode(layoutUid))
            // For example, two values bind at indexes 1 and 2, making three parameters, which
            // equals 1 + size.
            formFieldUids.forEachIndexed { index, formFieldUid ->
              bindString(index + 1, formFieldUid)
            }
          }
    }

    override fun toString(): String = "FormLayoutAction.sq:getByLayoutUidAndFormFieldUids"
  }

  /**
   * Joined counterpart of GetByLayoutUidAndFormFieldUidsQuery. It listens on both tables, like
   * GetByLayoutUidWithNonNullSchemaQuery.
   */
  private inner class GetByLayoutUidAndFormFieldUidsWithNonNullSchemaQuery<out T : Any>(
    public val layoutUid: FormLayoutUid,
    public val formFieldUids: Collection<String>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("FormLayoutAction", "GGIssueType", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("FormLayoutAction", "GGIssueType", listener = listener)
    }

    /**
     * Builds the same placeholder list and uses the same binding layout as the plain version. The
     * only difference is the joined columns and the IS NOT NULL condition.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
      val formFieldUidsIdentifier = createArguments(formFieldUids.size)
      return driver.executeQuery(null,
          """
          |SELECT FormLayoutAction.uid,
          |       FormLayoutAction.layoutUid,
          |       FormLayoutAction.conditionType,
          |       FormLayoutAction.conditionSchema,
          |       FormLayoutAction.conditionToggleValue,
          |       FormLayoutAction.conditionChoiceValue,
          |       FormLayoutAction.effectType,
          |       FormLayoutAction.effectReferenceType,
          |       FormLayoutAction.effectIssueTypeId,
          |       GGIssueType.name AS effectIssueTypeName
          |FROM FormLayoutAction
          |LEFT JOIN GGIssueType ON FormLayoutAction.effectIssueTypeId = GGIssueType.uid
          |WHERE layoutUid = ? AND conditionSchema IN $formFieldUidsIdentifier AND conditionSchema IS NOT NULL
          """.trimMargin(), mapper, 1 + formFieldUids.size) {
            // As in the plain version, index 0 is the layout and indexes 1 to size are the
            // collection's values.
            bindString(0, FormLayoutActionAdapter.layoutUidAdapter.encode(layoutUid))
            formFieldUids.forEachIndexed { index, formFieldUid ->
              bindString(index + 1, formFieldUid)
            }
          }
    }

    /**
     * Labels the query by file and name.
     */
    override fun toString(): String =
        "FormLayoutAction.sq:getByLayoutUidAndFormFieldUidsWithNonNullSchema"
  }
}
