/*
 * Contract for any component that can display a plain text string.
 */
package com.ixlebex.android.photos.tags

interface TextDisplayable {
    fun setText(text: String)
}
