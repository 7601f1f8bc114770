/*
 * Contract for a sheet association control: visibility, text, enabled state, nullable click
 * listener.
 */
package com.ixlebex.android.features.issues.detail

interface SheetAssociationView {

    fun setVisibility(isVisible: Boolean)

    fun setText(text: String?)

    fun setIsEnabled(isEnabled: Boolean)

    fun setClickListener(listener: (() -> Unit)?)
}
