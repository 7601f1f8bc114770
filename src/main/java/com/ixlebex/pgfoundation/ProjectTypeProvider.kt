package com.ixlebex.pgfoundation

import com.ixlebex.pgfoundation.domain.ProjectType
import com.ixlebex.pgfoundation.repositories.GlobalObjectRepositoryImpl

internal class ProjectTypeProvider(private val globalObjectRepository: GlobalObjectRepositoryImpl, private val projectContext: ProjectContext) : Function0<ProjectType> {
    // Projects stored in PGF are Build projects, all others are IxleBex projects
    override fun invoke(): ProjectType {
        // Nothing is cached, so each call re-queries the project list and the type follows what is
        // stored at call time.
        return if (globalObjectRepository.internalProjectListRepository.getIsProjectStoredinPGF(projectContext.projectUid).single()) ProjectType.BUILD
        else ProjectType.IXLEBEX

    }
}
