/*
 * Downloads the OTG resources listed in a scene's hash list over a websocket, asking in bulk only
 * for hashes not yet stored locally. runImpl starts a coroutine that connects; onConnected sends
 * the authorization, options and account messages before marking the connection READY;
 * concurrentlyDownloadResources then keeps one bulk request in flight at a time, drawing hash
 * lists lazily from hashBatchGenerator, and onReceiveBytes parses each reply and removes the
 * answered hashes from inFlightHashes. connectionState, progressState and the atomic counters are
 * shared between the socket callbacks and that coroutine, which polls them every 100 ms. A failed,
 * timed-out or disconnected attempt is retried a limited number of times, and runExperiment can
 * split a large hash list across several concurrent instances.
 */
package com.ixlebex.pgfoundation.viewables.websockets

import co.touchlab.stately.concurrency.AtomicLong
import co.touchlab.stately.concurrency.AtomicReference
import com.ixlebex.pgfoundation.BinaryUid
import com.ixlebex.pgfoundation.LockedMutableSet
import com.ixlebex.pgfoundation.brd.BinaryResourceDownloader
import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.debug
import com.ixlebex.pgfoundation.domain.error
import com.ixlebex.pgfoundation.domain.models.binaryData.BinaryType
import com.ixlebex.pgfoundation.domain.utility.Span
import com.ixlebex.pgfoundation.domain.utility.error
import com.ixlebex.pgfoundation.domain.utility.startSpan
import com.ixlebex.pgfoundation.domain.viewables.models.ViewableManifestModel
import com.ixlebex.pgfoundation.domain.viewables.models.ViewableSceneModel
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.network.WebSocketClient
import com.ixlebex.pgfoundation.network.WebSocketCloseReason
import com.ixlebex.pgfoundation.network.WebSocketProtocolError
import com.ixlebex.pgfoundation.network.WebSocketStatusCode
import com.ixlebex.pgfoundation.network.brd.WebsocketTask
import com.ixlebex.pgfoundation.network.executeWebSocketTask
import com.ixlebex.pgfoundation.network.models.BinaryDataModel
import com.ixlebex.pgfoundation.repositories.BinaryDataRepository
import com.ixlebex.pgfoundation.util_internal.CoroutineWorker
import com.ixlebex.pgfoundation.util_internal.FileUtils
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.util_internal.readFile
import com.ixlebex.pgfoundation.viewables.models.OTGHashList
import com.ixlebex.pgfoundation.viewables.models.OTGResourceHash
import com.ixlebex.pgfoundation.viewables.models.OTGResourceType
import com.ixlebex.pgfoundation.viewables.repositories.ViewableRepositoryImpl
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.serialization.encodeToString
import kotlin.math.ceil
import kotlin.math.min
import kotlin.sequences.Sequence
import kotlin.sequences.sequence

private const val TAG = "OTGHashListWebsocketTask"

class OTGHashListWebsocketTask internal constructor(
    val network: Network,
    internal val viewableRepository: ViewableRepositoryImpl,
    val binaryResourceDownloader: BinaryResourceDownloader,
    val binaryDataRepository: BinaryDataRepository,
    val scene: ViewableSceneModel,
    val type: OTGResourceType,
    override val binaryModel: BinaryDataModel,
    private val timeoutMs: Long = 10_000,
    private val maxBulkRequestCount: Int = 800,
    private val externalOtgHashList: OTGHashList? = null,
    private val chunkIndex: Int = -1,
    private val chunkHashListSize: Int = -1,
    private val enhanceDownloadRetry: Boolean = false,
    val span: Span? = null,
) : WebsocketTask() {

    /**
     * The host and path are assembled from the network's region and environment suffixes.
     */
    override val url =
        "wss://cdn${network.forgeRegion.domainSuffix}${network.forgeEnvironment.domainSuffix}.derivative.autodesk" +
            ".com/${network.forgeRegion.pathSegments}cdnws"

    companion object {

        /**
         * Polling interval, in ms, of the waiting loops.
         */
        private const val DELAY_TIME = 100L
        /**
         * Base of the offline wait: with retriesRemaining at 2, 1 and 0 the delay is 0, 5000 and
         * 10000 ms.
         */
        private const val INIT_DOWNLOAD = 2L
        /**
         * Longest wait, in ms, for the auth token to change after a refresh.
         */
        private const val MAX_WAIT_TIME = 5000L
        /**
         * Five minutes, in ms, between token refresh requests.
         */
        private const val MINIMUM_REFRESH_TOKEN_INTERVAL = 300000L
        /**
         * Attempts the retry loop allows before onDisconnected gives any back.
         */
        private const val RETRY_COUNT = 3L
        /**
         * Step of the offline wait per attempt.
         */
        private const val RETRY_DELAY_TIME = 5000L

        /**
         * Downloads the resources of the task's [OTGHashList].
         *
         * If the number of hashes is large (>1000), [concurrentNum] instances of this class
         * run concurrently, each of them handling a proportion of the OTG data.
         */
        suspend fun runExperiment(
            task: OTGHashListWebsocketTask,
            enhanceDownloadRetry: Boolean = false,
            concurrentNum: Int = 6,
            parentSpan: Span? = null,
        ): Request.WebsocketResult {
            // Resolving hashListUid first turns a missing hash list binary, which makes the lazy
            // lookup throw, into a Failure result instead of an exception.
            try {
                task.hashListUid
            } catch (e: Exception) {
                Logging.error(
                    "OTGHashListWebsocketTask",
                    "Error while fetch hashListUid",
                    throwable = e
                )
                return Request.WebsocketResult.Failure(
                    WebSocketProtocolError(
                        "Invalid task because can't fetch hashListUid"
                    )
                )
            }

            // Taken before the first access to otgHashList, so read_file_time includes the lazy
            // load of the hash list file when it has not happened yet.
            val beginGetHashListData = AbsoluteDateTime.now().unixMillis()
            // Only lists of more than 1000 hashes are split; smaller ones run below as this single
            // task.
            if (task.otgHashList.count > 1000) {
                if (parentSpan != null) {
                    parentSpan.setTag("otg.split_task", "true")
                    parentSpan.setTag("otg.coucurrent_num", concurrentNum.toString())
                    parentSpan.setTag("otg.read_file_time", "${AbsoluteDateTime.now().unixMillis() - beginGetHashListData}")
                }
                // Hashes per chunk, rounded up so the chunks cover the whole list; e.g. 1003
                // hashes over 6 chunks gives ceil(167.17) = 168.
                val numberPerTask = ceil(task.otgHashList.count * 1.0 / concurrentNum).toInt()
                return coroutineScope {
                    // One child task per chunk index, each sharing this task's parsed list through
                    // externalOtgHashList, with a 60 s timeout and its own child span.
                    val taskResults = (0 until concurrentNum).map { chunkIndex ->
                        val handler = CoroutineExceptionHandler { _, exception ->
                            Logging.error("OTGHashListWebsocketTask", "split OTGHashListWebsocketTask has some exception", throwable = exception)
                        }
                        val sp = parentSpan?.startSpan("otg_hash_list_web_socket_task_$chunkIndex")
                        async(handler) {
                            val splitHashListTask = OTGHashListWebsocketTask(
                                task.network,
                                task.viewableRepository,
                                task.binaryResourceDownloader,
                                task.binaryDataRepository,
                                task.scene,
                                task.type,
                                task.binaryModel,
                                // if we have long tasks to run, we need larger time limit
                                timeoutMs = 60_000,
                                externalOtgHashList = task.otgHashList,
                                chunkIndex = chunkIndex,
                                chunkHashListSize = numberPerTask,
                                enhanceDownloadRetry = enhanceDownloadRetry,
                                span = sp
                            )
                            // Each chunk task goes through executeWebSocketTask like an ordinary
                            // task, concurrently with the others.
                            task.network.executeWebSocketTask(splitHashListTask)
                        }
                    }.awaitAll()
                    // Any failed chunk makes the whole result the first failure in chunk order;
                    // otherwise the reported size is the sum of every chunk's fileSize.
                    val failures = taskResults.filterIsInstance<Request.WebsocketResult.Failure>()
                    val successes = taskResults.filterIsInstance<Request.WebsocketResult.Success>()
                    if (failures.isNotEmpty()) {
                        failures.first()
                    } else {
                        Request.WebsocketResult.Success(successes.sumOf { it.fileSize })
                    }
                }
            }
            if (parentSpan != null) {
                parentSpan.setTag("otg.split_task", "false")
            }
            // Lists of at most 1000 hashes run as this one task.
            return task.network.executeWebSocketTask(task)
        }
    }

    /**
     * runImpl sets PENDING before connecting, onConnected moves PENDING to CONNECTED and then to
     * READY after the setup messages, and onDisconnected resets to DISCONNECTED from any state.
     */
    internal enum class ConnectionState {
        DISCONNECTED,
        PENDING,
        CONNECTED,
        READY
    }

    /**
     * Each attempt starts PENDING; a timeout moves it to TIMED_OUT and full completion to
     * FINISHED, and an attempt still PENDING at its end becomes FAILED.
     */
    internal enum class ProgressState {
        PENDING,
        FINISHED,
        TIMED_OUT,
        FAILED
    }

    // Retrieves hashes from the database and feeds them to a queue from which we request resources.
    private val hashBatchGenerator: Sequence<List<OTGResourceHash>> = sequence {
        // Accumulates pending hashes across database batches until a bulk request is full.
        val listToReturn = mutableListOf<OTGResourceHash>()
        // Capped by maxBulkRequestCount so one database batch cannot exceed a request limit below
        // 50.
        val smallBatchSize = min(50, maxBulkRequestCount)
        // Start of the current query stretch, kept only when a span collects timings; 0 means no
        // stretch is open.
        var beginGetHashListData = if (span != null) AbsoluteDateTime.now().unixMillis() else 0L
        // Query the hashes in batches of smallBatchSize.
        if (externalOtgHashList == null) {
            // Whole-list mode: runImpl has already saved the associations, so each batch only goes
            // through the missing and pending lookup.
            otgHashList.hashes.chunked(smallBatchSize).forEach { hashBatch ->
                if (span != null && beginGetHashListData == 0L) {
                    beginGetHashListData = AbsoluteDateTime.now().unixMillis()
                }
                // Let's find out which resources we don't yet have and save those hashes.
                findMissingHashAndUpdate(listToReturn, hashBatch)
                // Make sure that when we add smallBatchSize items to listToReturn, we'll still be under maxBulkRequestCount.
                if (listToReturn.size > maxBulkRequestCount - smallBatchSize) {
                    // With the default 800 and full batches of 50, the first yield comes after 16
                    // batches: 750 is not above 750, but 800 is.
                    calcuateQueryTime(beginGetHashListData)
                    beginGetHashListData = 0L
                    yield(listToReturn.toList())
                    listToReturn.clear()
                }
            }
        } else {
            // Chunk mode walks only this chunk's range of the shared list and builds each batch of
            // up to smallBatchSize hashes on demand.
            val (startIndex, endIndex) = externalOtgHashList.getChunkStartAndEnd(chunkIndex, chunkHashListSize)
            val batchSize = externalOtgHashList.getBatchChunkSize(startIndex, endIndex, smallBatchSize)
            repeat(batchSize) { index ->
                if (span != null && beginGetHashListData == 0L) {
                    beginGetHashListData = AbsoluteDateTime.now().unixMillis()
                }
                val hashBatch = externalOtgHashList.generateOTGResourceHashList(startIndex, endIndex, index, smallBatchSize)
                // Save the resource associations of this batch to the db.
                viewableRepository.upsertResourceAssociations(type, hashBatch, viewableManifest)
                // Let's find out which resources we don't yet have and save those hashes.
                findMissingHashAndUpdate(listToReturn, hashBatch)
                // Make sure that when we add smallBatchSize items to listToReturn, we'll still be under maxBulkRequestCount.
                if (listToReturn.size > maxBulkRequestCount - smallBatchSize) {
                    calcuateQueryTime(beginGetHashListData)
                    beginGetHashListData = if (span != null) 0L else beginGetHashListData
                    yield(listToReturn.toList())
                    listToReturn.clear()
                }
            }
        }

        // Flushes the remainder, so the last request can be smaller than the limit; nothing is
        // yielded when no hash is pending.
        if (listToReturn.isNotEmpty()) {
            calcuateQueryTime(beginGetHashListData)
            yield(listToReturn.toList())
            listToReturn.clear()
        }
    }

    /**
     * Adds the time since dd to totalQueryTime when timing is on; callers pass the start of the
     * current stretch.
     */
    private fun calcuateQueryTime(dd: Long) {
        if (span != null) {
            totalQueryTime.addAndGet(AbsoluteDateTime.now().unixMillis() - dd)
        }
    }

    /**
     * Marks the batch's hashes that are not stored yet as pending, then appends every pending hash
     * of the batch to listToReturn, including ones marked pending earlier.
     */
    private fun findMissingHashAndUpdate(
        listToReturn: MutableList<OTGResourceHash>,
        hashBatch: List<OTGResourceHash>
    ) {
        viewableRepository.transacter.transaction {
            val missingHashes = viewableRepository.findMissingHashes(type, hashBatch)
            Logging.debug(
                "OTGHashListWebsocketTask",
                "Found hash batch of size ${missingHashes.size} (${hashBatch.size - missingHashes.size} already downloaded or in flight)"
            )

            viewableRepository.insertPendingHashes(type, missingHashes)
        }

        // Let's add those resources we've previously saved but haven't yet requested.
        listToReturn.addAll(viewableRepository.findPendingHashes(type, hashBatch))
    }

    /**
     * Text frames are only logged, but they still count as activity for the timeout.
     */
    override fun onReceiveString(websocketClient: WebSocketClient, string: String) {
        Logging.debug("OTGHashListWebsocketTask", "$hashListUid: Got text: $string $websocketClient")
        lastActivity.set(AbsoluteDateTime.now().unixMillis())
    }

    /**
     * Each binary frame is one bulk response; it is parsed and stored before the answered hashes
     * leave inFlightHashes, so the download loop sees an empty set only after the data is saved.
     */
    override fun onReceiveBytes(websocketClient: WebSocketClient, bytes: ByteArray) {
        Logging.debug("OTGHashListWebsocketTask", "$hashListUid: Got bytes: ${bytes.size} of them $websocketClient")
        bytesReceived.addAndGet(bytes.size.toLong())
        val beginLock = if (span != null) AbsoluteDateTime.now().unixMillis() else 0L
        // A malformed frame makes processResponse throw here, before any in-flight hash is
        // removed.
        val resources = BulkOTGResourceResponse(bytes).processResponse(viewableRepository)
        // Removal and the emptiness check happen under the set's lock, so the round-trip time is
        // recorded once per request, when its last hash arrives.
        inFlightHashes.access {
            val requested = this
            resources.forEach {
                requested.remove(it.hash)
                // Hashes answered with empty data are recorded so that this attempt cannot end in
                // success.
                if (it.data?.isEmpty() == true) {
                    zeroLengthHashes.add(it.hash)
                }
            }
            // only when all request is finished, then we calculate time
            if (span != null && requested.isEmpty() && lastSentTime.get() > 0L) {
                networkTotalCount.incrementAndGet()
                totalNetworkTime.addAndGet(AbsoluteDateTime.now().unixMillis() - lastSentTime.get())
                lastSentTime.set(0L)
            }
        }

        // Update time covers parsing, storing and the in-flight bookkeeping of this frame.
        if (span != null) {
            totalUpdateTime.addAndGet(AbsoluteDateTime.now().unixMillis() - beginLock)
        }
        lastActivity.set(AbsoluteDateTime.now().unixMillis())
        Logging.debug("OTGHashListWebsocketTask", "$hashListUid: Processed ${resources.size} resources; ${inFlightHashes.size} remaining")
    }

    /**
     * Only a connection that runImpl put into PENDING sends the setup messages; a later
     * onConnected finds CONNECTED or READY and does nothing.
     */
    override fun onConnected(websocketClient: WebSocketClient) {
        Logging.debug("OTGHashListWebsocketTask", "$hashListUid: Connected!")
        lastActivity.set(AbsoluteDateTime.now().unixMillis())

        if (connectionState.compareAndSet(ConnectionState.PENDING, ConnectionState.CONNECTED)) {
            // headersString is a JSON object body without braces, so it is spliced in after the
            // Authorization member; with no extra headers only Authorization is sent.
            if (headersString.isEmpty()) {
                websocketClient.send("/headers/{\"Authorization\":\"Bearer ${network.authToken}\"}")
            } else {
                websocketClient.send("/headers/{\"Authorization\":\"Bearer ${network.authToken}\",$headersString}")
            }
            // The options message enables batch_responses, and replies are parsed as bulk
            // responses in onReceiveBytes.
            websocketClient.send("/options/{\"batch_responses\":true}")
            websocketClient.send("/auth/${viewableManifest.urn.asBase64}")
            websocketClient.send("/account_id/${viewableManifest.accountId}")
            // READY, which the download coroutine waits for, is set only if no disconnect changed
            // the state during the sends.
            connectionState.compareAndSet(ConnectionState.CONNECTED, ConnectionState.READY)
        }
    }

    /**
     * Any close, normal or not, sets DISCONNECTED, which ends the coroutine's waits and makes the
     * download loop stash its in-flight hashes and return.
     */
    override fun onDisconnected(websocketClient: WebSocketClient, reason: WebSocketCloseReason) {
        if (reason.code != WebSocketStatusCode.NORMAL_CLOSURE.code) {
            Logging.error("OTGHashListWebsocketTask", "$hashListUid $chunkIndex: onDisconnected For ${reason.description} $websocketClient")
        }
        disconnectReason.set(reason.description)
        connectionState.set(ConnectionState.DISCONNECTED)
        // A server-side unauthorized close that leads to a token refresh gives the retry back. A
        // token refresh is requested at most once per MINIMUM_REFRESH_TOKEN_INTERVAL.
        if (reason is WebSocketCloseReason.ByServer && reason.code == WebSocketStatusCode.UNAUTHORIZED.code) {
            // The token is refreshed at most once per MINIMUM_REFRESH_TOKEN_INTERVAL.
            if (isTokenRefreshRequired()) {
                // The current token is saved so the retry loop can wait for network.authToken to
                // differ from it.
                previousToken.set(network.authToken)
                isTokenExpired.set(true)
                // Gives back the attempt this close used, so a refresh does not use up the retry
                // budget.
                retriesRemaining.incrementAndGet()
            }
        }
    }

    /**
     * Cancels the download coroutine and waits for it to end.
     */
    override suspend fun cleanUp() {
        downloadJob.get()?.cancelAndJoin()
    }

    /**
     * Setup runs on the calling thread; retries and downloading run in a CoroutineWorker kept in
     * downloadJob.
     */
    override fun runImpl(websocketClient: WebSocketClient) {
        Logging.debug("OTGHashListWebsocketTask", "Syncing hashes for resource ${binaryModel.briefDescription}")
        Logging.debug("OTGHashListWebsocketTask", "Found manifest: $viewableManifest")
        Logging.debug("OTGHashListWebsocketTask", "Found hash list of type $type: ${hashListBinary.briefDescription}")

        val beginPrepare = if (span != null) AbsoluteDateTime.now().unixMillis() else 0L

        // Save the hashes to db. Tasks with an external hash list do this
        // batch by batch in hashBatchGenerator.
        if (externalOtgHashList == null) {
            // Associates every hash in the list with the manifest before any is requested.
            viewableRepository.upsertResourceAssociations(type, otgHashList.hashes, viewableManifest)
        }

        if (span != null) {
            prepareTime.addAndGet(AbsoluteDateTime.now().unixMillis() - beginPrepare)
        }

        var beginGetHashListData = if (span != null) AbsoluteDateTime.now().unixMillis() else 0L
        // Check that all the assets have been downloaded.
        val hashBatchIterator = hashBatchGenerator.iterator()
        // The first hasNext runs the generator up to its first yield, doing the database work for
        // the first batches; no yield means nothing is pending.
        if (!hashBatchIterator.hasNext()) {
            // FINISHED CASE I: We're entirely done if there are no hashes left to request.
            span?.setTag("finished", "true")
            span?.finish()
            progressState.set(ProgressState.FINISHED)
            // Succeeds with zero bytes without ever connecting.
            success(websocketClient, 0L)
            return
        }
        if (span != null) {
            checkSuccessTime.addAndGet(AbsoluteDateTime.now().unixMillis() - beginGetHashListData)
        }
        downloadJob.set(
            CoroutineWorker.execute {
                // The iterator of the current attempt; replaced on each attempt when
                // enhanceDownloadRetry is off.
                var hashBatchGen = hashBatchIterator

                // If the connection is closed and there are pending requests to be fulfilled
                // then try to reconnect.
                while (progressState.get() != ProgressState.FINISHED && retriesRemaining.decrementAndGet() >= 0L) {

                    // Starting from 3, decrementAndGet gives 2, 1 and 0 for three attempts and -1
                    // ends the loop, unless onDisconnected added retries back.
                    progressState.set(ProgressState.PENDING)

                    // Waits out the previous connection; on the first attempt the state is already
                    // DISCONNECTED.
                    while (connectionState.get() != ConnectionState.DISCONNECTED) {
                        delay(DELAY_TIME)
                        totalWaitTime.addAndGet(DELAY_TIME)
                    }

                    // Enhanced retry keeps the same iterator and resends the stashed unsentHashes
                    // first; otherwise a fresh iterator rebuilds the pending batches from the
                    // database, on the first attempt too.
                    if (enhanceDownloadRetry) {
                        hashBatchGen = hashBatchIterator
                    } else {
                        // recreate hash batch generator, so we get clean job
                        hashBatchGen = hashBatchGenerator.iterator()
                    }

                    // if previous token has expired, refresh it and wait up to 5 seconds
                    // for a token different from the expired one
                    if (isTokenExpired.get() == true) {
                        // Recording the time makes isTokenRefreshRequired refuse another refresh
                        // for the next five minutes.
                        lastRefreshTokenTime.set(AbsoluteDateTime.now().unixMillis())
                        binaryResourceDownloader.refreshToken.invoke()
                        var waitingTime = 0L
                        // Polls every 100 ms for at most 5000 ms, about 50 polls, then reconnects
                        // even if the token is unchanged.
                        while (previousToken.get() == network.authToken && waitingTime < MAX_WAIT_TIME) {
                            delay(DELAY_TIME)
                            waitingTime += DELAY_TIME
                        }
                        isTokenExpired.set(false)
                    }

                    if (enhanceDownloadRetry && !network.isAvailable()) {
                        // wait longer with each retry while the network is unavailable
                        val duration = (INIT_DOWNLOAD - retriesRemaining.get()) * RETRY_DELAY_TIME
                        // Example: the second attempt sees retriesRemaining 1, so it waits (2 - 1)
                        // * 5000 = 5000 ms.
                        delay(duration)
                    }

                    // PENDING has to be set before connect so that onConnected sends the setup
                    // messages.
                    connectionState.set(ConnectionState.PENDING)
                    lastActivity.set(AbsoluteDateTime.now().unixMillis())
                    // Zero-length hashes are counted per attempt, so only the last attempt's
                    // decide the failure message.
                    zeroLengthHashes.clear()
                    websocketClient.connect()

                    // Wait until the connection is either ready or closed.
                    while (connectionState.get() == ConnectionState.PENDING || connectionState.get() == ConnectionState.CONNECTED) {
                        delay(DELAY_TIME)
                        totalWaitTime.addAndGet(DELAY_TIME)
                        Logging.debug("OTGHashListWebsocketTask", "$hashListUid - ${connectionState.get()}")
                    }

                    // A connection that closed before becoming READY skips downloading and counts
                    // as a failed attempt.
                    if (connectionState.get() == ConnectionState.READY) {
                        concurrentlyDownloadResources(websocketClient, hashBatchGen)
                    }
                    // An attempt that did not finish counts as failed.
                    progressState.compareAndSet(ProgressState.PENDING, ProgressState.FAILED)
                }

                // If an error occurred, return a failure.
                if (progressState.get() != ProgressState.FINISHED) {
                    // An empty-data result takes precedence over the disconnect reason in the
                    // failure message.
                    if (zeroLengthHashes.isNotEmpty()) {
                        span?.let {
                            it.error("${zeroLengthHashes.size} hashes with 0-length data")
                        }
                        failure(websocketClient, "${zeroLengthHashes.size} hashes with 0-length data")
                    } else {
                        // disconnectReason holds the latest close description, or an empty string
                        // if no close was seen.
                        val disconnectReasonValue = disconnectReason.get()
                        val progressStateValue = progressState.get()
                        span?.let {
                            it.error("Disconnected from server, reason: $disconnectReasonValue $progressStateValue")
                        }
                        failure(websocketClient, "Disconnected from server, reason: $disconnectReasonValue $progressStateValue")
                    }
                }
            }
        )
    }

    /**
     * Sends bulk requests one at a time over a READY connection, waiting for each to be answered
     * before the next. It returns early, stashing in-flight hashes in enhanced mode, when the
     * connection stops being READY or the attempt times out, and reports success only once every
     * request is answered and no data came back empty.
     */
    private suspend fun concurrentlyDownloadResources(
        websocketClient: WebSocketClient,
        hashBatchGen: Iterator<List<OTGResourceHash>>
    ) {
        var hashBatchGen1 = hashBatchGen
        while (true) {
           // In enhanced mode stashed hashes keep the loop going after the iterator is exhausted.
           if (!enhanceDownloadRetry || unsentHashes.get().isEmpty()) {
               if (!hashBatchGen1.hasNext()) {
                   break
               }
           }

            Logging.debug("OTGHashListWebsocketTask", "$hashListUid: Waiting for unlock")
            // Waits for the previous request's replies; the first pass finds the set empty and
            // goes straight on.
            while (true) {
                // Wait until the in-flight hashes are answered or the connection is no longer ready.
                if (inFlightHashes.isEmpty() || connectionState.get() != ConnectionState.READY) {
                    break
                }
                // The compareAndSet lets only one caller close the socket for a timeout, and
                // TIMED_OUT then makes the attempt fail.
                if (hasTimedOut() && progressState.compareAndSet(ProgressState.PENDING, ProgressState.TIMED_OUT)) {
                    websocketClient.close()
                    break
                }
                // Idle time counts only after onReceiveBytes has reset lastSentTime to 0; it
                // starts at -1.
                if (lastSentTime.get() == 0L) {
                    totalWaitTime.addAndGet(100)
                }
                delay(100)
            }

            // Covers a close, a disconnect or a timeout during the wait.
            if (connectionState.get() != ConnectionState.READY || progressState.get() == ProgressState.TIMED_OUT) {
                // If the server cuts us off in any way, we need to collect the hash values we
                // didn't get in a previous page, combine them with those in the iterator, and try
                // again.
                addInFlightHashToUnsentHashList()
                inFlightHashes.clear()
                return
            }

            // Stashed hashes from an interrupted attempt are sent before any new batch.
            var resourceHashList: Collection<OTGResourceHash>? = unsentHashes.get().ifEmpty { null }
            if (resourceHashList != null) {
                // Clear up any remaining unsent hashes
                unsentHashes.set(setOf<OTGResourceHash>())
            } else if (hashBatchGen1.hasNext()) {
                resourceHashList = hashBatchGen1.next() // Otherwise, continue through our list as per usual.
            }

            if (resourceHashList != null) {
                Logging.debug("OTGHashListWebsocketTask", "$hashListUid: Semaphore acquired, adding ${resourceHashList.size} to inFlightHashes")
                // Hashes go in flight before the send, so replies arriving right after it can be
                // matched and removed.
                inFlightHashes.addAll(resourceHashList)

                // Last chance to make sure we don't send our request after closing the connection.
                if (connectionState.get() != ConnectionState.READY) {
                    // If the server cuts us off in any way, we need to collect the hash values we
                    // didn't get in a previous page, combine them with those in the iterator, and try
                    // again.
                    addInFlightHashToUnsentHashList()
                    inFlightHashes.clear()
                    return
                }
                // Round-trip timing starts here and is closed in onReceiveBytes once the set
                // empties.
                if (span != null) {
                    lastSentTime.set(AbsoluteDateTime.now().unixMillis())
                }
                // The request is the resource type prefix followed by the bytes of every hash.
                var bulkRequest = byteArrayOf(type.prefixAsByte)
                // Example: with 20-byte hashes, a full batch of 800 makes a 1 + 800 * 20 =
                // 16001-byte message.
                resourceHashList.forEach { bulkRequest += it.bytes }
                websocketClient.send(bulkRequest)
                lastActivity.set(AbsoluteDateTime.now().unixMillis())
            }

            // Continues while stashed or generated work remains; && binds tighter than ||.
            if (!(enhanceDownloadRetry && unsentHashes.get().isNotEmpty() || hashBatchGen1.hasNext())) {
                break
            }
        }

        Logging.debug("OTGHashListWebsocketTask", "$hashListUid: Waiting for unlock")
        // Final wait for the last request; here a timeout also leads into the failure branch
        // below.
        while (true) {
            // If all fetches complete, or we time out while sending a request, we can end the loop.
            if (inFlightHashes.isEmpty()) {
                break
            }
            if (hasTimedOut() && progressState.compareAndSet(ProgressState.PENDING, ProgressState.TIMED_OUT)) {
                websocketClient.close()
            }
            if (progressState.get() == ProgressState.TIMED_OUT || connectionState.get() != ConnectionState.READY) {
                Logging.debug("OTGHashListWebsocketTask", "$hashListUid: Failing task (progress=${progressState.get()}, connection=${connectionState.get()}) with ${inFlightHashes.size} unretrieved assets.")
                addInFlightHashToUnsentHashList()
                inFlightHashes.clear()
                return
            }
            if (lastSentTime.get() == 0L) {
                totalWaitTime.addAndGet(100)
            }
            delay(100)
        }

        Logging.debug("OTGHashListWebsocketTask", "$hashListUid: Unlock acquired, completing.")

        // Success requires that no resource came back empty during this attempt.
        if (zeroLengthHashes.isEmpty()) {
            reportSpan()
            progressState.compareAndSet(ProgressState.PENDING, ProgressState.FINISHED)
            this.success(websocketClient, bytesReceived.get())
        } else {
            // Reports the count and at most 10 of the empty hashes, then closes the socket;
            // progress stays PENDING, so runImpl marks the attempt FAILED and may retry.
            binaryResourceDownloader.viewableSyncAnalytics.gotEmptyHashData(
                hashListBinary.relativeFilePath,
                zeroLengthHashes.size,
                zeroLengthHashes.joinToString(", ", limit = 10) { it.string }
            )
            websocketClient.close()
        }
    }

    /**
     * Stashing happens only in enhanced mode; otherwise the caller's clear drops the hashes and
     * the next attempt rebuilds its batches from the database.
     */
    private fun addInFlightHashToUnsentHashList() {
        if (enhanceDownloadRetry) {
            inFlightHashes.access {
                unsentHashes.set(unsentHashes.get() + this.toSet())
            }
        }
    }

    /**
     * lastActivity is refreshed on connect, on each send and on each received frame; with the
     * default 10000 ms, 10.001 s of silence times out.
     */
    private fun hasTimedOut(): Boolean {
        return AbsoluteDateTime.now().unixMillis() - lastActivity.get() > timeoutMs
    }

    /**
     * Geometry tasks use the geometry hash list binary and any other type uses the material one;
     * throws if the scene has no such binary.
     */
    private val hashListUid: BinaryUid by lazy {
        val binaryType = when(type) {
            OTGResourceType.Geometry -> BinaryType.VIEWABLE_OTG_GEOMETRY_HASHLIST
            else -> BinaryType.VIEWABLE_OTG_MATERIAL_HASHLIST
        }
        viewableRepository
            .selectBinaryBySceneAndType(scene, binaryType)
            .maybe()
            ?.uid
            ?: throw IllegalArgumentException("Couldn't find binary associated to ${scene.briefDescription} with type = $binaryType")
    }

    /**
     * single() throws unless exactly one manifest matches the scene's manifest uid.
     */
    private val viewableManifest: ViewableManifestModel by lazy {
        viewableRepository.selectManifestsByUid(scene.viewableManifestUid).single()
    }

    private val hashListBinary: BinaryDataModel by lazy {
        binaryDataRepository.binaryForUid(hashListUid).single()
    }

    /**
     * Chunk tasks reuse the parent's list; otherwise the hash list file is read from the
     * downloader's local path on first access.
     */
    internal val otgHashList: OTGHashList by lazy {
        externalOtgHashList ?: OTGHashList(type, FileUtils.readFile(binaryResourceDownloader.absolutePath(hashListBinary)))
    }

    /**
     * Hashes of the request sent but not yet answered; it carries its own lock because the socket
     * callbacks and the download coroutine both change it.
     */
    private val inFlightHashes = LockedMutableSet<OTGResourceHash>()
    internal val zeroLengthHashes = LockedMutableSet<OTGResourceHash>()

    /**
     * Example: headers encoding to {"X":"1"} become "X":"1"; null or empty headers give an empty
     * string.
     */
    private val headersString: String by lazy {
        binaryModel.headers?.headers
            ?.takeIf { it.isNotEmpty() }
            ?.let { headers ->
                PG_JSON.encodeToString(headers)
                    .trim()
                    .run { substring(1, lastIndex) }
            } ?: ""
    }

    internal val connectionState = AtomicReference(ConnectionState.DISCONNECTED)
    internal val progressState = AtomicReference(ProgressState.PENDING)

    /**
     * -1 until the first connect; read by hasTimedOut.
     */
    private val lastActivity = AtomicLong(-1)
    // Set when the server closes the connection as unauthorized, so the token
    // is refreshed before reconnecting.
    private val isTokenExpired = AtomicReference(false)
    private val previousToken = AtomicReference<String?>(null)
    /**
     * -1 lets the first unauthorized close request a refresh.
     */
    private val lastRefreshTokenTime = AtomicLong(-1L)
    /**
     * Hashes from an interrupted attempt that wait to be resent; filled only when
     * enhanceDownloadRetry is on.
     */
    private val unsentHashes = AtomicReference(setOf<OTGResourceHash>())
    /**
     * -1 before any send, the send time while a timed request is out, and 0 after its replies
     * arrive.
     */
    internal val lastSentTime = AtomicLong(-1)
    private val totalQueryTime = AtomicLong(0)
    private val totalUpdateTime = AtomicLong(0)
    internal val totalNetworkTime = AtomicLong(0)
    internal val networkTotalCount = AtomicLong(0)
    private val totalWaitTime = AtomicLong(0)
    private val prepareTime = AtomicLong(0)
    private val checkSuccessTime = AtomicLong(0)
    private val bytesReceived = AtomicLong(0)
    /**
     * Attempts left; the retry loop decrements it before each attempt.
     */
    private val retriesRemaining = AtomicLong(RETRY_COUNT)
    private val disconnectReason = AtomicReference("")
    /**
     * Set once runImpl starts the coroutine; stays null when nothing was pending.
     */
    private val downloadJob: AtomicReference<CoroutineWorker?> = AtomicReference(null)

    /**
     * True when more than five minutes have passed since the last refresh request.
     */
    private fun isTokenRefreshRequired(): Boolean {
        return AbsoluteDateTime.now().unixMillis() - lastRefreshTokenTime.get() > MINIMUM_REFRESH_TOKEN_INTERVAL
    }

    /**
     * Writes the collected timings as span tags when a span exists; called only on a successful
     * finish.
     */
    private fun reportSpan() {
        if (span != null) {
            // query = select + update
            span.setTag("otg.db.query_time", "${totalQueryTime.get() - checkSuccessTime.get()}")
            span.setTag("otg.db.update_time", "${totalUpdateTime.get()}")
            span.setTag("otg.prepare_time", "${prepareTime.get()}")
            span.setTag("otg.check_success_time", "${checkSuccessTime.get()}")
            // Network time minus update time leaves the part of the round trips not spent
            // processing replies.
            val requestTime = totalNetworkTime.get() - totalUpdateTime.get()
            span.setTag("otg.total_wait_time", "${totalWaitTime.get()}")
            span.setTag("otg.network.request_time", "${requestTime}")
            span.setTag("otg.network.total_request_count", "${networkTotalCount.get()}")
            if (networkTotalCount.get() > 0) {
                span.setTag("otg.network.avg_request_time", "${requestTime / networkTotalCount.get()}")
            }
            // 2 is what the first attempt leaves when no retry was given back, so it is reported
            // as no retry.
            span.setTag("otg.retry", if (retriesRemaining.get() == 2L) "false" else "true")
            // Chunk tasks finish their span here.
            if (externalOtgHashList != null) {
                span.finish()
            }
        }
    }

}
