package com.ixlebex.pgfoundation.network

import com.ixlebex.pgfoundation.domain.utility.Span
import com.ixlebex.pgfoundation.domain.utility.Tracer
import com.ixlebex.pgfoundation.network.models.BinaryDataModel

/**
 * Result of downloadAsset: the written file, or the failure.
 */
typealias BinaryDownloadResult = Request.FileResponse
/**
 * Network defines a set of calls to interact with a services API.
 */
interface Network {

  /**
   * Downloads the asset described by [model], passing the file response (the written file or
   * the failure) to [completion].
   */
  fun downloadAsset(
    model: BinaryDataModel,
    overwrite: Boolean,
    parentSpan: Span?,
    completion: (BinaryDownloadResult) -> Unit,
  ): NetworkDisposable?

  /**
   * Attempts to make a [request] against a [host].
   *
   * Returns a disposable which should be cancelled should
   * the developer wish to terminate the request
   */
  fun makeRequest(
    host: APIHost,
    request: Request,
    span: Span?,
    completion: (Request.DataResponse) -> Unit,
  ): NetworkDisposable

  // Returns a disposable that can be cancelled, as with makeRequest. operationData may be omitted
  // and then stays null.
  fun uploadRequest(
    filePath: String,
    uploadType: FileUploadType,
    operationData: OperationRelatedData? = null,
    completion: (Request.DataResponse) -> Unit,
  ): NetworkDisposable

  /**
   * Returns the currently set authorization token.
   */
  val authToken: String

  /**
   * The [RegionEnvironment] that is currently being used for network calls
   */
  val environment: RegionEnvironment

  /**
   * The [ForgeAPIEnvironment] of the current [RegionEnvironment], read from environment on
   * every access, so it follows environment changes.
   */
  val forgeEnvironment: ForgeAPIEnvironment
    get() = environment.forgeAPIEnvironment

  // Also read from environment on each access.
  val forgeRegion: ForgeRegion
    get() = environment.forgeRegion

  /**
   * Creates and returns a new WebSocketClient with requested configuration.
   */
  fun createWebsocketClient(
    url: String,
    onReceiveString: (webSocketClient: WebSocketClient, text: String) -> Unit,
    onReceiveBytes: (webSocketClient: WebSocketClient, bytes: ByteArray) -> Unit,
    onConnected: (webSocketClient: WebSocketClient) -> Unit,
    onDisconnected: (webSocketClient: WebSocketClient, reason: WebSocketCloseReason) -> Unit,
  ): WebSocketClient

  val tracer: Tracer?

  fun isAvailable(): Boolean
}
