/*
 * Runtime exception for the forms home screen, offering the four standard RuntimeException
 * constructor forms.
 */
package com.ixlebex.android.forms.presentation.formsHomeScreen

class FormsHomeScreenException : RuntimeException {
    constructor() : super()
    constructor(message: String) : super(message)
    constructor(message: String, cause: Throwable) : super(message, cause)
    constructor(cause: Throwable) : super(cause)
}
