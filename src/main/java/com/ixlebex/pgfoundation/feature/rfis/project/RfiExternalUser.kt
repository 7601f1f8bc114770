package com.ixlebex.pgfoundation.feature.rfis.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.CompanyUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.IxleBexUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.domain.models.user.UserStatus
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * One row per external user; nullable properties are columns that may be empty.
 */
data class RfiExternalUser(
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
    val ixleBexUid: IxleBexUid?
) {
    /**
     * Column adapters convert the typed ids and status to and from their stored String form;
     * columns without an adapter are read as-is. The company and IxleBex adapters are non-null
     * because SQLDelight only applies adapters to non-null values.
     */
    class Adapter(
        val uidAdapter: ColumnAdapter<UserUid, String>,
        val autodeskIdAdapter: ColumnAdapter<OxygenUid, String>,
        val companyIdAdapter: ColumnAdapter<CompanyUid, String>,
        val statusAdapter: ColumnAdapter<DbEnum<UserStatus>, String>,
        val ixleBexUidAdapter: ColumnAdapter<IxleBexUid, String>
    )
}
