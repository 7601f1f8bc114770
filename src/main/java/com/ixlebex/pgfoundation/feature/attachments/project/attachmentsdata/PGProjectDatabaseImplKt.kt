/*
 * Exposes the schema and a factory as extension members on the PGProjectDatabase class reference,
 * so callers outside the module never name the internal implementation. JvmName fixes the facade
 * class name seen from Java.
 */
@file:JvmName("PGProjectDatabaseImplKt")

package com.ixlebex.pgfoundation.feature.attachments.project.attachmentsdata

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema

import com.ixlebex.pgfoundation.feature.attachments.project.Attachment
import com.ixlebex.pgfoundation.feature.attachments.project.PGProjectDatabase

import kotlin.reflect.KClass

public val KClass<PGProjectDatabase>.schema: SqlSchema<QueryResult.Value<Unit>>
  get() = PGProjectDatabaseImpl.Schema

/**
 * Each call builds a fresh database object over the given driver; nothing is cached here.
 */
public fun KClass<PGProjectDatabase>.newInstance(driver: SqlDriver, AttachmentAdapter:
    Attachment.Adapter): PGProjectDatabase = PGProjectDatabaseImpl(driver, AttachmentAdapter)
