package com.ixlebex.elephant.uistate.interfaces

/**
 * Only thumbnailPath has a default of null. Every other path must be given.
 */
interface ViewableCollectionLoader {

    /**
     * Loads a collection of PDFs from a [pdfPath]
     */
    @Throws(Exception::class)
    fun loadPdfCollection(pdfPath: String, thumbnailPath: String? = null): ViewableCollection

    /**
     * Loads a collection of 3D models
     */
    @Throws(Exception::class)
    fun loadBubbleCollection(bubblePath: String, dbPath: String, textureDir: String): ViewableCollection
}
