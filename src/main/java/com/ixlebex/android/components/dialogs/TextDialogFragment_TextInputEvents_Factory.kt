/*
 * Supplies TextInputEvents for Dagger from a single object: create returns that object, and each
 * get builds a new TextInputEvents through its no-argument constructor.
 */
package com.ixlebex.android.components.dialogs

import com.ixlebex.android.components.dialogs.TextDialogFragment.TextInputEvents
import dagger.internal.Factory
import kotlin.jvm.JvmStatic

public object TextDialogFragment_TextInputEvents_Factory : Factory<TextInputEvents> {
  public override fun `get`(): TextInputEvents = newInstance()

  @JvmStatic
  public fun create(): TextDialogFragment_TextInputEvents_Factory = this

  @JvmStatic
  public fun newInstance(): TextInputEvents = TextInputEvents()
}
