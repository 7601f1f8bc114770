/*
 * Registers a project photo once BasePhotoSubmission has uploaded its files. It reads the photo
 * from the push item body and sends its parameters to the photo service for BUILD projects or to
 * the cacahuete service for IXLEBEX projects.
 */
package com.ixlebex.android.push.tasks

import com.ixlebex.android.IxleBexApp
import com.ixlebex.android.dmodel.Photo
import com.ixlebex.android.domain.filesystem.FileItem
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.io.json.AssetToken
import com.ixlebex.android.push.PushItem
import com.ixlebex.android.push.SyncItemReadException
import kotlinx.coroutines.runBlocking

class ProjectPhotoSubmission(
    app: IxleBexApp,
    item: PushItem,
    projectMode: ProjectMode
) : BasePhotoSubmission(app, item, projectMode) {
    override fun registerFiles(
        app: IxleBexApp,
        fileItems: Array<FileItem>,
        fileTokens: Array<AssetToken>
    ): PushResponse {
        // SyncItemReadException is not an IOException, so it escapes makeRequest's catch
        // unwrapped.
        val photo = Photo.fromJson(pushItem.body) ?: throw SyncItemReadException(pushItem)
        val params = photo.toParams()
        // BUILD calls the suspending service inside runBlocking, which blocks the push thread.
        // IXLEBEX executes a Retrofit call synchronously. Both give a Response for
        // createFromRetrofitResponse.
        val response = when(projectMode) {
            ProjectMode.BUILD -> runBlocking {
                app.environmentComponent.photoService.registerPhoto(
                    photo.projectUid,
                    photo.uid,
                    params
                )
            }
            ProjectMode.IXLEBEX -> app.cacahueteService.registerPhoto(
                photo.projectUid,
                photo.uid,
                params
            ).execute()
        }

        return PushResponse.createFromRetrofitResponse(response)
    }
}
