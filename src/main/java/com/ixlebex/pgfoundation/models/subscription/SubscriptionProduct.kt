/*
 * Describes one product in a subscription as a serializable value made of a feature key, a name
 * and a product type.
 */
package com.ixlebex.pgfoundation.models.subscription

import com.ixlebex.pgfoundation.models.license.LicenseKey
import com.ixlebex.pgfoundation.models.license.LicenseProductType
import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionProduct(val featureId: LicenseKey, val productName: String, val productKey: LicenseProductType)
