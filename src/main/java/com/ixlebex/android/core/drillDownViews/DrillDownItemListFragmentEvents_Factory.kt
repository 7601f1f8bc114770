/*
 * Dagger factory for DrillDownItemListFragmentEvents. The object serves as its own provider, and
 * since the class needs no dependencies, get simply constructs a new instance on each call.
 */
package com.ixlebex.android.core.drillDownViews

import dagger.internal.Factory

import kotlin.jvm.JvmStatic

@Suppress("UNCHECKED_CAST")
public object DrillDownItemListFragmentEvents_Factory :
    Factory<DrillDownItemListFragmentEvents> {
  public override fun `get`(): DrillDownItemListFragmentEvents = newInstance()

  @JvmStatic
  public fun create(): DrillDownItemListFragmentEvents_Factory = DrillDownItemListFragmentEvents_Factory

  @JvmStatic
  public fun newInstance(): DrillDownItemListFragmentEvents = DrillDownItemListFragmentEvents()
}
