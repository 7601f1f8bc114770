/*
 * Creates ProfileHubFormsRepositoryImpl for Dagger from a provider of
 * ProfileHubFieldReportsHelper. get() resolves the provider and then delegates to newInstance.
 * create only wraps a provider in a factory.
 */
package com.ixlebex.android.projecthub.repositories

import com.ixlebex.android.domain.interfaces.ProfileHubFieldReportsHelper

import dagger.internal.Factory

import javax.inject.Provider

public class ProfileHubFormsRepositoryImpl_Factory(
  private val profileHubFieldReportsHelper: Provider<ProfileHubFieldReportsHelper>,
) : Factory<ProfileHubFormsRepositoryImpl> {
  /**
   * Resolves the helper on each call, so every get() yields a new repository built around whatever
   * the provider returns at that moment.
   */
  public override fun `get`(): ProfileHubFormsRepositoryImpl =
      newInstance(profileHubFieldReportsHelper.`get`())

  public companion object {
    @JvmStatic
    public fun create(profileHubFieldReportsHelper: Provider<ProfileHubFieldReportsHelper>):
        ProfileHubFormsRepositoryImpl_Factory =
        ProfileHubFormsRepositoryImpl_Factory(profileHubFieldReportsHelper)

    @JvmStatic
    public fun newInstance(profileHubFieldReportsHelper: ProfileHubFieldReportsHelper):
        ProfileHubFormsRepositoryImpl = ProfileHubFormsRepositoryImpl(profileHubFieldReportsHelper)
  }
}
