package com.ixlebex.android.io.oss

import java.io.IOException

/**
 * A chunk of a file upload to OSS got a status other than 200 or 202; the message names the
 * session, status and URL.
 */
class OSSUploadException(message: String, cause: Throwable? = null) : IOException(message, cause)
