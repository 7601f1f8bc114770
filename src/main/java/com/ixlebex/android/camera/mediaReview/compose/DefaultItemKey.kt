package com.ixlebex.android.camera.mediaReview.compose

// default implementation for the grid items' key parameter that always returns null
private object DefaultItemKey : (Any?) -> Nothing? {
    /**
     * A null key makes the lazy grid fall back to its position-based keys.
     */
    override fun invoke(item: Any?): Nothing? = null
}
