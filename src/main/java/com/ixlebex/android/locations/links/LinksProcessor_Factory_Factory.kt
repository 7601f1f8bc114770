/*
 * Dagger factory for LinksProcessor.Factory, which has no dependencies. One object serves as its
 * own factory, and each get() builds a new instance.
 */
package com.ixlebex.android.locations.links

import dagger.internal.Factory

public object LinksProcessor_Factory_Factory : Factory<LinksProcessor.Factory> {
  public override fun `get`(): LinksProcessor.Factory = newInstance()

  @JvmStatic
  public fun create(): LinksProcessor_Factory_Factory = this

  @JvmStatic
  public fun newInstance(): LinksProcessor.Factory = LinksProcessor.Factory()
}
