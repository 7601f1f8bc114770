/*
 * Merges the public annotation repository contract with Upsertable for Annotation, deletion by
 * AnnotationUid, Repository and ProjectScoped, so internal code can reach reads and writes through
 * one type.
 */
package com.ixlebex.pgfoundation.feature.annotations_internal

import com.ixlebex.pgfoundation.AnnotationUid
import com.ixlebex.pgfoundation.domain.interfaces.ProjectScoped
import com.ixlebex.pgfoundation.feature.annotations.models.Annotation
import com.ixlebex.pgfoundation.feature.annotations.repositories.AnnotationRepository
import com.ixlebex.pgfoundation.repositories.Deletable
import com.ixlebex.pgfoundation.repositories.Repository
import com.ixlebex.pgfoundation.repositories.Upsertable

interface AnnotationRepositoryInternal : AnnotationRepository, Upsertable<Annotation>, Deletable<AnnotationUid>, Repository, ProjectScoped
