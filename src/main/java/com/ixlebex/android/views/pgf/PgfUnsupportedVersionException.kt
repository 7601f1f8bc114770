/*
 * An error whose message reports both the received PGF version and the highest version supported.
 */
package com.ixlebex.android.views.pgf

class PgfUnsupportedVersionException(unexpectedVersionNumber: Float, supportedVersionNumber: Float) :
    Throwable("This client only supports max PGF version of $supportedVersionNumber, received $unexpectedVersionNumber")
