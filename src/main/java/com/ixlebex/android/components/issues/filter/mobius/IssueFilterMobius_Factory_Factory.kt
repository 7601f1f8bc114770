/*
 * Dagger factory that builds IssueFilterMobius.Factory objects, taking the IssueFilterProcessor
 * they need from an injected Provider.
 */
package com.ixlebex.android.components.issues.filter.mobius

import dagger.internal.Factory
import javax.inject.Provider

class IssueFilterMobius_Factory_Factory(
  private val processor: Provider<IssueFilterProcessor>
) : Factory<IssueFilterMobius.Factory> {
  /**
   * Resolves the processor each time it is called and builds a new Factory around it.
   */
  override fun get(): IssueFilterMobius.Factory = newInstance(processor.get())

  companion object {
    @JvmStatic
    fun create(processor: Provider<IssueFilterProcessor>): IssueFilterMobius_Factory_Factory =
        IssueFilterMobius_Factory_Factory(processor)

    @JvmStatic
    fun newInstance(processor: IssueFilterProcessor): IssueFilterMobius.Factory =
        IssueFilterMobius.Factory(processor)
  }
}
