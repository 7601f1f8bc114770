/*
 * Maps integer property type codes to named kinds; the codes have gaps, so lookup scans the
 * entries instead of indexing by code.
 */
package com.ixlebex.android.bim.properties

enum class PDBPropertyType(val type: Int) {
    UNKNOWN(0),
    BOOLEAN(1),
    INTEGER(2),
    DOUBLE(3),
    FLOAT(4),
    BLOB(10),
    DB_KEY(11),
    STRING(20),
    LOCALIZABLE_STRING(21),
    DATE_TIME(22),
    GEO_LOCATION(23),
    GEO_POSITION(24);

    companion object {
        /**
         * Returns null, not UNKNOWN, for unlisted codes such as 5 or 12; 0 yields UNKNOWN.
         */
        fun fromInt(typeInt: Int): PDBPropertyType? {
            return values().firstOrNull { it.type == typeInt }
        }
    }
}
