/*
 * Describes one subscription row and the column adapters that convert its typed fields to and from
 * stored String or Long values.
 */
package com.ixlebex.pgfoundation.sqldelight.global

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.SubscriptionUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.utility.DbEnum
import com.ixlebex.pgfoundation.models.license.LicenseKey
import com.ixlebex.pgfoundation.models.license.LicenseStatus
import com.ixlebex.pgfoundation.models.license.LicenseType
import com.ixlebex.pgfoundation.models.subscription.SubscriptionProduct

/**
 * offeringCategory and hasBuildProduct have no adapter and keep their plain Kotlin types.
 */
public data class Subscription(
  val uid: SubscriptionUid,
  val endDate: AbsoluteDateTime?,
  val offeringCategory: String?,
  val offeringPlc: DbEnum<LicenseKey>,
  val products: List<SubscriptionProduct>,
  val hasBuildProduct: Boolean,
  val sheetCount: Int?,
  val status: DbEnum<LicenseStatus>,
  val type: DbEnum<LicenseType>,
) {
  /**
   * Holds one adapter per converted column. The endDate and sheetCount adapters use non-null
   * types, so they only convert values that are present, and sheetCount's Int becomes a Long
   * column.
   */
  public class Adapter(
    public val uidAdapter: ColumnAdapter<SubscriptionUid, String>,
    public val endDateAdapter: ColumnAdapter<AbsoluteDateTime, String>,
    public val offeringPlcAdapter: ColumnAdapter<DbEnum<LicenseKey>, String>,
    public val productsAdapter: ColumnAdapter<List<SubscriptionProduct>, String>,
    public val sheetCountAdapter: ColumnAdapter<Int, Long>,
    public val statusAdapter: ColumnAdapter<DbEnum<LicenseStatus>, String>,
    public val typeAdapter: ColumnAdapter<DbEnum<LicenseType>, String>,
  )
}
