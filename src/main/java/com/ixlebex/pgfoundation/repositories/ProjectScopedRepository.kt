/*
 * Base for repositories bound to one project, fixing its project uid at construction.
 */
package com.ixlebex.pgfoundation.repositories

import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.domain.interfaces.ProjectScoped

abstract class ProjectScopedRepository<T>(
    override val projectUid: ProjectUid
) : BaseRepository<T>(), ProjectScoped
