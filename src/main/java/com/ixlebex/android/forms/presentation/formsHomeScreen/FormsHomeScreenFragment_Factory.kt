/*
 * Dagger factory that builds FormsHomeScreenFragment from four Providers. create only stores the
 * providers, and nothing is resolved until get. get asks each provider for a value and hands the
 * values to newInstance, which calls the fragment constructor. Each get call therefore yields a
 * new fragment.
 */
package com.ixlebex.android.forms.presentation.formsHomeScreen

import com.ixlebex.android.domain.sync.ProjectSyncUtil
import com.ixlebex.android.io.network.NetworkState
import com.ixlebex.pgfoundation.sync.push.PushQueueProjectSyncActions
import dagger.internal.Factory
import javax.inject.Provider

class FormsHomeScreenFragment_Factory(
  private val viewModelFactory: Provider<FormsHomeScreenViewModel.Factory>,
  private val networkState: Provider<NetworkState>,
  private val projectSyncUtil: Provider<ProjectSyncUtil>,
  private val pushQueue: Provider<PushQueueProjectSyncActions>
) : Factory<FormsHomeScreenFragment> {
  override fun `get`(): FormsHomeScreenFragment = newInstance(viewModelFactory.get(),
      networkState.get(), projectSyncUtil.get(), pushQueue.get())

  companion object {
    @JvmStatic
    fun create(
      viewModelFactory: Provider<FormsHomeScreenViewModel.Factory>,
      networkState: Provider<NetworkState>,
      projectSyncUtil: Provider<ProjectSyncUtil>,
      pushQueue: Provider<PushQueueProjectSyncActions>
    ): FormsHomeScreenFragment_Factory = FormsHomeScreenFragment_Factory(viewModelFactory,
        networkState, projectSyncUtil, pushQueue)

    // Takes values that are already resolved rather than providers, so the fragment can be built
    // directly without going through a factory instance.
    @JvmStatic
    fun newInstance(
      viewModelFactory: FormsHomeScreenViewModel.Factory,
      networkState: NetworkState,
      projectSyncUtil: ProjectSyncUtil,
      pushQueue: PushQueueProjectSyncActions
    ): FormsHomeScreenFragment = FormsHomeScreenFragment(viewModelFactory, networkState,
        projectSyncUtil, pushQueue)
  }
}
