/*
 * Builds IssueTypesViewModel.Factory objects by pairing three caller-supplied values with five
 * dependencies held as providers. The get operator resolves every provider again on each call and
 * passes everything to newInstance, which calls the Factory constructor. Whether dependencies are
 * shared between factories therefore depends on how the supplied providers are scoped.
 */
package com.ixlebex.android.issues.type

import com.ixlebex.android.components.issues.analytics.IssueAnalytics
import com.ixlebex.android.domain.issues.IssuesRepository
import com.ixlebex.android.domain.utils.SyncOperationStringProvider
import com.ixlebex.android.io.preferences.Preferences
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Provider

public class IssueTypesViewModel_Factory_Factory {
  /**
   * Providers are stored rather than instances, so each dependency is resolved only when get is
   * called.
   */
  private val repository: Provider<IssuesRepository>

  private val coroutineDispatcher: Provider<CoroutineDispatcher>

  private val issuesAnalytics: Provider<IssueAnalytics>

  private val preferences: Provider<Preferences>

  private val syncOperationStringProvider: Provider<SyncOperationStringProvider>

  public constructor(
    repository: Provider<IssuesRepository>,
    coroutineDispatcher: Provider<CoroutineDispatcher>,
    issuesAnalytics: Provider<IssueAnalytics>,
    preferences: Provider<Preferences>,
    syncOperationStringProvider: Provider<SyncOperationStringProvider>,
  ) {
    this.repository = repository
    this.coroutineDispatcher = coroutineDispatcher
    this.issuesAnalytics = issuesAnalytics
    this.preferences = preferences
    this.syncOperationStringProvider = syncOperationStringProvider
  }

  /**
   * The runtime values come first, then the resolved dependencies in the order newInstance
   * declares them; if a provider throws, the exception propagates from here before any Factory is
   * built.
   */
  public operator fun `get`(
    projectUid: String,
    recentlyUsedLabel: String,
    isTemplateEnabled: Boolean,
  ): IssueTypesViewModel.Factory = newInstance(projectUid,
      recentlyUsedLabel, isTemplateEnabled, repository.get(), coroutineDispatcher.get(),
      issuesAnalytics.get(), preferences.get(), syncOperationStringProvider.get())

  public companion object {
    @JvmStatic
    public fun create(
      repository: Provider<IssuesRepository>,
      coroutineDispatcher: Provider<CoroutineDispatcher>,
      issuesAnalytics: Provider<IssueAnalytics>,
      preferences: Provider<Preferences>,
      syncOperationStringProvider: Provider<SyncOperationStringProvider>,
    ): IssueTypesViewModel_Factory_Factory = IssueTypesViewModel_Factory_Factory(repository,
        coroutineDispatcher, issuesAnalytics, preferences, syncOperationStringProvider)

    // Arguments are passed by position, so the compiler would not flag projectUid and
    // recentlyUsedLabel being swapped, since both are String; keep this order aligned with the
    // Factory constructor.
    @JvmStatic
    public fun newInstance(
      projectUid: String,
      recentlyUsedLabel: String,
      isTemplateEnabled: Boolean,
      repository: IssuesRepository,
      coroutineDispatcher: CoroutineDispatcher,
      issuesAnalytics: IssueAnalytics,
      preferences: Preferences,
      syncOperationStringProvider: SyncOperationStringProvider,
    ): IssueTypesViewModel.Factory = IssueTypesViewModel.Factory(projectUid, recentlyUsedLabel,
        isTemplateEnabled, repository, coroutineDispatcher, issuesAnalytics, preferences,
        syncOperationStringProvider)
  }
}
