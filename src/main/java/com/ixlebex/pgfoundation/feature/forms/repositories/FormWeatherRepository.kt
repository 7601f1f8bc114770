package com.ixlebex.pgfoundation.feature.forms.repositories

import com.ixlebex.pgfoundation.forms.models.formInstance.FormWeatherResponseDataModel

public interface FormWeatherRepository {
  public fun getByUid(id: Long): Pair<*, *>

  public suspend fun tryFetchAndUpdateFormWeather(dailyId: Long)

  @Throws(InterruptedException::class)
  public fun iosFetchWeatherFromWire(id: Long, completion: (FormWeatherResponseDataModel?) -> Unit)
}
