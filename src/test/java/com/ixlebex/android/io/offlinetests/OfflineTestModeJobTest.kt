package com.ixlebex.android.io.offlinetests

import com.ixlebex.android.login.startedApp
import com.ixlebex.android.network.interceptors.TestRouterInterceptor
import com.ixlebex.pgfoundation.offlinetests.ResponseRecord
import com.ixlebex.pgfoundation.offlinetests.client.ClientResponseIOFactoryPayload
import com.ixlebex.pgfoundation.offlinetests.core.TestRouter
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import java.io.File
import java.io.IOException
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.Executors
import okhttp3.ConnectionSpec
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * Offline test mode: with the TestRouter interceptor in the app's HTTP client (as a non-NETWORK TestMode installs it),
 * RECORD stores a server's answer under the scenario with the project uid turned into a token; RETRIEVE then answers
 * from recordings only and never reaches the network (there is no recording of this scenario in the app's assets).
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class OfflineTestModeJobTest {

    @Test
    fun recordStoresTokenizedAnswersAndRetrieveNeverGoesToTheNetwork() {
        val app = startedApp()
        val uid = "0a1b2c3d-1111-2222-3333-444455556666"
        val body = """{"issues":[{"project":"$uid","title":"Leak"}]}"""
        val server = ServerSocket(0, 1, InetAddress.getLoopbackAddress()) // the service answers one call
        val answered = Executors.newSingleThreadExecutor().submit<Unit> { server.accept().use { s ->
            s.getInputStream().bufferedReader().let { r -> while (r.readLine().isNotEmpty()) Unit }
            s.getOutputStream().write(("HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: " +
                "${body.length}\r\nConnection: close\r\n\r\n$body").toByteArray()) } }
        // the app's client, with plain HTTP allowed for the test's local server
        val builder = app.environmentComponent.mainOkHttpClient().newBuilder()
            .connectionSpecs(listOf(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT))
        TestRouterInterceptor.AddInterceptor(false, TestMode.RECORD).maybeAddToBuilder(builder)
        val client = builder.build()
        val call = { Request.Builder().url("http://127.0.0.1:${server.localPort}/v1/projects/$uid/issues").build() }
        try {
            TestRouter.startScenario("open-issues", TestMode.RECORD.toTestRouterMode(), ClientResponseIOFactoryPayload(app, app))
            TestRouterInterceptor.testMode = TestMode.RECORD
            client.newCall(call()).execute().use { assertEquals(200, it.code) }
            val file = File(app.externalCacheDir, "recordings/open-issues/127.0.0.1/GET/v1/projects/uuid0/issues/0.json")
            val record = PG_JSON.decodeFromString(ResponseRecord.serializer(), file.readText())
            assertEquals("""{"issues":[{"project":"uuid0","title":"Leak"}]}""", record.responseBody)
            assertFalse(file.readText().contains(uid))

            TestRouter.stopScenario()
            TestRouter.startScenario("open-issues", TestMode.RETRIEVE.toTestRouterMode(), ClientResponseIOFactoryPayload(app, app))
            TestRouterInterceptor.testMode = TestMode.RETRIEVE
            val missing = assertThrows(IOException::class.java) { client.newCall(call()).execute() }
            assertTrue(missing.message!!.contains("recordings/open-issues/127.0.0.1/GET/v1/projects/uuid0/issues/0.json"))
            answered.get()
        } finally {
            TestRouterInterceptor.clearMode(); TestRouter.stopScenario(); server.close()
        }
    }
}
