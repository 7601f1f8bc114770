package com.ixlebex.pgfoundation.sqldelight.global

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.models.license.LicenseCategory
import com.ixlebex.pgfoundation.models.license.LicenseKey
import com.ixlebex.pgfoundation.models.license.LicenseProductType
import com.ixlebex.pgfoundation.models.license.LicenseStatus
import com.ixlebex.pgfoundation.models.license.LicenseType

/**
 * Row of the license table. Enum-like columns are wrapped in DbEnum, and expiration and
 * reauthorize are nullable.
 */
data class License(
  val featureKey: DbEnum<LicenseKey>,
  val status: DbEnum<LicenseStatus>,
  val authorized: Boolean,
  val allowTrial: Boolean,
  val category: DbEnum<LicenseCategory>,
  val currentValue: kotlin.Int,
  val expiration: AbsoluteDateTime?,
  val limitValue: kotlin.Int,
  val productType: DbEnum<LicenseProductType>,
  val reauthorize: AbsoluteDateTime?,
  val type: DbEnum<LicenseType>
) {
  /**
   * One adapter per column that is not a plain Boolean. Count adapters map to Long (INTEGER
   * columns) and date and enum adapters to String (TEXT columns), so those must agree with the stored column types.
   */
  class Adapter(
    val featureKeyAdapter: ColumnAdapter<DbEnum<LicenseKey>, kotlin.String>,
    val statusAdapter: ColumnAdapter<DbEnum<LicenseStatus>, kotlin.String>,
    val categoryAdapter: ColumnAdapter<DbEnum<LicenseCategory>, kotlin.String>,
    val currentValueAdapter: ColumnAdapter<kotlin.Int, kotlin.Long>,
    val expirationAdapter: ColumnAdapter<AbsoluteDateTime, kotlin.String>,
    val limitValueAdapter: ColumnAdapter<kotlin.Int, kotlin.Long>,
    val productTypeAdapter: ColumnAdapter<DbEnum<LicenseProductType>, kotlin.String>,
    val reauthorizeAdapter: ColumnAdapter<AbsoluteDateTime, kotlin.String>,
    val typeAdapter: ColumnAdapter<DbEnum<LicenseType>, kotlin.String>
  )
}
