/*
 * Stateless singleton Dagger factory for MarkupUpdateViewModel, which needs no dependencies.
 */
package com.ixlebex.android.issues.elephant

import dagger.internal.Factory

public object MarkupUpdateViewModel_Factory : Factory<MarkupUpdateViewModel> {
  /**
   * Each call builds a new instance through newInstance().
   */
  public override fun get(): MarkupUpdateViewModel = newInstance()

  @JvmStatic
  public fun create(): MarkupUpdateViewModel_Factory = MarkupUpdateViewModel_Factory

  @JvmStatic
  public fun newInstance(): MarkupUpdateViewModel = MarkupUpdateViewModel()
}
