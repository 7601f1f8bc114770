/*
 * A SQLDelight JDBC driver over a single SQLite connection that is opened at construction and
 * returned for every call. Query listeners are kept per query key in a locked map.
 */
package com.ixlebex.pgfoundation.sqldelight

import app.cash.sqldelight.Query
import app.cash.sqldelight.driver.jdbc.JdbcDriver

import com.ixlebex.pgfoundation.LockedMutableMap

import java.sql.Connection
import java.sql.DriverManager
import java.util.Properties

internal class PGJdbcSqliteDriver(
    url: String,
    properties: Properties
) : JdbcDriver() {

    private val listeners = LockedMutableMap<String, MutableSet<Query.Listener>>()

    private val connection = DriverManager
        .getConnection(url, properties)

    override fun getConnection() = connection

    /**
     * This is left empty so the shared connection outlives each statement, and only close() ends
     * it.
     */
    override fun closeConnection(connection: Connection) {
        // connection is closed by .close()
    }

    override fun addListener(vararg queryKeys: String, listener: Query.Listener) {
        listeners.access {
            queryKeys.forEach {
                // The listener set for a key is created on its first registration.
                val set = listeners[it] ?: linkedSetOf<Query.Listener>().also { newSet -> this[it] = newSet }
                set.add(listener)
            }
        }
    }

    override fun removeListener(vararg queryKeys: String, listener: Query.Listener) {
        listeners.access {
            queryKeys.forEach {
                listeners[it]?.remove(listener)
            }
        }
    }

    override fun notifyListeners(vararg queryKeys: String) {
        // Listeners are collected under the lock but called after it is released. The set removes
        // duplicates, so a listener registered on several notified keys is called once.
        val toNotify = linkedSetOf<Query.Listener>()
        listeners.access {
            queryKeys.forEach { key -> this[key]?.let { toNotify.addAll(it) } }
        }
        toNotify.forEach { it.queryResultsChanged() }
    }

    override fun close() {
        connection.close()
    }
}
