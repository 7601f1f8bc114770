package com.ixlebex.android.fieldreports.instanceV2.mobius

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.ixlebex.android.components.forms.FormReferenceData
import com.ixlebex.android.controllers.PdfOpenRequest
import com.ixlebex.android.controllers.PdfOpenResponse
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.room.entities.FieldReportInstanceEntity
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.FormTemplateUid
import com.ixlebex.pgfoundation.FormUid
import com.ixlebex.pgfoundation.OperationUid
import com.ixlebex.pgfoundation.ProjectUid

/**
 * instanceUid defaults to null, and then both the cache lookup and the fresh State receive null.
 */
class FormInstanceMobius(
        private val projectUid: ProjectUid,
        private val newFieldsLoader: NewFieldsLoader,
        private val persistentCache: PersistentCache,
        private val instanceUid: FormInstanceUid? = null,
        private val savedStateHandle: SavedStateHandle
) : MobiusViewModel<FormInstanceMobius.Action, FormInstanceMobius.Effect, FormInstanceMobius.State, FormInstanceMobius.RenderData, FormInstanceMobius.Events>() {

    /**
     * A cached state for this instance takes precedence. A fresh State is built only when the
     * cache returns null.
     */
    override fun getInitialModel() = persistentCache.getStateForFormInstance(instanceUid)
            ?: State(projectUid, instanceUid = instanceUid)

    // Factory that builds the ViewModel with its SavedStateHandle
    class Factory(
            private val projectUid: ProjectUid,
            private val newFieldsLoader: NewFieldsLoader,
            private val persistentCache: PersistentCache,
            private val instanceUid: FormInstanceUid? = null,
            owner: SavedStateRegistryOwner,
            defaultArgs: Bundle? = null
    ) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
        // The key and modelClass are ignored, so this factory always builds FormInstanceMobius.
        // The cast to T is unchecked, so it must only be asked for that class. The handle is the
        // one the framework supplies for this ViewModel.
        override fun <T : ViewModel?> create(
                key: String,
                modelClass: Class<T>,
                handle: SavedStateHandle
        ) = FormInstanceMobius(
                projectUid = projectUid,
                newFieldsLoader = newFieldsLoader,
                persistentCache = persistentCache,
                savedStateHandle = handle,
                instanceUid = instanceUid

        ) as T
    }

    // Inputs handled by the form instance screen, each carrying its payload
    sealed class Action {

        /**
         * Objects carry no payload, so every dispatch of one of these is the same instance.
         */
        object PositiveDialogClick : Action()

        /**
         * Unlike the data classes here, this is an open plain class, so it can be subclassed and
         * two instances are equal only if they are the same object.
         */
        open class PushOperation(val operationDescription: String) : Action()

        data class OnInstanceUpdate(
                val formUid: FormUid?,
                val entity: FieldReportInstanceEntity,
                val parentTypeUid: String?,
                val parentUid: String?,
                val formLevelDescription: String?,
                val numberOfSections: Int,
                val hasSectionAssignees: Boolean
        ) : Action()

        data class RemoveOperationUid(
                val operationUid: OperationUid
        ) : Action()

        data class OnError(
                val throwable: Throwable
        ) : Action()

        object ResetRequiredSchema: Action()

        data class OpenFormInstance(
                val projectUid: ProjectUid,
                val templateTypeUid: FormTemplateUid?,
                val formInstanceUid: FormInstanceUid
        ) : Action()

        data class OpenTask(
                val taskUid: String,
                val isEditable: Boolean
        ) : Action()

        data class OpenPdf(val displayString: String, val isEditable: Boolean) : Action()
        data class PdfRequest(val pdfOpenRequest: PdfOpenRequest) : Action()
        data class PdfResponse(val pdfOpenResponse: PdfOpenResponse) : Action()
        data class SaveFormReference(
                val formReferenceData: FormReferenceData,
                val instanceUid: FormInstanceUid
        ) : Action()
    }
}
