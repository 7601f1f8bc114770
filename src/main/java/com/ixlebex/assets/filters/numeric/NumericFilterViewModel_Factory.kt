/*
 * Dagger factory for NumericFilterViewModel. On every get call it pulls a Context and a
 * NumericState from their providers and passes both to the constructor, which builds its own
 * updater from that Context.
 */
package com.ixlebex.assets.filters.numeric

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider

public class NumericFilterViewModel_Factory(
  private val context: Provider<Context>,
  private val initialState: Provider<NumericState>,
) : Factory<NumericFilterViewModel> {
  public override fun `get`(): NumericFilterViewModel = newInstance(context.get(),
      initialState.get())

  public companion object {
    @JvmStatic
    public fun create(context: Provider<Context>, initialState: Provider<NumericState>):
        NumericFilterViewModel_Factory = NumericFilterViewModel_Factory(context, initialState)

    // newInstance accepts both arguments directly, without going through providers.
    @JvmStatic
    public fun newInstance(context: Context, initialState: NumericState): NumericFilterViewModel =
        NumericFilterViewModel(context, initialState)
  }
}
