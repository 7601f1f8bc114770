package com.ixlebex.android.camera.mediaReview.compose

// wrapper around the key function that indexes into the items list
private class ItemKeyAt<T>(
    val key: (T) -> Any,
    val items: List<T>
) : (Int) -> Any {
    /**
     * The index must be within items, or items[index] throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
