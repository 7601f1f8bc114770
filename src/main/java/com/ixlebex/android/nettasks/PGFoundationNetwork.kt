/*
 * Implements the app's Network interface on top of OkHttp: it sends API requests to base URLs
 * chosen per environment, downloads binary assets into local files, opens WebSocket clients and
 * runs file uploads through three upload helpers. Each request path first builds an
 * okhttp3.Request with the nested builder. It then opens a child tracing span when the parent is a
 * PGFSpan, injects that span into the request and enqueues the call. A private Callback later tags
 * and finishes the span and passes the result to the caller's completion. Callers get a
 * NetworkDisposable whose cancel stops the underlying OkHttp call or Rx subscription.
 */
package com.ixlebex.android.nettasks

import com.ixlebex.android.domain.di.BaseOkHttpClient
import com.ixlebex.android.domain.di.EnvironmentScope
import com.ixlebex.android.domain.di.IoScheduler
import com.ixlebex.android.domain.di.MainOkHttpClient
import com.ixlebex.android.domain.interfaces.MaintenanceModeManager
import com.ixlebex.android.io.filesystem.FileSystem
import com.ixlebex.android.io.json.AssetToken
import com.ixlebex.android.io.network.NetworkState
import com.ixlebex.android.io.network.utils.safeString
import com.ixlebex.android.io.oss.OSSUploadFileHelper
import com.ixlebex.android.io.preferences.Preferences
import com.ixlebex.android.io.s3.S3DirectUploadHelper
import com.ixlebex.android.io.s3.S3MultipartstreamUploadHelper
import com.ixlebex.android.io.tracing.AddAndTagChildSpan
import com.ixlebex.android.io.tracing.InjectRequestForTracing
import com.ixlebex.pgfoundation.domain.network.HTTPResponseData
import com.ixlebex.pgfoundation.domain.network.RequestHeaders
import com.ixlebex.pgfoundation.domain.utility.OpenTracerKey
import com.ixlebex.pgfoundation.domain.utility.Span
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.FileUploadType
import com.ixlebex.pgfoundation.network.HttpStatusCode
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.network.NetworkDisposable
import com.ixlebex.pgfoundation.network.OperationRelatedData
import com.ixlebex.pgfoundation.network.RegionEnvironment
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.network.WebSocketClient
import com.ixlebex.pgfoundation.network.WebSocketCloseReason
import com.ixlebex.pgfoundation.network.models.BinaryDataModel
import com.ixlebex.pgfoundation.utility.PGFSpan
import com.ixlebex.pgfoundation.utility.PGFTracer
import io.reactivex.Scheduler
import io.reactivex.Single
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.zip.GZIPInputStream
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import timber.log.Timber
import javax.inject.Inject

/**
 * Scoped to one environment by the DI annotation. The main OkHttp client serves REST and asset
 * calls, and the base client is used only for WebSockets.
 */
@EnvironmentScope
class PGFoundationNetwork @Inject constructor(
    private val preferences: Preferences,
    private val networkState: NetworkState,
    @MainOkHttpClient private val okHttpClient: OkHttpClient,
    @BaseOkHttpClient private val baseOkHttpClient: OkHttpClient,
    private val fileSystem: FileSystem,
    @IoScheduler private val ioScheduler: Scheduler,
    private val addAndTagChildSpan: AddAndTagChildSpan,
    override val tracer: PGFTracer,
    private val injectRequestForTracing: InjectRequestForTracing,
    private val maintenanceModeHelper: MaintenanceModeManager,
    private val ossUploadFileHelper: OSSUploadFileHelper,
    private val s3DirectUploadHelper: S3DirectUploadHelper,
    private val s3MultipartstreamUploadHelper: S3MultipartstreamUploadHelper
) : Network {

    /**
     * Read from Preferences on every access, so a change of environment affects the next request
     * that is built, not calls already enqueued.
     */
    override val environment: RegionEnvironment
        get() = preferences.environment

    override fun isAvailable(): Boolean {
        // Both conditions must hold: a connected device still reports unavailable while
        // maintenance mode is on.
        return networkState.isConnected() && !maintenanceModeHelper.isMaintenanceMode()
    }

    /**
     * A missing token yields an empty string instead of null.
     */
    override val authToken: String
        get() = preferences.authToken.orEmpty()

    /**
     * Returns as soon as the call is enqueued. Completion runs later on an OkHttp dispatcher
     * thread through PGFoundationCallback.
     */
    override fun makeRequest(
        host: APIHost,
        request: Request,
        span: Span?,
        completion: (Request.DataResponse) -> Unit
    ): NetworkDisposable {

        // create the okhttp request
        var okRequest: okhttp3.Request =
            PGFoundationNetworkRequestBuilder(host, request, environment).build()

        // A child span is made only when the caller's span is a PGFSpan. For null or any other
        // Span type the call runs untraced and the callback gets a null span.
        val childSpan = (span as? PGFSpan)?.let {
            addAndTagChildSpan.execute(it, okRequest)
        }

        if (childSpan != null) {
            // okRequest is reassigned so that the traced copy, not the original, is the request
            // actually sent.
            okRequest = injectRequestForTracing.execute(okRequest, childSpan)
        }

        Timber.i("PGFoundation Request: $okRequest")

        val call = okHttpClient.newCall(okRequest)
        // The request headers go to the callback because it reads the no304retry flag from them.
        call.enqueue(
            PGFoundationCallback(completion, childSpan, request.headers)
        )

        return PGFoundationNetworkDisposable(call)
    }

    override fun createWebsocketClient(
        url: String,
        onReceiveString: (webSocketClient: WebSocketClient, text: String) -> Unit,
        onReceiveBytes: (webSocketClient: WebSocketClient, bytes: ByteArray) -> Unit,
        onConnected: (webSocketClient: WebSocketClient) -> Unit,
        onDisconnected: (webSocketClient: WebSocketClient, reason: WebSocketCloseReason) -> Unit
    ): WebSocketClient {
        // All four listener lambdas are handed to the client unchanged, together with the base
        // OkHttp client rather than the main one.
        return PGFoundationWebSocketClient(
            baseOkHttpClient,
            url,
            onReceiveString,
            onReceiveBytes,
            onConnected,
            onDisconnected
        )
    }

    /**
     * Downloads model.downloadUrl into the local file for model.relativeFilePath. An existing file
     * without overwrite, or an empty URL, is reported to completion synchronously, before this
     * method returns. Every other outcome arrives later through PGFoundationAssetCallback.
     */
    override fun downloadAsset(
        model: BinaryDataModel,
        overwrite: Boolean,
        parentSpan: Span?,
        completion: (Request.FileResponse) -> Unit
    ): NetworkDisposable {

        val destinationPath =
            fileSystem.getLocalFile(model.relativeFilePath).absolutePath
                ?: throw BinaryResourceDownloadAssetException("Unable to resolve destinationPath")

        val file = File(destinationPath)

        // With overwrite false, an existing file counts as done. Completion gets Success with
        // status NoContent and the current length (a 2048-byte file reports 2048), and nothing is
        // fetched. Because the callback writes to a temporary name first, a partial download from
        // this class never sits at this path.
        if (file.exists()) {
            if (!overwrite) {
                Timber.d("Not downloading $model -- file already exists at destination and overwrite false")
                completion(
                    Request.FileResponse.Success(
                        destinationPath,
                        HttpStatusCode.NoContent,
                        file.length()
                    )
                )
                // Nothing is in flight, so cancel on the returned disposable does nothing.
                return object : NetworkDisposable {
                    override fun cancel() {}
                }
            } else {
                Timber.d("Downloading $model -- will overwrite at destination.")
            }
        }

        // Both null and an empty string count as empty. The failure is logged and passed to
        // completion as a ClientError, and no request is made.
        if (model.downloadUrl.isNullOrEmpty()) {
            Timber.w(
                BinaryResourceDownloadAssetException(
                    "Empty download url $model"
                )
            )
            completion(Request.FileResponse.Failure(Request.NetworkError.ClientError(BinaryResourceDownloadAssetException("Empty download url $model"))))
            return object : NetworkDisposable {
                override fun cancel() {}
            }
        }

        // The full download URL goes in as the path. buildAsset parses it as an absolute URL
        // instead of joining it to a base URL.
        val request = Request(
            path = model.downloadUrl!!,
            queryParameters = null,
            body = null,
            method = Request.Method.GET,
            headers = model.headers
        )

        Timber.d("Download to ${model.relativeFilePath} $request")

        // APIHost.FORGE matters here only for headers: it makes addHeaders add the Region header,
        // while the URL itself comes from the download URL.
        var okRequest: okhttp3.Request =
            PGFoundationNetworkRequestBuilder(
                APIHost.FORGE,
                request,
                environment = preferences.environment
            ).buildAsset()

        Timber.i("PGFoundation Request: $okRequest")

        // Tracing follows the same steps as in makeRequest, replacing okRequest with the injected
        // copy.
        val span = (parentSpan as? PGFSpan)?.let {
            addAndTagChildSpan.execute(it, okRequest)
        }

        if (span != null) {
            okRequest = injectRequestForTracing.execute(okRequest, span)
        }

        val call = okHttpClient.newCall(okRequest)

        // The callback receives the destination path and the span, and it writes the file on the
        // OkHttp callback thread.
        call.enqueue(
            PGFoundationAssetCallback(
                destinationPath,
                overwrite,
                completion,
                span
            )
        )

        return PGFoundationNetworkDisposable(call)
    }

    /**
     * Turns a domain Request into an okhttp3.Request. build() joins the request path to the host's
     * base URL, while buildAsset() treats the path as a complete URL. Both then share the body and
     * header rules below.
     */
    class PGFoundationNetworkRequestBuilder(
        private val apiHost: APIHost,
        private val request: Request,
        private val environment: RegionEnvironment
    ) {
        fun build(): okhttp3.Request {
            val basePgUrl = toBasePgUrl(apiHost)

            val okUrlRequestBuilder =
                HttpUrl.Builder()
                    .apply {
                        // Only the scheme, host and port are taken from the base URL; any path on
                        // the base is not copied. A base that does not parse makes the !! throw
                        // NullPointerException here.
                        val base = basePgUrl.toHttpUrlOrNull()!!

                        scheme(base.scheme)
                        host(base.host)
                        port(base.port)
                        // The leading slash is stripped because addPathSegments would otherwise
                        // begin with an empty segment and produce a double slash. For example,
                        // "/users/me" becomes the two segments users and me.
                        addPathSegments(request.path.removePrefix("/"))

                        // addQueryParameter encodes each key and value. A null map adds no
                        // parameters.
                        request.queryParameters?.forEach { (key, value) ->
                            addQueryParameter(key, value)
                        }
                    }

            val okRequestBuilder =
                okhttp3.Request.Builder()
                    .url(okUrlRequestBuilder.build())
                    .method(request.method.name, toOkRequestBody(request))

            addHeaders(apiHost, request.headers, okRequestBuilder)

            return okRequestBuilder.build()
        }

        /**
         * The path must already be an absolute http or https URL. toHttpUrlOrNull returns null for
         * anything else, and this method then throws.
         */
        fun buildAsset(): okhttp3.Request {
            val path = request.path
            val base =
                path.toHttpUrlOrNull()
                    ?: throw BinaryResourceDownloadAssetException(
                        "Invalid asset downloadUrl path=$path body=${request.body} params=${request.queryParameters}"
                    )

            // newBuilder keeps the download URL's own path and query, so any queryParameters are
            // appended after the ones already in the URL.
            val okUrlRequestBuilder = base.newBuilder()

            request.queryParameters?.forEach { (key, value) ->
                okUrlRequestBuilder.addQueryParameter(key, value)
            }

            val okRequestBuilder =
                okhttp3.Request.Builder()
                    .url(okUrlRequestBuilder.build())
                    .method(request.method.name, toOkRequestBody(request))

            addHeaders(apiHost, request.headers, okRequestBuilder)

            return okRequestBuilder.build()
        }

        /**
         * The when is exhaustive and has no else branch, so adding a new APIHost value stops this
         * from compiling until the value is mapped here.
         */
        private fun toBasePgUrl(apiHost: APIHost): String {
            return when (apiHost) {
                APIHost.CACAHUETE -> environment.cacahuete
                APIHost.CAPI -> environment.capi
                APIHost.FORGE -> environment.forgeApiBaseUrl
            }
        }

        /**
         * GET never carries a body. For DELETE, PUT, POST and PATCH the body is converted with no
         * media type. OkHttp's method() rejects a null body for POST, PUT and PATCH, so those
         * throw while building if request.body is null; DELETE accepts a null body. Any other
         * method throws NotImplementedError.
         */
        private fun toOkRequestBody(request: Request): RequestBody? {
            return when (request.method) {
                Request.Method.GET -> null
                Request.Method.DELETE, Request.Method.PUT, Request.Method.POST, Request.Method.PATCH -> request.body?.toRequestBody()
                else -> throw NotImplementedError(
                    "Please include ${request.method} in Request.toOkRequestBody()"
                )
            }
        }

        private fun addHeaders(
            host: APIHost,
            headers: RequestHeaders.Headers?,
            okRequestBuilder: okhttp3.Request.Builder
        ) {
            // addHeader appends rather than replaces. A name repeated in the caller's headers, or
            // a caller-supplied Region on a Forge request, is therefore sent more than once.
            headers?.headers?.forEach {
                okRequestBuilder.addHeader(it.key, it.value)
            }

            // Only Forge requests get the Region header, and its value comes from the
            // environment's forge region.
            if (host == APIHost.FORGE) {
                okRequestBuilder.addHeader(
                    "Region",
                    environment.forgeRegion.forgeRegionHeaderValue
                )
            }
        }
    }

    /**
     * If the call has not yet produced a response, cancelling it makes OkHttp deliver onFailure
     * with an IOException, so completion still receives a ClientError.
     */
    private class PGFoundationNetworkDisposable(private val call: Call) : NetworkDisposable {
        override fun cancel() {
            call.cancel()
        }
    }

    /**
     * Streams a successful download to disk and reports a FileResponse. Each path tags and
     * finishes the span, if there is one, before calling completion.
     */
    private class PGFoundationAssetCallback(
        private val filePath: String,
        private val overwrite: Boolean,
        private val completion: (Request.FileResponse) -> Unit,
        private val span: PGFSpan? = null
    ) : Callback {

        /**
         * Covers connection errors, timeouts and cancellation. No file is touched.
         */
        override fun onFailure(call: Call, e: IOException) {
            Timber.i("PGFoundation Response Error: $e")
            span?.let {
                it.executeAndFinish {
                    setTag(OpenTracerKey.ERROR, true)
                }
            }

            completion(
                Request.FileResponse.Failure(
                    Request.NetworkError.ClientError(e)
                )
            )
        }

        override fun onResponse(call: Call, response: Response) {

            try {

                Timber.i("PGFoundation Response: $response")
                val httpStatusCode = HttpStatusCode.create(response.code)

                // Any non-2xx status is a failure. The error body, the X-Request-ID from the
                // request as sent and the response headers go into the HTTPError. The early return
                // still runs the finally block, which closes the response.
                if (!response.isSuccessful) {
                    span?.let {
                        it.executeAndFinish {
                            setTag(OpenTracerKey.ERROR, true)
                        }
                    }

                    completion(
                        Request.FileResponse.Failure(
                            Request.NetworkError.HTTPError(
                                httpStatusCode,
                                HTTPResponseData(response.safeString()),
                                requestId = response.request.header(RequestHeaders.X_REQUEST_ID),
                                responseHeaders = (response.headers.toMap())
                            )
                        )
                    )

                    return
                }

                // A missing body throws here, and the catch block reports it as a ClientError.
                val stream = response.body!!.byteStream()

                val destinationFile = File(filePath)

                /**
                 * Write to a temporary file first, then move it to the final location.
                 */
                val temporaryFilePath = filePath + "-tmp"
                // For a destination ending in model.bin, the temporary file is model.bin-tmp in
                // the same directory. This keeps a half-written file off the path that
                // downloadAsset checks with exists().
                val temporaryFile = File(temporaryFilePath)

                // Missing parent directories are created before writing. If creating them fails,
                // opening the temporary file throws and the catch block reports it.
                destinationFile.parentFile?.let { parent ->
                    if (parent.exists()) {
                        Timber.d("Directory already exists: %s [%s]", parent.absolutePath, parent.lastModified())
                    }else{
                        Timber.d("Creating directory: %s", parent.absolutePath)
                        parent.mkdirs()
                    }
                }

                Timber.d("Writing ${destinationFile} to temporary file ${temporaryFile} prior to moving to final home.")

                // use closes the temporary file even when copying throws, and it does so before
                // the rename is attempted.
                FileOutputStream(temporaryFile).use {
                    // GZIP compression support.
                    if (call.request().url.toString().endsWith(".gz")) {
                        GZIPInputStream(stream).copyTo(it)
                    } else {
                        stream.copyTo(it)
                    }
                }

                // renameTo reports failure by returning false rather than throwing, so the result
                // has to be checked.
                val didMove = temporaryFile.renameTo(destinationFile)

                if (!didMove) {
                    throw BinaryResourceDownloadAssetException("Failed to move binary download from temporary ${temporaryFile} to ${destinationFile}")
                }

                Timber.i("Wrote ${destinationFile.length()} bytes to ${destinationFile}")

                span?.let {
                    it.executeAndFinish {
                        setTag(OpenTracerKey.SUCCESS, true)
                    }
                }

                // Success carries the destination path, the real status such as 200, and the
                // length of the file after the move.
                completion(Request.FileResponse.Success(
                    filePath,
                    httpStatusCode,
                    destinationFile.length()))
            } catch (exception: Exception) {
                // Any exception from reading, decompressing, writing or moving ends up here and is
                // reported as a ClientError that carries the exception.
                Timber.i("PGFoundation Response Error: $exception")

                span?.let {
                    it.executeAndFinish {
                        setTag(OpenTracerKey.ERROR, true)
                    }
                }

                completion(
                    Request.FileResponse.Failure(
                        Request.NetworkError.ClientError(exception)
                    )
                )
            } finally {
                // Closes the response on every path, including the early return for HTTP errors.
                response.close()
            }
        }
    }

    /**
     * Handles responses to makeRequest. requestHeaders is kept only to read the no304retry flag.
     */
    private class PGFoundationCallback(
        private val completion: (Request.DataResponse) -> Unit,
        private val span: PGFSpan?,
        val requestHeaders: RequestHeaders.Headers?
    ) : Callback {

        override fun onFailure(call: Call, e: IOException) {

            Timber.i("PGFoundation Response Error: $e")
            span?.let {
                it.executeAndFinish {
                    setTag(OpenTracerKey.ERROR, true)
                }
            }

            completion(
                Request.DataResponse.Failure(
                    Request.NetworkError.ClientError(e)
                )
            )
        }

        override fun onResponse(call: Call, response: Response) {

            Timber.i("PGFoundation Response: $response")
            val httpStatusCode = HttpStatusCode.create(response.code)

            // The body is read as a string before the status is checked, so both failures and
            // successes carry it.
            val responseDataString = response.safeString()

            // String?.toBoolean() is true only for "true" in any letter case. A missing header or
            // any other value gives false.
            val shouldRetry = requestHeaders?.headers?.get("no304retry").toBoolean()

            // A non-2xx response is a failure unless the request set no304retry to true and the
            // status is 304. Traced cases: 304 with the flag goes to Success with status 304,
            // while 304 without the flag, or 500 with it, goes to Failure.
            if (!response.isSuccessful && (!shouldRetry || response.code != 304)) {
                span?.let {
                    it.executeAndFinish {
                        setTag(OpenTracerKey.ERROR, true)
                    }
                }

                completion(Request.DataResponse.Failure(
                        Request.NetworkError.HTTPError(
                            httpStatusCode,
                            responseData = HTTPResponseData(responseDataString),
                            requestId = response.request.header(RequestHeaders.X_REQUEST_ID),
                            responseHeaders = response.headers.toMap()
                        )
                    )
                )
            } else {
                span?.let {
                    it.executeAndFinish {
                        setTag(OpenTracerKey.SUCCESS, true)
                    }
                }
                var headers: Map<String, String>? = null

                // If converting the headers throws, Success is still sent, with null
                // responseHeaders.
                try{
                    headers = response.headers.toMap()
                }catch (_: Exception){
                    // ignored
                }

                completion(Request.DataResponse.Success(
                        data = HTTPResponseData(responseDataString),
                        statusCode = httpStatusCode,
                        responseHeaders = headers
                    )
                )
            }
            // The response is closed only after completion returns, so completion runs while the
            // response is still open.
            response.close()
        }
    }

    /**
     * Picks one of three blocking upload helpers by the FileUploadType subclass and runs it on
     * ioScheduler. The method returns immediately. Completion then runs on the io thread with
     * Success when the helper's response reports success, HTTPError otherwise, or ClientError if
     * the upload throws.
     */
    override fun uploadRequest(
        filePath: String,
        uploadType: FileUploadType,
        operationData: OperationRelatedData?,
        completion: (Request.DataResponse) -> Unit
    ): NetworkDisposable {
        return if (uploadType is FileUploadType.MultipartStream) {
            val uploadDisposable = Single.fromCallable {
                val file = fileSystem.getLocalFile(filePath)
                // MultipartStream passes the file, the target url and the form params to the
                // multipart helper.
                val response = s3MultipartstreamUploadHelper.uploadFile(file, uploadType.url, uploadType.params)

                if (response.isSuccessful) {
                    // The success body is turned into text with toString(), or into an empty
                    // string when there is no body.
                    return@fromCallable Request.DataResponse.Success(
                        data = HTTPResponseData(
                            response.body()?.toString() ?: ""
                        ),
                        statusCode = HttpStatusCode.create(response.code()),
                        responseHeaders = response.headers().toMap()
                    )
                } else {
                    return@fromCallable Request.DataResponse.Failure(
                        Request.NetworkError.HTTPError(
                            statusCode = HttpStatusCode.create(response.code()),
                            responseData = HTTPResponseData(
                                response.errorBody()?.string().orEmpty()
                            ),
                            requestId = response.raw().request.header(RequestHeaders.X_REQUEST_ID),
                            responseHeaders = response.headers().toMap()
                        )
                    )
                }
            }
                .subscribeOn(ioScheduler)
                .subscribe({ response: Request.DataResponse ->

                    completion(response)
                }, { exception ->
                    completion(
                        Request.DataResponse.Failure(
                            Request.NetworkError.ClientError(exception)
                        )
                    )

                })

            // Disposing the subscription means that after cancel, neither the success nor the
            // failure branch reaches completion.
            object : NetworkDisposable {
                override fun cancel() {
                    uploadDisposable.dispose()
                }
            }
        } else if (uploadType is FileUploadType.OSSResumable) {
            val uploadDisposable = Single.fromCallable {
                val file = fileSystem.getLocalFile(filePath)
                // OSSResumable builds an AssetToken from the upload request's action and fields
                // and hands it to the OSS helper together with the file.
                val assetToken = AssetToken(
                    uploadType.uploadRequest.action,
                    uploadType.uploadRequest.fields
                )
                val response = ossUploadFileHelper.uploadFile(file, assetToken)

                if (response.isSuccessful) {
                    return@fromCallable Request.DataResponse.Success(
                        data = HTTPResponseData(
                            response.body()?.toString() ?: ""
                        ),
                        statusCode = HttpStatusCode.create(response.code()),
                        responseHeaders = response.headers().toMap()
                    )
                } else {
                    return@fromCallable Request.DataResponse.Failure(
                        Request.NetworkError.HTTPError(
                            statusCode = HttpStatusCode.create(response.code()),
                            responseData = HTTPResponseData(
                                response.errorBody()?.string().orEmpty()
                            ),
                            requestId = response.raw().request.header(RequestHeaders.X_REQUEST_ID),
                            responseHeaders = response.headers().toMap()
                        )
                    )
                }
            }
                .subscribeOn(ioScheduler)
                .subscribe({ response: Request.DataResponse ->

                    completion(response)
                }, { exception ->
                    completion(
                        Request.DataResponse.Failure(
                            Request.NetworkError.ClientError(exception)
                        )
                    )

                })

            object : NetworkDisposable {
                override fun cancel() {
                    uploadDisposable.dispose()
                }
            }
        } else if (uploadType is FileUploadType.DirectToS3) {
            val uploadDisposable = Single.fromCallable {
                val file = fileSystem.getLocalFile(filePath)
                // DirectToS3 passes the url and the startByte and endByte values to the direct S3
                // helper.
                val response = s3DirectUploadHelper.uploadFile(file, uploadType.url, uploadType.startByte, uploadType.endByte)

                if (response.isSuccessful) {
                    return@fromCallable Request.DataResponse.Success(
                        data = HTTPResponseData(
                            response.body()?.toString() ?: ""
                        ),
                        statusCode = HttpStatusCode.create(response.code()),
                        responseHeaders = response.headers().toMap()
                    )
                } else {
                    return@fromCallable Request.DataResponse.Failure(
                        Request.NetworkError.HTTPError(
                            statusCode = HttpStatusCode.create(response.code()),
                            responseData = HTTPResponseData(
                                response.errorBody()?.string().orEmpty()
                            ),
                            requestId = response.raw().request.header(RequestHeaders.X_REQUEST_ID),
                            responseHeaders = response.headers().toMap()
                        )
                    )
                }
            }
                .subscribeOn(ioScheduler)
                .subscribe({ response: Request.DataResponse ->

                    completion(response)
                }, { exception ->
                    completion(
                        Request.DataResponse.Failure(
                            Request.NetworkError.ClientError(exception)
                        )
                    )

                })

            object : NetworkDisposable {
                override fun cancel() {
                    uploadDisposable.dispose()
                }
            }
        } else {
            // Reached for any FileUploadType other than the three above. It is thrown
            // synchronously, before any work is scheduled.
            throw NotImplementedError("Unknown type")
        }
    }

    /**
     * names() lists each header name once, ignoring letter case, and this[name] returns the last
     * value for that name, so repeated headers collapse. Two Set-Cookie lines keep only the
     * second, and a missing value maps to an empty string.
     */
    private fun Headers.toMap(): Map<String, String> =
        this.names().associateWith { this[it] ?: "" }

    /**
     * Thrown synchronously from downloadAsset for an unresolvable destination or an invalid URL.
     * For an empty URL or a failed move it is reported through completion as ClientError.
     */
    class BinaryResourceDownloadAssetException(message: String) : Exception(message)
}
