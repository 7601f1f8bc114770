/*
 * Dagger factory for LmvToolbarPresenter.Factory: the singleton object returns itself from create,
 * and every get builds a new presenter factory.
 */
package com.ixlebex.android.lmv.ui.toolbar

import dagger.internal.Factory

object LmvToolbarPresenter_Factory_Factory : Factory<LmvToolbarPresenter.Factory> {
  override fun get(): LmvToolbarPresenter.Factory =
      newInstance()

  @JvmStatic
  fun create(
      ): LmvToolbarPresenter_Factory_Factory = this

  @JvmStatic
  fun newInstance(): LmvToolbarPresenter.Factory = LmvToolbarPresenter.Factory()
}
