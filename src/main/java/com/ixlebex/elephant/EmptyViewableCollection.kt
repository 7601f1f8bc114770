/*
 * A stateless singleton used in place of a collection that failed to load. It has no viewables and
 * returns an empty properties string. Its destroy and close do nothing, so it can be shared and
 * released any number of times.
 */
package com.ixlebex.elephant

import com.ixlebex.elephant.uistate.interfaces.Viewable
import com.ixlebex.elephant.uistate.interfaces.ViewableCollection
import com.ixlebex.elephant.uistate.interfaces.ViewableInfo

object EmptyViewableCollection : ViewableCollection, AutoCloseable {
  override val viewableInfos: List<ViewableInfo> = listOf()
  /**
   * Throws IllegalStateException, because there is no entry to serve as the default.
   */
  override val defaultViewableInfo: ViewableInfo
    get() = throw IllegalStateException("No default viewable of empty collection")

  override fun destroy() {
   // nothing to do here
  }

  override fun getProperties(dbId: UInt): String = ""

  /**
   * Throws IllegalStateException.
   */
  override fun load(viewableInfo: ViewableInfo): Viewable = throw IllegalStateException("How'd you get this viewable")

  override fun close(){
    // nothing to do here
  }
}
