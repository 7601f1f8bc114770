/*
 * Implements Picasso's Callback with empty success and error handlers, so load results change
 * nothing.
 */
package com.ixlebex.alloy.widget.tablerow

import android.widget.ImageView
import com.squareup.picasso.Callback

class AlloyTableRowImageCallback(private val imageView: ImageView): Callback {
    override fun onSuccess() {
        //noop
    }

    override fun onError(e: Exception?) {
        //noop
    }
}
