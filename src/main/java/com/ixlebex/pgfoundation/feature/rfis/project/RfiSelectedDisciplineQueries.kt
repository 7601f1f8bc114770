/*
 * Reads and writes the RfiSelectedDiscipline table through a SqlDriver, converting uids and
 * disciplines to and from stored strings with the adapter's column adapters. Reads return a Query
 * that turns each cursor row into a value through a mapper. Each write runs its SQL first and then
 * calls notifyQueries with the table name, so that queries listening on that table run again.
 */
package com.ixlebex.pgfoundation.feature.rfis.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiDiscipline
import com.ixlebex.pgfoundation.domain.utility.DbEnum

public class RfiSelectedDisciplineQueries(
  driver: SqlDriver,
  val RfiSelectedDisciplineAdapter: RfiSelectedDiscipline.Adapter,
) : TransacterImpl(driver) {
  /**
   * Column 0 is decoded as the uid and column 1 as the discipline, so this relies on SELECT *
   * returning the columns in that order; the !! throws if either column is null.
   */
  public fun <T : Any> selectAll(mapper: (RfiUid, DbEnum<RfiDiscipline>) -> T): Query<T> =
      Query(
      -564705346,
      arrayOf("RfiSelectedDiscipline"),
      driver, "RfiSelectedDiscipline.sq", "selectAll", "SELECT * FROM RfiSelectedDiscipline"
      ) { cursor ->
      mapper(
        RfiSelectedDisciplineAdapter.rfiUidAdapter.decode(cursor.getString(0)!!),
        RfiSelectedDisciplineAdapter.disciplineAdapter.decode(cursor.getString(1)!!)
      )
    }

  /**
   * The default mapper builds the row data class from the two decoded values.
   */
  public fun selectAll(): Query<RfiSelectedDiscipline> = selectAll { rfiUid, discipline ->
      RfiSelectedDiscipline(
        rfiUid,
        discipline
      )
    }

  public fun deleteAll() {
    driver.execute(792560815, """DELETE FROM RfiSelectedDiscipline""", 0)
    notifyQueries(792560815) { emit ->
      emit("RfiSelectedDiscipline")
    }
  }

  public fun delete(rfiUid: Collection<RfiUid>) {
    // This produces one placeholder per element, so three uids give three placeholders, bound at
    // indexes 0 to 2 below.
    val rfiUidIndexes = createArguments(count = rfiUid.size)
    // The identifier is null because the SQL text changes with the collection size, so no single
    // cached statement fits every call.
    driver.execute(null, """DELETE FROM RfiSelectedDiscipline WHERE rfiUid IN $rfiUidIndexes""",
        rfiUid.size) {
          // One placeholder per uid, bound in iteration order
          rfiUid.forEachIndexed { index, uid ->
              bindString(index, RfiSelectedDisciplineAdapter.rfiUidAdapter.encode(uid))
          }
        }
    notifyQueries(1455422354) { emit ->
      emit("RfiSelectedDiscipline")
    }
  }

  public fun upsert(discipline: RfiSelectedDiscipline) {
    // INSERT OR REPLACE overwrites a row that conflicts on the table's key instead of failing.
    driver.execute(1952485142,
        """INSERT OR REPLACE INTO RfiSelectedDiscipline (rfiUid, discipline) VALUES (?, ?)""", 2) {
          bindString(0, RfiSelectedDisciplineAdapter.rfiUidAdapter.encode(discipline.rfiUid))
          bindString(1, RfiSelectedDisciplineAdapter.disciplineAdapter.encode(discipline.discipline))
        }
    notifyQueries(1952485142) { emit ->
      emit("RfiSelectedDiscipline")
    }
  }
}
