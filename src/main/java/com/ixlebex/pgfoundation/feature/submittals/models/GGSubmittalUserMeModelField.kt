/*
 * Names the two fields, UID and ROLES, as enum constants.
 */
package com.ixlebex.pgfoundation.feature.submittals.models

enum class GGSubmittalUserMeModelField {
    UID, ROLES;
}
