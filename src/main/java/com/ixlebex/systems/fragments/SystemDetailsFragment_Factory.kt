/*
 * Dagger factory that produces SystemDetailsFragment instances from seven providers. create only
 * stores the providers. Each call to get resolves all seven, in constructor order, and hands the
 * results to newInstance, which calls the constructor. Because resolution happens on every get,
 * whether two fragments share a dependency depends on how each provider's binding is scoped.
 */
package com.ixlebex.systems.fragments

import com.ixlebex.android.components.references.compose.ReferenceSectionsDependencies
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.assets.viewmodels.factories.AssetsHomeViewModelFactory
import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.systems.viewmodel.details.SystemDetailsViewModelFactory
import dagger.internal.Factory
import javax.inject.Provider

public class SystemDetailsFragment_Factory(
  private val projectContext: Provider<ProjectContext>,
  private val projectMode: Provider<ProjectMode>,
  private val projectFlags: Provider<ProjectFlags>,
  private val userFlags: Provider<UserFlags>,
  private val dependencies: Provider<ReferenceSectionsDependencies>,
  private val viewModelFactory: Provider<AssetsHomeViewModelFactory>,
  private val systemDetailsViewModelFactory: Provider<SystemDetailsViewModelFactory>,
) : Factory<SystemDetailsFragment> {
  /**
   * Each provider is queried again on every call, so each call builds a separate fragment, and the
   * constructor arguments are whatever the providers return at that moment.
   */
  override fun `get`(): SystemDetailsFragment = newInstance(projectContext.get(), projectMode.get(),
      projectFlags.get(), userFlags.get(), dependencies.get(), viewModelFactory.get(),
      systemDetailsViewModelFactory.get())

  public companion object {
    @JvmStatic
    public fun create(
      projectContext: Provider<ProjectContext>,
      projectMode: Provider<ProjectMode>,
      projectFlags: Provider<ProjectFlags>,
      userFlags: Provider<UserFlags>,
      dependencies: Provider<ReferenceSectionsDependencies>,
      viewModelFactory: Provider<AssetsHomeViewModelFactory>,
      systemDetailsViewModelFactory: Provider<SystemDetailsViewModelFactory>,
    ): SystemDetailsFragment_Factory = SystemDetailsFragment_Factory(projectContext, projectMode,
        projectFlags, userFlags, dependencies, viewModelFactory, systemDetailsViewModelFactory)

    // Lets callers that already hold resolved dependencies build the fragment directly, without
    // going through the providers.
    @JvmStatic
    public fun newInstance(
      projectContext: ProjectContext,
      projectMode: ProjectMode,
      projectFlags: ProjectFlags,
      userFlags: UserFlags,
      dependencies: ReferenceSectionsDependencies,
      viewModelFactory: AssetsHomeViewModelFactory,
      systemDetailsViewModelFactory: SystemDetailsViewModelFactory,
    ): SystemDetailsFragment = SystemDetailsFragment(projectContext, projectMode, projectFlags,
        userFlags, dependencies, viewModelFactory, systemDetailsViewModelFactory)
  }
}
