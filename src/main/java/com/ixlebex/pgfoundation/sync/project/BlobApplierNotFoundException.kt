/*
 * Thrown when no BlobApplier is registered for a blob's name, and its message includes that name.
 */
package com.ixlebex.pgfoundation.sync.project

class BlobApplierNotFoundException(taskName: String) : Exception("BlobApplier not found for task: ${taskName}")
