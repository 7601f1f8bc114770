/*
 * Runs typed reads and writes against the License and UserOffering tables through a SqlDriver.
 * Each row-returning read comes in two forms: a generic one that decodes cursor columns by
 * position through the adapters and passes them to a caller's mapper, and a plain one that
 * supplies a mapper building the row class. Every write runs its statement and then calls
 * notifyQueries with the table name, so live queries registered on that table re-run. The column
 * indexes used when decoding must match the column order of SELECT * and the bind order in upsert,
 * or values land in the wrong fields.
 */
package com.ixlebex.pgfoundation.sqldelight.global

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver

import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.user.UserOfferingType
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.models.license.LicenseCategory
import com.ixlebex.pgfoundation.models.license.LicenseKey
import com.ixlebex.pgfoundation.models.license.LicenseProductType
import com.ixlebex.pgfoundation.models.license.LicenseStatus
import com.ixlebex.pgfoundation.models.license.LicenseType

/**
 * The adapters convert the custom column types (DbEnum wrappers, AbsoluteDateTime, Int) to and
 * from the String and Long values stored in the database; extending TransacterImpl lets callers
 * group these calls in one transaction.
 */
class LicenseQueries(
  driver: SqlDriver,
  private val LicenseAdapter: License.Adapter,
  private val UserOfferingAdapter: UserOffering.Adapter
) : TransacterImpl(driver) {
  /**
   * Non-null columns are read with !!, so a NULL stored in any of them throws when the row is
   * mapped; only expiration (6) and reauthorize (9) may be NULL, and they skip decoding in that
   * case. currentValue and limitValue come back as Long and reach the mapper as Int through their
   * adapters. The query is tied to "License", so upsert and deleteAll make it re-run.
   */
  public fun <T : Any> getAllLicenses(mapper: (
    featureKey: DbEnum<LicenseKey>,
    status: DbEnum<LicenseStatus>,
    authorized: Boolean,
    allowTrial: Boolean,
    category: DbEnum<LicenseCategory>,
    currentValue: Int,
    expiration: AbsoluteDateTime?,
    limitValue: Int,
    productType: DbEnum<LicenseProductType>,
    reauthorize: AbsoluteDateTime?,
    type: DbEnum<LicenseType>
  ) -> T): Query<T> = Query(-1128896470, arrayOf("License"), driver, "License.sq",
      "getAllLicenses", "SELECT * FROM License") { cursor ->
    mapper(
      LicenseAdapter.featureKeyAdapter.decode(cursor.getString(0)!!),
      LicenseAdapter.statusAdapter.decode(cursor.getString(1)!!),
      cursor.getBoolean(2)!!,
      cursor.getBoolean(3)!!,
      LicenseAdapter.categoryAdapter.decode(cursor.getString(4)!!),
      LicenseAdapter.currentValueAdapter.decode(cursor.getLong(5)!!),
      cursor.getString(6)?.let { LicenseAdapter.expirationAdapter.decode(it) },
      LicenseAdapter.limitValueAdapter.decode(cursor.getLong(7)!!),
      LicenseAdapter.productTypeAdapter.decode(cursor.getString(8)!!),
      cursor.getString(9)?.let { LicenseAdapter.reauthorizeAdapter.decode(it) },
      LicenseAdapter.typeAdapter.decode(cursor.getString(10)!!)
    )
  }

  public fun getAllLicenses(): Query<License> = getAllLicenses { featureKey, status, authorized,
      allowTrial, category, currentValue, expiration, limitValue, productType, reauthorize, type ->
    License(
      featureKey,
      status,
      authorized,
      allowTrial,
      category,
      currentValue,
      expiration,
      limitValue,
      productType,
      reauthorize,
      type
    )
  }

  /**
   * Decodes exactly as getAllLicenses, but goes through GetLicenseByKeyQuery because the key has
   * to be bound as a statement parameter.
   */
  public fun <T : Any> getLicenseByKey(key: DbEnum<LicenseKey>, mapper: (
    featureKey: DbEnum<LicenseKey>,
    status: DbEnum<LicenseStatus>,
    authorized: Boolean,
    allowTrial: Boolean,
    category: DbEnum<LicenseCategory>,
    currentValue: Int,
    expiration: AbsoluteDateTime?,
    limitValue: Int,
    productType: DbEnum<LicenseProductType>,
    reauthorize: AbsoluteDateTime?,
    type: DbEnum<LicenseType>
  ) -> T): Query<T> = GetLicenseByKeyQuery(key) { cursor ->
    mapper(
      LicenseAdapter.featureKeyAdapter.decode(cursor.getString(0)!!),
      LicenseAdapter.statusAdapter.decode(cursor.getString(1)!!),
      cursor.getBoolean(2)!!,
      cursor.getBoolean(3)!!,
      LicenseAdapter.categoryAdapter.decode(cursor.getString(4)!!),
      LicenseAdapter.currentValueAdapter.decode(cursor.getLong(5)!!),
      cursor.getString(6)?.let { LicenseAdapter.expirationAdapter.decode(it) },
      LicenseAdapter.limitValueAdapter.decode(cursor.getLong(7)!!),
      LicenseAdapter.productTypeAdapter.decode(cursor.getString(8)!!),
      cursor.getString(9)?.let { LicenseAdapter.reauthorizeAdapter.decode(it) },
      LicenseAdapter.typeAdapter.decode(cursor.getString(10)!!)
    )
  }

  public fun getLicenseByKey(key: DbEnum<LicenseKey>): Query<License> = getLicenseByKey(key) {
      featureKey, status, authorized, allowTrial, category, currentValue, expiration, limitValue,
      productType, reauthorize, type ->
    License(
      featureKey,
      status,
      authorized,
      allowTrial,
      category,
      currentValue,
      expiration,
      limitValue,
      productType,
      reauthorize,
      type
    )
  }

  /**
   * Yields at most one row, and none when no license has productType 'build'. The match is against
   * that literal text, so it only finds rows whose productType adapter encodes to exactly 'build'.
   */
  public fun <T : Any> getBuildLicense(mapper: (
    featureKey: DbEnum<LicenseKey>,
    status: DbEnum<LicenseStatus>,
    authorized: Boolean,
    allowTrial: Boolean,
    category: DbEnum<LicenseCategory>,
    currentValue: Int,
    expiration: AbsoluteDateTime?,
    limitValue: Int,
    productType: DbEnum<LicenseProductType>,
    reauthorize: AbsoluteDateTime?,
    type: DbEnum<LicenseType>
  ) -> T): Query<T> = Query(127994300, arrayOf("License"), driver, "License.sq", "getBuildLicense",
      "SELECT * FROM License WHERE productType = 'build' LIMIT 1") { cursor ->
    mapper(
      LicenseAdapter.featureKeyAdapter.decode(cursor.getString(0)!!),
      LicenseAdapter.statusAdapter.decode(cursor.getString(1)!!),
      cursor.getBoolean(2)!!,
      cursor.getBoolean(3)!!,
      LicenseAdapter.categoryAdapter.decode(cursor.getString(4)!!),
      LicenseAdapter.currentValueAdapter.decode(cursor.getLong(5)!!),
      cursor.getString(6)?.let { LicenseAdapter.expirationAdapter.decode(it) },
      LicenseAdapter.limitValueAdapter.decode(cursor.getLong(7)!!),
      LicenseAdapter.productTypeAdapter.decode(cursor.getString(8)!!),
      cursor.getString(9)?.let { LicenseAdapter.reauthorizeAdapter.decode(it) },
      LicenseAdapter.typeAdapter.decode(cursor.getString(10)!!)
    )
  }

  public fun getBuildLicense(): Query<License> = getBuildLicense { featureKey, status, authorized,
      allowTrial, category, currentValue, expiration, limitValue, productType, reauthorize, type ->
    License(
      featureKey,
      status,
      authorized,
      allowTrial,
      category,
      currentValue,
      expiration,
      limitValue,
      productType,
      reauthorize,
      type
    )
  }

  /**
   * EXISTS always returns 0 or 1, so column 0 is never NULL and the !! holds. The result is true
   * only when one row has both type 'trial' and productType 'build'; a trial row for any other
   * product type gives false.
   */
  public fun getHasTrialLicense(): Query<Boolean> = Query(2099915676, arrayOf("License"), driver,
      "License.sq", "getHasTrialLicense",
      "SELECT EXISTS (SELECT 1 FROM License WHERE type = 'trial' AND productType = 'build')") { cursor ->
    cursor.getBoolean(0)!!
  }

  /**
   * Reads columns in the order productLineCode, type, rank; only type goes through an adapter, and
   * rank reaches the mapper as the stored Long.
   */
  public fun <T : Any> allOfferings(mapper: (
    productLineCode: String,
    type: DbEnum<UserOfferingType>,
    rank: Long
  ) -> T): Query<T> = Query(1884748825, arrayOf("UserOffering"), driver, "License.sq",
      "allOfferings", "SELECT * FROM UserOffering") { cursor ->
    mapper(
      cursor.getString(0)!!,
      UserOfferingAdapter.typeAdapter.decode(cursor.getString(1)!!),
      cursor.getLong(2)!!
    )
  }

  public fun allOfferings(): Query<UserOffering> = allOfferings { productLineCode, type, rank ->
    UserOffering(
      productLineCode,
      type,
      rank
    )
  }

  /**
   * The row with the lowest rank decides the result; with ranks 3 and 1 stored, the type of the
   * rank-1 row is returned. An empty table yields no row.
   */
  public fun getCurrentOfferingType(): Query<DbEnum<UserOfferingType>> = Query(42988688,
      arrayOf("UserOffering"), driver, "License.sq", "getCurrentOfferingType",
      "SELECT type FROM UserOffering ORDER BY rank ASC LIMIT 1") { cursor ->
    UserOfferingAdapter.typeAdapter.decode(cursor.getString(0)!!)
  }

  /**
   * INSERT OR REPLACE deletes any existing row that conflicts on a uniqueness constraint and
   * inserts this one, so repeated calls for the same license overwrite rather than fail.
   */
  public fun upsert(license: License) {
    driver.execute(-1154341252,
        """INSERT OR REPLACE INTO License (featureKey, status, authorized, allowTrial, category, currentValue, expiration, limitValue, productType, reauthorize, type) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)""",
        11) {
          // Bind positions 0 to 10 follow the column list in the statement, which is the same
          // order the read methods decode.
          bindString(0, LicenseAdapter.featureKeyAdapter.encode(license.featureKey))
          bindString(1, LicenseAdapter.statusAdapter.encode(license.status))
          bindBoolean(2, license.authorized)
          bindBoolean(3, license.allowTrial)
          bindString(4, LicenseAdapter.categoryAdapter.encode(license.category))
          bindLong(5, LicenseAdapter.currentValueAdapter.encode(license.currentValue))
          // A null expiration binds SQL NULL instead of an encoded value; reauthorize below works
          // the same way.
          bindString(6, license.expiration?.let { LicenseAdapter.expirationAdapter.encode(it) })
          bindLong(7, LicenseAdapter.limitValueAdapter.encode(license.limitValue))
          bindString(8, LicenseAdapter.productTypeAdapter.encode(license.productType))
          bindString(9, license.reauthorize?.let { LicenseAdapter.reauthorizeAdapter.encode(it) })
          bindString(10, LicenseAdapter.typeAdapter.encode(license.type))
        }
    // Notification runs after the write, so listening queries re-read data that already includes
    // the new row.
    notifyQueries(-1154341252) { emit ->
      emit("License")
    }
  }

  public fun deleteAll() {
    // Removes every license row. With zero parameters, no binder block is needed.
    driver.execute(1872685961, """DELETE FROM License""", 0)
    notifyQueries(1872685961) { emit ->
      emit("License")
    }
  }

  /**
   * Same replace-on-conflict rule as upsert. Each write notifies only "UserOffering", so License
   * queries are not re-run.
   */
  public fun upsertOffering(offering: UserOffering) {
    driver.execute(954031778,
        """INSERT OR REPLACE INTO UserOffering (productLineCode, type, rank) VALUES (?, ?, ?)""", 3) {
      bindString(0, offering.productLineCode)
      bindString(1, UserOfferingAdapter.typeAdapter.encode(offering.type))
      // rank is bound directly with no adapter, matching how allOfferings reads it back.
      bindLong(2, offering.rank)
    }
    notifyQueries(954031778) { emit ->
      emit("UserOffering")
    }
  }

  public fun dropOfferings() {
    // After this, getCurrentOfferingType and allOfferings return no rows until an offering is
    // inserted again.
    driver.execute(-1653665519, """DELETE FROM UserOffering""", 0)
    notifyQueries(-1653665519) { emit ->
      emit("UserOffering")
    }
  }

  /**
   * Inner class so it can reach the enclosing driver and LicenseAdapter. Because its statement
   * carries a parameter, it implements listening and execution itself instead of using the
   * fixed-SQL Query factory.
   */
  private inner class GetLicenseByKeyQuery<out T : Any>(
    public val key: DbEnum<LicenseKey>,
    mapper: (SqlCursor) -> T
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      // Listens to the whole License table, so any write to it re-runs this query, even one that
      // touches a different featureKey.
      driver.addListener("License", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("License", listener = listener)
    }

    /**
     * The key is bound again on every execution and encoded with the same adapter upsert uses for
     * featureKey, so the compared text matches what was stored.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1484497264,
        """SELECT * FROM License WHERE featureKey = ?""", mapper, 1) {
      bindString(0, LicenseAdapter.featureKeyAdapter.encode(key))
    }

    /**
     * Identifies this query by file and query name in logs and debugging output.
     */
    override fun toString(): String = "License.sq:getLicenseByKey"
  }
}
