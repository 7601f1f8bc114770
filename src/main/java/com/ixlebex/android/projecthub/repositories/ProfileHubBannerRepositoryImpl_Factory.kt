/*
 * A Dagger factory for ProfileHubBannerRepositoryImpl. It holds a Provider for each of the three
 * constructor dependencies. get resolves each Provider at call time and hands the values to
 * newInstance.
 */
package com.ixlebex.android.projecthub.repositories

import com.ixlebex.android.domain.repository.ProjectRepository
import com.ixlebex.android.domain.repository.UserRepository
import com.ixlebex.pgfoundation.feature.admin.CurrentUserStore
import dagger.internal.Factory
import javax.inject.Provider

public class ProfileHubBannerRepositoryImpl_Factory(
  private val projectRepository: Provider<ProjectRepository>,
  private val userRepository: Provider<UserRepository>,
  private val currentUserStore: Provider<CurrentUserStore>,
) : Factory<ProfileHubBannerRepositoryImpl> {
  /**
   * Each call reads all three providers in constructor order and constructs a new instance.
   */
  public override fun `get`(): ProfileHubBannerRepositoryImpl =
      newInstance(projectRepository.get(), userRepository.get(), currentUserStore.get())

  public companion object {
    // Wraps the providers in a factory without resolving any of them yet.
    @JvmStatic
    public fun create(
      projectRepository: Provider<ProjectRepository>,
      userRepository: Provider<UserRepository>,
      currentUserStore: Provider<CurrentUserStore>,
    ): ProfileHubBannerRepositoryImpl_Factory =
        ProfileHubBannerRepositoryImpl_Factory(projectRepository, userRepository, currentUserStore)

    // Builds the repository directly from dependencies that are already resolved, skipping the
    // providers.
    @JvmStatic
    public fun newInstance(
      projectRepository: ProjectRepository,
      userRepository: UserRepository,
      currentUserStore: CurrentUserStore,
    ): ProfileHubBannerRepositoryImpl =
        ProfileHubBannerRepositoryImpl(projectRepository, userRepository, currentUserStore)
  }
}
