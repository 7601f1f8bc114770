package com.ixlebex.android.dmodel.mapper.query;

/**
 * Pattern for creating SQL SELECT column sets.
 *
 * The methods may look somewhat redundant, it's done intentionally so users can choose to only
 * build something as complicated as they need.
 */

public interface Projection {
    /**
     * Example: encrypted_full_name + encrypted_address AS owner_name
     * Put together, the strings returned by each field(); comma-separated
     * @return a string of all fields in the Projection concatenated and separated by commas
     */
    String query();
    /**
     * Each select expression separately, aliases included.
     */
    String[] fields();
    /**
     * Values for ? placeholders in query(), in order of appearance.
     */
    String[] args();
}
