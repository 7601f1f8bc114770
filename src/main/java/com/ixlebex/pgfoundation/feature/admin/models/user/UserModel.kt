/*
 * Defines an immutable admin-side user record and a set of user size constants held as strings.
 * UserModel requires uid, email, autodeskId, status and the three admin flags, while every other
 * field defaults to null or, for roles, an empty list. It implements DisplayNameProvider by
 * forwarding status, email and name, so code typed against that interface reads these fields.
 */
package com.ixlebex.pgfoundation.feature.admin.models.user

import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.IxleBexUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.domain.models.user.UserStatus
import com.ixlebex.pgfoundation.feature.admin.models.company.CompanyModel
import com.ixlebex.pgfoundation.feature.admin.models.role.RoleModel

const val USER_SIZE_20 = "20"
const val USER_SIZE_40 = "40"
const val USER_SIZE_50 = "50"
const val USER_SIZE_58 = "58"
const val USER_SIZE_80 = "80"
const val USER_SIZE_120 = "120"
const val USER_SIZE_160 = "160"
const val USER_SIZE_176 = "176"
const val USER_SIZE_240 = "240"
const val USER_SIZE_360 = "360"
/**
 * The server default aliases the "50" constant, so changing USER_SIZE_50 also changes this
 * default.
 */
const val USER_SERVER_DEFAULT_SIZE = USER_SIZE_50

data class UserModel(
    val uid: UserUid,
    val email: String,
    val name: String? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val autodeskId: OxygenUid,
    val analyticsId: String? = null,
    val relativeImagePath: String? = null,
    val addressLine1: String? = null,
    val addressLine2: String? = null,
    val city: String? = null,
    val stateOrProvince: String? = null,
    val postalCode: String? = null,
    val country: String? = null,
    val jobTitle: String? = null,
    val industry: String? = null,
    val aboutMe: String? = null,
    val imageUrl: String? = null,
    val phoneNumber: String? = null,
    val phoneType: String? = null,
    val phoneExtension: String? = null,
    val status: UserStatus,
    val roles: List<RoleModel> = emptyList(),
    val accountAdmin: Boolean,
    val projectAdmin: Boolean,
    val executive: Boolean,
    val company: CompanyModel? = null,
    val ixleBexUid: IxleBexUid? = null
) : DisplayNameProvider {
    override val userStatus: UserStatus
        get() = status

    override val userEmail: String
        get() = email

    /**
     * Can be null, because name defaults to null.
     */
    override val userName: String?
        get() = name
}
