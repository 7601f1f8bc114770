/*
 * Gives typed reads and writes on the RfiCustomAttribute table through SQLDelight. Each read has a
 * generic form, where a caller-supplied mapper receives columns decoded through the constructor's
 * adapters. It also has a convenience form that builds a row object from that mapper. Each write
 * runs its statement first and then notifies listeners keyed by table name, so live Query objects
 * re-run. The join read also listens on the possible-value and selected-value tables, so changes
 * there refresh it too.
 */
package com.ixlebex.pgfoundation.feature.rfis.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.RfiCustomAttributeUid
import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.models.rfi.RfiCustomAttributeValue
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiActiveStatus
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiCustomAttributeTypeInternal
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.rfis.project.rfiCustomAttribute.SelectAll

/**
 * Inherits notifyQueries and transaction support from TransacterImpl; the attribute adapter
 * converts uid, type, status and possibleValues to and from stored strings, while the
 * selected-value adapter is used only to encode the rfi uid for the join query.
 */
public class RfiCustomAttributeQueries(
  driver: SqlDriver,
  private val RfiCustomAttributeSelectedValueAdapter: RfiCustomAttributeSelectedValue.Adapter,
  private val RfiCustomAttributeAdapter: RfiCustomAttribute.Adapter,
) : TransacterImpl(driver) {
  /**
   * Returns only active rows, ordered case-insensitively by name; columns are read by position 0
   * to 4 in SELECT-list order, and each !! throws if that column comes back null.
   */
  public fun <T : Any> selectAll(mapper: (
    uid: RfiCustomAttributeUid,
    name: String,
    type: DbEnum<RfiCustomAttributeTypeInternal>,
    multipleChoice: Boolean,
    possibleValues: List<RfiCustomAttributeValue>,
  ) -> T): Query<T> = Query(-559933734, arrayOf("RfiCustomAttribute"), driver,
      "RfiCustomAttribute.sq", "selectAll",
      "SELECT uid, name, type, multipleChoice, possibleValues  FROM RfiCustomAttribute WHERE status = 'active' ORDER BY LOWER(name)"
      ) { cursor ->
    mapper(
      RfiCustomAttributeAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      RfiCustomAttributeAdapter.typeAdapter.decode(cursor.getString(2)!!),
      cursor.getBoolean(3)!!,
      RfiCustomAttributeAdapter.possibleValuesAdapter.decode(cursor.getString(4)!!)
    )
  }

  public fun selectAll(): Query<SelectAll> = selectAll { uid, name, type, multipleChoice,
      possibleValues ->
    SelectAll(
      uid,
      name,
      type,
      multipleChoice,
      possibleValues
    )
  }

  /**
   * Unlike selectAll, possibleValues and selectedValues reach the mapper as raw JSON array text
   * built by SQLite, so the caller must parse them.
   */
  public fun <T : Any> selectAllWithJoin(rfiUid: RfiUid?, mapper: (
    uid: RfiCustomAttributeUid,
    name: String,
    type: DbEnum<RfiCustomAttributeTypeInternal>,
    multipleChoice: Boolean,
    possibleValues: String,
    selectedValues: String,
  ) -> T): Query<T> = SelectAllWithJoinQuery(rfiUid) { cursor ->
    mapper(
      RfiCustomAttributeAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      RfiCustomAttributeAdapter.typeAdapter.decode(cursor.getString(2)!!),
      cursor.getBoolean(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!
    )
  }

  public fun selectAllWithJoin(rfiUid: RfiUid?): Query<SelectAllWithJoin> = selectAllWithJoin(
      rfiUid) { uid, name, type, multipleChoice, possibleValues, selectedValues ->
    SelectAllWithJoin(
      uid,
      name,
      type,
      multipleChoice,
      possibleValues,
      selectedValues
    )
  }

  /**
   * Uses SELECT *, so the positions 0 to 6 rely on the table's column order; description at index
   * 3 is the only column read without !!, so it may be null.
   */
  public fun <T : Any> byUid(uid: RfiCustomAttributeUid, mapper: (
    uid: RfiCustomAttributeUid,
    name: String,
    type: DbEnum<RfiCustomAttributeTypeInternal>,
    description: String?,
    status: DbEnum<RfiActiveStatus>,
    multipleChoice: Boolean,
    possibleValues: List<RfiCustomAttributeValue>,
  ) -> T): Query<T> = ByUidQuery(uid) { cursor ->
    mapper(
      RfiCustomAttributeAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)!!,
      RfiCustomAttributeAdapter.typeAdapter.decode(cursor.getString(2)!!),
      cursor.getString(3),
      RfiCustomAttributeAdapter.statusAdapter.decode(cursor.getString(4)!!),
      cursor.getBoolean(5)!!,
      RfiCustomAttributeAdapter.possibleValuesAdapter.decode(cursor.getString(6)!!)
    )
  }

  public fun byUid(uid: RfiCustomAttributeUid): Query<RfiCustomAttribute> = byUid(uid) { uid_,
      name, type, description, status, multipleChoice, possibleValues ->
    RfiCustomAttribute(
      uid_,
      name,
      type,
      description,
      status,
      multipleChoice,
      possibleValues
    )
  }

  /**
   * INSERT OR REPLACE means a row that conflicts on a unique key is deleted and replaced rather
   * than rejected; the seven bind indexes 0 to 6 line up with the seven placeholders.
   */
  public fun upsert(attribute: RfiCustomAttribute) {
    driver.execute(-1215072902,
        """INSERT OR REPLACE INTO RfiCustomAttribute (uid, name, type, description, status, multipleChoice, possibleValues) VALUES (?, ?, ?, ?, ?, ?, ?)""",
        7) {
          bindString(0, RfiCustomAttributeAdapter.uidAdapter.encode(attribute.uid))
          bindString(1, attribute.name)
          bindString(2, RfiCustomAttributeAdapter.typeAdapter.encode(attribute.type))
          // A null description is bound as SQL NULL.
          bindString(3, attribute.description)
          bindString(4, RfiCustomAttributeAdapter.statusAdapter.encode(attribute.status))
          bindBoolean(5, attribute.multipleChoice)
          bindString(6, RfiCustomAttributeAdapter.possibleValuesAdapter.encode(attribute.possibleValues))
        }
    // Runs only after the write, so listening queries re-read the changed table.
    notifyQueries(-1215072902) { emit ->
      emit("RfiCustomAttribute")
    }
  }

  /**
   * Removes every row, active or not.
   */
  public fun deleteAll() {
    driver.execute(797332427, """DELETE FROM RfiCustomAttribute""", 0)
    notifyQueries(797332427) { emit ->
      emit("RfiCustomAttribute")
    }
  }

  /**
   * The uid list is bound one placeholder per element, e.g. three uids give three placeholders
   * bound at indexes 0, 1 and 2.
   */
  public fun delete(uid: Collection<RfiCustomAttributeUid>) {
    val uidIndexes = createArguments(count = uid.size)
    // The statement identifier is null because the SQL text changes with the collection size, so
    // the statement is not cached under one key.
    driver.execute(null, """DELETE FROM RfiCustomAttribute WHERE uid IN $uidIndexes""", uid.size) {
          uid.forEachIndexed { index, uid_ ->
            bindString(index, RfiCustomAttributeAdapter.uidAdapter.encode(uid_))
          }
        }
    notifyQueries(-1712135690) { emit ->
      emit("RfiCustomAttribute")
    }
  }

  /**
   * Keeps the uid so execute can bind it each time the query re-runs after a change to
   * RfiCustomAttribute.
   */
  private inner class ByUidQuery<out T : Any>(
    public val uid: RfiCustomAttributeUid,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("RfiCustomAttribute", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("RfiCustomAttribute", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(1883159246, """SELECT * FROM RfiCustomAttribute WHERE uid = ?""", mapper, 1) {
      bindString(0, RfiCustomAttributeAdapter.uidAdapter.encode(uid))
    }

    override fun toString(): String = "RfiCustomAttribute.sq:byUid"
  }

  /**
   * Registers on three tables because its result draws on the attribute rows, their possible
   * values and the selected values.
   */
  private inner class SelectAllWithJoinQuery<out T : Any>(
    public val rfiUid: RfiUid?,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("RfiCustomAttribute", "RfiCustomAttributePossibleValues",
          "RfiCustomAttributeSelectedValue", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("RfiCustomAttribute", "RfiCustomAttributePossibleValues",
          "RfiCustomAttributeSelectedValue", listener = listener)
    }

    /**
     * LEFT JOINs keep attributes that have no values. Both joins multiply rows, e.g. 2 possible
     * values and 3 selected values give 6 rows, and DISTINCT inside json_group_array collapses
     * them back to 2 and 3 entries per attribute after GROUP BY. An attribute with no match on a
     * side gets one object with null id and name in that array. The rfiUid test uses IS when
     * rfiUid is null, because = with NULL never matches, and the statement identifier is null
     * because the SQL text varies.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(null, """
    |SELECT
    |    RfiCustomAttribute.uid,
    |    RfiCustomAttribute.name,
    |    RfiCustomAttribute.type,
    |    RfiCustomAttribute.multipleChoice,
    |    json_group_array(
    |        DISTINCT json_object('id', rfi_possible_choice_values.uid,
    |                             'name', rfi_possible_choice_values.name)) AS possibleValues,
    |    json_group_array(
    |        DISTINCT json_object('id', selected_values_join_possible_values.possibleValueId,
    |                             'name', selected_values_join_possible_values.name)) AS selectedValues
    |    FROM RfiCustomAttribute
    | LEFT JOIN rfi_possible_choice_values ON rfi_possible_choice_values.rfiCustomAttributeUid = RfiCustomAttribute.uid
    | LEFT JOIN selected_values_join_possible_values ON selected_values_join_possible_values.customAttributeUid = RfiCustomAttribute.uid AND selected_values_join_possible_values.rfiUid ${if (rfiUid == null) "IS" else "="} ?
    | WHERE RfiCustomAttribute.status = 'active'
    | GROUP BY RfiCustomAttribute.uid
    | ORDER BY LOWER(RfiCustomAttribute.name)
    """.trimMargin(), mapper, 1) {
      // Binds NULL when rfiUid is null, pairing with the IS comparison; otherwise binds the
      // encoded uid.
      bindString(0, rfiUid?.let { RfiCustomAttributeSelectedValueAdapter.rfiUidAdapter.encode(it)
          })
    }

    override fun toString(): String = "RfiCustomAttribute.sq:selectAllWithJoin"
  }
}
