/*
 * Represents the send-feedback row in settings; since the id defaults to 0, two instances compare
 * equal.
 */
package com.ixlebex.android.lmv.ui.viewerdrawer

data class SendFeedbackSettingsItem(override val id: Int = 0) : SettingsItem(id)
