/*
 * Defines one event, which carries the set of updated folders.
 */
package com.ixlebex.android.files.upload.mobius

sealed class Event {
    data class UpdatedFolders(val updatedFolders: Set<String>) : Event()
}
