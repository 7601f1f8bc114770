/*
 * Connects the public interface's companion to the internal implementation through extension
 * functions on its KClass, so callers never name PGAnonymousDevDatabaseImpl directly.
 */
package com.ixlebex.pgfoundation.sqldelight.anonymousdev.anonymousinternal

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.ixlebex.pgfoundation.sqldelight.anonymousdev.PGAnonymousDevDatabase

import kotlin.reflect.KClass

internal fun KClass<PGAnonymousDevDatabase>.getSchema(): SqlSchema<QueryResult.Value<Unit>> = PGAnonymousDevDatabaseImpl.Schema

/**
 * Returns a new implementation on each call.
 */
internal fun KClass<PGAnonymousDevDatabase>.newInstance(driver: SqlDriver): PGAnonymousDevDatabase = PGAnonymousDevDatabaseImpl(driver)
