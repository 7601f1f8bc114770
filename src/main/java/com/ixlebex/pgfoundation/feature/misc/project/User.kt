/*
 * Holds one user's stored record as an immutable value, with a nested Adapter that groups the
 * SQLDelight ColumnAdapters for the columns whose Kotlin types are not plain String or Boolean.
 * Every other field is stored as it is.
 */
package com.ixlebex.pgfoundation.feature.misc.project

import app.cash.sqldelight.ColumnAdapter
import com.ixlebex.pgfoundation.CompanyUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.IxleBexUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.domain.models.user.UserStatus
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * Most profile, address and phone fields are nullable, but uid, email, autodeskId, status and the
 * three role flags are required. accountAdmin, projectAdmin and executive are separate Booleans,
 * so any combination of them can be true, including none.
 */
data class User(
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
   * Each adapter converts one typed column to the String it is stored as. companyId and
   * ixleBexUid are nullable, but their adapters take non-null values, so a null stays null.
   */
  class Adapter(
    val uidAdapter: ColumnAdapter<UserUid, String>,
    val autodeskIdAdapter: ColumnAdapter<OxygenUid, String>,
    val companyIdAdapter: ColumnAdapter<CompanyUid, String>,
    val statusAdapter: ColumnAdapter<DbEnum<UserStatus>, String>,
    val ixleBexUidAdapter: ColumnAdapter<IxleBexUid, String>
  )
}
