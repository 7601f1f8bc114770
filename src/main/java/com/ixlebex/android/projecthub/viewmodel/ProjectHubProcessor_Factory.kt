/*
 * Builds ProjectHubProcessor instances for Dagger from nine Providers: one for each repository,
 * plus one for analytics and one for entitlements. The class stores the Providers. get resolves
 * each one, casts the value to its concrete type and hands all nine to newInstance, which calls
 * the ProjectHubProcessor constructor. The companion's create only wraps Providers in a new
 * factory. newInstance can be used on its own when the dependencies are already resolved. All
 * three paths pass the arguments in the same fixed order.
 */
package com.ixlebex.android.projecthub.viewmodel

import com.ixlebex.android.domain.repository.EntitlementsProvider
import com.ixlebex.android.projecthub.analytics.ProjectHubAnalytics
import com.ixlebex.android.projecthub.repositories.ProfileHubBannerRepository
import com.ixlebex.android.projecthub.repositories.ProfileHubCurrentUserRepository
import com.ixlebex.android.projecthub.repositories.ProfileHubFormsRepository
import com.ixlebex.android.projecthub.repositories.ProfileHubPhotosRepository
import com.ixlebex.android.projecthub.repositories.ProfileHubSheetsRepository
import com.ixlebex.android.projecthub.repositories.ProfileHubViewedFilesRepository
import com.ixlebex.android.projecthub.repositories.ProfileHubWorkStatusRepository
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

/**
 * The Providers are held as Provider<*>, so nothing here checks what type each one yields. A
 * Provider that returns the wrong type is only caught when get casts its value. The constructor
 * itself resolves no Provider.
 */
public class ProjectHubProcessor_Factory(
  private val profileHubBannerRepository: Provider<*>,
  private val profileHubCurrentUserRepository: Provider<*>,
  private val profileHubViewedFilesRepository: Provider<*>,
  private val profileHubSheetsRepository: Provider<*>,
  private val profileHubWorkStatusRepository: Provider<*>,
  private val profileHubFormsRepository: Provider<*>,
  private val profileHubPhotosRepository: Provider<*>,
  private val projectHubAnalytics: Provider<*>,
  private val entitlementsProvider: Provider<*>
) : Factory<ProjectHubProcessor> {
  /**
   * get calls every Provider each time, so each call builds a new ProjectHubProcessor. Whether the
   * dependencies inside are shared between calls depends on what each Provider returns. A null or
   * mismatched value makes its cast throw before the constructor runs.
   */
  public override fun `get`(): ProjectHubProcessor = newInstance(
      profileHubBannerRepository.get() as ProfileHubBannerRepository,
      profileHubCurrentUserRepository.get() as ProfileHubCurrentUserRepository,
      profileHubViewedFilesRepository.get() as ProfileHubViewedFilesRepository,
      profileHubSheetsRepository.get() as ProfileHubSheetsRepository,
      profileHubWorkStatusRepository.get() as ProfileHubWorkStatusRepository,
      profileHubFormsRepository.get() as ProfileHubFormsRepository,
      profileHubPhotosRepository.get() as ProfileHubPhotosRepository,
      projectHubAnalytics.get() as ProjectHubAnalytics,
      entitlementsProvider.get() as EntitlementsProvider
      )

  public companion object {
    // @JvmStatic lets Java callers use create as a static method. create stores the nine Providers
    // without resolving any of them.
    @JvmStatic
    public fun create(profileHubBannerRepository: Provider<*>,
        profileHubCurrentUserRepository: Provider<*>,
        profileHubViewedFilesRepository: Provider<*>, profileHubSheetsRepository: Provider<*>,
        profileHubWorkStatusRepository: Provider<*>, profileHubFormsRepository: Provider<*>,
        profileHubPhotosRepository: Provider<*>, projectHubAnalytics: Provider<*>,
        entitlementsProvider: Provider<*>): ProjectHubProcessor_Factory = ProjectHubProcessor_Factory(profileHubBannerRepository,
        profileHubCurrentUserRepository, profileHubViewedFilesRepository,
        profileHubSheetsRepository, profileHubWorkStatusRepository, profileHubFormsRepository,
        profileHubPhotosRepository, projectHubAnalytics, entitlementsProvider)

    // Takes dependencies that are already resolved and forwards them in the constructor's
    // parameter order, with no casts.
    @JvmStatic
    public fun newInstance(profileHubBannerRepository: ProfileHubBannerRepository,
        profileHubCurrentUserRepository: ProfileHubCurrentUserRepository,
        profileHubViewedFilesRepository: ProfileHubViewedFilesRepository,
        profileHubSheetsRepository: ProfileHubSheetsRepository,
        profileHubWorkStatusRepository: ProfileHubWorkStatusRepository,
        profileHubFormsRepository: ProfileHubFormsRepository,
        profileHubPhotosRepository: ProfileHubPhotosRepository,
        projectHubAnalytics: ProjectHubAnalytics, entitlementsProvider: EntitlementsProvider):
        ProjectHubProcessor = ProjectHubProcessor(profileHubBannerRepository,
        profileHubCurrentUserRepository, profileHubViewedFilesRepository,
        profileHubSheetsRepository, profileHubWorkStatusRepository, profileHubFormsRepository,
        profileHubPhotosRepository, projectHubAnalytics, entitlementsProvider)
  }
}
