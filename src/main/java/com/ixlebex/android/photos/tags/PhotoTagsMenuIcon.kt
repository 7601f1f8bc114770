/*
 * Fills a menu item's action view with a fixed image and a text label, and sends clicks on it to
 * onIconClicked. setText stores the text in a state flow. combine redraws the view whenever the
 * menu item or the text changes, for as long as the given lifecycle's coroutine scope lives.
 */
package com.ixlebex.android.photos.tags

import android.view.MenuItem
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import com.ixlebex.alloy.widget.AlloyImageView
import com.ixlebex.alloy.widget.AlloyTextView
import com.ixlebex.android.extensions.requireActionView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn

class PhotoTagsMenuIcon(
    lifecycle: Lifecycle,
    menuItemFlow: Flow<MenuItem>,
    private val titleViewResId: Int,
    private val imageViewResId: Int,
    private val imageDrawableResId: Int,
    private val onIconClicked: () -> Unit
) : TextDisplayable {

    /**
     * Starts as null, so the title is blank until setText is first called. Because this flow
     * already holds a value, combine waits only for the first menu item before it draws.
     */
    private val textFlow = MutableStateFlow<String?>(null)

    init {
        combine(
            menuItemFlow,
            textFlow
        ) { menuItem, text ->
            menuItem.requireActionView().apply {
                setOnClickListener { onIconClicked() }

                val imageView = findViewById<AlloyImageView>(imageViewResId)
                val titleView = findViewById<AlloyTextView>(titleViewResId)

                imageView.setImageResource(imageDrawableResId)
                titleView.text = text
            }
        }.launchIn(lifecycle.coroutineScope)
    }

    override fun setText(text: String) {
        textFlow.value = text
    }
}
