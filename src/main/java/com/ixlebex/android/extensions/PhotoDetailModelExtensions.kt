/*
 * Converts PhotoDetailModel values into Photo objects for a project, either singly, for each list
 * a Flowable emits, or inside an Optional; the String overload wraps the id in ProjectUid and
 * delegates.
 */
package com.ixlebex.android.extensions

import com.ixlebex.android.dmodel.Photo
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.feature.photos.models.photo.PhotoDetailModel
import com.ixlebex.pgfoundation.utility.Optional

import io.reactivex.Flowable

fun PhotoDetailModel.toPGDB(projectUid: ProjectUid) = Photo(this, projectUid)

fun PhotoDetailModel.toPGDB(projectUid: String) = this.toPGDB(ProjectUid(projectUid))

@JvmName("toPgdbFlowableList")
fun Flowable<List<PhotoDetailModel>>.toPgdbFlowableList(projectUid: ProjectUid): Flowable<List<Photo>> =
    this.map { list -> list.map { it.toPGDB(projectUid) } }

fun Optional<PhotoDetailModel>.toPgdbOptional(projectUid: ProjectUid): Optional<Photo> =
    when (this) {
        // None passes through unchanged; only the item in a Some is converted.
        Optional.None -> Optional.None
        is Optional.Some -> Optional.of(item.toPGDB(projectUid))
    }
