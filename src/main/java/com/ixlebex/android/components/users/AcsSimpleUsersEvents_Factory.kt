/*
 * Dagger factory for AcsSimpleUsersEvents: get and newInstance each build a new instance with no
 * dependencies, and create returns this single factory object.
 */
package com.ixlebex.android.components.users

import dagger.internal.Factory
import kotlin.jvm.JvmStatic

public object AcsSimpleUsersEvents_Factory : Factory<AcsSimpleUsersEvents> {
  public override fun `get`(): AcsSimpleUsersEvents = newInstance()

  @JvmStatic
  public fun create(): AcsSimpleUsersEvents_Factory = AcsSimpleUsersEvents_Factory

  @JvmStatic
  public fun newInstance(): AcsSimpleUsersEvents = AcsSimpleUsersEvents()
}
