/*
 * Holds an error reply from the push API. readPushResponse fills the three JSON fields in place
 * from a PushResponse body and records the HTTP status, which toString prints with the message.
 */
package com.ixlebex.android.push

import com.fasterxml.jackson.annotation.JsonGetter
import com.fasterxml.jackson.annotation.JsonSetter
import com.ixlebex.android.io.json.JsonHelper
import com.ixlebex.android.push.tasks.PushResponse
import java.io.IOException

class ApiError {

    @get:JsonGetter("result")
    var result: String? = null
        private set

    @get:JsonGetter("error_msg")
    var errorMessage: String? = null
        private set

    @get:JsonGetter("error_msg_t")
    var errorMessageType: String? = null
        private set

    /**
     * Not mapped from JSON; it stays 0 until readPushResponse runs.
     */
    private var httpResponseStatus: Int = 0

    @JsonSetter("result")
    fun setResult(result: String?): ApiError {
        this.result = result
        return this
    }

    @JsonSetter("error_msg")
    fun setErrorMessage(message: String?): ApiError {
        errorMessage = message
        return this
    }

    @JsonSetter("error_msg_t")
    fun setErrorMessageType(messageType: String?): ApiError {
        errorMessageType = messageType
        return this
    }

    @Throws(IOException::class)
    fun readPushResponse(pushResponse: PushResponse): ApiError {
        // readerForUpdating writes matching keys into this object instead of building a new one,
        // so fields absent from the body keep their values.
        JsonHelper.getMapper()
                .readerForUpdating(this)
                .readValue<Any>(pushResponse.body)
        httpResponseStatus = pushResponse.code
        return this
    }

    override fun toString(): String {
        // Example: status 403 with no error_msg prints "HTTP 403: null".
        return String.format("HTTP %s: %s", httpResponseStatus, errorMessage)
    }
}
