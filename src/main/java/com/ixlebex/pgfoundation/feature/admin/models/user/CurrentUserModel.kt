/*
 * Holds the signed-in user's profile and turns its first name, last name, email and Oxygen id into
 * a JavaScript statement that assigns a window.MOBILE_USER object for a marketing form.
 */
package com.ixlebex.pgfoundation.feature.admin.models.user

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.UserUid

data class CurrentUserModel(
    val uid: UserUid,
    val email: String,
    val name: String,
    val firstName: String,
    val lastName: String,
    val autodeskId: OxygenUid,
    val analyticsId: String,
    val imageUrl: String? = null
) : MarketingFormUserJSProvider {
    override val userFirstName: String
        get() = firstName

    override val userLastName: String
        get() = lastName

    override val userEmail: String
        get() = email

    override val userOxygenId: String
        get() = autodeskId.uidString

    override fun marketingFormJavaScript(): String {
        val marketingFormFields: Map<String, String?> = mapOf(
            "FirstName" to userFirstName,
            "LastName" to userLastName,
            "Email" to userEmail,
            "OxygenId" to userOxygenId
        )
        val entries: Set<Map.Entry<String, String?>> = marketingFormFields.entries
        // Sorting by key fixes the order as Email, FirstName, LastName, OxygenId, so the output
        // does not depend on map iteration order.
        val sortedEntries: List<Map.Entry<String, String?>> = entries.sortedBy { it.key }
        return sortedEntries.joinToString(prefix = "window.MOBILE_USER = {", postfix = "};", separator = ",") {
                (k, v) ->
            // Keep values from breaking out of the single-quoted JavaScript string
            val escaped = v?.replace("\\", "\\\\")?.replace("'", "\\'")?.replace("\n", "\\n")?.replace("\r", "\\r")
            "$k:'$escaped'"
        }
    }
}
