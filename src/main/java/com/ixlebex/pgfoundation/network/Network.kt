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
   * Returns the [ForgeAPIEnvironment] of the current [RegionEnvironment].
   */
  fun getForgeEnvironment(): ForgeAPIEnvironment? {
    // Read from getEnvironment() on every call, so it follows environment changes; null passes
    // through.
    return getEnvironment().getForgeAPIEnvironment()
  }

  // Also read from getEnvironment() on each call; the result may be null.
  fun getForgeRegion(): ForgeRegion? {
    return getEnvironment().getForgeRegion()
  }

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

  fun getTracer(): Tracer

  fun isAvailable(): Boolean
}
