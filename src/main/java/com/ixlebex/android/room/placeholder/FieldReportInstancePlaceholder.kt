/*
 * Base type exposing only an instance's uid and template type uid.
 */
package com.ixlebex.android.room.placeholder

abstract class FieldReportInstancePlaceholder {
    abstract val uid: String

    abstract val templateTypeUid: String
}
