/*
 * Supplies the paging library with a new PhotosDataSource each time it asks, passing the same
 * repository, query arguments, project uid and loading-page subject, so every source it creates
 * reports loading on one shared subject.
 */
package com.ixlebex.android.photos.photogallery

import androidx.paging.DataSource
import com.ixlebex.android.core.photos.PhotoListQueryArgs
import com.ixlebex.android.domain.model.PhotoModel
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.photos.repositories.GGPhotoRepository
import io.reactivex.subjects.Subject

class PhotosDataSourceFactory(
    private val photoRepository: GGPhotoRepository,
    private val queryArgs: PhotoListQueryArgs = PhotoListQueryArgs(),
    private val projectUid: ProjectUid,
    private val loadingPageListener: Subject<Boolean>
) : DataSource.Factory<Int, Any>() {
    override fun create(): DataSource<Int, Any> {
        // A fresh instance is needed on every call because a paging DataSource cannot be reused
        // once it has been invalidated.
        return PhotosDataSource(photoRepository, queryArgs, projectUid, loadingPageListener)
    }
}
