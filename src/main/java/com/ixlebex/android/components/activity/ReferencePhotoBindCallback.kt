package com.ixlebex.android.components.activity

import com.ixlebex.android.domain.model.PhotoModel

/**
 * Photo callback used when a reference photo model is bound; it does nothing.
 */
internal object ReferencePhotoBindCallback : (PhotoModel) -> Unit {
    /**
     * Left empty so binding a reference photo has no side effect.
     */
    override fun invoke(it: PhotoModel) {}
}
