package com.ixlebex.android.features.rfiv2.create

/**
 * Ignore the [Unit] emission. Does nothing.
 */
internal object RfiV2CreateViewModelIgnoreUnit : (Unit) -> Unit {
  /**
   * Left empty on purpose; fills a slot that needs a (Unit) -> Unit handler.
   */
  override fun invoke(unit: Unit) {}
}
