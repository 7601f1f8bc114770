/*
 * Reads and writes rows of the FormWeatherDaily table, turning each row into caller-chosen values
 * through the adapter passed to the constructor. The read methods return Query objects that run
 * their SELECT only when executed, decoding text columns into enum wrappers and a date-time. The
 * write methods run one statement, then notify listeners on the FormWeatherDaily table so that
 * live getAll and getById queries re-run.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.Query
import app.cash.sqldelight.TransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherPrecipitationType
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherProvider
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherSummaryKey

public class FormWeatherDailyQueries(
  driver: SqlDriver,
  private val FormWeatherDailyAdapter: FormWeatherDaily.Adapter,
) : TransacterImpl(driver) {
  /**
   * Column indexes 0 to 5 follow the SELECT list. provider, summaryKey and precipitationType are
   * decoded only when the stored text is non-null. id and fetchedAt are asserted non-null, so a
   * null in either throws.
   */
  public fun <T : Any> getAll(mapper: (
    id: Long,
    provider: DbEnum<FormWeatherProvider>?,
    summaryKey: DbEnum<FormWeatherSummaryKey>?,
    precipitationType: DbEnum<FormWeatherPrecipitationType>?,
    fetchedAt: AbsoluteDateTime,
    accumulationInches: Double?,
  ) -> T): Query<T> = Query(1_613_517_111, arrayOf("FormWeatherDaily"), driver, "FormWeatherDaily.sq",
      "getAll", """
  |SELECT id,
  |       provider,
  |       summaryKey,
  |       precipitationType,
  |       fetchedAt,
  |       accumulationInches
  |FROM FormWeatherDaily
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)?.let { FormWeatherDailyAdapter.providerAdapter.decode(it) },
      cursor.getString(2)?.let { FormWeatherDailyAdapter.summaryKeyAdapter.decode(it) },
      cursor.getString(3)?.let { FormWeatherDailyAdapter.precipitationTypeAdapter.decode(it) },
      FormWeatherDailyAdapter.fetchedAtAdapter.decode(cursor.getString(4)!!),
      cursor.getDouble(5)
    )
  }

  /**
   * Its mapper only packs the six decoded columns into a FormWeatherDaily.
   */
  public fun getAll(): Query<FormWeatherDaily> = getAll { id, provider, summaryKey,
      precipitationType, fetchedAt, accumulationInches ->
    FormWeatherDaily(
      id,
      provider,
      summaryKey,
      precipitationType,
      fetchedAt,
      accumulationInches
    )
  }

  /**
   * Decodes columns the same way as getAll, but the rows come from GetByIdQuery, which binds the
   * id as a parameter.
   */
  public fun <T : Any> getById(id: Long, mapper: (
    id: Long,
    provider: DbEnum<FormWeatherProvider>?,
    summaryKey: DbEnum<FormWeatherSummaryKey>?,
    precipitationType: DbEnum<FormWeatherPrecipitationType>?,
    fetchedAt: AbsoluteDateTime,
    accumulationInches: Double?,
  ) -> T): Query<T> = GetByIdQuery(id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)?.let { FormWeatherDailyAdapter.providerAdapter.decode(it) },
      cursor.getString(2)?.let { FormWeatherDailyAdapter.summaryKeyAdapter.decode(it) },
      cursor.getString(3)?.let { FormWeatherDailyAdapter.precipitationTypeAdapter.decode(it) },
      FormWeatherDailyAdapter.fetchedAtAdapter.decode(cursor.getString(4)!!),
      cursor.getDouble(5)
    )
  }

  public fun getById(id: Long): Query<FormWeatherDaily> = getById(id) { id_, provider, summaryKey,
      precipitationType, fetchedAt, accumulationInches ->
    FormWeatherDaily(
      id_,
      provider,
      summaryKey,
      precipitationType,
      fetchedAt,
      accumulationInches
    )
  }

  /**
   * INSERT OR REPLACE replaces a row that clashes on a unique or key column instead of failing.
   * Bind indexes must match the order of the column list.
   */
  public fun upsert(FormWeatherDaily: FormWeatherDaily) {
    driver.execute(2_024_488_955, """
        |INSERT OR REPLACE INTO FormWeatherDaily (id, provider, summaryKey, precipitationType, fetchedAt, accumulationInches) VALUES (?, ?, ?, ?, ?, ?)
        """.trimMargin(), 6) {
          bindLong(0, FormWeatherDaily.id)
          // A null enum binds SQL NULL, which the readers turn back into null.
          bindString(1, FormWeatherDaily.provider?.let { FormWeatherDailyAdapter.providerAdapter.encode(it) })
          bindString(2, FormWeatherDaily.summaryKey?.let { FormWeatherDailyAdapter.summaryKeyAdapter.encode(it)
              })
          bindString(3, FormWeatherDaily.precipitationType?.let {
              FormWeatherDailyAdapter.precipitationTypeAdapter.encode(it) })
          bindString(4, FormWeatherDailyAdapter.fetchedAtAdapter.encode(FormWeatherDaily.fetchedAt))
          bindDouble(5, FormWeatherDaily.accumulationInches)
        }
    // This runs after the write so queries listening on this table re-execute; inside a
    // transaction the notification waits for the commit.
    notifyQueries(2_024_488_955) { emit ->
      emit("FormWeatherDaily")
    }
  }

  public fun delete(id: Collection<Long>) {
    // Builds one placeholder per id, so three ids give (?, ?, ?) and the SQL text depends on the
    // collection size.
    val idIndexes = createArguments(count = id.size)
    // A null identifier keeps this statement out of the driver's statement cache, since its text
    // changes with the number of ids.
    driver.execute(null, """DELETE FROM FormWeatherDaily WHERE id IN $idIndexes""", id.size) {
        id.forEachIndexed { index, id_ ->
          bindLong(index, id_)
        }
      }
    notifyQueries(1_527_426_167) { emit ->
      emit("FormWeatherDaily")
    }
  }

  public fun deleteAll() {
    driver.execute(-1_625_494_102, """DELETE FROM FormWeatherDaily""", 0)
    notifyQueries(-1_625_494_102) { emit ->
      emit("FormWeatherDaily")
    }
  }

  /**
   * Holds the id so every execution, including re-runs triggered by table notifications, binds the
   * same value.
   */
  private inner class GetByIdQuery<out T : Any>(
    public val id: Long,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    /**
     * Listening on the whole table means any write to it, not only to this id, makes the query
     * re-run.
     */
    override fun addListener(listener: Query.Listener) {
      driver.addListener("FormWeatherDaily", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("FormWeatherDaily", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1_520_535_812, """
    |SELECT id,
    |       provider,
    |       summaryKey,
    |       precipitationType,
    |       fetchedAt,
    |       accumulationInches
    |FROM FormWeatherDaily WHERE id = ?
    """.trimMargin(), mapper, 1) {
      bindLong(0, id)
    }

    override fun toString(): String = "FormWeatherDaily.sq:getById"
  }
}
