/*
 * Declares a Flow telling whether photo capture is available, checked against a caller-supplied
 * EntitlementsProvider.
 */
package com.ixlebex.android.projecthub.repositories

import com.ixlebex.android.domain.repository.EntitlementsProvider

import kotlinx.coroutines.flow.Flow

public interface ProfileHubPhotosRepository {
  public fun isPhotoCaptureAvailable(entitlementsProvider: EntitlementsProvider):
      Flow<Boolean>
}
