package com.ixlebex.android.camera.mediaReview.compose

// wrapper around the contentType function that indexes into the items list
private class ItemContentTypeAt<T>(
    val contentType: (T) -> Any?,
    val items: List<T>
) : (Int) -> Any? {
    /**
     * The index must be within items. A null content type is returned unchanged.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
