/*
 * Holds users, companies and roles, each mapped to a selected flag, and builds new containers
 * instead of changing itself. toggle sends the item to one of three lambdas by its kind and
 * replaces only that map with a flipped copy. getSelected keeps only entries whose flag is true.
 */
package com.ixlebex.android.core.entities

import com.ixlebex.android.domain.model.UserModel

data class UsersCompaniesAndRolesContainer(
  val users: Map<UserModel.Build.User, Boolean> = emptyMap(),
  val companies: Map<UserModel.Build.Company, Boolean> = emptyMap(),
  val roles: Map<UserModel.Build.Role, Boolean> = emptyMap()
) {
  /**
   * Counts every entry in all three maps, selected or not.
   */
  fun size(): Int {
    return users.size + companies.size + roles.size
  }

  fun isEmpty(): Boolean {
    return users.isEmpty() && companies.isEmpty() && roles.isEmpty()
  }

  fun toggle(item: UserModel.Build): UsersCompaniesAndRolesContainer {
    return item.visitGoldenGateWith<UsersCompaniesAndRolesContainer>(
        { user -> copy(users = users.toggle(user)) },
        { company -> copy(companies = companies.toggle(company)) },
        { role -> copy(roles = roles.toggle(role)) }
    )
  }

  fun getSelected() = UsersCompaniesAndRolesContainer(
    users = users.filter { it.value },
    roles = roles.filter { it.value },
    companies = companies.filter { it.value }
  )

  // Flips the flag of an item that is already present; unknown items are left out.
  fun <T> Map<T, Boolean>.toggle(item: T): Map<T, Boolean> {
    // Works on a copy so the receiver map is never changed.
    val map = this.toMutableMap()
    if (map.containsKey(item)) {
      val value = map.getValue(item)
      map[item] = !value
    }
    return map
  }
}
