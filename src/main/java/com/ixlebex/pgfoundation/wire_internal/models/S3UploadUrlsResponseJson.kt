/*
 * Serializable response carrying a list of upload URLs together with the key that names the
 * upload.
 */
package com.ixlebex.pgfoundation.wire_internal.models

import kotlinx.serialization.Serializable

@Serializable
class S3UploadUrlsResponseJson(
  val urls: List<String>,
  val uploadKey: String 
)
