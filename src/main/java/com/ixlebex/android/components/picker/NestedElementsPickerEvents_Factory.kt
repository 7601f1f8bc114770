/*
 * Dagger factory for the events class: a single stateless object whose get and newInstance each
 * build a new instance, leaving scoping to the component.
 */
package com.ixlebex.android.components.picker

import dagger.internal.Factory

public object NestedElementsPickerEvents_Factory : Factory<NestedElementsPickerEvents> {
  override fun `get`(): NestedElementsPickerEvents = newInstance()

  @JvmStatic
  fun create(): NestedElementsPickerEvents_Factory = this

  @JvmStatic
  fun newInstance(): NestedElementsPickerEvents = NestedElementsPickerEvents()
}
