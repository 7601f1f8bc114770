/*
 * Merges users, roles and companies into one list of UserModel.Build entries. Users come first,
 * then roles, then companies; duplicates are kept and empty lists add nothing.
 */
package com.ixlebex.android.domain.issues

import com.ixlebex.android.domain.model.UserModel

internal object UsersRolesAndCompaniesCombiner : (List<UserModel.Build.User>, List<UserModel.Build.Role>,
                                                  List<UserModel.Build.Company>) -> List<UserModel.Build> {

  override fun invoke(users: List<UserModel.Build.User>,
                      roles: List<UserModel.Build.Role>,
                      companies: List<UserModel.Build.Company>): List<UserModel.Build> = users + roles + companies
}
