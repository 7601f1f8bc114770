/*
 * Holds one stored daily weather row for forms, with enum-valued columns wrapped in DbEnum and
 * left nullable where a row may lack them. The nested Adapter groups the SQLDelight ColumnAdapters
 * that turn those DbEnum and AbsoluteDateTime fields into String columns and back.
 */
package com.ixlebex.pgfoundation.feature.forms.projectdev

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherPrecipitationType
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherProvider
import com.ixlebex.pgfoundation.forms.models.weather.FormWeatherSummaryKey

data class FormWeatherDaily(
  val id: Long,
  val provider: DbEnum<FormWeatherProvider>?,
  val summaryKey: DbEnum<FormWeatherSummaryKey>?,
  val precipitationType: DbEnum<FormWeatherPrecipitationType>?,
  val fetchedAt: AbsoluteDateTime,
  val accumulationInches: Double?
) {
  /**
   * The id and accumulationInches fields get no adapter because Long and Double are stored as
   * native column types.
   */
  public class Adapter(
    public val providerAdapter: ColumnAdapter<DbEnum<FormWeatherProvider>, String>,
    public val summaryKeyAdapter: ColumnAdapter<DbEnum<FormWeatherSummaryKey>, String>,
    public val precipitationTypeAdapter: ColumnAdapter<DbEnum<FormWeatherPrecipitationType>, String>,
    public val fetchedAtAdapter: ColumnAdapter<AbsoluteDateTime, String>
  )
}
