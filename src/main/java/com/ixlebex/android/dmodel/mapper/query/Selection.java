package com.ixlebex.android.dmodel.mapper.query;

/**
 * Pattern for creating SQL WHERE clauses. Maps to Android's "selection" and "selectionArgs" params.
 *
 * The methods may look somewhat redundant, it's done intentionally so users can choose to only
 * build something as complicated as they need.
 */

public interface Selection {
    String query();
    /**
     * Values bound to the ? placeholders in query(), in order of appearance.
     */
    String[] args();
}
