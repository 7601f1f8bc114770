/*
 * Holds selected user, role and company ids. isEmpty is true only when all three lists are empty.
 * getCount adds their sizes, so 2 users and 1 role give 3. isEqual needs each list to match its
 * counterpart.
 */
package com.ixlebex.pgfoundation.feature.rfis.models.extensions

data class UsersRolesAndCompanies(
  val users: List<String> = listOf(),
  val roles: List<String> = listOf(),
  val companies: List<String> = listOf()
) {
  fun isEmpty() = users.isEmpty() && roles.isEmpty() && companies.isEmpty()

  fun getCount() = users.size + roles.size + companies.size

  fun isEqual(ids: UsersRolesAndCompanies) =
    users.isEqual(ids.users) && roles.isEqual(ids.roles) && companies.isEqual(ids.companies)

  fun newUsersOrNull(newList: List<String>) = users.newValueOrNull(newList)

  fun newRolesOrNull(newList: List<String>) = roles.newValueOrNull(newList)

  fun newCompaniesOrNull(newList: List<String>) = companies.newValueOrNull(newList)
}
