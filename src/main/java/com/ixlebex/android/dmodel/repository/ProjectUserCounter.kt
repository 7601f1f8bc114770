/*
 * Returns the number of project users in the given list; an empty list gives zero.
 */
package com.ixlebex.android.dmodel.repository

import com.ixlebex.android.core.entities.ProjectUserEntity

internal object ProjectUserCounter : (List<ProjectUserEntity>) -> Int {
    override fun invoke(projectUsers: List<ProjectUserEntity>) = projectUsers.count()
}
