/*
 * Declares the user fields and the JavaScript snippet a marketing form needs.
 */
package com.ixlebex.pgfoundation.feature.admin.models.user

interface MarketingFormUserJSProvider {
    val userEmail: String?
    val userFirstName: String?
    val userLastName: String?
    val userOxygenId: String?

    fun marketingFormJavaScript(): String
}
