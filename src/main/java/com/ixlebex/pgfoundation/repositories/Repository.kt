/*
 * Gives access to the SQLDelight Transacter that a repository's writes run through.
 */
package com.ixlebex.pgfoundation.repositories

import app.cash.sqldelight.Transacter

interface Repository {
    val transacter: Transacter
}
