/*
 * Reads typed values from a database Cursor by column name. Each strict reader finds the column
 * index, throws a plain Exception when the value is SQL NULL, and otherwise hands off to Cursor's
 * index-based getter. Each OrNull reader wraps its strict partner in a try/catch and turns any
 * exception into null. The Boolean, Calendar, Instant, LocalDate and list readers build on the
 * Int, Long and String readers, so they share that null handling.
 */
package com.ixlebex.android.core

import android.database.Cursor
import java.time.Instant
import java.time.LocalDate
import java.util.Calendar

fun Cursor.getString(columnName: String): String {
  val index = getColumnIndex(columnName)
  if (isNull(index)) {
    throw Exception("Value for $columnName is null")
  }
  return getString(index)
}

/**
 * Every exception becomes null here, not only the one thrown for a NULL value.
 */
fun Cursor.getStringOrNull(columnName: String): String? {
  return try {
    getString(columnName)
  } catch (e: Exception) {
    null
  }
}

fun Cursor.getInt(columnName: String): Int {
  val index = getColumnIndex(columnName)
  if (isNull(index)) {
    throw Exception("Value for $columnName is null")
  }
  return getInt(index)
}

fun Cursor.getIntOrNull(columnName: String): Int? {
  return try {
    getInt(columnName)
  } catch (e: Exception) {
    null
  }
}

@Throws(Exception::class)
fun Cursor.getFloat(columnName: String): Float {
  val index = getColumnIndex(columnName)
  if (isNull(index)) {
    throw Exception("Value for $columnName is null")
  }
  return getFloat(index)
}

fun Cursor.getFloatOrNull(columnName: String): Float? {
  return try {
    getFloat(columnName)
  } catch (e: Exception) {
    null
  }
}

fun Cursor.getDouble(columnName: String): Double {
  val index = getColumnIndex(columnName)
  if (isNull(index)) {
    throw Exception("Value for $columnName is null")
  }
  return getDouble(index)
}

fun Cursor.getDoubleOrNull(columnName: String): Double? {
  return try {
    getDouble(columnName)
  } catch (e: Exception) {
    null
  }
}

/**
 * Only a stored 1 reads as true, so 0, 2 or -1 all give false, and NULL throws.
 */
fun Cursor.getBoolean(columnName: String): Boolean {
  return getInt(columnName) == 1
}

fun Cursor.getBooleanOrNull(columnName: String): Boolean? {
  return getIntOrNull(columnName)?.let {
    // This return exits the whole function; when the Int is null the lambda is skipped and the
    // result is null.
    return it == 1
  }
}

fun Cursor.getLong(columnName: String): Long {
  val index = getColumnIndex(columnName)
  if (isNull(index)) {
    throw Exception("Value for $columnName is null")
  }
  return getLong(index)
}

fun Cursor.getLongOrNull(columnName: String): Long? {
  return try {
    getLong(columnName)
  } catch (e: Exception) {
    null
  }
}

/**
 * Calendar.getInstance uses the default time zone and locale, and only the instant comes from the
 * stored epoch milliseconds.
 */
fun Cursor.getCalendar(columnName: String): Calendar {
  val longData = getLong(columnName)
  return Calendar.getInstance().apply {
    timeInMillis = longData
  }
}

fun Cursor.getCalendarOrNull(columnName: String): Calendar? {
  return getLongOrNull(columnName)?.let { lastBinLabel ->
    Calendar.getInstance().apply {
      timeInMillis = lastBinLabel
    }
  }
}

/**
 * Only errors from reading the column are caught; a JSON parse error from restoreList propagates
 * to the caller.
 */
fun Cursor.getListOfStringsOrNull(columnName: String): MutableList<String>? {
  return getStringOrNull(columnName)?.let {
    ListOfStringTypeConverter.restoreList(it)?.toMutableList()
  }
}

fun Cursor.getInstantFromLong(columnName: String): Instant {
  return Instant.ofEpochMilli(this.getLong(columnName))
}

fun Cursor.getInstantFromLongOrNull(columnName: String): Instant? {
  return this.getLongOrNull(columnName)?.let {
    Instant.ofEpochMilli(it)
  }
}

fun Cursor.getInstantFromStringOrNull(columnName: String): Instant? {
  return this.getStringOrNull(columnName)?.let {
    Instant.parse(it)
  }
}

/**
 * A NULL column gives the literal "[]", so callers always receive JSON array text.
 */
fun Cursor.getStringListJson(columnName: String): String =
  getStringOrNull(columnName) ?: "[]"

fun Cursor.getLocalDateFromISOStringOrNull(columnName: String): LocalDate? =
  this.getStringOrNull(columnName)?.let {
     LocalDate.parse(it)
  }
