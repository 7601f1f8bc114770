package com.ixlebex.android.lmv.server

import android.content.res.AssetManager
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.viewables.repositories.ViewableRepository
import fi.iki.elonen.NanoHTTPD
import fi.iki.elonen.NanoWSD
import java.io.IOException
import java.net.InetAddress
import java.net.ServerSocket

/**
 * An http/websocket server for serving OTG models.
 *
 * Http requests are handed to an [OtgLocalHttpServer] listening on the same port, and websocket connections are served by
 * [OTGWebSocket]. This class takes instances of the following types at construction time in order to glue all of this together:
 *  - [ViewableRepository]      Passed to the http server and to every websocket
 *  - [BinaryResourceDownloader]    Passed to the http server to download OTG binary data
 *  - [AssetManager]    Passed to the http server to load assets bundled with the application
 *
 * To create an instance of [OtgLocalServer], use [createWithAnyOpenPort] instead of the initializer. This will figure out
 * a port number for you and retry if creating the server fails.
 *
 * You will need to [start] a [OtgLocalServer] before you can query it. And you'll need to [stop] it when you're done.
 */
internal class OtgLocalServer(
    private val db: ViewableRepository,
    brd: BinaryResourceDownloader,
    assetRoot: String,
    dataRoot: String,
    assetManager: AssetManager,
    internal val port: Int
) : NanoWSD(InetAddress.getLoopbackAddress().hostAddress, port) {

    /**
     * Every non-websocket request is handed to this server through serveHttp below.
     */
    private val httpServer = OtgLocalHttpServer(port, db, brd, assetRoot, dataRoot, assetManager)

    override fun serveHttp(session: NanoHTTPD.IHTTPSession): NanoHTTPD.Response = httpServer.serve(session)

    override fun openWebSocket(handshake: NanoHTTPD.IHTTPSession): NanoWSD.WebSocket = OTGWebSocket(handshake, db)

    /**
     * The http server is stopped first, then the websocket server itself.
     */
    override fun stop() {
        httpServer.stop()
        super.stop()
    }

    class UnableToStartException(message: String, cause: Throwable?) : IOException(message, cause)

    companion object {
        @Throws(UnableToStartException::class)
        fun createWithAnyOpenPort(
            db: ViewableRepository,
            brd: BinaryResourceDownloader,
            assetRoot: String,
            dataRoot: String,
            assetManager: AssetManager,
            retries: Int = 10
        ): OtgLocalServer {
            // Holds only the most recent failure, which becomes the cause. If retries is zero or
            // less, no attempt runs and the cause stays null.
            var lastException: Exception? = null
            for (i in 0 until retries) {
                try {
                    // Each attempt asks for a fresh port, so one failure is not repeated with the
                    // same number.
                    return OtgLocalServer(
                        db,
                        brd,
                        assetRoot,
                        dataRoot,
                        assetManager,
                        anyPortInAStorm()
                    )
                } catch (e: Exception) {
                    lastException = e
                }
            }

            // Thrown only after every attempt failed. Earlier exceptions are dropped.
            throw UnableToStartException("Maybe there are no ports available", lastException)
        }

        // Lets the OS pick a free port, then releases it for the server to bind.
        @Throws(IOException::class)
        private fun anyPortInAStorm(): Int = ServerSocket(0).use { it.localPort }
    }
}
