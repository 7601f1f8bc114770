package com.ixlebex.android.components.interfaces

/**
 * Converts a PG entity id to a GG based entity id and vice versa.
 */
interface PGToOxygenIdConverter {

    fun convertPGToOxygenId(pgId: String): String?

    /**
     * Converting back needs the project uid as well as the Oxygen uid. Converting forward needs
     * only the PG id.
     */
    fun convertOxygenToPGId(oxygenUid: String, projectUid: String): String
}
