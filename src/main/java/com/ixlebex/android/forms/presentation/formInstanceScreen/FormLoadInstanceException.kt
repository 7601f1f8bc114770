/*
 * Unchecked exception whose four constructors mirror RuntimeException's, allowing an optional
 * message and cause.
 */
package com.ixlebex.android.forms.presentation.formInstanceScreen

class FormLoadInstanceException : RuntimeException {
    constructor()

    constructor(message: String) : super(message)

    constructor(message: String, cause: Throwable) : super(message, cause)

    constructor(cause: Throwable) : super(cause)
}
