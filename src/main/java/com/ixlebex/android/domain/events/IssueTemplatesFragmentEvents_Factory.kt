/*
 * A Dagger factory that gives a new IssueTemplatesFragmentEvents on each get, while create returns
 * this shared singleton factory.
 */
package com.ixlebex.android.domain.events

import dagger.internal.Factory

import kotlin.jvm.JvmStatic

object IssueTemplatesFragmentEvents_Factory : Factory<IssueTemplatesFragmentEvents> {
  override fun get(): IssueTemplatesFragmentEvents = newInstance()

  @JvmStatic
  fun create(): IssueTemplatesFragmentEvents_Factory = this

  @JvmStatic
  fun newInstance(): IssueTemplatesFragmentEvents = IssueTemplatesFragmentEvents()
}
