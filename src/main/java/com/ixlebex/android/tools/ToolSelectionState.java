/*
 * The result of a tool click: activation turned on, turned off, or left unchanged (NONE).
 */
package com.ixlebex.android.tools;

public enum ToolSelectionState {
    ACTIVE,
    INACTIVE,
    NONE
}
