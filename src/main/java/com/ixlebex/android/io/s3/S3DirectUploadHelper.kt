package com.ixlebex.android.io.s3

import com.ixlebex.android.domain.di.MainOkHttpClient

import java.io.File
import java.io.RandomAccessFile

import javax.inject.Inject

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody.Companion.toResponseBody

import retrofit2.Response

/**
 * Uploads one part of a file to a pre-signed S3 URL.
 */
class S3DirectUploadHelper @Inject constructor(
    @MainOkHttpClient private val okHttpClient: OkHttpClient
) {

    /**
     * PUTs the bytes startByte..endByte (both included) of [file] to [url]; the response carries
     * the status and headers S3 answered with.
     */
    fun uploadFile(
        file: File,
        url: String,
        startByte: Long,
        endByte: Long
    ): Response<Any> {
        val part = ByteArray((endByte - startByte + 1).toInt())
        RandomAccessFile(file, "r").use {
            it.seek(startByte)
            it.readFully(part)
        }

        okHttpClient.newCall(
            Request.Builder()
                .url(url)
                .put(part.toRequestBody(null))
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
