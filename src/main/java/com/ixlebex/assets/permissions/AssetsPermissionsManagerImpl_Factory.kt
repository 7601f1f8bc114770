/*
 * Declares a Dagger factory that builds AssetsPermissionsManagerImpl from three providers. get
 * takes one value from each provider and passes them to newInstance, so every call creates a new
 * manager that starts its own permission load. create and newInstance are static entry points for
 * wiring code.
 */
package com.ixlebex.assets.permissions

import androidx.lifecycle.LifecycleOwner

import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.pgfoundation.feature.assets.repositories.AssetPermissionsRepository

import dagger.internal.Factory

import javax.inject.Provider

import kotlin.jvm.JvmStatic

/**
 * The providers are stored unresolved, and no value is fetched until get is called.
 */
public class AssetsPermissionsManagerImpl_Factory(
  private val lifecycleOwner: Provider<LifecycleOwner>,
  private val permissionsRepository: Provider<AssetPermissionsRepository>,
  private val projectFlags: Provider<ProjectFlags>,
) : Factory<AssetsPermissionsManagerImpl> {
  override fun `get`(): AssetsPermissionsManagerImpl = newInstance(lifecycleOwner.`get`(),
      permissionsRepository.`get`(), projectFlags.`get`())

  public companion object {
    @JvmStatic
    public fun create(
      lifecycleOwner: Provider<LifecycleOwner>,
      permissionsRepository: Provider<AssetPermissionsRepository>,
      projectFlags: Provider<ProjectFlags>,
    ): AssetsPermissionsManagerImpl_Factory = AssetsPermissionsManagerImpl_Factory(lifecycleOwner,
        permissionsRepository, projectFlags)

    // Builds the manager directly from ready values and skips the providers.
    @JvmStatic
    public fun newInstance(
      lifecycleOwner: LifecycleOwner,
      permissionsRepository: AssetPermissionsRepository,
      projectFlags: ProjectFlags,
    ): AssetsPermissionsManagerImpl = AssetsPermissionsManagerImpl(lifecycleOwner,
        permissionsRepository, projectFlags)
  }
}
