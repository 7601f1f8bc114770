/*
 * Holds the row count per transaction for bulk manifest upserts.
 */
@file:JvmName("PdfManifestRepositoryImplKt")

package com.ixlebex.pgfoundation.feature.annotations_internal.impl

public const val CHUNK_MAX_VALUE: Int = 50
