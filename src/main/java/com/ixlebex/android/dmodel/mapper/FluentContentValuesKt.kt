/*
 * Adds five chainable put overloads to ContentValues, each storing the value and returning the
 * same receiver; the JvmName sets the Java class name for these functions.
 */
@file:JvmName("FluentContentValuesKt")

package com.ixlebex.android.dmodel.mapper

import android.content.ContentValues

fun ContentValues.fluentPut(field: String, value: String?) = apply {
    put(field, value)
}

fun ContentValues.fluentPut(field: String, value: Long?) = apply {
    put(field, value)
}

fun ContentValues.fluentPut(field: String, value: Double?) = apply {
    put(field, value)
}

fun ContentValues.fluentPut(field: String, value: Float?) = apply {
    put(field, value)
}

fun ContentValues.fluentPut(field: String, value: Int?) = apply {
    put(field, value)
}
