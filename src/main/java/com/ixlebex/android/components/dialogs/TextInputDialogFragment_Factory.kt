/*
 * Dagger factory that builds TextInputDialogFragment, taking its TextInputEvents from a provider
 * each time get is called.
 */
package com.ixlebex.android.components.dialogs

import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

class TextInputDialogFragment_Factory(
  private val events: Provider<TextInputDialogFragment.TextInputEvents>
) : Factory<TextInputDialogFragment> {
  /**
   * Each call builds a new fragment.
   */
  override fun `get`(): TextInputDialogFragment = newInstance(events.get())

  public companion object {
    @JvmStatic
    fun create(events: Provider<TextInputDialogFragment.TextInputEvents>):
        TextInputDialogFragment_Factory = TextInputDialogFragment_Factory(events)

    @JvmStatic
    fun newInstance(events: TextInputDialogFragment.TextInputEvents): TextInputDialogFragment =
        TextInputDialogFragment(events)
  }
}
