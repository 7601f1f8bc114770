/*
 * Maps a mention to its text wherever a mention-to-text function is expected.
 */
package com.ixlebex.android.components.comments

import com.ixlebex.android.components.mentions.AcsMentionsMobius

internal class MentionTextMembers1 : (AcsMentionsMobius.Mention) -> CharSequence {
    override fun invoke(it: AcsMentionsMobius.Mention) = it.text
}
