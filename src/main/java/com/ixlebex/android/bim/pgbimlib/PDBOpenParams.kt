/*
 * Describes how to open a property database: either one base path, or six explicit file paths.
 */
package com.ixlebex.android.bim.pgbimlib

sealed class PDBOpenParams {
    data class Simple(
        val basePath: String,
    ) : PDBOpenParams()

    data class Full(
        val attrsPath: String,
        val valsPath: String,
        val idsPath: String,
        val avsPath: String,
        val offsPath: String,
        val dbIdRemapPath: String
    ) : PDBOpenParams()
}
