/*
 * Turns a project's entitlement response into database rows. A product counts only if it is
 * authorized and its key maps to a supported LicenseProductType, with unrecognized keys falling
 * back to UNKNOWN before that check. toEntitlements flattens the tools of those products into one
 * Entitlement per tool, and can add a restricted photos tool through restrictedPhotos.
 * toEntitlementsProducts stores one EntitlementProduct per counted product.
 */
package com.ixlebex.pgfoundation.models.extensions

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.models.license.LicenseProductType
import com.ixlebex.pgfoundation.models.project.ProjectEntitlementsResponse.ProjectEntitlementsProjectJson
import com.ixlebex.pgfoundation.models.project.ProjectEntitlementsResponse.ProjectEntitlementsProjectJson.ProjectProduct.ProductTool
import com.ixlebex.pgfoundation.sqldelight.global.Entitlement
import com.ixlebex.pgfoundation.sqldelight.global.EntitlementProduct

fun ProjectEntitlementsProjectJson.restrictedPhotos(tools: List<ProductTool>): List<ProductTool> {
    // Re-filters products itself, so whether a restricted tool is added depends on this object's
    // products and not only on the tools passed in.
    val supportedProducts = products.filter { it.authorized && it.key.enumValue(LicenseProductType.UNKNOWN).isSupported() }
    return when {
        // A tool keyed photos in any letter case already grants photos, so nothing is added.
        // Otherwise a supported build product appends one photos_restricted tool.
        tools.any { it.key.lowercase() == "photos" } -> tools
        supportedProducts.any { it.key.enumValue(LicenseProductType.UNKNOWN).isBuild() } -> tools + ProductTool(key = "photos_restricted")
        else -> tools
    }
}

fun ProjectEntitlementsProjectJson.toEntitlements(projectUid: ProjectUid, restrictedPhotosEnabled: Boolean): List<Entitlement> {
    // flatMap keeps duplicates, so a tool listed under two products yields two Entitlement rows.
    var tools = products.filter { it.authorized && it.key.enumValue(LicenseProductType.UNKNOWN).isSupported() }.flatMap { it.tools }

    if (restrictedPhotosEnabled) {
        tools = restrictedPhotos(tools)
    }

    return tools.map {
        Entitlement(
            projectUid = projectUid,
            serviceType = it.key
        )
    }
}

fun ProjectEntitlementsProjectJson.toEntitlementsProducts(projectUid: ProjectUid): List<EntitlementProduct> {
    val products = products.filter { it.authorized && it.key.enumValue(LicenseProductType.UNKNOWN).isSupported() }

    return products.map {
        EntitlementProduct(
            projectUid = projectUid,
            productType = it.key.enumValue(LicenseProductType.UNKNOWN).productName
        )
    }
}
