/*
 * Declares photo storage calls: a coroutine Flow of PhotoModel lists looked up by uid, where
 * includeDeleted defaults to false, and create, location and title updates that return nothing.
 */
package com.ixlebex.android.domain.repository

import com.ixlebex.android.domain.model.PhotoModel
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.feature.photos.PhotoReferencerType
import kotlinx.coroutines.flow.Flow

interface PhotoModelRepository {

    fun fetchPhotoModelsByUids(uids: List<String>, includeDeleted: Boolean = false): Flow<List<PhotoModel>>

    fun create(photoModel: PhotoModel, referencer: PhotoReferencerType?)

    fun updateLocation(photo: PhotoModel, locationId: GGLocationUid?)

    fun updateTitle(photo: PhotoModel, title: String?)
}
