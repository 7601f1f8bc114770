/*
 * Dagger factory that builds TeamDetailFragment through constructor injection and keeps one
 * Provider per dependency. Each get call asks every provider for a value, passes them in
 * constructor order (analytics, project mode, view-model factory factory, preferences, events) and
 * returns a new fragment. The create method only wraps the providers, while newInstance builds the
 * fragment from values that are already resolved.
 */
package com.ixlebex.android.components.team

import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.io.preferences.Preferences
import dagger.internal.Factory
import javax.inject.Provider

class TeamDetailFragment_Factory(
  private val teamAnalytics: Provider<TeamManagementAnalytics>,
  private val projectMode: Provider<ProjectMode>,
  private val teamDetailsViewModelFactory: Provider<TeamDetailViewModel.FactoryFactory>,
  private val preferences: Provider<Preferences>,
  private val events: Provider<TeamDetailsEvents>
) : Factory<TeamDetailFragment> {
  /**
   * The arguments are positional and must match the order of TeamDetailFragment's constructor.
   */
  override fun get(): TeamDetailFragment = newInstance(teamAnalytics.get(),
      projectMode.get(), teamDetailsViewModelFactory.get(), preferences.get(), events.get())

  companion object {
    @JvmStatic
    fun create(
      teamAnalytics: Provider<TeamManagementAnalytics>,
      projectMode: Provider<ProjectMode>,
      teamDetailsViewModelFactory: Provider<TeamDetailViewModel.FactoryFactory>,
      preferences: Provider<Preferences>,
      events: Provider<TeamDetailsEvents>
    ): TeamDetailFragment_Factory = TeamDetailFragment_Factory(teamAnalytics, projectMode,
        teamDetailsViewModelFactory, preferences, events)

    @JvmStatic
    fun newInstance(
      teamAnalytics: TeamManagementAnalytics,
      projectMode: ProjectMode,
      teamDetailsViewModelFactory: TeamDetailViewModel.FactoryFactory,
      preferences: Preferences,
      events: TeamDetailsEvents
    ): TeamDetailFragment = TeamDetailFragment(teamAnalytics, projectMode,
        teamDetailsViewModelFactory, preferences, events)
  }
}
