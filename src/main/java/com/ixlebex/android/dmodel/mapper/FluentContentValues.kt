/*
 * Wraps a ContentValues so puts can be chained, each put returning this wrapper, and stores
 * Booleans as 1 or 0 for SQL columns.
 */
package com.ixlebex.android.dmodel.mapper

import android.content.ContentValues

class FluentContentValues(private val contentValues: ContentValues = ContentValues()) {

    fun put(field: String, value: String?) = apply { contentValues.put(field, value) }

    fun put(field: String, value: Int?) = apply { contentValues.put(field, value) }

    fun put(field: String, value: Long?) = apply { contentValues.put(field, value) }

    fun put(field: String, value: Double?) = apply { contentValues.put(field, value) }

    fun put(field: String, value: Float?) = apply { contentValues.put(field, value) }

    fun put(field: String, value: Boolean?) = apply {
        // A null Boolean is written as an explicit null rather than being skipped.
        if (value == null) {
            contentValues.putNull(field)
        } else {
            contentValues.put(field, if (value) 1 else 0)
        }
    }

    /**
     * Returns the wrapped instance itself, so later puts on this wrapper still change it.
     */
    fun contentValues(): ContentValues = contentValues
}
