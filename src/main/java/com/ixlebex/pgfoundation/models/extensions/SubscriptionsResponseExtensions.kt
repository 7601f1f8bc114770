/*
 * Converts each entry in a subscription response's results into a database Subscription row,
 * keeping the order of the results. String fields become enums, and the code works out ahead of
 * time whether the subscription includes a build product.
 */
package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.pgfoundation.SubscriptionUid
import com.ixlebex.pgfoundation.models.license.LicenseKey
import com.ixlebex.pgfoundation.models.license.LicenseProductType
import com.ixlebex.pgfoundation.models.subscription.SubscriptionProduct
import com.ixlebex.pgfoundation.models.subscription.SubscriptionResponseJson
import com.ixlebex.pgfoundation.sqldelight.global.Subscription
import com.ixlebex.pgfoundation.utility.toDbEnum

/**
 * Product keys are resolved twice, once for the product list and once for hasBuildProduct, and
 * UNKNOWN is passed as the fallback each time. A subscription with no products gets an empty list
 * and hasBuildProduct false.
 */
fun SubscriptionResponseJson.toBuildSubscriptions() = results.map { sub ->
    Subscription(
        uid = SubscriptionUid(sub.id),
        endDate = sub.endDate,
        offeringCategory = sub.offeringCategory,
        offeringPlc = sub.offeringPlc.toDbEnum(),
        products = sub.products.map { jsonProduct ->
            SubscriptionProduct(
                featureId = jsonProduct.featureId.enumValue(LicenseKey.UNKNOWN),
                productName = jsonProduct.productName,
                productKey = jsonProduct.productKey.enumValue(LicenseProductType.UNKNOWN)
            )
        },
        hasBuildProduct = sub.products.any { prod -> prod.productKey.enumValue(LicenseProductType.UNKNOWN) == LicenseProductType.BUILD },
        sheetCount = sub.sheetCount,
        status = sub.status.toDbEnum(),
        type = sub.type.toDbEnum()
    )
}
