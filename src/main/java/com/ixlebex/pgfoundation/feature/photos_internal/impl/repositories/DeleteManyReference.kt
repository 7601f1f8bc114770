/*
 * Exposes deleteMany on the held GGPhotoQueries as a one-argument function, passing the uid
 * collection through unchanged.
 */
package com.ixlebex.pgfoundation.feature.photos_internal.impl.repositories

import com.ixlebex.pgfoundation.GGPhotoUid
import com.ixlebex.pgfoundation.feature.photos.project.GGPhotoQueries

internal class DeleteManyReference(private val receiver: GGPhotoQueries) : Function1<Collection<GGPhotoUid>, Unit> {
  override fun invoke(uids: Collection<GGPhotoUid>) = receiver.deleteMany(uids)
}
