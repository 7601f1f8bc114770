/*
 * Dagger factory for NumericFilterUpdater that reads the Context provider again on every get call
 * and does not cache the updater it builds.
 */
package com.ixlebex.assets.filters.numeric

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider

public class NumericFilterUpdater_Factory(
  private val context: Provider<Context>,
) : Factory<NumericFilterUpdater> {
  public override fun `get`(): NumericFilterUpdater = newInstance(context.get())

  public companion object {
    @JvmStatic
    public fun create(context: Provider<Context>): NumericFilterUpdater_Factory =
        NumericFilterUpdater_Factory(context)

    // newInstance takes a Context directly, for callers that hold one without a provider.
    @JvmStatic
    public fun newInstance(context: Context): NumericFilterUpdater = NumericFilterUpdater(context)
  }
}
