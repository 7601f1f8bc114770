package com.ixlebex.android.lmv.server

import fi.iki.elonen.NanoHTTPD
import java.io.InputStream

/**
 * Wraps a session so that it reports [newUri] as its uri, while every other call is delegated to [ogSession].
 *
 * Any behavior that's added to the IHTTPSession interface has to be delegated here as well.
 */
internal class RewrittenSession(
    private val newUri: String,
    private val ogSession: NanoHTTPD.IHTTPSession
) : NanoHTTPD.IHTTPSession {
    override fun getRemoteHostName(): String = ogSession.remoteHostName

    override fun getCookies(): NanoHTTPD.CookieHandler = ogSession.cookies

    /**
     * The uri is the only value not taken from ogSession, so handlers route on newUri.
     */
    override fun getUri(): String = newUri

    override fun getRemoteIpAddress(): String = ogSession.remoteIpAddress

    override fun getQueryParameterString(): String = ogSession.queryParameterString

    override fun getMethod(): NanoHTTPD.Method = ogSession.method

    /**
     * getParms is deprecated on the interface but must still be delegated.
     */
    @Suppress("DEPRECATION")
    override fun getParms(): Map<String, String> = ogSession.parms

    /**
     * Body reading and execution run on the original session, which owns the input stream.
     */
    override fun execute() {
        return ogSession.execute()
    }

    override fun getHeaders(): Map<String, String> = ogSession.headers

    override fun getParameters(): Map<String, List<String>> = ogSession.parameters

    override fun parseBody(files: MutableMap<String, String>?) {
        return ogSession.parseBody(files)
    }

    override fun getInputStream(): InputStream = ogSession.inputStream
}
