/*
 * Supplies InProjectSyncStarter instances to Dagger's object graph. The factory keeps six
 * providers, one for each constructor dependency, and resolves them only when get is called. It
 * then hands the resolved values to newInstance. create stores the providers without touching
 * them, so building the factory constructs no dependencies. newInstance lets a caller build a
 * starter directly from values it already has.
 */
package com.ixlebex.android.components.sync

import android.content.Context
import com.ixlebex.android.domain.analytics.LicenseAnalytics
import com.ixlebex.android.domain.model.BinaryDownloadOptionsFactory
import com.ixlebex.android.domain.sync.ProjectSyncUtil
import com.ixlebex.android.io.network.NetworkState
import com.ixlebex.pgfoundation.repositories.ProjectBinaryDownloadOptionsRepository
import dagger.internal.Factory
import javax.inject.Provider

@Suppress(
  "KotlinInternal",
  "KotlinInternalInJava",
  "UNCHECKED_CAST",
  "RedundantVisibilityModifier"
)
public class InProjectSyncStarter_Factory(
  private val context: Provider<Context>,
  private val binaryDownloadOptionsFactory: Provider<BinaryDownloadOptionsFactory>,
  private val projectBinaryDownloadOptionsRepository: Provider<ProjectBinaryDownloadOptionsRepository>,
  private val projectSyncUtil: Provider<ProjectSyncUtil>,
  private val licenseAnalytics: Provider<LicenseAnalytics>,
  private val networkState: Provider<NetworkState>
) : Factory<InProjectSyncStarter> {
  /**
   * Each call resolves every provider and builds a new starter, so whether instances are shared
   * depends on how the providers themselves are scoped.
   */
  public override fun `get`(): InProjectSyncStarter = newInstance(context.get(),
      binaryDownloadOptionsFactory.get(), projectBinaryDownloadOptionsRepository.get(),
      projectSyncUtil.get(), licenseAnalytics.get(), networkState.get())

  public companion object {
    @JvmStatic
    public fun create(
      context: Provider<Context>,
      binaryDownloadOptionsFactory: Provider<BinaryDownloadOptionsFactory>,
      projectBinaryDownloadOptionsRepository: Provider<ProjectBinaryDownloadOptionsRepository>,
      projectSyncUtil: Provider<ProjectSyncUtil>,
      licenseAnalytics: Provider<LicenseAnalytics>,
      networkState: Provider<NetworkState>
    ): InProjectSyncStarter_Factory = InProjectSyncStarter_Factory(context,
        binaryDownloadOptionsFactory, projectBinaryDownloadOptionsRepository, projectSyncUtil,
        licenseAnalytics, networkState)

    // The six values are passed to InProjectSyncStarter's constructor by position, so the
    // parameter order here must match that constructor.
    @JvmStatic
    public fun newInstance(
      context: Context,
      binaryDownloadOptionsFactory: BinaryDownloadOptionsFactory,
      projectBinaryDownloadOptionsRepository: ProjectBinaryDownloadOptionsRepository,
      projectSyncUtil: ProjectSyncUtil,
      licenseAnalytics: LicenseAnalytics,
      networkState: NetworkState
    ): InProjectSyncStarter = InProjectSyncStarter(context, binaryDownloadOptionsFactory,
        projectBinaryDownloadOptionsRepository, projectSyncUtil, licenseAnalytics, networkState)
  }
}
