/*
 * Supplies Dagger with ProfileHubWorkStatusRepositoryImpl instances from ten dependency providers.
 * The factory keeps the providers and resolves them only when get() runs. get() then passes the
 * resolved values to newInstance, which calls the constructor directly. create builds the factory
 * from the providers. newInstance also serves callers that already hold resolved dependencies, so
 * both paths build the repository with the same argument order.
 */
package com.ixlebex.android.projecthub.repositories

import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.interfaces.ProfileHubFieldReportsHelper
import com.ixlebex.android.domain.issues.IssuesRepository
import com.ixlebex.android.domain.repository.EntitlementsProvider
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.admin.CurrentUserStore
import com.ixlebex.pgfoundation.feature.rfis.repositories.RfiRepository
import com.ixlebex.pgfoundation.feature.submittals.repositories.GGSubmittalItemRepository
import dagger.internal.Factory
import javax.inject.Provider

/**
 * The provider order here must match the constructor's parameter order, because each value is
 * forwarded by position.
 */
public class ProfileHubWorkStatusRepositoryImpl_Factory(
  private val preferences: Provider<Preferences>,
  private val projectUid: Provider<ProjectUid>,
  private val profileHubFieldReportsHelper: Provider<ProfileHubFieldReportsHelper>,
  private val issuesRepository: Provider<IssuesRepository>,
  private val submittalsItemRepository: Provider<GGSubmittalItemRepository>,
  private val rfiRepository: Provider<RfiRepository>,
  private val currentUserStore: Provider<CurrentUserStore>,
  private val projectFlags: Provider<ProjectFlags>,
  private val getOxygenUid: Provider<Function0<OxygenUid>>,
  private val entitlementsProvider: Provider<EntitlementsProvider>,
) : Factory<ProfileHubWorkStatusRepositoryImpl> {
  /**
   * Calls get() on all ten providers every time it runs, so each call constructs a new repository.
   * The providers decide whether the values they return are shared. The OxygenUid provider yields
   * a Function0, which is passed on without being invoked.
   */
  override fun `get`(): ProfileHubWorkStatusRepositoryImpl = newInstance(
      preferences.`get`(),
      projectUid.`get`(),
      profileHubFieldReportsHelper.`get`(),
      issuesRepository.`get`(),
      submittalsItemRepository.`get`(),
      rfiRepository.`get`(),
      currentUserStore.`get`(), projectFlags.`get`(), getOxygenUid.`get`(), entitlementsProvider.`get`())

  public companion object {
    // Only stores the providers; nothing is resolved until get() is called on the returned
    // factory.
    @JvmStatic
    public fun create(
      preferences: Provider<Preferences>,
      projectUid: Provider<ProjectUid>,
      profileHubFieldReportsHelper: Provider<ProfileHubFieldReportsHelper>,
      issuesRepository: Provider<IssuesRepository>,
      submittalsItemRepository: Provider<GGSubmittalItemRepository>,
      rfiRepository: Provider<RfiRepository>,
      currentUserStore: Provider<CurrentUserStore>,
      projectFlags: Provider<ProjectFlags>,
      getOxygenUid: Provider<Function0<OxygenUid>>,
      entitlementsProvider: Provider<EntitlementsProvider>,
    ): ProfileHubWorkStatusRepositoryImpl_Factory = ProfileHubWorkStatusRepositoryImpl_Factory(
        preferences, projectUid, profileHubFieldReportsHelper, issuesRepository,
        submittalsItemRepository, rfiRepository, currentUserStore, projectFlags, getOxygenUid,
        entitlementsProvider)

    // Takes values that are already resolved and forwards them to the constructor unchanged and in
    // the same order.
    @JvmStatic
    public fun newInstance(
      preferences: Preferences,
      projectUid: ProjectUid,
      profileHubFieldReportsHelper: ProfileHubFieldReportsHelper,
      issuesRepository: IssuesRepository,
      submittalsItemRepository: GGSubmittalItemRepository,
      rfiRepository: RfiRepository,
      currentUserStore: CurrentUserStore,
      projectFlags: ProjectFlags,
      getOxygenUid: Function0<OxygenUid>,
      entitlementsProvider: EntitlementsProvider,
    ): ProfileHubWorkStatusRepositoryImpl = ProfileHubWorkStatusRepositoryImpl(preferences,
        projectUid, profileHubFieldReportsHelper, issuesRepository, submittalsItemRepository,
        rfiRepository, currentUserStore, projectFlags, getOxygenUid, entitlementsProvider)
  }
}
