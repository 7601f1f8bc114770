/*
 * Holds one result row that joins a user's profile, status and admin flags with a second record
 * keyed by a CompanyUid, plus a roles JSON string and two role counts.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import com.ixlebex.pgfoundation.CompanyUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.IxleBexUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.user.UserStatus
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * The fields uid_, name_ and imageUrl_ reuse names already taken by user fields, so the underscore
 * keeps them apart. The second record's fields are all nullable, so a user with no matching record
 * can still fill a row. userRolesCount and rolesCount are non-null Longs. Data class equality
 * compares every field, including the raw JSON text.
 */
data class UsersByUids(
        val uid: UserUid,
        val email: String,
        val name: String?,
        val firstName: String?,
        val lastName: String?,
        val autodeskId: OxygenUid,
        val analyticsId: String?,
        val addressLine1: String?,
        val addressLine2: String?,
        val city: String?,
        val stateOrProvince: String?,
        val postalCode: String?,
        val country: String?,
        val jobTitle: String?,
        val industry: String?,
        val aboutMe: String?,
        val imageUrl: String?,
        val phoneNumber: String?,
        val phoneType: String?,
        val phoneExtension: String?,
        val companyId: CompanyUid?,
        val status: DbEnum<UserStatus>,
        val accountAdmin: Boolean,
        val projectAdmin: Boolean,
        val executive: Boolean,
        val ixleBexUid: IxleBexUid?,
        val uid_: CompanyUid?,
        val name_: String?,
        val createdAt: AbsoluteDateTime?,
        val updatedAt: AbsoluteDateTime?,
        val memberGroupId: OxygenUid?,
        val imageUrl_: String?,
        val relativeFilePath: String?,
        val userRolesJson: String,
        val userRolesCount: Long,
        val rolesCount: Long
)
