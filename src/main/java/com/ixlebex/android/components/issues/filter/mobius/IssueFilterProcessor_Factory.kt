/*
 * Dagger factory that builds IssueFilterProcessor from three dependencies: the current-user
 * repository, the issues repository and the issues feature flag. create wraps the three Providers
 * in a factory. get resolves them and hands the results to newInstance, which calls the processor
 * constructor.
 */
package com.ixlebex.android.components.issues.filter.mobius

import com.ixlebex.android.components.issues.IssuesFeatureFlag
import com.ixlebex.android.domain.issues.IssuesRepository
import com.ixlebex.pgfoundation.feature.admin.repositories.CurrentUserRepository
import dagger.internal.Factory
import javax.inject.Provider

class IssueFilterProcessor_Factory(
  private val currentUserRepository: Provider<CurrentUserRepository>,
  private val issuesRepository: Provider<IssuesRepository>,
  private val featureFlag: Provider<IssuesFeatureFlag>
) : Factory<IssueFilterProcessor> {
  /**
   * Every call resolves all three Providers and constructs a new processor, so reuse of the
   * dependencies depends only on how each Provider is bound.
   */
  override fun get(): IssueFilterProcessor = newInstance(currentUserRepository.get(),
      issuesRepository.get(), featureFlag.get())

  companion object {
    @JvmStatic
    fun create(
      currentUserRepository: Provider<CurrentUserRepository>,
      issuesRepository: Provider<IssuesRepository>,
      featureFlag: Provider<IssuesFeatureFlag>
    ): IssueFilterProcessor_Factory = IssueFilterProcessor_Factory(currentUserRepository,
        issuesRepository, featureFlag)

    // Takes already-resolved dependencies and passes them to the IssueFilterProcessor constructor
    // in the same order, with no Provider lookup.
    @JvmStatic
    fun newInstance(
      currentUserRepository: CurrentUserRepository,
      issuesRepository: IssuesRepository,
      featureFlag: IssuesFeatureFlag
    ): IssueFilterProcessor = IssueFilterProcessor(currentUserRepository, issuesRepository,
        featureFlag)
  }
}
