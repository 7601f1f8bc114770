/*
 * Reads and writes the FormLayout table through a SqlDriver, converting uid and type between their
 * typed forms and stored strings with the adapters in FormLayoutAdapter. Each read returns a Query
 * that runs its SELECT when executed and turns each row into a caller-supplied mapper result or a
 * FormLayout. Each write executes its statement and then calls notifyQueries with the table name
 * "FormLayout", so listeners registered under that name are told to re-run. Column order uid,
 * type, description, hasSectionAssignees is shared by every SELECT, cursor read and bind, so it
 * must stay aligned across them.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.FormLayoutUid
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.layout.FormLayoutType

class FormLayoutQueries(
  driver: SqlDriver,
  val FormLayoutAdapter: FormLayout.Adapter,
) : TransacterImpl(driver) {
  /**
   * Columns 0, 1 and 3 are read with a non-null assertion, so a NULL in uid, type or
   * hasSectionAssignees throws while mapping. Only description may come back null.
   */
  fun <T : Any> getAll(mapper: (
    uid: FormLayoutUid,
    type: DbEnum<FormLayoutType>,
    description: String?,
    hasSectionAssignees: Boolean
  ) -> T): Query<T> = Query(-2_086_999_460, arrayOf("FormLayout"), driver, "FormLayout.sq", "getAll", """
  |SELECT uid,
  |       type,
  |       description,
  |       hasSectionAssignees
  |FROM FormLayout
  """.trimMargin()) { cursor ->
    mapper(
      FormLayoutAdapter.uidAdapter.decode(cursor.getString(0)!!),
      FormLayoutAdapter.typeAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2),
      cursor.getBoolean(3)!!
    )
  }

  /**
   * Builds FormLayout from the four mapped columns in the same order the SELECT returns them.
   */
  fun getAll(): Query<FormLayout> = getAll { uid, type, description, hasSectionAssignees ->
    FormLayout(
      uid,
      type,
      description,
      hasSectionAssignees
    )
  }

  /**
   * Delegates to GetByUidQuery so the uid is bound as a parameter each time the query executes.
   */
  fun <T : Any> getByUid(uid: FormLayoutUid, mapper: (
    uid: FormLayoutUid,
    type: DbEnum<FormLayoutType>,
    description: String?,
    hasSectionAssignees: Boolean
  ) -> T): Query<T> = GetByUidQuery(uid) { cursor ->
    mapper(
      FormLayoutAdapter.uidAdapter.decode(cursor.getString(0)!!),
      FormLayoutAdapter.typeAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2),
      cursor.getBoolean(3)!!
    )
  }

  fun getByUid(uid: FormLayoutUid): Query<FormLayout> = getByUid(uid) { uid_, type, description,
      hasSectionAssignees ->
    FormLayout(
      uid_,
      type,
      description,
      hasSectionAssignees
    )
  }

  fun <T : Any> getByType(type: DbEnum<FormLayoutType>,
      mapper: (
    uid: FormLayoutUid,
    type: DbEnum<FormLayoutType>,
    description: String?,
    hasSectionAssignees: Boolean
  ) -> T): Query<T> = GetByTypeQuery(type) { cursor ->
    mapper(
      FormLayoutAdapter.uidAdapter.decode(cursor.getString(0)!!),
      FormLayoutAdapter.typeAdapter.decode(cursor.getString(1)!!),
      cursor.getString(2),
      cursor.getBoolean(3)!!
    )
  }

  fun getByType(type: DbEnum<FormLayoutType>): Query<FormLayout> = getByType(type) { uid,
      type_, description, hasSectionAssignees ->
    FormLayout(
      uid,
      type_,
      description,
      hasSectionAssignees
    )
  }

  /**
   * INSERT OR REPLACE makes this an upsert: in SQLite, a row that conflicts on a primary or unique
   * key is deleted before the new row is inserted.
   */
  fun upsert(layout: FormLayout) {
    driver.execute(-1_676_027_616,
        """INSERT OR REPLACE INTO FormLayout (uid, type, description, hasSectionAssignees) VALUES (?, ?, ?, ?)""",
        4) {
          bindString(0, FormLayoutAdapter.uidAdapter.encode(layout.uid))
          bindString(1, FormLayoutAdapter.typeAdapter.encode(layout.type))
          bindString(2, layout.description)
          bindBoolean(3, layout.hasSectionAssignees)
        }
    // Uses the same identifier as the statement above and emits the table name so that getAll,
    // getByUid and getByType listeners re-query.
    notifyQueries(-1_676_027_616) { emit ->
      emit("FormLayout")
    }
  }

  fun delete(uid: Collection<FormLayoutUid>) {
    // createArguments yields one placeholder per uid, for example three uids give (?, ?, ?).
    // Because the SQL text changes with the count, execute gets a null identifier instead of a
    // fixed one.
    val uidIndexes = createArguments(count = uid.size)
    driver.execute(null, """DELETE FROM FormLayout WHERE uid IN $uidIndexes""",
        uid.size) {
      // Bind indexes follow the collection's iteration order, matching the placeholders one to
      // one.
      uid.forEachIndexed { index, uid_ ->
          bindString(index, FormLayoutAdapter.uidAdapter.encode(uid_))
      }
    }
    notifyQueries(2_121_876_892) { emit ->
      emit("FormLayout")
    }
  }

  fun deleteAll() {
    // Takes no parameters, so the bind count is zero and no binder is passed.
    driver.execute(-494_107_035, """DELETE FROM FormLayout""", 0)
    notifyQueries(-494_107_035) { emit ->
      emit("FormLayout")
    }
  }

  /**
   * Declared as an inner class so it can use the outer driver and FormLayoutAdapter. Listeners are
   * keyed on the table name, matching what every write emits.
   */
  private inner class GetByUidQuery<out T : Any>(
    val uid: FormLayoutUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("FormLayout", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("FormLayout", listener = listener)
    }

    /**
     * Runs with a single bind parameter, the encoded uid, so the stored string form must match
     * what upsert writes.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(144_538_228, """
    |SELECT uid,
    |       type,
    |       description,
    |       hasSectionAssignees
    |FROM FormLayout WHERE uid = ?
    """.trimMargin(), mapper, 1) {
      bindString(0, FormLayoutAdapter.uidAdapter.encode(uid))
    }

    override fun toString(): String = "FormLayout.sq:getByUid"
  }

  /**
   * Mirrors GetByUidQuery but filters on the type column instead of uid.
   */
  private inner class GetByTypeQuery<out T : Any>(
    val type: DbEnum<FormLayoutType>,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("FormLayout", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("FormLayout", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(185_703_830, """
    |SELECT uid,
    |       type,
    |       description,
    |       hasSectionAssignees
    |FROM FormLayout WHERE type = ?
    """.trimMargin(), mapper, 1) {
      // Encodes type with the same adapter that upsert uses, so an equal DbEnum value matches its
      // stored string.
      bindString(0, FormLayoutAdapter.typeAdapter.encode(type))
    }

    override fun toString(): String = "FormLayout.sq:getByType"
  }
}
