/*
 * Seven named constants, with UNSPECIFIED first at ordinal zero.
 */
package com.ixlebex.android.core.drillDownViews

enum class UserListSource {
    UNSPECIFIED,
    CREATE,
    CREATE_REFERENCE,
    EDIT,
    EDIT_REFERENCE,
    TRANSITION,
    TRANSITION_REFERENCE;
}
