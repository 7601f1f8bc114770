/*
 * Creates and fetches reports on the FORGE host and turns the replies into ReportsService results.
 * Each call builds a Request on a project-scoped path, sends it through the injected Network and
 * decodes the JSON body into a Response with PG_JSON. getReport keeps polling while the report is
 * pending. The callback variants run either call on CoroutineWorker and pass the result to a
 * completion function.
 */
package com.ixlebex.pgfoundation.reports

import com.ixlebex.pgfoundation.ProjectContext
import com.ixlebex.pgfoundation.domain.network.RequestHeaders
import com.ixlebex.pgfoundation.network.APIHost
import com.ixlebex.pgfoundation.network.ForgeAPIEnvironment
import com.ixlebex.pgfoundation.network.Network
import com.ixlebex.pgfoundation.network.Request
import com.ixlebex.pgfoundation.network.Request.DataResponse
import com.ixlebex.pgfoundation.network.StandardHTTPHeaders
import com.ixlebex.pgfoundation.network.makeRequest
import com.ixlebex.pgfoundation.reports.Report.ReportStatus
import com.ixlebex.pgfoundation.reports.ReportsService.Response
import com.ixlebex.pgfoundation.reports.ReportsService.CreateReportBody
import com.ixlebex.pgfoundation.reports.ReportsService.Result
import com.ixlebex.pgfoundation.util_internal.CoroutineWorker
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import kotlinx.coroutines.delay
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

internal class ReportsServiceImpl(
    private val projectContext: ProjectContext,
    private val apiEnvironment: ForgeAPIEnvironment,
    private val network: Network
) : ReportsService {

    /**
     * Built once per instance and reused by every request, so all calls send a JSON content type.
     */
    private val headers: RequestHeaders.Headers = RequestHeaders.Headers.fromHeaderMap(
        mapOf(
            StandardHTTPHeaders.CONTENT_TYPE to "application/json"
        )
    )

    /**
     * Only getReport uses this helper. It decodes a successful body into T and rethrows a
     * failure's error, so the caller must catch.
     */
    private suspend inline fun <reified T> makeRequest(
        request: Request
    ): T {
        val response = network.makeRequest(APIHost.FORGE, request, null)

        return when (response) {
            is DataResponse.Success -> {
                val json = response.data.toKString()
                PG_JSON.decodeFromString(json)
            }

            is DataResponse.Failure -> throw response.error
        }
    }

    override suspend fun createReport(body: CreateReportBody): ReportsService.Result {
        // Network request
        val baseUrl = getBaseUrl()
        val httpMethod = Request.Method.POST
        val requestBody = PG_JSON.encodeToString(body)
        val request = Request(baseUrl, null, requestBody, httpMethod, headers)

        // Any exception from sending or decoding, including the rethrown network error, becomes
        // Result.Error carrying the exception message.
        return try {
            val response = network.makeRequest(APIHost.FORGE, request, null)

            when (response) {
                is DataResponse.Success -> {
                    val json = response.data.toKString()
                    val report = PG_JSON.decodeFromString<Response>(json)

                    // A successful HTTP reply can still report an ERROR status, which is returned
                    // as Result.Error with the server's errorMessage.
                    if (report.status == ReportStatus.ERROR) {
                        Result.Error(report.errorMessage)
                    } else {
                        Result.Success(report)
                    }
                }

                is DataResponse.Failure -> throw response.error
            }
        } catch (e: Exception) {
            Result.Error(e.message)
        }
    }

    override suspend fun getReport(reportUid: String): ReportsService.Result {
        val request = Request("${getBaseUrl()}/$reportUid", null, null, Request.Method.GET, headers)

        var result: Response? = null
        var retry = 0L

        // Poll up to 12 times while the report is pending, waiting a little longer after each attempt
        while (retry++ < 12L) {
            result = try {
                makeRequest<Response?>(request)
            } catch (e: Exception) {
                return Result.Error(e.message)
            }

            if (result?.status == ReportStatus.COMPLETE) {
                break
            }
            if (result?.status == ReportStatus.ERROR) {
                return Result.Error(result.errorMessage)
            }
            // A null body or an unknown status lands here. It throws outside the try, so the
            // exception escapes to the caller instead of becoming Result.Error.
            if (result?.status != ReportStatus.PENDING) {
                error("All 3 known statuses should've been taken care of up to this point. Unknown status: ${result?.status}")
            }
            delay(1000 * retry)
        }

        require(result != null)
        // If all twelve attempts stay pending, the last pending Response is still returned as
        // Success. result cannot be null here, because a null body would already have thrown.
        return Result.Success(result)
    }

    private fun getBaseUrl(): String {
        // With suffix S and project uid P, this gives "/reportsS/v2/projects/P/reports".
        return "/reports${apiEnvironment.serviceSuffix}/v2/projects/${projectContext.projectUid}/reports"
    }

    override fun createReportCallback(body: CreateReportBody, completion: (ReportsService.Result) -> Unit) {
        // completion runs inside the worker's block, only after createReport returns.
        CoroutineWorker.execute {
            val result = createReport(body)
            completion(result)
        }
    }

    override fun getReportCallback(reportUid: String, completion: (ReportsService.Result) -> Unit) {
        CoroutineWorker.execute {
            val result = getReport(reportUid)
            completion(result)
        }
    }
}
