/*
 * A Dagger factory whose get makes a new IssuesFragmentEvents each time, and create returns this
 * object.
 */
package com.ixlebex.android.domain.events

import dagger.internal.Factory

import kotlin.jvm.JvmStatic

object IssuesFragmentEvents_Factory : Factory<IssuesFragmentEvents> {
  override fun get(): IssuesFragmentEvents = newInstance()

  @JvmStatic
  fun create(): IssuesFragmentEvents_Factory = this

  @JvmStatic
  fun newInstance(): IssuesFragmentEvents = IssuesFragmentEvents()
}
