/*
 * Runs SQL against the RfiSelectedCategory table through a SqlDriver, converting each column
 * between its stored String and its typed value with the adapters passed in. Reads return a Query
 * that can re-run, and each write executes its statement and then notifies listeners on the table
 * name so those queries refresh.
 */
package com.ixlebex.pgfoundation.feature.rfis.project

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.RfiUid
import com.ixlebex.pgfoundation.domain.models.rfi.rfiEnums.RfiCategory
import com.ixlebex.pgfoundation.domain.utility.DbEnum

public class RfiSelectedCategoryQueries(
  driver: SqlDriver,
  private val RfiSelectedCategoryAdapter: RfiSelectedCategory.Adapter,
) : TransacterImpl(driver) {
  /**
   * Columns are read by position, 0 as rfiUid and 1 as category, so SELECT * must return them in
   * that order; a null cell throws at the !! assertion.
   */
  public fun <T : Any> selectAll(mapper: (RfiUid, DbEnum<RfiCategory>) -> T): Query<T> = Query(
      -452200784, arrayOf("RfiSelectedCategory"), driver, "RfiSelectedCategory.sq", "selectAll",
      "SELECT * FROM RfiSelectedCategory") { cursor ->
    mapper(
      RfiSelectedCategoryAdapter.rfiUidAdapter.decode(cursor.getString(0)!!),
      RfiSelectedCategoryAdapter.categoryAdapter.decode(cursor.getString(1)!!)
    )
  }

  public fun selectAll(): Query<RfiSelectedCategory> = selectAll { rfiUid, category ->
    RfiSelectedCategory(
      rfiUid = rfiUid,
      category = category
    )
  }

  public fun deleteAll() {
    driver.execute(905065377, """DELETE FROM RfiSelectedCategory""", 0)
    notifyQueries(905065377) { emit ->
      emit("RfiSelectedCategory")
    }
  }

  public fun delete(rfiUid: Collection<RfiUid>) {
    val rfiUidIndexes = createArguments(count = rfiUid.size)
    // No cached statement id is given because the placeholder list changes with the collection
    // size; for example, three uids give three placeholders bound at indexes 0, 1 and 2.
    driver.execute(null, """DELETE FROM RfiSelectedCategory WHERE rfiUid IN $rfiUidIndexes""", rfiUid.size) {
          rfiUid.forEachIndexed { index, rfiUid_ ->
        bindString(index, RfiSelectedCategoryAdapter.rfiUidAdapter.encode(rfiUid_))
      }
    }
    notifyQueries(-1169620512) { emit ->
      emit("RfiSelectedCategory")
    }
  }

  public fun upsert(category: RfiSelectedCategory) {
    // A row that conflicts on a unique constraint is replaced rather than failing the insert.
    driver.execute(-672557724, """INSERT OR REPLACE INTO RfiSelectedCategory (rfiUid, category) VALUES (?, ?)""", 2) {
          bindString(0, RfiSelectedCategoryAdapter.rfiUidAdapter.encode(category.rfiUid))
          bindString(1, RfiSelectedCategoryAdapter.categoryAdapter.encode(category.category))
        }
    notifyQueries(-672557724) { emit ->
      emit("RfiSelectedCategory")
    }
  }
}
