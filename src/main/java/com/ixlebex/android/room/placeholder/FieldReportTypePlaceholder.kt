package com.ixlebex.android.room.placeholder

/**
 * Minimum fields any partial field report type row must supply. status is filled only by the rows
 * that select it.
 */
abstract class FieldReportTypePlaceholder {
    abstract val uid: String

    abstract val name: String?

    open var status: String? = null
}
