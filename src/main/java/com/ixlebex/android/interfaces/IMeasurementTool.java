/*
 * Implementers refresh their size text whenever updateSizeString is called.
 */
package com.ixlebex.android.interfaces;

public interface IMeasurementTool
{
    public void updateSizeString();
}
