/*
 * Shared helpers for tests: an in-memory project database on the program's JDBC SQLite driver, and
 * a fake Network that answers requests from a fixed list of bodies. The database helper wraps the
 * driver so that each SQL string sent through execute has its synonym tokenizer name swapped for
 * plain unicode61 before it runs. It then creates the schema and hands that same driver to
 * createProjectDatabase. RecordingNetwork records each request with its host and completes it
 * synchronously, before makeRequest returns.
 */
package com.ixlebex.pgfoundation

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement
import com.ixlebex.pgfoundation.domain.network.HTTPResponseData
import com.ixlebex.pgfoundation.domain.utility.Span
import com.ixlebex.pgfoundation.domain.utility.Tracer
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.BinaryDownloadResult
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
import com.ixlebex.pgfoundation.sqldelight.AppDataMigrationOption
import com.ixlebex.pgfoundation.sqldelight.JdbcDBCreation
import com.ixlebex.pgfoundation.sqldelight.PGJdbcSqliteDriver
import com.ixlebex.pgfoundation.sqldelight.project.PGProjectDatabase
import com.ixlebex.pgfoundation.sqldelight.project.createProjectDatabase
import java.util.Properties

/**
 * A fresh in-memory project database: the project Schema on the program's JDBC driver, wired by
 * createProjectDatabase. The SearchText table asks for the native "unicode61_synonym" tokenizer,
 * which JdbcDBCreation loads from a library that the JVM build does not have, so plain unicode61
 * stands in for it.
 */
internal fun inMemoryProjectDatabase(): PGProjectDatabase {
    // An empty path after jdbc:sqlite: opens a private in-memory SQLite database, so each call
    // starts empty and the data goes away with the driver.
    val jdbc = PGJdbcSqliteDriver("jdbc:sqlite:", Properties())
    // Delegation keeps every other SqlDriver member on jdbc; only execute is overridden, so only
    // statements run through execute have the tokenizer name rewritten.
    val driver = object : SqlDriver by jdbc {
        override fun execute(
            identifier: Int?,
            sql: String,
            parameters: Int,
            binders: (SqlPreparedStatement.() -> Unit)?,
        ): QueryResult<Long> =
            jdbc.execute(identifier, sql.replace("'unicode61_synonym'", "'unicode61'"), parameters, binders)
    }
    // The tables are created first, on the rewriting driver; JdbcDBCreation then gets no tokenizer
    // library path and is told to skip app-data migrations.
    PGProjectDatabase.Schema.create(driver)
    return JdbcDBCreation(AppDataMigrationOption.SkipAppDataMigrations, tokenizerLibPath = null)
        .createProjectDatabase(driver)
}

/** The server side of a test: answers each request with the next body and keeps the requests. */
internal class RecordingNetwork(private vararg val bodies: String) : Network {
    /**
     * Each request in the order it arrived; its size also picks the body for the next answer.
     */
    val requests = mutableListOf<Pair<APIHost, Request>>()

    override fun makeRequest(
        host: APIHost,
        request: Request,
        span: Span?,
        completion: (Request.DataResponse) -> Unit,
    ): NetworkDisposable {
        // Recording before answering makes requests.size the 1-based index of this call: the first
        // request gets bodies[0] and the second gets bodies[1]. A call past the last body throws
        // IndexOutOfBoundsException.
        requests += host to request
        // The completion runs on the caller's thread before makeRequest returns, so a test can
        // read the outcome right after the call.
        completion(Request.DataResponse.Success(HTTPResponseData(bodies[requests.size - 1]), HttpStatusCode.OK))
        // Nothing is left pending once the answer is delivered, so cancel has nothing to do.
        return object : NetworkDisposable {
            override fun cancel() {}
        }
    }

    override val environment: RegionEnvironment = RegionEnvironment.US_PROD
    override val tracer: Tracer? = null
    override fun isAvailable(): Boolean = true
    override val authToken: String = "token"

    /**
     * The transfer and socket members below are not used by these tests; error throws
     * IllegalStateException if any of them is called.
     */
    override fun downloadAsset(
        model: BinaryDataModel,
        overwrite: Boolean,
        parentSpan: Span?,
        completion: (BinaryDownloadResult) -> Unit,
    ): NetworkDisposable? = error("not used")

    override fun uploadRequest(
        filePath: String,
        uploadType: FileUploadType,
        operationData: OperationRelatedData?,
        completion: (Request.DataResponse) -> Unit,
    ): NetworkDisposable = error("not used")

    override fun createWebsocketClient(
        url: String,
        onReceiveString: (webSocketClient: WebSocketClient, text: String) -> Unit,
        onReceiveBytes: (webSocketClient: WebSocketClient, bytes: ByteArray) -> Unit,
        onConnected: (webSocketClient: WebSocketClient) -> Unit,
        onDisconnected: (webSocketClient: WebSocketClient, reason: WebSocketCloseReason) -> Unit,
    ): WebSocketClient = error("not used")
}
