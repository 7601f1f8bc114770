/*
 * Supplies one PdfAutoFiller per project scope, built from the user and project-list repositories
 * and the current ProjectMode.
 */
package com.ixlebex.android.di.forms

import com.ixlebex.android.controllers.PdfAutoFiller
import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.pgfoundation.feature.admin.repositories.ProjectListRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.UserRepository
import com.squareup.anvil.annotations.ContributesTo
import dagger.Module
import dagger.Provides

@ContributesTo(ProjectScope::class)
@Module
class ProjectScopedFormsModule {

  /**
   * ProjectScope caching means the filler, and the ProjectMode it was given, stay fixed for the
   * life of that project component.
   */
  @Provides
  @ProjectScope
  fun providePdfAutoFiller(
    userRepository: UserRepository,
    projectListRepository: ProjectListRepository,
    projectMode: ProjectMode
  ): PdfAutoFiller =
    PdfAutoFiller(
      userRepository,
      projectListRepository,
      projectMode
    )
}
