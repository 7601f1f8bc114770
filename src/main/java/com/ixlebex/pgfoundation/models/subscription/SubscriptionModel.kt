/*
 * Holds one subscription as an immutable data value, combining its license key, status and type
 * with its product entries.
 */
package com.ixlebex.pgfoundation.models.subscription

import com.ixlebex.pgfoundation.SubscriptionUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.models.license.LicenseKey
import com.ixlebex.pgfoundation.models.license.LicenseStatus
import com.ixlebex.pgfoundation.models.license.LicenseType

/**
 * Only products and sheetCount have defaults; endDate and offeringCategory accept null.
 */
data class SubscriptionModel(
  val id: SubscriptionUid,
  val endDate: AbsoluteDateTime?,
  val offeringCategory: String?,
  val offeringPlc: LicenseKey,
  val products: List<SubscriptionProduct> = emptyList(),
  val hasBuildProduct: Boolean,
  val sheetCount: Int? = null,
  val status: LicenseStatus,
  val type: LicenseType,
)
