/*
 * Stateless singleton factory: create returns this same object, while get and newInstance build a
 * new FormsHomeScreenUpdater on every call.
 */
package com.ixlebex.android.forms.presentation.formsHomeScreen

import dagger.internal.Factory

import kotlin.jvm.JvmStatic

public object FormsHomeScreenUpdater_Factory : Factory<FormsHomeScreenUpdater> {
  override fun get(): FormsHomeScreenUpdater = newInstance()

  @JvmStatic
  public fun create(): FormsHomeScreenUpdater_Factory = this

  @JvmStatic
  public fun newInstance(): FormsHomeScreenUpdater = FormsHomeScreenUpdater()
}
