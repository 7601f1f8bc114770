/*
 * Handles one WebSocket connection for resource requests. Text frames must start with "/" and are
 * only logged. A binary frame's payload goes to the repository in one bulk call, and the result is
 * sent back as a single final binary frame. A texture request fails the check, which throws
 * IllegalStateException.
 */
package com.ixlebex.android.lmv.server

import com.ixlebex.pgfoundation.viewables.models.OTGResourceType
import com.ixlebex.pgfoundation.viewables.repositories.ViewableRepository
import fi.iki.elonen.NanoHTTPD
import fi.iki.elonen.NanoWSD
import fi.iki.elonen.NanoWSD.WebSocketFrame
import java.io.IOException
import timber.log.Timber

@Suppress("TooGenericExceptionCaught")
internal class OTGWebSocket(handshake: NanoHTTPD.IHTTPSession?, val otgDb: ViewableRepository) : NanoWSD.WebSocket(handshake) {
  override fun onOpen() {
    Timber.d("Opening websocket connection: ${this.handshakeRequest.uri}")
  }

  override fun onClose(code: WebSocketFrame.CloseCode, reason: String, initiatedByRemote: Boolean) {
    Timber.d("Closing websocket connection: code: $code reason: $reason")
  }

  override fun onMessage(message: WebSocketFrame) {
    if (message.opCode == WebSocketFrame.OpCode.Text) {
      check(message.textPayload.startsWith("/")) {
        "Single requests not supported "
      }
      Timber.d("Message: %s", message.textPayload.split("/")[1])
    } else if (message.opCode == WebSocketFrame.OpCode.Binary) {

      // The payload's first character, read as text, is compared with the first character of the
      // Texture prefix.
      val requestType = message.textPayload[0]
      // This is integer division, so a 60-byte payload counts as 3 entries and a trailing partial
      // entry is left out. The count is used only for logging.
      val numRequested = message.binaryPayload.count() / 20 // 20 bytes per requested entry
      Timber.d("Got compact request: %s (%s requested)", requestType, numRequested)
      check(requestType != OTGResourceType.Texture.prefix[0]) {
        "Texture over WebSocket: unsupported request!"
      }
      val dataToSend = otgDb.getBulkResponseForRequest(message.binaryPayload)
      // The true flag marks the frame as final, so the whole bulk response goes out unfragmented.
      sendFrame(WebSocketFrame(WebSocketFrame.OpCode.Binary, true, dataToSend))
    }
  }

  override fun onPong(pong: WebSocketFrame) {
    // Do nothing
  }

  override fun onException(exception: IOException) {
    Timber.e(exception, "Error from websocket")
  }
}
