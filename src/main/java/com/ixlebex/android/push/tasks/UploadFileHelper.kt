/*
 * Uploads a local file to an asset endpoint as a multipart form, using the action url and form
 * fields supplied by an AssetToken.
 */
package com.ixlebex.android.push.tasks

import com.ixlebex.android.io.json.AssetToken
import com.ixlebex.android.services.retrofit.IxleBexAssetApiService
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response

class UploadFileHelper {
    companion object {
        @JvmStatic
        fun uploadFile(api: IxleBexAssetApiService, file: File, token: AssetToken): Response<Any> {
            // The file goes in the "file" part, keeping its own name, as raw octet-stream bytes.
            val fileToUpload = MultipartBody.Part.createFormData(
                "file",
                file.name,
                RequestBody.create("application/octet-stream".toMediaTypeOrNull(), file)
            )
            val fields = token.fields
            // Each token field becomes its own text part, sent beside the file.
            val partMap = fields.toPartMap()
            val call = api.uploadAsset(token.action, partMap, fileToUpload)
            // This runs synchronously on the calling thread and returns the Retrofit response
            // whatever its status code.
            return call.execute()
        }

        private fun Map<String, String>.toPartMap(): Map<String, RequestBody> {
            val type = "multipart/form-data".toMediaTypeOrNull()
            val partMap = mutableMapOf<String, RequestBody>()
            for ((key, value) in this) {
                val requestBody = RequestBody.create(type, value)
                partMap[key] = requestBody
            }
            return partMap
        }
    }
}
