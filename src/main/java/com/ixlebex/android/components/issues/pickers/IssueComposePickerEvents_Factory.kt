/*
 * Dagger factory for IssueComposePickerEvents: a stateless singleton object whose get and
 * newInstance each build a new instance.
 */
package com.ixlebex.android.components.issues.pickers

import dagger.internal.Factory

object IssueComposePickerEvents_Factory : Factory<IssueComposePickerEvents> {
  override fun get(): IssueComposePickerEvents = newInstance()

  @JvmStatic
  fun create(): IssueComposePickerEvents_Factory = IssueComposePickerEvents_Factory

  @JvmStatic
  fun newInstance(): IssueComposePickerEvents = IssueComposePickerEvents()
}
