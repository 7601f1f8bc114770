/*
 * Extensions on the PGProjectDatabase class reference hand out the internal implementation's
 * schema and constructor. Code holding only the interface can reach them without naming
 * PGProjectDatabaseImpl. The annotation sets the JVM class name that holds these top-level
 * members.
 */
@file:JvmName("PGProjectDatabaseImplKt")

package com.ixlebex.pgfoundation.feature.packages.project.packagesdata

import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.ixlebex.pgfoundation.feature.packages.project.Package
import com.ixlebex.pgfoundation.feature.packages.project.PGProjectDatabase
import com.ixlebex.pgfoundation.feature.packages.project.PackageAssociation
import com.ixlebex.pgfoundation.feature.packages.project.PackageDocumentVersion
import kotlin.reflect.KClass

/**
 * Always returns the single Schema object, never a new one.
 */
internal val KClass<PGProjectDatabase>.schema: SqlSchema<QueryResult.Value<Unit>>
  get() = PGProjectDatabaseImpl.Schema

/**
 * Each call builds a new instance. The three adapters are passed on in this order, one for each
 * table's query object.
 */
internal fun KClass<PGProjectDatabase>.newInstance(driver: SqlDriver,
    packageAdapter: Package.Adapter, packageAssociationAdapter: PackageAssociation.Adapter,
    packageDocumentVersionAdapter: PackageDocumentVersion.Adapter): PGProjectDatabase =
    PGProjectDatabaseImpl(driver, packageAdapter, packageAssociationAdapter,
        packageDocumentVersionAdapter)
