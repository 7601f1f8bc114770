package com.ixlebex.pgfoundation.repositories

/**
 * A repository that a download sync fills: it saves the server's current items, deletes the
 * items the server reports deleted, and clears everything when the sync starts over. Type is the
 * stored item, Key its uid. BaseRepository's saveFromServer serves the repositories built on it.
 */
interface SyncableRepository<Type, Key> : BulkDeletable {
    fun saveFromServer(items: Iterable<Type>)

    fun delete(uids: Collection<Key>)
}
