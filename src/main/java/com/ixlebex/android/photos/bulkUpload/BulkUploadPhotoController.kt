/*
 * Builds one thumbnail model per Uri, in list order.
 */
package com.ixlebex.android.photos.bulkUpload

import android.net.Uri

import com.airbnb.epoxy.TypedEpoxyController

class BulkUploadPhotoController : TypedEpoxyController<List<Uri>>() {

    override fun buildModels(uris: List<Uri>) {
        for (uri in uris) {
            val model = BulkUploadPhotoModel_(uri)
            // The id follows the Uri's hash, not its position.
            model.id(uri.hashCode())
            add(model)
        }
    }
}
