/*
 * Closed set of upload strategies, where each case carries the data its own upload path needs.
 */
package com.ixlebex.pgfoundation.network

sealed class FileUploadType {
  class DirectToS3(val url: String, val startByte: Long, val endByte: Long) : FileUploadType()
  class OSSResumable(val uploadRequest: UploadRequest) : FileUploadType()
  class MultipartStream(val url: String, val params: Map<String, String>) : FileUploadType()
}
