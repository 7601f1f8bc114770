package com.ixlebex.elephant.uistate.interfaces

/**
 * Represents a collection of viewables that can be rendered
 * Use [ViewableCollectionLoader] to load a ViewableCollection
 */
interface ViewableCollection {
    /**
     * Return a list of available viewables to load
     */
    val viewableInfos: List<ViewableInfo>
    /**
     * Load the viewable denoted by [viewableInfo]
     */
    @Throws(Exception::class)
    fun load(viewableInfo: ViewableInfo): Viewable
    /**
     * Load the viewable denoted by [getDefaultViewableInfo]
     */
    @Throws(Exception::class)
    fun loadDefault(): Viewable = load(defaultViewableInfo)
    /**
     * Destroy any resources belonging to this ViewableCollection instance
     */
    @Throws(Exception::class)
    fun destroy()

    /**
     * loadDefault calls load on this value and has no other logic. Changing what this returns
     * changes which viewable loadDefault opens.
     */
    val defaultViewableInfo: ViewableInfo

    /**
     * Return the properties of the object with [dbId]
     */
    @Throws(Exception::class)
    fun getProperties(dbId: UInt): String
}
