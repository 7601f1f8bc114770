/*
 * A view contract through which the presenter attaches a click handler.
 */
package com.ixlebex.android.photos.photogallery

import android.view.View

interface PhotoGalleryAddView {
    fun setOnClickListener(onClickListener: View.OnClickListener)
}
