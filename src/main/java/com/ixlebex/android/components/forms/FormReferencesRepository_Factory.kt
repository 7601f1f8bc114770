/*
 * Supplies FormReferencesRepository instances to Dagger from providers for its relationship and
 * form repositories, building a new repository on each get() call; create wraps providers and
 * newInstance builds directly.
 */
package com.ixlebex.android.components.forms

import com.ixlebex.android.domain.repository.FormRepository
import com.ixlebex.pgfoundation.feature.misc.repositories.RelationshipRepository
import javax.inject.Provider
import kotlin.jvm.JvmStatic

class FormReferencesRepository_Factory : dagger.internal.Factory<FormReferencesRepository> {
    constructor(
        relationshipRepository: javax.inject.Provider<*>, 
        formRepository: javax.inject.Provider<*>, 
    ) : super() {
        // These are unchecked casts under erasure, so a mismatched provider only fails when get()
        // casts its value.
        this.relationshipRepository = relationshipRepository as javax.inject.Provider<com.ixlebex.pgfoundation.feature.misc.repositories.RelationshipRepository>
        this.formRepository = formRepository as javax.inject.Provider<com.ixlebex.android.domain.repository.FormRepository>
    }

    
      private val relationshipRepository: Provider<*>

      private val formRepository: Provider<*>

    /**
     * Resolves both providers in order, relationship repository first, then passes them to
     * newInstance.
     */
    public override fun get(): FormReferencesRepository {
        return newInstance(relationshipRepository.get() as com.ixlebex.pgfoundation.feature.misc.repositories.RelationshipRepository,
            formRepository.get() as com.ixlebex.android.domain.repository.FormRepository)
    }

    public companion object {
        @JvmStatic
        public fun create(relationshipRepository: javax.inject.Provider<*>, formRepository:
                javax.inject.Provider<*>): FormReferencesRepository_Factory = FormReferencesRepository_Factory(relationshipRepository,
            formRepository)

        /**
         * Takes concrete repositories instead of providers, so a repository can be built directly
         * without going through the providers.
         */
        @JvmStatic
        public fun newInstance(relationshipRepository: RelationshipRepository, formRepository: FormRepository):
                FormReferencesRepository = FormReferencesRepository(relationshipRepository, formRepository)
    }
}
