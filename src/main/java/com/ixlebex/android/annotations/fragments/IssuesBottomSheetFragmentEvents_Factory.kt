/*
 * Dagger provider for IssuesBottomSheetFragmentEvents: get and newInstance each build a new
 * instance without dependencies, and create returns this single object.
 */
package com.ixlebex.android.annotations.fragments

import dagger.internal.Factory
import kotlin.jvm.JvmStatic

public object IssuesBottomSheetFragmentEvents_Factory : Factory<IssuesBottomSheetFragmentEvents> {
  override fun get(): IssuesBottomSheetFragmentEvents = newInstance()

  @JvmStatic
  public fun create(): IssuesBottomSheetFragmentEvents_Factory = IssuesBottomSheetFragmentEvents_Factory

  @JvmStatic
  public fun newInstance(): IssuesBottomSheetFragmentEvents = IssuesBottomSheetFragmentEvents()
}
