package com.ixlebex.android.fieldreports.instanceV2.mobius

import com.ixlebex.android.analytics.FieldReportAnalytics
import com.ixlebex.android.annotations.Annotation
import com.ixlebex.android.components.forms.FormReferenceData
import com.ixlebex.android.dmodel.AssetReference
import com.ixlebex.android.fieldreports.PgfValues
import com.ixlebex.android.fieldreports.instance.FieldReportInstancePushValues
import com.ixlebex.android.mvi.MobiusViewModel
import com.ixlebex.android.photos.PhotoCreationResult
import com.ixlebex.android.room.entities.FieldReportInstanceEntity
import com.ixlebex.pgfoundation.FormInstanceUid

class FormInstanceMobius(

        private val instanceUid: FormInstanceUid

) : MobiusViewModel<
            FormInstanceMobius.Action,
            FormInstanceMobius.Effect,
            FormInstanceMobius.State,
            FormInstanceMobius.RenderData,
            FormInstanceMobius.Events
            >() {

    // Sealed, so a `when` over these effects can be exhaustive, and each new subclass needs its
    // own branch.
    sealed class Effect {

        /**
         * Only entity, pushValues, the three flags and operationDescription are required. The rest
         * default to null or false, so a plain save carries no pgfValues, field or save type.
         */
        data class Save(
                val entity: FieldReportInstanceEntity,
                val pushValues: FieldReportInstancePushValues,
                val isReOpening: Boolean,
                val isLocalOnly: Boolean,
                val isExiting: Boolean,
                val operationDescription: String,
                val pgfValues: PgfValues? = null,
                val field: FieldReportAnalytics.Field? = null,
                val saveType: SaveType? = null,
                val deleteWeatherRelationship: Boolean = false
        ) : Effect()

        data class PublishPunches(
                val selectedPunches: List<Annotation>
        ) : Effect()

        data class OnPhotoCreation(
                val photoCreationResults: List<PhotoCreationResult.Success>,
                val formItemSchemaUid: String?
        ) : Effect()

        data class SaveFormReference(
                val formReferenceData: FormReferenceData,
                val instanceUid: FormInstanceUid
        ) : Effect()

        data class RemoveFormReference(
                val formReferenceData: FormReferenceData,
                val instanceUid: FormInstanceUid
        ) : Effect()

        /**
         * Unlike the form-reference effects, instanceUid here is a plain String, not a
         * FormInstanceUid.
         */
        data class RemoveReference(
                val typeUid: String,
                val instanceUid: String,
                val assetType: AssetReference.AssetType,
                val assetUid: String
        ) : Effect()

        /**
         * Assignee is the only value. A null saveType on Save means no type was given.
         */
        enum class SaveType {
            Assignee
        }

    }
}
