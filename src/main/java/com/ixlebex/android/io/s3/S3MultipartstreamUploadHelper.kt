package com.ixlebex.android.io.s3

import com.ixlebex.android.domain.di.MainOkHttpClient

import java.io.File

import javax.inject.Inject

import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody.Companion.toResponseBody

import retrofit2.Response

/**
 * Uploads a whole file to S3 as a pre-signed POST form.
 */
class S3MultipartstreamUploadHelper @Inject constructor(
    @MainOkHttpClient private val okHttpClient: OkHttpClient
) {

    /**
     * POSTs [params] as form fields followed by the file (S3 reads every field before "file") to
     * [url]; the response carries the status and headers S3 answered with.
     */
    fun uploadFile(
        file: File,
        url: String,
        params: Map<String, String>
    ): Response<Any> {
        val form = MultipartBody.Builder()
            .setType(MultipartBody.FORM)
            .apply {
                params.forEach { (key, value) -> addFormDataPart(key, value) }
            }
            .addFormDataPart("file", file.name, file.asRequestBody(null))
            .build()

        okHttpClient.newCall(
            Request.Builder()
                .url(url)
                .post(form)
                .build()
        ).execute().use { response ->
            val body = response.body?.string().orEmpty()
            return if (response.isSuccessful) {
                Response.success<Any>(body, response)
            } else {
                Response.error<Any>(body.toResponseBody(null), response)
            }
        }
    }
}
