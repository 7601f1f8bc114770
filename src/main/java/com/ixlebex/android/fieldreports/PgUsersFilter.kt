/*
 * Keeps only the User entries of a mixed user-or-group list through the ofType extension, dropping
 * every other kind.
 */
package com.ixlebex.android.fieldreports

import com.ixlebex.android.dmodel.ProjectUserOrGroup
import com.ixlebex.android.extensions.ofType

object PgUsersFilter : Function1<List<ProjectUserOrGroup>, List<ProjectUserOrGroup.User>> {
    override fun invoke(it: List<ProjectUserOrGroup>): List<ProjectUserOrGroup.User> = it.ofType(ProjectUserOrGroup.User::class)
}
