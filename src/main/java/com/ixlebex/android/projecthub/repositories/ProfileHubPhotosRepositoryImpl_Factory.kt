/*
 * Creates ProfileHubPhotosRepositoryImpl for Dagger from providers of ProjectFlags and UserFlags.
 * get() resolves both providers and hands the values to newInstance. create only stores the
 * providers in a new factory.
 */
package com.ixlebex.android.projecthub.repositories

import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.domain.flags.UserFlags

import dagger.internal.Factory

import javax.inject.Provider

public class ProfileHubPhotosRepositoryImpl_Factory(
  private val projectFlags: Provider<ProjectFlags>,
  private val userFlags: Provider<UserFlags>,
) : Factory<ProfileHubPhotosRepositoryImpl> {
  /**
   * Builds a fresh repository on each call, keeping no instance between calls.
   */
  public override fun `get`(): ProfileHubPhotosRepositoryImpl =
      newInstance(projectFlags.`get`(), userFlags.`get`())

  public companion object {
    @JvmStatic
    public fun create(projectFlags: Provider<ProjectFlags>, userFlags: Provider<UserFlags>):
        ProfileHubPhotosRepositoryImpl_Factory =
        ProfileHubPhotosRepositoryImpl_Factory(projectFlags, userFlags)

    // Constructs the repository directly from already-resolved flag objects.
    @JvmStatic
    public fun newInstance(projectFlags: ProjectFlags, userFlags: UserFlags):
        ProfileHubPhotosRepositoryImpl = ProfileHubPhotosRepositoryImpl(projectFlags, userFlags)
  }
}
