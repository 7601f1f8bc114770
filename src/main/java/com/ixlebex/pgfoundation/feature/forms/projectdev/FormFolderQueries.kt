/*
 * Reads and writes rows of the FormFolder table through a SqlDriver and turns each column to and
 * from its stored text form with the per-column adapters in FormFolder.Adapter. Every read hands
 * the eight decoded columns, in table order, to a caller-supplied mapper, and the plain overloads
 * use the FormFolder constructor as that mapper. The getAll and getByParentUid reads sort by name
 * without regard to case. Reads register listeners under the "FormFolder" table key, and every
 * write calls notifyQueries with that same key afterwards, so live Query objects run again and see
 * the change.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.FormFolderUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime

/**
 * TransacterImpl supplies notifyQueries, createArguments and transaction support; the adapter must
 * hold an encoder and decoder for every column bound or read below.
 */
public class FormFolderQueries(
  driver: SqlDriver,
  private val FormFolderAdapter: FormFolder.Adapter,
) : TransacterImpl(driver) {
  public fun getAll(): Query<FormFolder> = getAll(::FormFolder)

  /**
   * Columns 0, 2, 3, 5 and 6 are forced with !!, so a NULL stored in any of them throws while
   * mapping. NULL in parentUid, userCreatedAt or updatedBy reaches the mapper as null without
   * calling its adapter.
   */
  public fun <T : Any> getAll(mapper: (
    uid: FormFolderUid,
    parentUid: FormFolderUid?,
    name: String,
    createdAt: AbsoluteDateTime,
    userCreatedAt: AbsoluteDateTime?,
    updatedAt: AbsoluteDateTime,
    createdBy: OxygenUid,
    updatedBy: OxygenUid?,
  ) -> T): Query<T> = Query(-949533024, arrayOf("FormFolder"), driver, "FormFolder.sq", "getAll",
      "SELECT uid,\n       parentUid,\n       name,\n       createdAt,\n       userCreatedAt,\n       updatedAt,\n       createdBy,\n       updatedBy\nFROM FormFolder\nORDER BY name COLLATE NOCASE ASC"
  ) { cursor ->
    mapper(
      FormFolderAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { FormFolderAdapter.parentUidAdapter.decode(it) },
      cursor.getString(2)!!,
      FormFolderAdapter.createdAtAdapter.decode(cursor.getString(3)!!),
      cursor.getString(4)?.let { FormFolderAdapter.userCreatedAtAdapter.decode(it) },
      FormFolderAdapter.updatedAtAdapter.decode(cursor.getString(5)!!),
      FormFolderAdapter.createdByAdapter.decode(cursor.getString(6)!!),
      cursor.getString(7)?.let { FormFolderAdapter.updatedByAdapter.decode(it) }
    )
  }

  /**
   * A null formFolderUid selects folders whose parentUid is NULL, that is, top-level folders.
   */
  public fun getByParentUid(formFolderUid: FormFolderUid?): Query<FormFolder> =
      getByParentUid(formFolderUid, ::FormFolder)

  /**
   * The mapper receives columns in the same order and with the same null handling as getAll.
   */
  public fun <T : Any> getByParentUid(formFolderUid: FormFolderUid?, mapper: (
    uid: FormFolderUid,
    parentUid: FormFolderUid?,
    name: String,
    createdAt: AbsoluteDateTime,
    userCreatedAt: AbsoluteDateTime?,
    updatedAt: AbsoluteDateTime,
    createdBy: OxygenUid,
    updatedBy: OxygenUid?,
  ) -> T): Query<T> = GetByParentUidQuery(formFolderUid) { cursor ->
    mapper(
      FormFolderAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { FormFolderAdapter.parentUidAdapter.decode(it) },
      cursor.getString(2)!!,
      FormFolderAdapter.createdAtAdapter.decode(cursor.getString(3)!!),
      cursor.getString(4)?.let { FormFolderAdapter.userCreatedAtAdapter.decode(it) },
      FormFolderAdapter.updatedAtAdapter.decode(cursor.getString(5)!!),
      FormFolderAdapter.createdByAdapter.decode(cursor.getString(6)!!),
      cursor.getString(7)?.let { FormFolderAdapter.updatedByAdapter.decode(it) }
    )
  }

  public fun getByUid(uid: FormFolderUid): Query<FormFolder> = getByUid(uid, ::FormFolder)

  public fun <T : Any> getByUid(uid: FormFolderUid, mapper: (
    uid: FormFolderUid,
    parentUid: FormFolderUid?,
    name: String,
    createdAt: AbsoluteDateTime,
    userCreatedAt: AbsoluteDateTime?,
    updatedAt: AbsoluteDateTime,
    createdBy: OxygenUid,
    updatedBy: OxygenUid?,
  ) -> T): Query<T> = GetByUidQuery(uid) { cursor ->
    mapper(
      FormFolderAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { FormFolderAdapter.parentUidAdapter.decode(it) },
      cursor.getString(2)!!,
      FormFolderAdapter.createdAtAdapter.decode(cursor.getString(3)!!),
      cursor.getString(4)?.let { FormFolderAdapter.userCreatedAtAdapter.decode(it) },
      FormFolderAdapter.updatedAtAdapter.decode(cursor.getString(5)!!),
      FormFolderAdapter.createdByAdapter.decode(cursor.getString(6)!!),
      cursor.getString(7)?.let { FormFolderAdapter.updatedByAdapter.decode(it) }
    )
  }

  /**
   * INSERT OR REPLACE overwrites all eight columns of a row that conflicts on a unique key, so
   * fields left null here clear any stored values. Each nullable property is bound as SQL NULL
   * rather than passed through its adapter.
   */
  public fun upsert(FormFolder: FormFolder) {
    driver.execute(-538561180, """INSERT OR REPLACE INTO FormFolder (uid, parentUid, name, createdAt, userCreatedAt, updatedAt, createdBy, updatedBy) VALUES (?, ?, ?, ?, ?, ?, ?, ?)""", 8) {
          bindString(0, FormFolderAdapter.uidAdapter.encode(FormFolder.uid))
          bindString(1, FormFolder.parentUid?.let { FormFolderAdapter.parentUidAdapter.encode(it) })
          bindString(2, FormFolder.name)
          bindString(3, FormFolderAdapter.createdAtAdapter.encode(FormFolder.createdAt))
          bindString(4, FormFolder.userCreatedAt?.let { FormFolderAdapter.userCreatedAtAdapter.encode(it) })
          bindString(5, FormFolderAdapter.updatedAtAdapter.encode(FormFolder.updatedAt))
          bindString(6, FormFolderAdapter.createdByAdapter.encode(FormFolder.createdBy))
          bindString(7, FormFolder.updatedBy?.let { FormFolderAdapter.updatedByAdapter.encode(it) })
        }
    // Listeners are notified only after the statement has run, so a re-run query sees the new row.
    notifyQueries(-538561180) { emit ->
      emit("FormFolder")
    }
  }

  /**
   * The statement identifier is null because the SQL text changes with the number of uids. For
   * example, three uids produce three placeholders in the IN list.
   */
  public fun delete(uid: Collection<FormFolderUid>) {
    val uidIndexes = createArguments(count = uid.size)
    driver.execute(null, """DELETE FROM FormFolder WHERE uid IN ${uidIndexes}""", uid.size) {
          // Placeholders are filled in the collection's iteration order, starting at index 0.
          var parameterIndex = 0
          uid.forEach {
            bindString(parameterIndex++, FormFolderAdapter.uidAdapter.encode(it))
          }
        }
    // The table key is all that matters to listeners, so this identifier need not match the null
    // one used for the statement.
    notifyQueries(-1035623968) { emit ->
      emit("FormFolder")
    }
  }

  /**
   * This removes every row, binds no parameters and then notifies the same listeners as the other
   * writes.
   */
  public fun deleteAll() {
    driver.execute(-1523477599, """DELETE FROM FormFolder""", 0)
    notifyQueries(-1523477599) { emit ->
      emit("FormFolder")
    }
  }

  /**
   * This is an inner class so it can use the enclosing driver and adapter. It listens on the whole
   * table, so any write to FormFolder marks it stale.
   */
  private inner class GetByParentUidQuery<out T : Any>(
    public val formFolderUid: FormFolderUid?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("FormFolder", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("FormFolder", listener = listener)
    }

    /**
     * The operator is chosen from formFolderUid. For null it becomes "parentUid IS NULL" and
     * matches only top-level rows. For a uid such as a it becomes "parentUid = 'a' OR (parentUid
     * IS NULL AND 'a' IS NULL)", whose second branch is false, so only children of a match. The
     * identifier is null because the text varies.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT uid,
    |    parentUid,
    |    name,
    |    createdAt,
    |    userCreatedAt,
    |    updatedAt,
    |    createdBy,
    |    updatedBy
    |FROM FormFolder
    |WHERE (parentUid ${ if (formFolderUid == null) "IS" else "=" } ? OR (parentUid IS NULL AND ? IS NULL))
    |ORDER BY name COLLATE NOCASE ASC
    """.trimMargin(), mapper, 2) {
      // The same encoded value, or null, fills both placeholders.
      val parameterValue0 = formFolderUid?.let { FormFolderAdapter.parentUidAdapter.encode(it) }
      bindString(0, parameterValue0)
      bindString(1, parameterValue0)
    }

    override fun toString(): String = "FormFolder.sq:getByParentUid"
  }

  /**
   * This returns the rows whose uid column equals the encoded uid.
   */
  private inner class GetByUidQuery<out T : Any>(
    public val uid: FormFolderUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("FormFolder", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("FormFolder", listener = listener)
    }

    /**
     * The SQL text is fixed, so the statement can carry a constant identifier.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1966877256, """SELECT uid,
       parentUid,
       name,
       createdAt,
       userCreatedAt,
       updatedAt,
       createdBy,
       updatedBy
FROM FormFolder WHERE uid = ?""", mapper, 1) {
      bindString(0, FormFolderAdapter.uidAdapter.encode(uid))
    }

    override fun toString(): String = "FormFolder.sq:getByUid"
  }
}
