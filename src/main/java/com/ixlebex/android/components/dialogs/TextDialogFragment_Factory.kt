/*
 * Lets Dagger build TextDialogFragment: create stores a Provider of TextInputEvents, and
 * newInstance passes an events object to the fragment constructor.
 */
package com.ixlebex.android.components.dialogs

import com.ixlebex.android.components.dialogs.TextDialogFragment.TextInputEvents
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

public class TextDialogFragment_Factory(
  private val events: Provider<TextInputEvents>,
) : Factory<TextDialogFragment> {
  /**
   * The provider is asked again on every call, so whether two fragments share one TextInputEvents
   * depends on that provider.
   */
  public override fun `get`(): TextDialogFragment = newInstance(events.`get`())

  public companion object {
    @JvmStatic
    public fun create(events: Provider<TextInputEvents>): TextDialogFragment_Factory =
        TextDialogFragment_Factory(events)

    @JvmStatic
    public fun newInstance(events: TextInputEvents): TextDialogFragment = TextDialogFragment(events)
  }
}
