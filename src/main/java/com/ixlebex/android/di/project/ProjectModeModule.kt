/*
 * Derives the project's ProjectMode from its ProjectContext for every ProjectScope component.
 */
package com.ixlebex.android.di.project

import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.domain.projects.toProjectMode
import com.ixlebex.pgfoundation.ProjectContext
import com.squareup.anvil.annotations.ContributesTo
import dagger.Module
import dagger.Provides

@Module
@ContributesTo(ProjectScope::class)
object ProjectModeModule {

    /**
     * Scoped, so toProjectMode runs once per component and the result stays fixed for that
     * component's lifetime.
     */
    @Provides
    @ProjectScope
    fun provideProjectMode(projectContext: ProjectContext): ProjectMode =
        projectContext.projectType.toProjectMode()
}
