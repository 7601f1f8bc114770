/*
 * Builds ManageLinksFragment instances for Dagger. The factory holds one Provider per constructor
 * dependency, and each get call asks every provider for a value and hands all seven to newInstance
 * in constructor order. create wraps a set of providers into a factory. newInstance takes values
 * that are already resolved and calls the constructor directly, so it needs no providers.
 */
package com.ixlebex.android.annotations.fragments

import com.ixlebex.android.annotations.V2AnnotationsAnalytics
import com.ixlebex.android.components.references.compose.ReferenceSectionsDependencies
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.feature.annotations.repositories.LinkRepository
import dagger.internal.Factory
import javax.inject.Provider

public class ManageLinksFragment_Factory(
  private val dependencies: Provider<ReferenceSectionsDependencies>,
  private val linkRepository: Provider<LinkRepository>,
  private val analytics: Provider<V2AnnotationsAnalytics>,
  private val projectContext: Provider<ProjectContext>,
  private val projectMode: Provider<ProjectMode>,
  private val projectFlags: Provider<ProjectFlags>,
  private val userFlags: Provider<UserFlags>,
) : Factory<ManageLinksFragment> {
  /**
   * Every call asks each provider again, and nothing is cached in this factory, so whether two
   * fragments share a dependency depends only on what each provider returns.
   */
  override fun `get`(): ManageLinksFragment = newInstance(dependencies.get(), linkRepository.get(),
      analytics.get(), projectContext.get(), projectMode.get(), projectFlags.get(),
      userFlags.get())

  public companion object {
    // JvmStatic lets Java callers call create on the class itself instead of going through
    // Companion.
    @JvmStatic
    public fun create(
      dependencies: Provider<ReferenceSectionsDependencies>,
      linkRepository: Provider<LinkRepository>,
      analytics: Provider<V2AnnotationsAnalytics>,
      projectContext: Provider<ProjectContext>,
      projectMode: Provider<ProjectMode>,
      projectFlags: Provider<ProjectFlags>,
      userFlags: Provider<UserFlags>,
    ): ManageLinksFragment_Factory = ManageLinksFragment_Factory(dependencies, linkRepository,
        analytics, projectContext, projectMode, projectFlags, userFlags)

    // Values go to the ManageLinksFragment constructor by position, so this parameter order must
    // match the constructor's order.
    @JvmStatic
    public fun newInstance(
      dependencies: ReferenceSectionsDependencies,
      linkRepository: LinkRepository,
      analytics: V2AnnotationsAnalytics,
      projectContext: ProjectContext,
      projectMode: ProjectMode,
      projectFlags: ProjectFlags,
      userFlags: UserFlags,
    ): ManageLinksFragment = ManageLinksFragment(dependencies, linkRepository, analytics,
        projectContext, projectMode, projectFlags, userFlags)
  }
}
