/*
 * Unchecked exception with the four usual RuntimeException constructors: none, message, message
 * with cause, and cause alone.
 */
package com.ixlebex.android.parsers.json.fieldreports

class FieldReportMissingFileException : RuntimeException {
    constructor(): super()
    constructor(message: String): super(message)
    constructor(message: String, cause: Throwable): super(message, cause)
    constructor(cause: Throwable): super(cause)
}
