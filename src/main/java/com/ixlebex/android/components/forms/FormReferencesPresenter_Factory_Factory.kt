/*
 * Builds FormReferencesPresenter.Factory objects for Dagger by holding one javax.inject Provider
 * per constructor dependency and resolving them on demand. The constructor stores the five
 * providers. get() pulls a value from each and hands them to newInstance. The companion's create
 * and newInstance are Java-callable static entry points, one for wiring with providers and one for
 * direct construction. Nothing is cached, so each get() call builds a new presenter factory from
 * whatever the providers return at that moment.
 */
package com.ixlebex.android.components.forms

import com.ixlebex.android.analytics.ReferenceAnalytics
import com.ixlebex.pgfoundation.ProjectUid
import javax.inject.Provider
import kotlin.jvm.JvmStatic

class FormReferencesPresenter_Factory_Factory : dagger.internal.Factory<FormReferencesPresenter.Factory> {
    constructor(
        formReferencesRepository: javax.inject.Provider<*>, 
        formReferenceController: javax.inject.Provider<*>, 
        formNavigator: javax.inject.Provider<*>, 
        referenceAnalytics: javax.inject.Provider<*>, 
        projectUid: javax.inject.Provider<*>, 
    ) : super() {
        // These casts are unchecked because generic types are erased, so a provider of the wrong
        // type is not caught here; it only fails with a ClassCastException when get() casts the
        // provided value.
        this.formReferencesRepository = formReferencesRepository as javax.inject.Provider<FormReferencesRepository>
        this.formReferenceController = formReferenceController as javax.inject.Provider<FormReferenceController>
        this.formNavigator = formNavigator as javax.inject.Provider<FormNavigator>
        this.referenceAnalytics = referenceAnalytics as javax.inject.Provider<com.ixlebex.android.analytics.ReferenceAnalytics>
        this.projectUid = projectUid as javax.inject.Provider<com.ixlebex.pgfoundation.ProjectUid>
    }

    
      /**
       * The fields stay star-typed, so get() must cast each provided value back to its concrete
       * type.
       */
      private val formReferencesRepository: Provider<*>

      private val formReferenceController: Provider<*>

      private val formNavigator: Provider<*>

      private val referenceAnalytics: Provider<*>

      private val projectUid: Provider<*>

    public override fun get(): FormReferencesPresenter.Factory {
        // Arguments are evaluated left to right, so the providers are queried in constructor
        // order, repository first and project uid last.
        return newInstance(formReferencesRepository.get() as com.ixlebex.android.components.forms.FormReferencesRepository,
            formReferenceController.get() as com.ixlebex.android.components.forms.FormReferenceController,
            formNavigator.get() as com.ixlebex.android.components.forms.FormNavigator,
            referenceAnalytics.get() as com.ixlebex.android.analytics.ReferenceAnalytics,
            projectUid.get() as com.ixlebex.pgfoundation.ProjectUid
        )
    }

    public companion object {
        @JvmStatic
        public fun create(formReferencesRepository: javax.inject.Provider<*>, formReferenceController:
                javax.inject.Provider<*>, formNavigator: javax.inject.Provider<*>, referenceAnalytics:
                javax.inject.Provider<*>, projectUid: javax.inject.Provider<*>): FormReferencesPresenter_Factory_Factory =
            FormReferencesPresenter_Factory_Factory(formReferencesRepository, formReferenceController,
                formNavigator, referenceAnalytics, projectUid)

        /**
         * Calls the presenter factory constructor directly with ready values; get() delegates here
         * after resolving its providers.
         */
        @JvmStatic
        public fun newInstance(formReferencesRepository: FormReferencesRepository, formReferenceController:
                FormReferenceController, formNavigator: FormNavigator, referenceAnalytics: ReferenceAnalytics,
                projectUid: ProjectUid): FormReferencesPresenter.Factory =
            FormReferencesPresenter.Factory(formReferencesRepository, formReferenceController,
                formNavigator, referenceAnalytics, projectUid)
    }
}
