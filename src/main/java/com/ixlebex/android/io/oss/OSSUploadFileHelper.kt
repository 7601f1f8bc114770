/*
 * Uploads a file as a series of PUT requests of up to 5 MiB each, sent one after another. All
 * chunks share one random session id and the token's extra headers, and each carries its own
 * Content-Range. Any status other than 200 or 202 throws OSSUploadException with the session, URL
 * and status, and later chunks are not sent. When every chunk is accepted, a synthetic Retrofit
 * success is returned.
 */
package com.ixlebex.android.io.oss

import com.ixlebex.android.domain.di.MainOkHttpClient
import com.ixlebex.android.io.json.AssetToken

import java.io.File
import java.util.UUID

import javax.inject.Inject

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.Response

class OSSUploadFileHelper @Inject constructor(
    @MainOkHttpClient private val okHttpClient: OkHttpClient
) {

    fun uploadFile(
        file: File,
        token: AssetToken
    ): Response<Any> {
        val sessionUuid = UUID.randomUUID()
        var httpStatusCode = 0
        var fileByteIndex = 0

        file.forEachBlock(CHUNK_SIZE) { buffer, bytesRead ->

            val contentRangeHeader = "bytes $fileByteIndex-${fileByteIndex + bytesRead - 1}/${file.length()}"

            okHttpClient.newCall(
                Request.Builder()
                    .url(token.action)
                    .method(
                        "PUT",
                        buffer.toRequestBody(null, 0, bytesRead)
                    )
                    .addHeader("Content-Range", contentRangeHeader)
                    .addHeader("Session-Id", sessionUuid.toString())
                    .apply {
                        token.fields.forEach {
                            addHeader(it.key, it.value)
                        }
                    }.build()
            ).execute().use {
                httpStatusCode = it.code
            }

            fileByteIndex += bytesRead

            if ((httpStatusCode != 200) && (httpStatusCode != 202)) {
                throwOssUploadException(
                    sessionUuid,
                    token.action,
                    httpStatusCode
                )
            }
        }

        // Code and body are both 204. For an empty file no request is sent and this is still
        // returned.
        return Response.success(204, 204)
    }

    private fun throwOssUploadException(
        sessionUuid: UUID,
        url: String,
        status: Int,
        message: String? = null,
        cause: Throwable? = null
    ) {
        throw OSSUploadException(
            """
                    Received an exception while upload a file to OSS:
                        session id:$sessionUuid
                        status:$status
                        url:$url
                        message from backend:$message
                        exception:$cause
            """.trimIndent(),
            cause
        )
    }

    companion object {
        private const val CHUNK_SIZE = 5 * 1024 * 1024
    }
}
