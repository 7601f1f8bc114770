/*
 * Declares a contract for creating and fetching reports in both suspending and callback forms;
 * every operation yields a Result wrapping either a Response or an error message.
 */
package com.ixlebex.pgfoundation.reports

import kotlinx.serialization.Serializable

interface ReportsService {
    sealed class Result {
        data class Success(val response: Response): Result()
        /**
         * The message is nullable, so an Error may carry no text.
         */
        data class Error(val errorMessage: String?): Result()
    }

    @Serializable
    data class CreateReportBody(
        val format: Report.ReportFormat,
        val service: Report.ReportService,
        val template: Report.ReportTemplate,
        val title: String,
        val message: String,
        val options: Report.Options
    )

    /**
     * Because url and errorMessage default to null, a payload may omit them.
     */
    @Serializable
    data class Response(
        val id: String,
        val url: String? = null,
        val status: Report.ReportStatus,
        val errorMessage: String? = null
    )

    suspend fun createReport(
        body: CreateReportBody
    ): Result

    suspend fun getReport(reportUid: String): Result

    /**
     * Hands the Result to completion instead of returning it.
     */
    fun createReportCallback(
        body: CreateReportBody,
        completion: (Result) -> Unit
    )

    fun getReportCallback(
        reportUid: String,
        completion: (Result) -> Unit
    )
}
