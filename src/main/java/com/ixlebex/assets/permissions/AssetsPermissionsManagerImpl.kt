/*
 * Answers asset-markup permission queries from a permissions model that is loaded in the
 * background once the lifecycle owner is at least CREATED. The init block starts a coroutine that
 * reads the model from the repository on the IO dispatcher and stores it in a shared field. Every
 * query reads that field through checkPermissions, so each query returns false until the load
 * finishes. Viewing is the exception and is always allowed.
 */
package com.ixlebex.assets.permissions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import com.ixlebex.android.domain.assets.AssetsPermissionsManager
import com.ixlebex.android.domain.di.ActivityScope
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.pgfoundation.feature.assets.models.asset.goldenGate.GGAssetPermissionsModel
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetPermissionsRepository
import com.squareup.anvil.annotations.ContributesBinding

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@ContributesBinding(scope = ActivityScope::class, boundType = AssetsPermissionsManager::class)
class AssetsPermissionsManagerImpl @Inject constructor(
  lifecycleOwner: LifecycleOwner,
  permissionsRepository: AssetPermissionsRepository,
  private val projectFlags: ProjectFlags
) : AssetsPermissionsManager {

  /**
   * Written from the IO dispatcher and read by the query methods; null means the model has not
   * loaded yet.
   */
  private var permissions: GGAssetPermissionsModel? = null

  init {
    lifecycleOwner.lifecycleScope.launch {
      // The block runs while the owner is at least CREATED and is cancelled when the owner is
      // destroyed, so a load still in flight at that point is dropped.
      lifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
        withContext(Dispatchers.IO) {
          permissions = permissionsRepository.getPermissions()
        }
      }
    }
  }

  override fun canCreateAssetMarkups(): Boolean =
    checkPermissions { it.canCreateAssets }

  override fun canEditAssetMarkups(): Boolean =
    checkPermissions { it.canUpdateAssetMarkups }

  override fun canBulkEditAssetMarkups(): Boolean =
    checkPermissions { it.canBulkUpdateAssetMarkups }

  override fun canDeleteAssetMarkups(): Boolean =
    checkPermissions { it.canDeleteAssetMarkups }

  override fun canBulkDeleteAssetMarkups(): Boolean =
    checkPermissions { it.canBulkDeleteAssetMarkups }

  /**
   * This query does not check the model, so it returns true even before the permissions load.
   */
  override fun canViewAssetMarkups(): Boolean = true

  // Returns false until the permissions have been loaded.
  private fun checkPermissions(lambda: (GGAssetPermissionsModel) -> Boolean): Boolean {
    // While permissions is null, let is skipped and the elvis operator yields false; once the
    // model is loaded, the flag chosen by the lambda is returned as is.
    return permissions?.let(lambda) ?: false
  }
}
