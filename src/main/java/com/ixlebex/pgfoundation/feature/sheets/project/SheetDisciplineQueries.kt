/*
 * Runs SQL on the SheetDiscipline table through a SqlDriver. Each read returns an observable Query
 * whose rows, in the column order designator, name, disciplineIndex, go to a caller's mapper or
 * become a SheetDiscipline. Writes then call notifyQueries with the table name, so queries
 * listening on that table re-run.
 */
package com.ixlebex.pgfoundation.feature.sheets.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

class SheetDisciplineQueries(
  driver: SqlDriver,
) : TransacterImpl(driver) {
  /**
   * Columns are read by position from SELECT *, so the table's column order must stay designator,
   * name, disciplineIndex; designator and disciplineIndex are asserted non-null with !!, while
   * name may be null.
   */
  public fun <T : Any> selectAllSheetDisciplines(mapper: (
    designator: String,
    name: String?,
    disciplineIndex: Long,
  ) -> T): Query<T> = Query(-343_408_867, arrayOf("SheetDiscipline"), driver, "SheetDiscipline.sq",
      "selectAllSheetDisciplines", "SELECT * FROM SheetDiscipline") { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getLong(2)!!
    )
  }

  public fun selectAllSheetDisciplines(): Query<SheetDiscipline> = selectAllSheetDisciplines { designator, name, disciplineIndex ->
    SheetDiscipline(
      designator,
      name,
      disciplineIndex
    )
  }

  public fun <T : Any> selectDisciplineByDesignator(designator: String, mapper: (
    designator: String,
    name: String?,
    disciplineIndex: Long,
  ) -> T): Query<T> = SelectDisciplineByDesignatorQuery(designator) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1),
      cursor.getLong(2)!!
    )
  }

  /**
   * The lambda parameter is designator_ because the function's own parameter already takes the
   * name designator.
   */
  public fun selectDisciplineByDesignator(designator: String): Query<SheetDiscipline> = selectDisciplineByDesignator(designator) { designator_, name, disciplineIndex ->
    SheetDiscipline(
      designator_,
      name,
      disciplineIndex
    )
  }

  public fun upsert(discipline: SheetDiscipline) {
    // INSERT OR REPLACE makes this an upsert: in SQLite a row that conflicts on a unique key is
    // removed and the new row inserted.
    driver.execute(243_577_819,
        """INSERT OR REPLACE INTO SheetDiscipline (designator, name, disciplineIndex) VALUES (?, ?, ?)""",
        3) {
      bindString(0, discipline.designator)
      bindString(1, discipline.name)
      bindLong(2, discipline.disciplineIndex)
    }
    // Without this call, live queries on SheetDiscipline would keep showing data from before the
    // write.
    notifyQueries(243_577_819) { emit ->
      emit("SheetDiscipline")
    }
  }

  public fun deleteAll() {
    // Deletes every row and binds no parameters, hence the count of 0.
    driver.execute(-1018139190, """DELETE FROM SheetDiscipline""", 0)
    notifyQueries(-1018139190) { emit ->
      emit("SheetDiscipline")
    }
  }

  /**
   * Listeners are keyed by table name, not by designator, so a write to any row re-runs this
   * query.
   */
  private inner class SelectDisciplineByDesignatorQuery<out T : Any>(
    public val designator: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("SheetDiscipline", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("SheetDiscipline", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(-193_574_621,
        """SELECT * FROM SheetDiscipline WHERE designator = ?""", mapper, 1) {
      // The single placeholder is bound at index 0, matching the parameter count of 1.
      bindString(0, designator)
    }

    override fun toString(): String = "SheetDiscipline.sq:selectDisciplineByDesignator"
  }
}
