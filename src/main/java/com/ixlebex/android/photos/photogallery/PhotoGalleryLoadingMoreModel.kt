/*
 * An Epoxy model that inflates item_photos_loading_more. It is abstract because Epoxy's annotation
 * processor generates the concrete subclass, and its holder adds nothing to KotlinEpoxyHolder.
 */
package com.ixlebex.android.photos.photogallery

import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.android.R
import com.ixlebex.android.epoxy.KotlinEpoxyHolder

@EpoxyModelClass
abstract class PhotoGalleryLoadingMoreModel : EpoxyModelWithHolder<PhotoGalleryLoadingMoreModel.LoadingMoreHolder>() {

    override fun getDefaultLayout(): Int {
        return R.layout.item_photos_loading_more
    }

    class LoadingMoreHolder : KotlinEpoxyHolder()
}
