/*
 * Dagger factory that builds the nested NumericFilterViewModel.Factory. The Context it receives is
 * the one bound under the AppContext qualifier that the factory's constructor parameter carries.
 */
package com.ixlebex.assets.filters.numeric

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider

public class NumericFilterViewModel_Factory_Factory(
  private val context: Provider<Context>,
) : Factory<NumericFilterViewModel.Factory> {
  public override fun `get`(): NumericFilterViewModel.Factory = newInstance(context.get())

  public companion object {
    @JvmStatic
    public fun create(context: Provider<Context>): NumericFilterViewModel_Factory_Factory =
        NumericFilterViewModel_Factory_Factory(context)

    // Builds a new Factory on each call and caches nothing.
    @JvmStatic
    public fun newInstance(context: Context): NumericFilterViewModel.Factory =
        NumericFilterViewModel.Factory(context)
  }
}
