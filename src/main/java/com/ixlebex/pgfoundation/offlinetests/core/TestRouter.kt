/*
 * Process-wide router for record/replay scenarios. startScenario sets the name, mode and IO. In
 * RECORD mode, recordResponse writes each response to a path built from its request data and a
 * per-identifier call counter. In RETRIEVE mode, retrieveResponse builds the same path and reads
 * it back. Because the counter numbers repeated identical requests 0, 1, 2 in call order, replay
 * reads files in the order they were recorded. stopScenario clears all state. Any call before
 * start or after stop fails in validateState.
 */
package com.ixlebex.pgfoundation.offlinetests.core

import co.touchlab.stately.concurrency.value
import com.ixlebex.pgfoundation.offlinetests.RequestRecord
import com.ixlebex.pgfoundation.offlinetests.ResponseRecord
import com.ixlebex.pgfoundation.offlinetests.client.ClientResponseIODef
import com.ixlebex.pgfoundation.offlinetests.client.ClientResponseIOFactory
import com.ixlebex.pgfoundation.offlinetests.client.ClientResponseIOFactoryPayload
import com.ixlebex.pgfoundation.utility.GenericIOException
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicReference

object TestRouter {
    /**
     * The getter throws NullPointerException when unset, so it is read only after validateState
     * has checked scenarioRef.
     */
    private var scenarioName: String
        get() = scenarioRef.value!!
        set(value) {
            scenarioRef.value = value
        }

    private val scenarioRef = AtomicReference<String?>(null)

    private var clientResponseIO: ClientResponseIODef
        get() = clientResponseIORef.value!!
        set(value) {
            clientResponseIORef.value = value
        }

    private val clientResponseIORef = AtomicReference<ClientResponseIODef?>(null)

    private var mode: Mode
        get () = modeRef.value!!
        set(value) {
            modeRef.value = value
        }

    private val modeRef = AtomicReference<Mode?>(null)

    /**
     * Maps each identifier to how many times it has been seen in this scenario. startScenario does
     * not reset it; only stopScenario clears it.
     */
    private val requestCountMap = ConcurrentHashMap<String, Int>()

    fun startScenario(
        scenarioName: String,
        mode: Mode,
        payload: ClientResponseIOFactoryPayload
    ) {
        this.scenarioName = scenarioName
        this.mode = mode
        this.clientResponseIO = ClientResponseIOFactory.makeClientResponseIO(payload)
    }

    internal fun startScenarioForTests(
        scenarioName: String,
        mode: Mode,
        clientResponseIO: ClientResponseIODef
    ) {
        this.scenarioName = scenarioName
        this.mode = mode
        this.clientResponseIO = clientResponseIO
    }

    fun recordResponse(
        responseRecord: ResponseRecord
    ) {
        validateState(Mode.RECORD)

        val identifier = responseRecord.toIdentifier()
        // merge atomically stores 1 or adds 1. Subtracting 1 makes the count zero-based, so the
        // first call gets 0 and the second gets 1.
        val count = requestCountMap.merge(identifier, 1) { a, b -> a + b }!! - 1

        val tokenizedTestData = responseRecord
            .makeStringPath(scenarioName, count)
            .toTokenizedPathData()
        val relativeDestinationPath = tokenizedTestData.tokenizedPath
        val stringifiedResponse = responseRecord
            .toWritableResponse(tokenizedTestData.extractedUids)

        // The Boolean result is not checked, so a failed write still lets recordResponse return
        // normally.
        clientResponseIO.writeResponse(
            relativeDestinationPath = relativeDestinationPath,
            stringifiedResponse = stringifiedResponse
        )
    }

    @Throws(GenericIOException::class, IOException::class)
    fun retrieveResponse(
        requestData: RequestRecord
    ): ResponseRecord {
        validateState(Mode.RETRIEVE)

        val identifier = requestData.toIdentifier()

        val count = requestCountMap.merge(identifier, 1) { a, b -> a + b }!! - 1

        // The path, and so the token map, come from this request. Tokens in the stored file are
        // mapped back to this run's UUIDs by order of first appearance in the path.
        val tokenizedTestData = requestData.makeStringPath(scenarioName, count)
            .toTokenizedPathData()
        val relativeDestinationPath = tokenizedTestData.tokenizedPath
        val tokenMap = tokenizedTestData.extractedUids

        // A missing asset throws IOException here, after the counter has already advanced for this
        // identifier.
        return clientResponseIO
            .fetchResponse(relativeDestinationPath)
            .toResponseRecord(tokenMap)
    }

    /**
     * @return the path that the ClientResponseIO instance will use to write the record.
     */
    internal fun getWritePathForRecord(responseRecord: ResponseRecord): String {
        // Without an expected mode, either mode passes. This call still advances the counter, so
        // it shifts the numbering of later records with the same identifier.
        validateState()

        val identifier = responseRecord.toIdentifier()
        val count = requestCountMap.merge(identifier, 1) { a, b -> a + b }!! - 1

        return responseRecord
            .makeStringPath(scenarioName, count)
            .toTokenizedPathData()
            .tokenizedPath
    }

    fun stopScenario() = clearState()

    private fun clearState() {
        scenarioRef.value = null
        modeRef.value  = null
        clientResponseIORef.value = null

        requestCountMap.clear()
    }

    private fun validateState(expectedMode: Mode? = null) {
        // require throws IllegalArgumentException. The raw refs are checked so an unset value
        // fails with that exception instead of the NullPointerException thrown by the property
        // getters.
        require(modeRef.value != null)

        if (expectedMode != null) {
            // This is reached only after modeRef was checked as non-null, so the mode getter
            // cannot throw here.
            require(mode == expectedMode) { "Expected Mode $expectedMode" }
        }

        require(!scenarioRef.value.isNullOrBlank()) { "No scenario name set" }

        require(clientResponseIORef.value != null) { "No ClientResponseIO instance set" }
    }

    enum class Mode {
        RECORD, RETRIEVE
    }
}
