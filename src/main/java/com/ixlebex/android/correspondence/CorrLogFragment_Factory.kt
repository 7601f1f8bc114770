/*
 * Supplies CorrLogFragment through dagger's Factory interface: each get call reads a
 * CorrMobius.Factory from the provider and passes it to newInstance, which calls the constructor.
 */
package com.ixlebex.android.correspondence

import dagger.internal.Factory
import javax.inject.Provider

class CorrLogFragment_Factory(
  private val mobiusFactory: Provider<CorrMobius.Factory>
) : Factory<CorrLogFragment> {
  override fun get(): CorrLogFragment = newInstance(mobiusFactory.get())

  companion object {
    @JvmStatic
    fun create(mobiusFactory: Provider<CorrMobius.Factory>): CorrLogFragment_Factory =
        CorrLogFragment_Factory(mobiusFactory)

    @JvmStatic
    fun newInstance(mobiusFactory: CorrMobius.Factory): CorrLogFragment =
        CorrLogFragment(mobiusFactory)
  }
}
