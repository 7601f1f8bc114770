/*
 * Immutable value holding a uid and a title, compared by both fields.
 */
package com.ixlebex.android.domain.forms.model

data class ProfileHubForm(val uid: String, val title: String)
