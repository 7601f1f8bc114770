/*
 * Adapts the callback-based request, upload and download calls of Network into suspending
 * functions, and runs websocket tasks on a client it creates for them. Each callback wrapper gives
 * suspendCallback a block that starts the call, resumes with the callback's value, and returns a
 * cancel action. makeRequestAndDeserialize builds on makeRequest to decode the JSON body or throw
 * the response's error.
 */
package com.ixlebex.pgfoundation.network

import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.debug
import com.ixlebex.pgfoundation.domain.error
import com.ixlebex.pgfoundation.domain.utility.Span
import com.ixlebex.pgfoundation.network.brd.WebsocketTask
import com.ixlebex.pgfoundation.network.models.BinaryDataModel
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.util_internal.suspendCallback
import kotlinx.serialization.serializer

/**
 * Suspending wrapper around the callback-based request; cancelling the coroutine cancels the request.
 */
suspend fun Network.makeRequest(
    host: APIHost,
    request: Request,
    span: Span? = null,
): Request.DataResponse = suspendCallback { completion ->
    val disposable = makeRequest(host, request, span) {
        // The callback value is always wrapped as a success, so request failures reach the caller
        // as a DataResponse.Failure value rather than as an exception.
        completion(Result.success(it))
    }

    return@suspendCallback { disposable.cancel() }
}

public suspend inline fun <reified T: Any?> Network.makeRequestAndDeserialize(
    host: APIHost,
    request: Request,
    span: Span? = null,
): T {
    // A Success body is turned into a string and decoded with PG_JSON using the serializer for the
    // reified T. A Failure rethrows its carried error, so callers of this function see failures
    // only as exceptions.
    return when (val response = makeRequest(host, request, span)) {
        is Request.DataResponse.Success -> response.data.toKString()
            .let { PG_JSON.decodeFromString(serializer<T>(), it) }

        is Request.DataResponse.Failure -> throw response.error
    }
}

/**
 * Executes a [WebsocketTask] using a websocket client created by this network,
 * including managing the connection lifecycle of that [WebSocketClient].
 */
suspend fun Network.executeWebSocketTask(websocketTask: WebsocketTask): Request.WebsocketResult {
    Logging.debug("Network", "executeWebSocketTask $websocketTask")
    // The `!!` throws if no client is created; this happens before the try, so that case yields no
    // Failure result and no destroy call.
    val client = createWebsocketClient(
        url = websocketTask.url,
        onReceiveString = websocketTask::onReceiveString,
        onReceiveBytes = websocketTask::onReceiveBytes,
        onConnected = websocketTask::onConnected,
        onDisconnected = websocketTask::onDisconnected,
    )!!
    try {
        return websocketTask.run(client)
    } catch (e: Exception) {
        Logging.error("Network", "executeWebSocketTask failed $websocketTask", e)
        // Any exception from run becomes a Failure result holding a WebSocketProtocolError built
        // from the exception message, with a fixed text when the message is null.
        val businessError = WebSocketProtocolError(
            e.message ?: "An unknown error occurred",
        )
        return Request.WebsocketResult.Failure(businessError)
    } finally {
        // Runs on both the returned-result and the caught-exception paths, so the client is
        // destroyed once the task ends.
        client.destroy()
    }
}

// region Upload requests

/**
 * Uploads a file specified by [filePath] to the server.
 */
public suspend fun Network.makeUploadRequest(
    filePath: String,
    uploadType: FileUploadType,
    operationData: OperationRelatedData? = null,
): Request.DataResponse {
    return suspendCallback { completion ->
        val disposable = uploadRequest(filePath, uploadType, operationData) {
            completion(Result.success(it))
        }

        return@suspendCallback { disposable.cancel() }
    }
}

// endregion

// region Download requests

/** Downloads the asset described by [model]. */
suspend fun Network.downloadAsset(
    model: BinaryDataModel,
    overwrite: Boolean = false,
    span: Span? = null,
): Request.FileResponse = suspendCallback { completion ->
    val disposable = downloadAsset(model, overwrite, span) {
        completion(Result.success(it))
    }
    // The disposable may be null here, and the safe call then leaves nothing to cancel.
    return@suspendCallback { disposable?.cancel() }
}

// endregion
