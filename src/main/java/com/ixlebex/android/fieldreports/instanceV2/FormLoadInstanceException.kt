package com.ixlebex.android.fieldreports.instanceV2

/**
 * Used to denote an error with the form instance preventing it from correctly loading
 */
class FormLoadInstanceException : RuntimeException {

    /**
     * Mirrors RuntimeException's constructors so a message, a cause, or both can be attached.
     */
    constructor() : super()
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
    constructor(cause: Throwable) : super(cause)
}
