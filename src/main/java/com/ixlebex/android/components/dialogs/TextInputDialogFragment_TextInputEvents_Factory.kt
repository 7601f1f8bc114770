/*
 * Stateless Dagger factory for TextInputEvents; create returns the single factory object, and each
 * get builds a new instance.
 */
package com.ixlebex.android.components.dialogs

import com.ixlebex.android.components.dialogs.TextInputDialogFragment.TextInputEvents
import dagger.internal.Factory
import kotlin.jvm.JvmStatic

object TextInputDialogFragment_TextInputEvents_Factory : Factory<TextInputEvents> {
  override fun `get`(): TextInputEvents = newInstance()

  @JvmStatic
  fun create(): TextInputDialogFragment_TextInputEvents_Factory = this

  @JvmStatic
  fun newInstance(): TextInputEvents = TextInputEvents()
}
