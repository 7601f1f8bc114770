package com.ixlebex.android.components.references.compose

import com.ixlebex.android.domain.model.PhotoModel

internal object PhotosSectionIgnore : (PhotoModel) -> Unit {
    /**
     * Takes the photo and does nothing with it.
     */
    override operator fun invoke(it: PhotoModel) {}
}
