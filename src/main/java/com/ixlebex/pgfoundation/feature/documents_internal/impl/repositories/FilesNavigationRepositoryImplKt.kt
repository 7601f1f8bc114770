/*
 * Shares the logging tag used by FilesNavigationRepositoryImpl timing calls.
 */
package com.ixlebex.pgfoundation.feature.documents_internal.impl.repositories

internal const val TAG = "FilesNavigationRepository"
