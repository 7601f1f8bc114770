/*
 * Wraps photo data in PhotoModel. stringUid reads the uid string from either the PG or the GG
 * variant. The two converters wrap every PhotoDetailModel emitted by an RxJava Flowable or a
 * coroutine Flow as PhotoModel.PG, keeping list order.
 */
package com.ixlebex.android.domain.extensions

import com.ixlebex.android.domain.model.PhotoModel
import com.ixlebex.pgfoundation.feature.photos.models.photo.PhotoDetailModel
import io.reactivex.Flowable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

fun PhotoModel.stringUid(): String {
    // This `when` has no `else`, so a new PhotoModel variant must add a branch here before it
    // compiles.
    return when (this) {
        is PhotoModel.PG -> uid.uidString
        is PhotoModel.GG -> uid.uidString
    }
}

fun Flowable<List<PhotoDetailModel>>.toPhotoModelFlowableList(): Flowable<List<PhotoModel>> {
    return map { photoDetails ->
        photoDetails.map {
            PhotoModel.PG(it)
        }
    }
}

/**
 * Shares the Flowable version's name even though it returns a Flow; Kotlin picks the overload by
 * receiver type.
 */
fun Flow<List<PhotoDetailModel>>.toPhotoModelFlowableList(): Flow<List<PhotoModel>> {
    return map { photoDetails ->
        photoDetails.map {
            PhotoModel.PG(it)
        }
    }
}
