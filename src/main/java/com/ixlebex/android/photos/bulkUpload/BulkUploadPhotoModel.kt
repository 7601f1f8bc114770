/*
 * Epoxy model that shows one photo Uri in the photo_column layout. On bind it gets the app's
 * Picasso instance through the view's context. It then loads the Uri, resized to fit the holder's
 * image view.
 */
package com.ixlebex.android.photos.bulkUpload

import android.net.Uri
import android.widget.ImageView

import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.R
import com.ixlebex.android.epoxy.KotlinEpoxyHolder

@EpoxyModelClass
abstract class BulkUploadPhotoModel(var uri: Uri) : EpoxyModelWithHolder<BulkUploadPhotoModel.Holder>() {

    class Holder : KotlinEpoxyHolder() {
        val imageView: ImageView by bind(R.id.imageView)
    }

    override fun getDefaultLayout(): Int = R.layout.photo_column

    override fun bind(holder: Holder) {
        holder.view.context.let {
            IxleBexApp.getApp(it).environmentComponent.picasso
                .load(uri)
                .fit()
                .into(holder.imageView)
        }
    }
}
