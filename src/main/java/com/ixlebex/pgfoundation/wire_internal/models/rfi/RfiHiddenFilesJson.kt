/*
 * Kotlinx-serialization model of a JSON payload that lists hidden files as results and,
 * optionally, per-urn errors; the outer class also counts those errors.
 */
package com.ixlebex.pgfoundation.wire_internal.models.rfi

import kotlinx.serialization.Serializable

@Serializable
class RfiHiddenFilesJson(
    val results: List<Result>,
    val errors: List<ErrorObject>? = null
) {

    fun hiddenFileErrorCount(): Int {
        // Yields 0 when the errors field is absent, so callers never handle null.
        return errors?.size ?: 0
    }

    @Serializable
    data class Result(
        val id: String,
        val name: String,
        val createUserId: String,
        val createUserName: String,
        val tipVersionUrn: String,
        val fileName: String,
        val version: Version,
        val urn: String,
        val createTime: String
    )

    @Serializable
    data class Error(
        val code: String? = null,
        val title: String? = null,
        val detail: String? = null
    )

    /**
     * Links a urn to an optional error detail, which may itself be null.
     */
    @Serializable
    data class ErrorObject(
        val urn: String,
        val error: Error? = null
    )

    @Serializable
    data class Version(
        val storageUrn: String
    )
}
