/*
 * A Dagger factory for IssueRequiredFieldsDialogEvents. The object returns itself from create, and
 * get builds a new instance on every call, because the constructor takes no dependencies.
 */
package com.ixlebex.android.domain.events

import dagger.internal.Factory

import kotlin.jvm.JvmStatic

object IssueRequiredFieldsDialogEvents_Factory : Factory<IssueRequiredFieldsDialogEvents> {
  override fun get(): IssueRequiredFieldsDialogEvents = newInstance()

  @JvmStatic
  fun create(): IssueRequiredFieldsDialogEvents_Factory = this

  @JvmStatic
  fun newInstance(): IssueRequiredFieldsDialogEvents = IssueRequiredFieldsDialogEvents()
}
