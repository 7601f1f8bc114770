/*
 * Maps a list of status uids to a Status using only the first uid; an empty list yields
 * Status.OTHER.
 */
package com.ixlebex.android.dmodel.repository

import com.ixlebex.android.core.forms.Status

internal object StatusFromUids : (List<String>) -> Status {
    override fun invoke(statusUids: List<String>) =
            if (statusUids.isEmpty()) {
                Status.OTHER
            } else {
                Status.statusFrom(statusUids.first())
            }
}
