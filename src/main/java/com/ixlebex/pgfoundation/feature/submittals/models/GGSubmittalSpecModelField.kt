/*
 * Names the seven properties of GGSubmittalSpecModel in constructor order; the trailing semicolon
 * only ends the entry list.
 */
package com.ixlebex.pgfoundation.feature.submittals.models

enum class GGSubmittalSpecModelField {
    UID, TITLE, IDENTIFIER, CREATED_BY, CREATED_AT, UPDATED_AT, UPDATED_BY, ;
}
