/*
 * Declares access to stored form weather data keyed by a Long id. It also offers a suspending
 * fetch that updates stored data and a callback-based fetch.
 */
package com.ixlebex.pgfoundation.feature.forms.repositories

import com.ixlebex.pgfoundation.domain.sqldelight.ListQuery
import com.ixlebex.pgfoundation.domain.sqldelight.OneQuery
import com.ixlebex.pgfoundation.forms.models.formInstance.FormWeatherResponseDataModel
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherDailyModel
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherHourlyModel

public interface FormWeatherRepository {
  /**
   * Returns two queries for one id as a pair: a single daily model and a list of hourly models.
   */
  public fun getByUid(id: Long): Pair<OneQuery<FormWeatherDailyModel>, ListQuery<FormWeatherHourlyModel>>

  public suspend fun tryFetchAndUpdateFormWeather(dailyId: Long)

  @Throws(InterruptedException::class)
  public fun iosFetchWeatherFromWire(id: Long, completion: (FormWeatherResponseDataModel?) -> Unit)
}
