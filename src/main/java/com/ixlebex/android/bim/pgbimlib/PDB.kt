package com.ixlebex.android.bim.pgbimlib

import java.io.File

/**
 * This class is responsible for
 * - opening the PDB
 * - providing public methods for querying properties
 *
 * It's a thin wrapper around a native library.
 */
class PDB constructor(openParams: PDBOpenParams) {
    /**
     * basePath gets a trailing separator when the PDB is opened.
     */
    constructor(path: String) : this(PDBOpenParams.Simple(path))

    companion object {
        init {
            // Runs before any PDB exists, so the external functions are bound before their first
            // call.
            System.loadLibrary("pdb_android") // Load native library at runtime
        }
    }

    /**
     * Passed to every native call; never zero once construction succeeds.
     */
    private val pdbHandle: PdbHandle

    val size: Int
        get() = getObjectCount(pdbHandle.handle)

    val remapSize: Int
        get() = getRemapCount(pdbHandle.handle)

    /**
     * The JSON text comes from the native library; remap is passed through unchanged.
     */
    fun getPropertiesForDbIds(ids: List<Long>, remap: Boolean): String {
        return getPropertiesJSONForDbIds(pdbHandle.handle, ids.toLongArray(), remap)
    }

    fun close() {
        closePdb(pdbHandle.handle)
    }

    // Methods provided by the native shared library; their signatures must match the native code.
    private external fun openPdbSimple(path: String): Long
    /**
     * dbIdRemapPath may be null.
     */
    private external fun openPdbFull(attrsPath: String, valsPath: String, idsPath: String, avsPath: String, offsPath: String, dbIdRemapPath: String?): Long
    external private fun getObjectCount(pdbHandle: Long): Int
    external private fun closePdb(pdbHandle: Long)
    external private fun getPropertiesJSONForDbIds(pdbHandle: Long, ids: LongArray, remap: Boolean): String
    external private fun getRemapCount(pdbHandle: Long): Int

    init {
        val handle = when (openParams) {
            is PDBOpenParams.Simple -> openPdbSimple(openParams.basePath + File.separator)
            is PDBOpenParams.Full -> openPdbFull(
                        openParams.attrsPath,
                        openParams.valsPath,
                        openParams.idsPath,
                        openParams.avsPath,
                        openParams.offsPath,
                        openParams.dbIdRemapPath
                    )
        }
        pdbHandle = PdbHandle(handle)
        // Throwing here means no PDB object ever holds a zero handle.
        if (handle == 0L) {
            // A zero handle means the PDB couldn't be opened.
            throw PDBException("Couldn't open PDB with params $openParams")
        }
    }
}
