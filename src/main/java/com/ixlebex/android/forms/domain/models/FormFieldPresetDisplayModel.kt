/*
 * Describes a preset option for display, identified by its uid when present and otherwise by its
 * title, and checks selection against that identifier.
 */
package com.ixlebex.android.forms.domain.models

import androidx.annotation.DrawableRes

data class FormFieldPresetDisplayModel(
    val title: String,
    val uid: String? = null,
    val memberCount: Int? = null,
    @DrawableRes val iconResId: Int? = null
) {
    val key: String
        get() = uid ?: title

    fun isSelected(selectedKey: String?): Boolean {
        return if (uid != null) {
            uid == selectedKey
        } else {
            title == selectedKey
        }
    }
}
