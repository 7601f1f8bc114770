/*
 * An exception with no message or cause, so callers can tell it apart only by its type.
 */
package com.ixlebex.android.photos

class PhotoReportNotReadyException : Exception()
