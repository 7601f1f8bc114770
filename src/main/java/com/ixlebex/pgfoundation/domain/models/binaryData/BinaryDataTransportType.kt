package com.ixlebex.pgfoundation.domain.models.binaryData

/**
 * Transport used to download binary data.
 */
enum class BinaryDataTransportType {
    /**
     * Download over HTTP.
     */
    HTTP_DOWNLOAD,

    /**
     * Download over a websocket.
     */
    WEBSOCKET_DOWNLOAD,
}
