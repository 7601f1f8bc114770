/*
 * Maps each project user to its uid, keeping list order and size.
 */
package com.ixlebex.android.dmodel.repository

import com.ixlebex.android.core.entities.ProjectUserEntity

internal object UserUidsExtractor : (List<ProjectUserEntity>) -> List<String> {
    override fun invoke(users: List<ProjectUserEntity>) = users.map { it.uid }
}
