/*
 * Builds a SelectAssignees from one row's three Strings, in the order assignees, companies, roles.
 */
package com.ixlebex.pgfoundation.feature.schedules.project

import kotlin.jvm.internal.Lambda

private object SelectAssigneesFactory : Lambda<SelectAssignees>(3), Function3<String, String, String, SelectAssignees> {
  override operator fun invoke(assignees: String, companies: String, roles: String) =
      SelectAssignees(assignees, companies, roles)
}
