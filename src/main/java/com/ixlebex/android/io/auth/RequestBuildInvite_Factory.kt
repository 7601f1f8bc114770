/*
 * Builds RequestBuildInvite instances from two providers. Each get call asks both providers for a
 * value and passes them to newInstance. newInstance uses the two-argument injectable constructor,
 * so instances made here always use the default Basic auth header builder.
 */
package com.ixlebex.android.io.auth

import com.ixlebex.android.io.preferences.Preferences

import dagger.internal.Factory

import javax.inject.Provider

public class RequestBuildInvite_Factory(
  private val userSessionService: Provider<UserSessionService>,
  private val preferences: Provider<Preferences>,
) : Factory<RequestBuildInvite> {
  public override fun `get`(): RequestBuildInvite = newInstance(userSessionService.get(),
      preferences.get())

  public companion object {
    @JvmStatic
    public fun create(userSessionService: Provider<UserSessionService>,
        preferences: Provider<Preferences>): RequestBuildInvite_Factory =
        RequestBuildInvite_Factory(userSessionService, preferences)

    @JvmStatic
    public fun newInstance(userSessionService: UserSessionService,
        preferences: Preferences): RequestBuildInvite = RequestBuildInvite(userSessionService,
        preferences)
  }
}
