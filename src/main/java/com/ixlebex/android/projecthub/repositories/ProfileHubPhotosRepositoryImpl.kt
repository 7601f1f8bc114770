/*
 * Decides in ProjectScope whether photo capture is available. It combines a project feature flag
 * with the PHOTOS entitlement of the provider passed in by the caller.
 */
package com.ixlebex.android.projecthub.repositories

import com.ixlebex.android.domain.di.ProjectScope
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.flags.UserFlags
import com.ixlebex.android.domain.repository.EntitlementsProvider
import com.ixlebex.pgfoundation.domain.featureflags.IxleBexProjectFeatureFlag
import com.ixlebex.pgfoundation.feature.admin.EntitlementType
import com.squareup.anvil.annotations.ContributesBinding

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@ContributesBinding(ProjectScope::class)
public class ProfileHubPhotosRepositoryImpl @Inject public constructor(
  private val projectFlags: ProjectFlags,
  private val userFlags: UserFlags,
) : ProfileHubPhotosRepository {
  /**
   * The flow builder runs only when collected. Each collection re-reads both checks, emits exactly
   * one Boolean and completes.
   */
  public override fun isPhotoCaptureAvailable(entitlementsProvider: EntitlementsProvider): Flow<Boolean> =
      flow {
    // && short-circuits. When PROJECT_HUB_PHOTO_CAPTURE is off, false is emitted and
    // entitlementExists is never called.
    emit(projectFlags.isEnabled(IxleBexProjectFeatureFlag.PROJECT_HUB_PHOTO_CAPTURE)
        && entitlementsProvider.entitlementExists(EntitlementType.PHOTOS))
  }
}
