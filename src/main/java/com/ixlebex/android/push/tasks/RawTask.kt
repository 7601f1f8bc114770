/*
 * Replays a stored request unchanged: the item's url and body become one OkHttp request with the
 * given verb and a JSON content type. The request is built in the default constructor argument, so
 * a bad url fails when the task is built.
 */
package com.ixlebex.android.push.tasks

import com.ixlebex.android.domain.projects.ProjectMode
import com.ixlebex.android.io.network.interceptors.IxleBexRequestHelper
import com.ixlebex.android.push.PushItem
import java.io.IOException
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

/**
 *
 * @param pushItem A locally stored [PushItem] containing a method type and attributes for the request
 *
 */
open class RawTask(
    private val client: OkHttpClient,
    override val pushItem: PushItem,
    method: String,
    override val projectMode: ProjectMode = ProjectMode.IXLEBEX,
    private val request: Request = IxleBexRequestHelper.addHeaders(
        Request.Builder()
            .url(pushItem.url)
            .method(method, RequestBody.create(JSON_MEDIA_TYPE, pushItem.body)), "7.39.0", 73900006)
        .build()) : PushTask {

    /**
     * The text is built only the first time a log asks for it.
     */
    override val logDetail by lazy {
        """
        The HTTP verb is ${request.method}
        The url is ${request.url}
        """.trimIndent()
    }

    @Throws(IOException::class)
    override fun makeRequest(): PushResponse {
        // This call blocks, and it throws only on transport failure; 4xx and 5xx codes come back
        // as normal responses.
        val response = client.newCall(request).execute()
        // The body is read fully and closed by use; a null body becomes an empty string.
        return PushResponse(response.body?.use { it.string() }.orEmpty(), response.code, response.headers)
    }

    companion object {
        val JSON_MEDIA_TYPE: MediaType = "application/json; charset=utf-8".toMediaType()
    }
}
