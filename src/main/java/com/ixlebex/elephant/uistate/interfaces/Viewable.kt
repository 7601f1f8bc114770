package com.ixlebex.elephant.uistate.interfaces

/**
 * Represents a viewable that can be rendered
 */
interface Viewable {
    /**
     * Return true if this is a 2D viewable, else false.
     */
    @Throws(Exception::class)
    fun is2D(): Boolean
    /**
     * Return the default bounds of this viewable.
     */
    @Throws(Exception::class)
    fun bounds(): DBounds3D
    /**
     * Destroy any render info that this viewable is keeping alive.
     */
    @Throws(Exception::class)
    fun destroy()
    /**
     * Cancel ongoing work.
     */
    @Throws(Exception::class)
    fun cancel()
}
