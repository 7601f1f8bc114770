/*
 * Wraps a flow of photos as a flow of their string uids, emitting one uid per photo in order.
 */
package com.ixlebex.android.photos.gg.photopager

import com.ixlebex.android.domain.extensions.stringUid
import com.ixlebex.android.domain.model.PhotoModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.map

/**
 * Maps each emitted photo to its UID
 */
internal class PhotoUidFlow(private val flow: Flow<PhotoModel>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        // The mapping is applied again on each collection.
        flow.map { it.stringUid() }.collect(collector)
    }
}
