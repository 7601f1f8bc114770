/*
 * An OkHttp interceptor that lets non-release builds either record real server responses into
 * TestRouter or replay stored ones without touching the network. Stored responses are keyed by
 * host, HTTP method and encoded path. AddInterceptor decides once, when the client is built,
 * whether the interceptor is installed at all. After that, the object's own mutable testMode picks
 * the behaviour on every request. That field is shared by every client the singleton is added to.
 * In replay mode, GET responses for /v4/users have their expire dates rewritten before being
 * returned.
 */
package com.ixlebex.android.network.interceptors

import com.ixlebex.android.domain.di.IsReleaseBuild
import com.ixlebex.android.io.network.utils.safeString
import com.ixlebex.android.io.offlinetests.TestMode
import com.ixlebex.pgfoundation.network.HttpStatusCode
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.offlinetests.RequestRecord
import com.ixlebex.pgfoundation.offlinetests.ResponseRecord
import com.ixlebex.pgfoundation.offlinetests.core.TestRouter
import javax.inject.Inject
import okhttp3.OkHttpClient
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.internal.headersContentLength
import timber.log.Timber

object TestRouterInterceptor : Interceptor {

    class AddInterceptor @Inject constructor(
        @IsReleaseBuild private val isReleaseBuild: Boolean,
        private val testMode: TestMode
    ) {
        fun maybeAddToBuilder(builder: OkHttpClient.Builder) {
            // The injected mode only gates installation. Per-request behaviour comes from the
            // object's testMode field, which starts as NETWORK and must be set separately to
            // record or replay.
            if(!isReleaseBuild && testMode != TestMode.NETWORK){
                builder.addInterceptor(TestRouterInterceptor)
            }
        }
    }

    /**
     * This is read on every intercept call, so changing it switches all clients using this
     * interceptor at once.
     */
    var testMode = TestMode.NETWORK

    /**
     * Restores plain pass-through, with requests going to the network untouched.
     */
    fun clearMode(){
        testMode = TestMode.NETWORK
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        return when(testMode){
            TestMode.RECORD -> record(chain)
            TestMode.RETRIEVE -> retrieve(chain)
            TestMode.NETWORK -> chain.proceed(chain.request())
        }
    }

    /**
     * Testing requires [testMode] to be set to [TestMode.RECORD]
     */
    private fun record(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val serverResponse = chain.proceed(chain.request())

        Timber.d("Recording request for ${request.url}; length: ${serverResponse.headersContentLength()}")
        // Request.Method.valueOf throws IllegalArgumentException for a method name not in that
        // enum. The query string is not part of encodedPath, so URLs differing only in query share
        // a record.
        TestRouter.recordResponse(ResponseRecord(
            request.url.host,
            Request.Method.valueOf(request.method),
            request.url.encodedPath,
            serverResponse.headers.toMap(),
            HttpStatusCode.create(serverResponse.code),
            serverResponse.safeString())
        )

        return serverResponse
    }

    /**
     * Testing requires [testMode] to be set to [TestMode.RETRIEVE]
     */
    private fun retrieve(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val requestRecord = RequestRecord(request.url.host, Request.Method.valueOf(request.method), request.url.encodedPath)

        val responseRecord = TestRouter
            .retrieveResponse(requestRecord)
            .ensureExpireDateIsValid(requestRecord.path, requestRecord.method)
        Timber.d("Retrieved response for $requestRecord; length: ${responseRecord.responseBody?.length}")

        // The response is built entirely from the stored record, so no network call is made. A
        // record without a body yields a response with a null body.
        val response = Response.Builder()
            .body(responseRecord.responseBody?.toResponseBody())
            .code(responseRecord.responseCode.code)

        responseRecord.responseHeaders.forEach {
            response.addHeader(it.key, it.value)
        }

        // OkHttp's builder needs a request, protocol and message before build() succeeds, so fixed
        // values are supplied here.
        return response
            .message("")
            .protocol(Protocol.HTTP_1_1)
            .request(request)
            .build()
    }

    private fun ResponseRecord.ensureExpireDateIsValid(path: String, method: Request.Method): ResponseRecord {
        Timber.d("ensureExpireDateIsValid path=$path method=$method")
        // Only GET on exactly "/v4/users" is rewritten. Any other path or method returns the
        // record unchanged. A null body on that route throws at the !!.
        return when(path) {
            "/v4/users" -> {
                Timber.d("ensureExpireDateIsValid path match!")
                when (method) {
                    Request.Method.GET -> copy(responseBody = responseBody!!.replaceExpireDate())
                    else -> this
                }
            }
            else -> this
        }
    }

    /**
     * Replaces every recorded expire date with a fixed far-future timestamp.
     */
    fun String.replaceExpireDate(): String {
        // This only matches `"expire_date": {"$date": <digits>}` with single spaces after the
        // colons. For example, `{"$date": 1500000000000}` becomes `{"$date": 2000000000000}`.
        // Differently spaced JSON is left as is.
        return Regex("\"expire_date\": \\{\"\\\$date\": [0-9]+\\}")
            .replace(this, "\"expire_date\": \\{\"\\\$date\": 2000000000000\\}")
    }

}
