/*
 * Profile record for one user; only user_id and email are non-null.
 */
package com.ixlebex.android.core.entities

data class UserEntity(
        val user_id: String,
        val email: String,
        val firstName: String?,
        val lastName: String?,
        val plan: String?,
        val company: String?,
        val title: String?,
        val phone: String?,
        val photoUrl: String?,
        val photoThumbUrl: String?,
        val paymentTyp: String?,
        val paymentStatus: String?,
        val expireDate: String?,
        val sheetCount: Int?
)
