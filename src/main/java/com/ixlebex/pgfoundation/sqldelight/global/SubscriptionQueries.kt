/*
 * Reads and writes the Subscription table through a SqlDriver, converting each column between its
 * stored form and domain types with the adapters in Subscription.Adapter. The two reads return
 * lazy Query objects keyed on the Subscription table. The two writes run at once and then notify
 * that key, so listeners on either read re-query after each upsert or delete.
 */
package com.ixlebex.pgfoundation.sqldelight.global

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.SubscriptionUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.models.license.LicenseKey
import com.ixlebex.pgfoundation.models.license.LicenseStatus
import com.ixlebex.pgfoundation.models.license.LicenseType
import com.ixlebex.pgfoundation.models.subscription.SubscriptionProduct

class SubscriptionQueries(
  driver: SqlDriver,
  private val SubscriptionAdapter: Subscription.Adapter,
) : TransacterImpl(driver) {
  /**
   * Columns are read by position 0 to 8, so SELECT * must return them in the order the mapper
   * parameters expect; columns 1, 2 and 6 may be null and skip their adapters, while a null in any
   * other column makes !! throw.
   */
  public fun <T : Any> getAllSubscriptions(mapper: (
    uid: SubscriptionUid,
    endDate: AbsoluteDateTime?,
    offeringCategory: String?,
    offeringPlc: DbEnum<LicenseKey>,
    products: List<SubscriptionProduct>,
    hasBuildProduct: Boolean,
    sheetCount: Int?,
    status: DbEnum<LicenseStatus>,
    type: DbEnum<LicenseType>
  ) -> T): Query<T> = Query(-1459746370, arrayOf("Subscription"), driver, "Subscription.sq",
      "getAllSubscriptions", "SELECT * FROM Subscription") { cursor ->
    mapper(
      SubscriptionAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { SubscriptionAdapter.endDateAdapter.decode(it) },
      cursor.getString(2),
      SubscriptionAdapter.offeringPlcAdapter.decode(cursor.getString(3)!!),
      SubscriptionAdapter.productsAdapter.decode(cursor.getString(4)!!),
      cursor.getBoolean(5)!!,
      cursor.getLong(6)?.let { SubscriptionAdapter.sheetCountAdapter.decode(it) },
      SubscriptionAdapter.statusAdapter.decode(cursor.getString(7)!!),
      SubscriptionAdapter.typeAdapter.decode(cursor.getString(8)!!)
    )
  }

  /**
   * Passes the Subscription constructor as the mapper to the generic overload, so the column
   * decoding lives in one place.
   */
  public fun getAllSubscriptions(): Query<Subscription> = getAllSubscriptions { uid, endDate,
      offeringCategory, offeringPlc, products, hasBuildProduct, sheetCount, status, type ->
    Subscription(
      uid,
      endDate,
      offeringCategory,
      offeringPlc,
      products,
      hasBuildProduct,
      sheetCount,
      status,
      type
    )
  }

  /**
   * Decodes rows the same way as getAllSubscriptions, but filtered to one fixed offeringCategory;
   * LIMIT 1 yields at most one row, and with no ORDER BY the database picks which one when several
   * match.
   */
  public fun <T : Any> getBuildSubscription(mapper: (
    uid: SubscriptionUid,
    endDate: AbsoluteDateTime?,
    offeringCategory: String?,
    offeringPlc: DbEnum<LicenseKey>,
    products: List<SubscriptionProduct>,
    hasBuildProduct: Boolean,
    sheetCount: Int?,
    status: DbEnum<LicenseStatus>,
    type: DbEnum<LicenseType>
  ) -> T): Query<T> = Query(510755042, arrayOf("Subscription"), driver, "Subscription.sq",
      "getBuildSubscription", "SELECT * FROM Subscription WHERE offeringCategory = 'autodesk-build' LIMIT 1") { cursor
      ->
    mapper(
      SubscriptionAdapter.uidAdapter.decode(cursor.getString(0)!!),
      cursor.getString(1)?.let { SubscriptionAdapter.endDateAdapter.decode(it) },
      cursor.getString(2),
      SubscriptionAdapter.offeringPlcAdapter.decode(cursor.getString(3)!!),
      SubscriptionAdapter.productsAdapter.decode(cursor.getString(4)!!),
      cursor.getBoolean(5)!!,
      cursor.getLong(6)?.let { SubscriptionAdapter.sheetCountAdapter.decode(it) },
      SubscriptionAdapter.statusAdapter.decode(cursor.getString(7)!!),
      SubscriptionAdapter.typeAdapter.decode(cursor.getString(8)!!)
    )
  }

  public fun getBuildSubscription(): Query<Subscription> = getBuildSubscription { uid, endDate,
      offeringCategory, offeringPlc, products, hasBuildProduct, sheetCount, status, type ->
    Subscription(
      uid,
      endDate,
      offeringCategory,
      offeringPlc,
      products,
      hasBuildProduct,
      sheetCount,
      status,
      type
    )
  }

  public fun upsert(Subscription: Subscription) {
    // INSERT OR REPLACE drops any row clashing on a unique key and inserts this one, so every
    // column is overwritten, not merged; bind indexes 0 to 8 follow the column list order.
    driver.execute(-153172260, """INSERT OR REPLACE INTO Subscription (uid, endDate, offeringCategory, offeringPlc, products, hasBuildProduct, sheetCount, status, type) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)""", 9) {
          bindString(0, SubscriptionAdapter.uidAdapter.encode(Subscription.uid))
          // A null endDate binds SQL NULL without calling the adapter; sheetCount below works the
          // same way, and offeringCategory is bound as is.
          bindString(1, Subscription.endDate?.let {
              SubscriptionAdapter.endDateAdapter.encode(it)
          })
          bindString(2, Subscription.offeringCategory)
          bindString(3, SubscriptionAdapter.offeringPlcAdapter.encode(Subscription.offeringPlc))
          bindString(4, SubscriptionAdapter.productsAdapter.encode(Subscription.products))
          bindBoolean(5, Subscription.hasBuildProduct)
          // The model holds sheetCount as an Int, but it is bound with bindLong, so
          // sheetCountAdapter converts between the two.
          bindLong(6, Subscription.sheetCount?.let {
              SubscriptionAdapter.sheetCountAdapter.encode(it)
          })
          bindString(7, SubscriptionAdapter.statusAdapter.encode(Subscription.status))
          bindString(8, SubscriptionAdapter.typeAdapter.encode(Subscription.type))
        }
    // Runs only after execute returns, so a failed statement notifies nobody; emitting the
    // Subscription key refreshes both reads.
    notifyQueries(-153172260) { emit ->
      emit("Subscription")
    }
  }

  public fun deleteAll() {
    // Has no WHERE clause, so it removes every row, and it binds zero parameters.
    driver.execute(-849744087, """DELETE FROM Subscription""", 0)
    notifyQueries(-849744087) { emit ->
      emit("Subscription")
    }
  }
}
