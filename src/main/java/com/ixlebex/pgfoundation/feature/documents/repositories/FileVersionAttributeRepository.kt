/*
 * Declares a repository type with no members, so implementers supply nothing.
 */
package com.ixlebex.pgfoundation.feature.documents.repositories

interface FileVersionAttributeRepository {}
