package com.ixlebex.pgfoundation.network

import com.ixlebex.pgfoundation.domain.utility.Span
import com.ixlebex.pgfoundation.domain.utility.Tracer
import com.ixlebex.pgfoundation.network.models.BinaryDataModel

/**
 * Result of downloadAsset; success delivers the bytes as a list of arrays.
 */
typealias BinaryDownloadResult = Result<List<ByteArray>, NetworkError>
/**
 * Network defines a set of calls to interact with a services API.
 */
interface Network {

  /**
   * Downloads the asset described by [model], passing the downloaded
   * byte arrays to [completion].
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
    completion: (Result<String, NetworkError>) -> Unit,
  ): NetworkDisposable

  // Returns a disposable that can be cancelled, as with makeRequest. operationData may be omitted
  // and then stays null.
  fun uploadRequest(
    filePath: String,
    uploadType: FileUploadType,
    operationData: OperationRelatedData? = null,
    completion: (Result<String, NetworkError>) -> Unit,
  ): NetworkDisposable

  /**
   * Returns the currently set authorization token.
   */
  fun getAuthToken(): String

  /**
   * Returns the [RegionEnvironment] that is currently being used for network calls
   */
  fun getEnvironment(): RegionEnvironment

  /**
   * The [ForgeAPIEnvironment] of the current [RegionEnvironment], read from getEnvironment() on
   * every access, so it follows environment changes.
   */
  val forgeEnvironment: ForgeAPIEnvironment
    get() = getEnvironment().forgeAPIEnvironment

  // Also read from getEnvironment() on each access.
  val forgeRegion: ForgeRegion
    get() = getEnvironment().forgeRegion

  /**
   * Creates and returns a new WebSocketClient with requested configuration.
   */
  fun createWebsocketClient(
    url: String,
    onReceiveString: (webSocketClient: WebSocketClient, text: String) -> Unit,
    onReceiveBytes: (webSocketClient: WebSocketClient, bytes: ByteArray) -> Unit,
    onConnected: (webSocketClient: WebSocketClient) -> Unit,
    onDisconnected: (webSocketClient: WebSocketClient, error: Throwable?) -> Unit,
  ): WebSocketClient

  val tracer: Tracer?

  fun isAvailable(): Boolean
}
