/*
 * Builds AcsSimpleUsersFragment from two providers. get() pulls a Preferences and an
 * AcsSimpleUsersEvents and passes them to newInstance, so each call makes a new fragment. create
 * only wraps the providers, while newInstance calls the constructor directly.
 */
package com.ixlebex.android.components.users

import com.ixlebex.android.io.preferences.Preferences
import dagger.internal.Factory
import javax.inject.Provider

class AcsSimpleUsersFragment_Factory(
  private val preferences: Provider<Preferences>,
  private val events: Provider<AcsSimpleUsersEvents>,
) : Factory<AcsSimpleUsersFragment> {

  override fun get(): AcsSimpleUsersFragment = newInstance(preferences.get(), events.get())

  companion object {
    @JvmStatic
    fun create(
      preferences: Provider<Preferences>,
      events: Provider<AcsSimpleUsersEvents>,
    ): AcsSimpleUsersFragment_Factory = AcsSimpleUsersFragment_Factory(preferences, events)

    @JvmStatic
    fun newInstance(
      preferences: Preferences,
      events: AcsSimpleUsersEvents,
    ): AcsSimpleUsersFragment = AcsSimpleUsersFragment(preferences, events)
  }
}
