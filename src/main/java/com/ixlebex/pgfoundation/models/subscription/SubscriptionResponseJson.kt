/*
 * Describes the JSON body of a subscription response for kotlinx.serialization, as a list of
 * subscriptions that each carry license fields and their products. When "results" or "products" is
 * absent, it decodes as an empty list.
 */
package com.ixlebex.pgfoundation.models.subscription

import com.ixlebex.pgfoundation.WireEnum
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.datetime.ISO8601DateTimeSerializer
import com.ixlebex.pgfoundation.models.license.LicenseKey
import com.ixlebex.pgfoundation.models.license.LicenseProductType
import com.ixlebex.pgfoundation.models.license.LicenseStatus
import com.ixlebex.pgfoundation.models.license.LicenseType

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionResponseJson(
        val results: List<SubscriptionJson> = emptyList()
) {

    /**
     * endDate is read with ISO8601DateTimeSerializer and may be null. sheetCount falls back to
     * null when the key is absent.
     */
    @Serializable
    data class SubscriptionJson(
            val id: String,
            @Serializable(with= ISO8601DateTimeSerializer::class)
            val endDate: AbsoluteDateTime?,
            val offeringCategory: String?,
            val offeringPlc: WireEnum<LicenseKey>,
            val products: List<SubscriptionProductJson> = emptyList(),
            val sheetCount: Int? = null,
            val status: WireEnum<LicenseStatus>,
            val type: WireEnum<LicenseType>
    ) {

        /**
         * Each product ties a feature key and a product key, both WireEnum-wrapped, to its name.
         */
        @Serializable
        data class SubscriptionProductJson(
            val featureId: WireEnum<LicenseKey>,
            val productName: String,
            val productKey: WireEnum<LicenseProductType>
        )
    }
}
