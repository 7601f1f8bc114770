/*
 * Uploads a local file to S3 through an API host, by one of two flows. The multipart flow asks
 * getS3DirectUploadUrls for a batch of presigned part urls, puts each byte range with
 * makeUploadRequest, and then posts a completion request. The loop keeps nextPart and uploadKey
 * across batches, so a fresh batch resumes where the last one stopped. The forms flows call
 * makeFieldReportFilesRequest to get a form action and fields, stream the file to it as multipart,
 * and then register the form's "key" with makeRegisterFieldReportFile. Each flow stops at the
 * first non-success response and returns it unchanged.
 */
package com.ixlebex.pgfoundation.network

import com.ixlebex.pgfoundation.domain.Logging
import com.ixlebex.pgfoundation.domain.debug
import com.ixlebex.pgfoundation.domain.error
import com.ixlebex.pgfoundation.domain.info
import com.ixlebex.pgfoundation.domain.warn
import com.ixlebex.pgfoundation.domain.network.HTTPResponseData
import com.ixlebex.pgfoundation.domain.network.RequestHeaders
import com.ixlebex.pgfoundation.util_internal.PG_JSON
import com.ixlebex.pgfoundation.wire_internal.models.CompleteS3UploadRequestJson
import com.ixlebex.pgfoundation.wire_internal.models.PhotoCompleteS3UploadRequestJson
import com.ixlebex.pgfoundation.wire_internal.models.S3UploadUrlsResponseJson
import com.ixlebex.pgfoundation.wire_internal.models.forms.xPgCacahuete.formFiles.CreateSpecificFieldReportFileBody
import com.ixlebex.pgfoundation.wire_internal.models.forms.xPgCacahuete.formFiles.FieldReportFilesRequestBody
import com.ixlebex.pgfoundation.wire_internal.models.forms.xPgCacahuete.formFiles.FieldReportFilesResponseJson
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

/**
 * Given an upload url, splits the resource into chunks and uploads each individually, then completes the upload.
 */
suspend fun Network.makeS3DirectUploadRequests(
    apiHost: APIHost,
    filePath: String,
    uploadUrl: String,
    size: Long,
    isVideo: Boolean,
    operationData: OperationRelatedData? = null,
): Request.DataResponse {
    // Part sizes come from S3UploadChunkData. The two sizes read below only feed the log line,
    // because each part's bytes are found through byteRangeForChunk.
    val chunkData = S3UploadChunkData(size)
    val s3UploadToRequestsSize = chunkData.chunkSize
    val s3UploadToRequestsFinalSize = chunkData.lastChunkSize

    // The part count is interpolated from chunkData.chunks.
    Logging.info("s3DirectUpload", "Uploading file with size: $size. ${chunkData.chunks} parts, chunk size: $s3UploadToRequestsSize, last chunk size: $s3UploadToRequestsFinalSize")

    // One-based number of the next part to send. It only grows after a part succeeds and is kept
    // across batches, so a refetch asks for urls starting at the part that failed, not from part
    // 1.
    var nextPart = 1
    // Null on the first request, so getS3DirectUploadUrls leaves it out of the query. Later
    // batches send it back so the server adds to the same upload.
    var uploadKey: String? = null
    // Counts 403 responses over the whole upload, not per part.
    var authRetries = 0
    // Always set on the first pass of the while loop, because fetchUrls starts true. It is read
    // after the loop to build the completion body.
    lateinit var urlsResponse: S3UploadUrlsResponseJson
    // set again when expired auth requires a fresh batch of urls
    var fetchUrls = true

    while (fetchUrls) {
        fetchUrls = false
        // Number of parts still unsent. For example, with 5 chunks and a 403 on part 3, nextPart
        // is 3 and the refetch asks for 5 - 3 + 1 = 3 urls starting at part 3.
        val numUrls = chunkData.chunks - nextPart + 1

        // get batch of urls
        val urlResponse = getS3DirectUploadUrls(
                apiHost = apiHost,
                uploadUrl = uploadUrl,
                parts = numUrls,
                firstPart = nextPart,
                isVideo = isVideo,
                uploadKey = uploadKey,
        )

        // A failed url request ends the whole upload with that response as it came.
        if (urlResponse !is Request.DataResponse.Success) { return urlResponse }

        // Decoding is not caught, so malformed JSON throws out of this function instead of
        // returning a Failure.
        urlsResponse = PG_JSON.decodeFromString(urlResponse.data.toKString())
        // A count mismatch is only logged, and the loop uses however many urls arrived. With fewer
        // urls, nextPart ends short and the later check logs it. With more, byteRangeForChunk is
        // asked for an index past the last chunk.
        if (urlsResponse.urls.size != numUrls) {
            Logging.warn("s3DirectUpload", "Url response json did not contain the proper number of parts. Expected $numUrls, got ${urlsResponse.urls.size}")
        }
        uploadKey = urlsResponse.uploadKey

        // loop through each url and put to it
        for (url in urlsResponse.urls) {
            // byteRangeForChunk takes a zero-based index, hence nextPart - 1. Anything it throws
            // ends the upload with an InternalError instead of propagating.
            val byteRange = try {
                chunkData.byteRangeForChunk(nextPart - 1)
            } catch (e: Throwable) {
                Logging.error("Logic error attempting to get the next chunk for an upload", e)
                return Request.DataResponse.Failure(Request.NetworkError.InternalError("Logic error attempting to get the next chunk for an upload"))
            }
            val putRequest = FileUploadType.DirectToS3(url, byteRange.first, byteRange.last)
            val uploadResponse = makeUploadRequest(filePath, putRequest, operationData)

            // handle expired auth
            if (uploadResponse is Request.DataResponse.Failure && uploadResponse.error is Request.NetworkError.HTTPError && uploadResponse.error.statusCode == HttpStatusCode.Forbidden) {
                Logging.debug("s3DirectUpload", "Uploading part $nextPart failed because the auth time expired. Fetching fresh urls.")
                authRetries++
                if (authRetries > chunkData.chunks) {
                    Logging.error("s3DirectUpload", "Auth failed an unreasonable number of times trying to upload file.")
                    return uploadResponse
                } else {
                    fetchUrls = true
                    // nextPart is not advanced here, so the failed part is requested again in the
                    // next batch.
                    break // break out of the url loop and reenter the while loop to fetch a new batch
                }

                // handle failure
            } else if (uploadResponse !is Request.DataResponse.Success) {
                Logging.debug("s3DirectUpload", "Uploading part $nextPart failed. The whole operation will now fail.")
                return uploadResponse
            }

            // Reached only when the part put succeeded.
            nextPart++
        }
    }

    // should not happen
    if (nextPart != chunkData.chunks + 1) {
        Logging.warn("s3DirectUpload", "Expected to have uploaded all parts, but apparently we haven't. nextPart: $nextPart, parts: ${chunkData.chunks}")
    }

    // complete final url
    val completeRequestBody = when (apiHost) {
        APIHost.CAPI -> PG_JSON.encodeToString(PhotoCompleteS3UploadRequestJson(
                uploadKey = urlsResponse.uploadKey,
                size = size.toInt(),
                isVideo = isVideo,
        ))
        APIHost.FORGE -> PG_JSON.encodeToString(CompleteS3UploadRequestJson(uploadKey = urlsResponse.uploadKey))
        else -> ""
    }

    val headers = mutableMapOf(StandardHTTPHeaders.CONTENT_TYPE.headerName to "application/json")
    // Video uploads add this metadata header to the completion POST only, not to the part puts.
    if (isVideo) {
        headers["x-ads-meta-Content-Type"] = "video/mp4"
    }
    val completeRequest = Request(
            path = uploadUrl,
            queryParameters = null,
            body = completeRequestBody,
            method = Request.Method.POST,
            headers = RequestHeaders.Headers(headers),
    )

    // Do server complete request
    return makeRequest(
            host = apiHost,
            request = completeRequest,
    )
}

/**
 * Creates a field report file, uploads the file to the returned form and registers the uploaded key.
 */
suspend fun Network.makeS3UploadRequestsForms(
    apiHost: APIHost,
    filePath: String,
    fieldReportFilesUrl: String,
    fileUid: String,
    fileSize: Long,
    createSpecificFieldReportFileUrl: String,
): Request.DataResponse {

    // Asks the host to create a file record. The response carries the form action url and the form
    // fields for the upload.
    val fieldReportFilesResponse = makeFieldReportFilesRequest(
        apiHost = apiHost,
        url = fieldReportFilesUrl,
        fileUid = fileUid,
        fileSize = fileSize
    )

    if (fieldReportFilesResponse !is Request.DataResponse.Success) return fieldReportFilesResponse

    val requestDataJson = PG_JSON.decodeFromString<FieldReportFilesResponseJson>(fieldReportFilesResponse.data.toKString())
    // Read before uploading because the fields map is passed on as form params. The same value is
    // later used to register the file.
    val fieldFileKey = requestDataJson.fields["key"]

    // Posts the file to the returned action as a multipart stream, with every returned field as a
    // form parameter.
    val directToS3Type = FileUploadType.MultipartStream(url = requestDataJson.action, params = requestDataJson.fields)

    val uploadResponse = makeUploadRequest(
        filePath = filePath,
        uploadType = directToS3Type
    )

    if (uploadResponse !is Request.DataResponse.Success) return uploadResponse

    // If the key is missing or blank, the file has already been uploaded but is not registered.
    // The caller gets a synthesized 400 HTTPError carrying the key in its message.
    return if (fieldFileKey != null && fieldFileKey.isNotBlank()) {
        makeRegisterFieldReportFile(
            apiHost = apiHost,
            url = createSpecificFieldReportFileUrl,
            uploadKey = fieldFileKey,
        )
    } else {
        Request.DataResponse.Failure(Request.NetworkError.HTTPError(
            HttpStatusCode.create(400),
            HTTPResponseData("Upload key is null or blank? ($fieldFileKey)"),
            null,
            null
        ))
    }

}


/**
 * Same sequence as makeS3UploadRequestsForms: create the file record, stream to the form, then
 * register the key. The only difference is that the stream upload is tagged with
 * OperationRelatedData.Form.
 */
suspend fun Network.makeFormsPDFUploadRequests(
    apiHost: APIHost,
    filePath: String,
    fieldReportFilesUrl: String,
    fileUid: String,
    fileSize: Long,
    createSpecificFieldReportFileUrl: String,
): Request.DataResponse {

    val fieldReportFilesResponse = makeFieldReportFilesRequest(
        apiHost = apiHost,
        url = fieldReportFilesUrl,
        fileUid = fileUid,
        fileSize = fileSize
    )

    if (fieldReportFilesResponse !is Request.DataResponse.Success) return fieldReportFilesResponse

    val requestDataJson = PG_JSON.decodeFromString<FieldReportFilesResponseJson>(fieldReportFilesResponse.data.toKString())
    val fieldFileKey = requestDataJson.fields["key"]

    val directToS3Type = FileUploadType.MultipartStream(
        url = requestDataJson.action,
        params = requestDataJson.fields
    )

    val uploadResponse = makeUploadRequest(
        filePath = filePath,
        uploadType = directToS3Type,
        operationData = OperationRelatedData.Form
    )

    if (uploadResponse !is Request.DataResponse.Success) return uploadResponse

    return if (fieldFileKey != null && fieldFileKey.isNotBlank()) {
        makeRegisterFieldReportFile(
            apiHost = apiHost,
            url = createSpecificFieldReportFileUrl,
            uploadKey = fieldFileKey,
        )
    } else {
        Request.DataResponse.Failure(
            Request.NetworkError.HTTPError(
            HttpStatusCode.create(400),
            HTTPResponseData("Upload key is null or blank? ($fieldFileKey)"),
            null,
            null
        ))
    }
}

/**
 * POSTs the file uid and size as JSON to the field report files url. The caller decodes a success
 * body as FieldReportFilesResponseJson.
 */
private suspend fun Network.makeFieldReportFilesRequest(
    apiHost: APIHost,
    url: String,
    fileUid: String,
    fileSize: Long
): Request.DataResponse {

    // Built from the header enum through fromHeaderMap, while the other requests in this file map
    // headerName strings directly.
    val headers = RequestHeaders.Headers.fromHeaderMap(
        mapOf(
            StandardHTTPHeaders.CONTENT_TYPE to "application/json"
        )
    )

    val presentationFile = FieldReportFilesRequestBody(
        uid = fileUid,
        size = fileSize
    )

    val requestBody= PG_JSON.encodeToString(
        FieldReportFilesRequestBody.serializer(),
        presentationFile
    )

    val request = Request(
        path = url,
        queryParameters = null,
        body = requestBody,
        method = Request.Method.POST,
        headers = headers
    )

    return makeRequest(
        host = apiHost,
        request = request
    )
}

/**
 * Tells the host about the uploaded S3 key with skipProcessing set to true. Its response is the
 * final result of both forms flows.
 */
private suspend fun Network.makeRegisterFieldReportFile(
    apiHost: APIHost,
    url: String,
    uploadKey: String
): Request.DataResponse {

    val headers = RequestHeaders.Headers(
        mapOf(
            StandardHTTPHeaders.CONTENT_TYPE.headerName to "application/json"
        )
    )

    val body = CreateSpecificFieldReportFileBody(s3Key = uploadKey, skipProcessing = true)

    val requestBody = PG_JSON.encodeToString(
        CreateSpecificFieldReportFileBody.serializer(),
        body
    )

    val request = Request(
        path = url,
        queryParameters = null,
        body = requestBody,
        method = Request.Method.POST,
        headers = headers
    )

    return makeRequest(
        host = apiHost,
        request = request
    )
}

/**
 * Gets presigned urls for the parts of a direct S3 upload
 */
private suspend fun Network.getS3DirectUploadUrls(
    apiHost: APIHost,
    uploadUrl: String,
    parts: Int = 1,
    firstPart: Int = 1,
    isVideo: Boolean = false,
    uploadKey: String? = null,
): Request.DataResponse {
    // Part numbering is one-based and passed as strings. uploadKey and is_video are only added
    // when they apply, and the request is a bodiless GET with no extra headers.
    val urlParameters = mutableMapOf("firstPart" to firstPart.toString(), "parts" to parts.toString())
    if (uploadKey != null) { urlParameters["uploadKey"] = uploadKey }
    if (isVideo) {
        urlParameters["is_video"] = "true"
    }

    return makeRequest(
            host = apiHost,
            request = Request(
                    path = uploadUrl,
                    queryParameters = urlParameters,
                    body = null,
                    method = Request.Method.GET,
                    headers = null,
            )
    )
}
