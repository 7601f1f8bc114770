/*
 * Serializable request body whose only field is the upload key.
 */
package com.ixlebex.pgfoundation.wire_internal.models

import kotlinx.serialization.Serializable

@Serializable
class CompleteS3UploadRequestJson(val uploadKey: String)
