package com.ixlebex.android.auth

import android.content.Context

/**
 * Holds the flag for the legacy sign up flow. [execute] currently never launches it.
 */
public object LaunchLegacySignUp {
  public var shouldLaunchLegacySignUp: Boolean = false
  /**
   * Returns false whatever the context or shouldLaunchLegacySignUp holds.
   */
  public fun execute(context: Context): Boolean {
    return false
  }
}
