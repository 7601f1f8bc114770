package com.ixlebex.android.domain.sync

interface LocalSyncStorage<T> {
  val delegate: Delegate<T>

  /**
   * Must be positive, because chunked throws for a size of zero or less.
   */
  val maxChunk: Int

  /**
   * Passes the whole list in one delegate call with no chunking.
   */
  fun insert(items: List<T>) = delegate.insert(items)

  fun delete(
    projectUid: String,
    uids: List<String>
  ): Int {
    var numDeleted = 0
    // An empty list returns 0 without calling the delegate.
    if (uids.isEmpty()) return 0
    // With maxChunk 500 and 1200 uids, this makes three delegate calls of 500, 500 and 200, and
    // returns the summed count. Chunks already deleted stay deleted if a later one throws.
    uids.chunked(maxChunk)
        .forEach { uidsChunk ->
          numDeleted += delegate.delete(
              projectUid,
              uidsChunk
          )
        }
    return numDeleted
  }

  /**
   * Override if the item has any associated resources.
   */
  fun insertAssociatedResources(
    projectUid: String,
    inserted: List<T>
  ): Int {
    return 0 // default to do nothing
  }

  /**
   * Override if the item has any associated resources.
   */
  fun deleteAssociatedResources(
    projectUid: String,
    uids: List<String>
  ): Int {
    return 0 // default to do nothing
  }

  /**
   * Delete data in this project.
   */
  fun deleteAll(projectUid: String) = delegate.deleteAll(projectUid)

  interface Delegate<T> {

    fun insert(items: List<T>): Int
    fun delete(
      projectUid: String,
      uids: List<String>
    ): Int

    fun deleteAll(projectUid: String): Int
  }
}
