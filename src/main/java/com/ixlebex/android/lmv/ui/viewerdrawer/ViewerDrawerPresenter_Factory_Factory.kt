/*
 * Supplies a ViewerDrawerPresenter.Factory that needs no dependencies. Because this is an object,
 * create always returns the same instance, while each get() builds a new factory through
 * newInstance.
 */
package com.ixlebex.android.lmv.ui.viewerdrawer

import dagger.internal.Factory
import kotlin.jvm.JvmStatic

@Suppress(
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "mapToPrimitiveToArray",
    "RedundantSuppression"
)
public object ViewerDrawerPresenter_Factory_Factory : Factory<ViewerDrawerPresenter.Factory> {
  override fun `get`(): ViewerDrawerPresenter.Factory = newInstance()

  @JvmStatic
  public fun create(): ViewerDrawerPresenter_Factory_Factory = this

  @JvmStatic
  public fun newInstance(): ViewerDrawerPresenter.Factory = ViewerDrawerPresenter.Factory()
}
