/*
 * Contract for adding, removing, querying and clearing string filters grouped under a type key.
 */
package com.ixlebex.android.domain.interfaces;

public interface FilterHandler {

    void addFilter(String type, String filter);

    void resetFilter(String type);

    void resetFilter(String type, String filter);

    void resetAll();

    boolean hasFilter(String type, String filter);
}
