package com.ixlebex.pgfoundation.sync.project.blobAppliers

/**
 * Top-level and private, so this tag is visible only inside this file.
 */
private const val TAG = "PermittedDocumentSync"
