/*
 * Kotlin DSL helpers that add a bulk-upload photo or project model to any ModelCollector. The
 * caller's initializer runs on the new model before it is added, so an id or other setting made
 * there is in place when the collector receives it.
 */
package com.ixlebex.android.photos.bulkUpload

import android.net.Uri

import com.airbnb.epoxy.ModelCollector
import com.ixlebex.android.domain.model.ProjectModel

fun ModelCollector.bulkUploadPhoto(
    uri: Uri,
    modelInitializer: BulkUploadPhotoModel_.() -> Unit
) {
    add(BulkUploadPhotoModel_(uri).apply(modelInitializer))
}

fun ModelCollector.bulkUploadProject(
    projectModel: ProjectModel,
    onDevice: Boolean,
    clickListener: (ProjectModel) -> Unit,
    modelInitializer: BulkUploadProjectModel_.() -> Unit
) {
    add(BulkUploadProjectModel_(projectModel, onDevice, clickListener).apply(modelInitializer))
}
