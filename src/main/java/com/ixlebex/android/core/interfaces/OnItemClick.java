/*
 * Callback receiving the clicked item of element type E.
 */
package com.ixlebex.android.core.interfaces;

public interface OnItemClick<E> {
    void onClick(E item);
}
