package com.ixlebex.elephant.uistate.interfaces

/**
 * Provides information about a viewable, such that it can be used with
 * [ViewableCollection.load].
 */
interface ViewableInfo {
    /**
     * Type of this viewable
     */
    val type: Type
    /**
     * Name of the viewable.
     */
    val name: String
    /**
     * The opaque identifier for this viewable.
     */
    val guid: String
    /**
     * The viewableId for this viewable.
     */
    val viewableId: String
    /**
     * The index of this viewable
     */
    val index: Int
    /**
     * Is this viewable a 2d viewable? If not, this is a 3D viewable.
     */
    fun is2d(): Boolean

    /**
     * The flag on each constant is what ViewableInfoImpl.is2d() returns. Unsupported counts as not
     * 2D.
     */
    enum class Type(val is2d: Boolean) {
        Unsupported(false),
        OTG(false),
        PDF(true),
        F2D(true)
    }

    companion object {
        /**
         * The guid and viewableId are empty, and index -1 cannot match a list position.
         */
        val DEFAULT = ViewableInfoImpl(Type.OTG,"Default", "", "", -1)
    }
}
