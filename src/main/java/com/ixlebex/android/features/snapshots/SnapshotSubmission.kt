/*
 * Push task that uploads one queued snapshot and returns the server's answer as a PushResponse. It
 * parses the push item body into a Snapshot and checks that the source image and thumbnail files
 * exist locally. It then requests upload tokens sized to both files, uploads the image and then
 * the thumbnail with those tokens, and finally registers the snapshot metadata. The steps run in
 * order. The first unsuccessful HTTP response is returned at once and the later steps are skipped.
 * Missing files or a missing token body throw instead. Each call uses Retrofit's synchronous
 * execute(), so makeRequest blocks its thread.
 */
package com.ixlebex.android.features.snapshots

import android.content.Context

import com.ixlebex.android.R
import com.ixlebex.android.dmodel.CacheHelper
import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.io.json.AssetToken
import com.ixlebex.android.io.json.JsonHelper
import com.ixlebex.android.push.PushItem
import com.ixlebex.android.push.SyncItemNotFoundException
import com.ixlebex.android.push.SyncItemUploadTokenException
import com.ixlebex.android.push.tasks.PushResponse
import com.ixlebex.android.push.tasks.PushTask
import com.ixlebex.android.services.retrofit.CacahueteService
import com.ixlebex.android.services.retrofit.IxleBexAssetApiService

import java.io.File
import java.io.IOException
import java.util.HashMap

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Response

class SnapshotSubmission(
        private val service: CacahueteService,
        private val imageService: IxleBexAssetApiService,
        private val context: Context,
        override val pushItem: PushItem,
        override val projectMode: ProjectMode = ProjectMode.IXLEBEX) : PushTask {

    @Throws(IOException::class)
    override fun makeRequest(): PushResponse {
        // The push item body holds the snapshot as JSON. A parse failure surfaces as an
        // IOException from the mapper.
        val snapshot = Snapshot(JsonHelper.getMapper().readValue(pushItem.body, SnapshotJson::class.java))

        val fileSystem = FileSystem(context)
        var imageFile = fileSystem.run {
            getLocalFile(snapshot.sourceFileItem)
        }
        // A missing local file is thrown rather than returned, so no network call is made.
        if (!imageFile.exists()) {
            throw SyncItemNotFoundException(imageFile)
        }
        val thumbFile = fileSystem.run {
            getLocalFile(snapshot.thumbFileItem)
        }
        if (!thumbFile.exists()) {
            throw SyncItemNotFoundException(thumbFile)
        }

        val data = HashMap<String, Any>().run {
            // The size sent is the sum of both files, e.g. 2,000,000 + 50,000 = 2,050,000 bytes.
            put("filesize", imageFile.length() + thumbFile.length())
            this
        }
        val tokenResponse = service.snapshotToken(snapshot.projectUid, snapshot.uid, data).execute()
        // A rejected token request is returned as is, so nothing is uploaded.
        if (!tokenResponse.isSuccessful) {
            return PushResponse.createFromRetrofitResponse(tokenResponse)
        }

        // A successful response with no body cannot supply tokens, so it is thrown as a token
        // error.
        val responseBody = tokenResponse.body()
                ?: throw SyncItemUploadTokenException(snapshot.uid, snapshot.projectUid)
        val imageToken = responseBody.snapshot
        val thumbToken = responseBody.thumbnail

        imageService.run {
            // The image goes first. If it fails, the thumbnail is not uploaded and the snapshot is
            // not registered.
            val imageUploadResponse = uploadImageFile(this, imageFile, imageToken!!)
            if (!imageUploadResponse.isSuccessful) {
                return PushResponse.createFromRetrofitResponse(imageUploadResponse)
            }
        }

        imageService.run {
            val thumbUploadResponse = uploadImageFile(this, thumbFile, thumbToken!!)
            if (!thumbUploadResponse.isSuccessful) {
                return PushResponse.createFromRetrofitResponse(thumbUploadResponse)
            }
        }

        val params = HashMap<String, Any>().run {
            val title = snapshot.title
            // A null or empty title becomes the cached sheet's name, or the untitled string when
            // the sheet is not cached.
            put("title", if (title.isNullOrEmpty()) {
                CacheHelper.getSheet(snapshot.sheetUid, context)?.name ?: context.getString(R.string.snapshot_untitled)
            } else {
                title
            })
            put("sheet", snapshot.sheetUid)
            // The viewport is sent as a float array in the order x, y, width, height.
            val viewportData = floatArrayOf(snapshot.x.toFloat(), snapshot.y.toFloat(), snapshot.width.toFloat(), snapshot.height.toFloat())
            put("viewport", viewportData)
            // The escaped key is a literal "$date". For example, a userCreatedAt 1500 ms after the
            // epoch gives {"$date": 1500}, and the same map is used for both timestamps.
            val timestamp = HashMap<String, Long>().run {
                put("\$date", snapshot.userCreatedAt.toEpochMilli())
                this
            }
            put("user_created_at", timestamp)
            put("created_at", timestamp)
            this
        }
        // The result of registration is returned whatever its status.
        val postResponse = service.registerSnapshot(snapshot.projectUid, snapshot.uid, params).execute()
        return PushResponse.createFromRetrofitResponse(postResponse)
    }

    @Throws(IOException::class)
    private fun uploadImageFile(apiService: IxleBexAssetApiService, imageFile: File, imageToken: AssetToken): Response<*> {
        // The file is sent in the form field "file" under its own name, as raw octet-stream bytes.
        val imagePart = MultipartBody.Part.createFormData("file", imageFile.name,
                RequestBody.create("application/octet-stream".toMediaTypeOrNull(), imageFile))

        // The token's action and fields tell the asset service where and how to accept the upload.
        return apiService.uploadAsset(imageToken.action, imageToken.fields.toPartMap(), imagePart).execute()
    }

    /**
     * Turns each token field into a multipart/form-data part under the same key.
     */
    private fun Map<String, String>.toPartMap(): Map<String, RequestBody> {
        val formData = "multipart/form-data".toMediaTypeOrNull()

        val partMap = HashMap<String, RequestBody>()
        for (key in keys) {
            get(key)?.also {
                partMap[key] = RequestBody.create(formData, it)
            }
        }
        return partMap
    }
}
