/*
 * Holds a SyncData batch of Photo items whose overwrite flag is not supplied by the caller.
 */
package com.ixlebex.android.domain.model.sync

class PhotoSyncData(
    override val current: List<Photo>,
    override val deleted: List<String>,
    override val nextToken: String?,
    override val moreData: Boolean
) : SyncData<Photo> {
    /**
     * Starts false, and this class never calls its private setter.
     */
    override var overwrite = false
        private set
}
