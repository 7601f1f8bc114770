/*
 * Holds a user's profile decoded from JSON, mapping snake_case wire keys onto camelCase properties
 * and nesting one entry per account.
 */
package com.ixlebex.pgfoundation.wire_internal.models.user

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.UserUid
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The wire key uid fills autodeskId while the key id fills uid, so these two names cross between
 * JSON and Kotlin.
 */
@Serializable
data class CurrentUserEntityJson(
    @SerialName("id")
    val uid: UserUid,
    val email: String?,
    val name: String?,
    @SerialName("first_name")
    val firstName: String?,
    @SerialName("last_name")
    val lastName: String?,
    @SerialName("uid")
    val autodeskId: OxygenUid,
    @SerialName("analytics_id")
    val analyticsId: String?,
    @SerialName("image_url")
    val imageUrl: String?,
    // per-account details of the user
    @SerialName("user_info_per_account")
    val accounts: List<UserAccountEntityJson>
)
