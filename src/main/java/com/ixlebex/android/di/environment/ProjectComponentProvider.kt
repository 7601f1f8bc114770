/*
 * Contract for getting a ProjectComponent from a project uid, given either as a ProjectUid or as a
 * raw String.
 */
package com.ixlebex.android.di.environment

import com.ixlebex.android.di.project.ProjectComponent
import com.ixlebex.pgfoundation.ProjectUid

interface ProjectComponentProvider {
    fun getProjectComponent(projectUid: ProjectUid): ProjectComponent
    fun getProjectComponent(projectUid: String): ProjectComponent
}
