/*
 * Holds the generated binding for the send-feedback settings row, passing that binding to the
 * shared drawer holder base.
 */
package com.ixlebex.android.lmv.ui.viewerdrawer

import com.ixlebex.android.lmv.databinding.ViewerDrawerSettingsSendFeedbackItemBinding

class SendFeedbackSettingsViewHolder(
    val binding: ViewerDrawerSettingsSendFeedbackItemBinding
) : ViewerDrawerViewHolder(binding)
