/*
 * Dagger factory for ExternalCommunication; the object holds no state, so create returns itself
 * and each get builds a new instance.
 */
package com.ixlebex.android.components.team

import dagger.internal.Factory

object ExternalCommunication_Factory : Factory<ExternalCommunication> {
  override fun get(): ExternalCommunication = newInstance()

  @JvmStatic
  fun create(): ExternalCommunication_Factory = this

  @JvmStatic
  fun newInstance(): ExternalCommunication = ExternalCommunication()
}
