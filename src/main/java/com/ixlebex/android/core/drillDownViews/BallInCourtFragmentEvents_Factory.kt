/*
 * Dagger factory for BallInCourtFragmentEvents, where create returns the singleton object itself
 * while get and newInstance build a new instance on every call.
 */
package com.ixlebex.android.core.drillDownViews

import dagger.internal.Factory

import kotlin.jvm.JvmStatic

@Suppress("UNCHECKED_CAST")
public object BallInCourtFragmentEvents_Factory : Factory<BallInCourtFragmentEvents> {
  public override fun `get`(): BallInCourtFragmentEvents = newInstance()

  @JvmStatic
  public fun create(): BallInCourtFragmentEvents_Factory = BallInCourtFragmentEvents_Factory

  @JvmStatic
  public fun newInstance(): BallInCourtFragmentEvents = BallInCourtFragmentEvents()
}
