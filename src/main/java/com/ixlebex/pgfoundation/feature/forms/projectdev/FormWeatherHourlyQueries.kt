/*
 * Gives typed read and write access to the FormWeatherHourly table through an SqlDriver. Reads can
 * return every row, the rows for one id, or the rows for one dailyId, and writes insert or replace
 * a row or delete rows. The two enum columns are stored as text: reads decode them with the
 * adapter passed to the constructor, and upsert encodes them the same way. Every write then calls
 * notifyQueries for the "FormWeatherHourly" table, so live Query objects listening on that table
 * run again. Each read has two overloads: one takes a caller-supplied mapper, and the other builds
 * the matching row class.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.feature.forms.projectdev.formWeatherHourly.GetAll
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherSummaryKey
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherWindBearingKey

/**
 * FormWeatherHourlyAdapter supplies the column adapters for summaryKey and windBearingKey, and the
 * driver is passed to TransacterImpl, which supplies notifyQueries.
 */
public class FormWeatherHourlyQueries(
  driver: SqlDriver,
  private val FormWeatherHourlyAdapter: FormWeatherHourly.Adapter,
) : TransacterImpl(driver) {
  /**
   * The cursor indexes 0 to 8 follow the SELECT list order, so any change to that list must be
   * matched here. id and dailyId are asserted non-null, while a null summaryKey or windBearingKey
   * string skips decoding and stays null.
   */
  public fun <T : Any> getAll(mapper: (
    id: Long,
    hour: String?,
    dailyId: Long,
    summaryKey: DbEnum<FormWeatherSummaryKey>?,
    temperatureFarenheit: Double?,
    windSpeedMph: Double?,
    windBearing: Double?,
    windBearingKey: DbEnum<FormWeatherWindBearingKey>?,
    humidity: Double?,
  ) -> T): Query<T> = Query(-697685851, arrayOf("FormWeatherHourly"), driver, "FormWeatherHourly.sq",
      "getAll", """
  |SELECT id,
  |       hour,
  |       dailyId,
  |       summaryKey,
  |       temperatureFarenheit,
  |       windSpeedMph,
  |       windBearing,
  |       windBearingKey,
  |       humidity
  |FROM FormWeatherHourly
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getLong(2)!!,
      cursor.getString(3)?.let { FormWeatherHourlyAdapter.summaryKeyAdapter.decode(it) },
      cursor.getDouble(4),
      cursor.getDouble(5),
      cursor.getDouble(6),
      cursor.getString(7)?.let { FormWeatherHourlyAdapter.windBearingKeyAdapter.decode(it) },
      cursor.getDouble(8)
    )
  }

  /**
   * Builds a GetAll instance from each row, passing the columns straight through to the generic
   * overload.
   */
  public fun getAll(): Query<GetAll> = getAll { id, hour, dailyId, summaryKey, temperatureFarenheit,
      windSpeedMph, windBearing, windBearingKey, humidity ->
    GetAll(
      id,
      hour,
      dailyId,
      summaryKey,
      temperatureFarenheit,
      windSpeedMph,
      windBearing,
      windBearingKey,
      humidity
    )
  }

  /**
   * Uses the same cursor mapping as getAll, but GetByIdQuery runs the statement and binds the id.
   */
  public fun <T : Any> getById(id: Long, mapper: (
    id: Long,
    hour: String?,
    dailyId: Long,
    summaryKey: DbEnum<FormWeatherSummaryKey>?,
    temperatureFarenheit: Double?,
    windSpeedMph: Double?,
    windBearing: Double?,
    windBearingKey: DbEnum<FormWeatherWindBearingKey>?,
    humidity: Double?,
  ) -> T): Query<T> = GetByIdQuery(id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getLong(2)!!,
      cursor.getString(3)?.let { FormWeatherHourlyAdapter.summaryKeyAdapter.decode(it) },
      cursor.getDouble(4),
      cursor.getDouble(5),
      cursor.getDouble(6),
      cursor.getString(7)?.let { FormWeatherHourlyAdapter.windBearingKeyAdapter.decode(it) },
      cursor.getDouble(8)
    )
  }

  /**
   * The lambda parameter is named id_ so it does not clash with the function's own id parameter.
   */
  public fun getById(id: Long): Query<GetById> = getById(id) { id_, hour, dailyId, summaryKey,
      temperatureFarenheit, windSpeedMph, windBearing, windBearingKey, humidity ->
    GetById(
      id_,
      hour,
      dailyId,
      summaryKey,
      temperatureFarenheit,
      windSpeedMph,
      windBearing,
      windBearingKey,
      humidity
    )
  }

  /**
   * Uses the same mapping as getAll, but runs through GetByDailyIdQuery, which filters on one
   * dailyId.
   */
  public fun <T : Any> getByDailyId(dailyId: Long, mapper: (
    id: Long,
    hour: String?,
    dailyId: Long,
    summaryKey: DbEnum<FormWeatherSummaryKey>?,
    temperatureFarenheit: Double?,
    windSpeedMph: Double?,
    windBearing: Double?,
    windBearingKey: DbEnum<FormWeatherWindBearingKey>?,
    humidity: Double?,
  ) -> T): Query<T> = GetByDailyIdQuery(dailyId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1),
      cursor.getLong(2)!!,
      cursor.getString(3)?.let { FormWeatherHourlyAdapter.summaryKeyAdapter.decode(it) },
      cursor.getDouble(4),
      cursor.getDouble(5),
      cursor.getDouble(6),
      cursor.getString(7)?.let { FormWeatherHourlyAdapter.windBearingKeyAdapter.decode(it) },
      cursor.getDouble(8)
    )
  }

  public fun getByDailyId(dailyId: Long): Query<GetByDailyId> = getByDailyId(dailyId) { id, hour,
      dailyId_, summaryKey, temperatureFarenheit, windSpeedMph, windBearing, windBearingKey,
      humidity ->
    GetByDailyId(
      id,
      hour,
      dailyId_,
      summaryKey,
      temperatureFarenheit,
      windSpeedMph,
      windBearing,
      windBearingKey,
      humidity
    )
  }

  /**
   * createArguments builds one placeholder per element, so a collection of three ids produces a
   * list of three placeholders bound at indexes 0, 1 and 2.
   */
  public fun deleteByDailyId(dailyId: Collection<Long>) {
    val dailyIdIndexes = createArguments(count = dailyId.size)
    // The identifier is null because the SQL text changes with the collection size, so one fixed
    // statement id cannot stand for it.
    driver.execute(null, """DELETE FROM FormWeatherHourly WHERE dailyId IN $dailyIdIndexes""",
        dailyId.size) {
          dailyId.forEachIndexed { index, dailyId_ ->
            bindLong(index, dailyId_)
          }
        }
    // Re-runs any query listening on the table, such as those from getByDailyId.
    notifyQueries(1174945368) { emit ->
      emit("FormWeatherHourly")
    }
  }

  /**
   * INSERT OR REPLACE makes SQLite delete any existing row that conflicts on a unique constraint,
   * then insert this one.
   */
  public fun upsert(hourly: FormWeatherHourly) {
    driver.execute(-286714007, """INSERT OR REPLACE INTO FormWeatherHourly (id, dailyId, hour, summaryKey, temperatureFarenheit, windSpeedMph, windBearing, windBearingKey, humidity) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)""",
        9) {
          // The bind indexes follow the INSERT column list, where dailyId comes before hour, not
          // the SELECT order used by the reads.
          bindLong(0, hourly.id)
          bindLong(1, hourly.dailyId)
          bindString(2, hourly.hour)
          // A null enum is bound as a null string, and a non-null one is encoded by the same
          // adapter that reads decode with.
          bindString(3, hourly.summaryKey?.let { FormWeatherHourlyAdapter.summaryKeyAdapter.encode(it) })
          bindDouble(4, hourly.temperatureFarenheit)
          bindDouble(5, hourly.windSpeedMph)
          bindDouble(6, hourly.windBearing)
          bindString(7, hourly.windBearingKey?.let { FormWeatherHourlyAdapter.windBearingKeyAdapter.encode(it) })
          bindDouble(8, hourly.humidity)
        }
    notifyQueries(-286714007) { emit ->
      emit("FormWeatherHourly")
    }
  }

  /**
   * Deletes every row whose id is in the collection, with one placeholder bound per element in
   * iteration order.
   */
  public fun delete(id: Collection<Long>) {
    val idIndexes = createArguments(count = id.size)
    driver.execute(null, """DELETE FROM FormWeatherHourly WHERE id IN $idIndexes""",
        id.size) {
          id.forEachIndexed { index, id_ ->
            bindLong(index, id_)
          }
        }
    notifyQueries(-783776795) { emit ->
      emit("FormWeatherHourly")
    }
  }

  /**
   * Takes zero bound parameters and removes every row before notifying listeners.
   */
  public fun deleteAll() {
    driver.execute(-2052212868, """DELETE FROM FormWeatherHourly""", 0)
    notifyQueries(-2052212868) { emit ->
      emit("FormWeatherHourly")
    }
  }

  /**
   * Keeps the id so that each execute call binds it again. Listeners are registered on the whole
   * table, so a write to any row triggers a re-run, not only a write to this id.
   */
  private inner class GetByIdQuery<out T : Any>(
    public val id: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("FormWeatherHourly", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("FormWeatherHourly", listener = listener)
    }

    /**
     * The single placeholder in the WHERE clause receives the stored id at bind index 0.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(-153383602, """
    |SELECT id,
    |       hour,
    |       dailyId,
    |       summaryKey,
    |       temperatureFarenheit,
    |       windSpeedMph,
    |       windBearing,
    |       windBearingKey,
    |       humidity
    |FROM FormWeatherHourly WHERE id = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, id)
    }

    override fun toString(): String = "FormWeatherHourly.sq:getById"
  }

  /**
   * Works the same way as GetByIdQuery but filters on dailyId, so one query can return several
   * hourly rows.
   */
  private inner class GetByDailyIdQuery<out T : Any>(
    public val dailyId: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Listener) {
      driver.addListener("FormWeatherHourly", listener = listener)
    }

    override fun removeListener(listener: Listener) {
      driver.removeListener("FormWeatherHourly", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = driver.executeQuery(852192449, """
    |SELECT id,
    |       hour,
    |       dailyId,
    |       summaryKey,
    |       temperatureFarenheit,
    |       windSpeedMph,
    |       windBearing,
    |       windBearingKey,
    |       humidity
    |FROM FormWeatherHourly WHERE dailyId = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, dailyId)
    }

    override fun toString(): String = "FormWeatherHourly.sq:getByDailyId"
  }
}
