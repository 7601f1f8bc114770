/*
 * Adapts a view containing the add floating action button to PhotoGalleryAddView, passing the
 * click listener straight to that button.
 */
package com.ixlebex.android.photos.photogallery

import android.view.View
import com.ixlebex.alloy.widget.AlloyFAB
import com.ixlebex.android.R

class PhotoGalleryFabAddView(val view: View) : PhotoGalleryAddView {

    private val addButton: AlloyFAB = view.findViewById(R.id.addFabButton)

    override fun setOnClickListener(onClickListener: View.OnClickListener) {
        addButton.setOnClickListener(onClickListener)
    }
}
