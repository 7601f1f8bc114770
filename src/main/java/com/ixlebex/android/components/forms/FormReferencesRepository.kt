/*
 * Streams the forms linked to an entity by reading its FORMS-domain relationships and loading the
 * matching form models. Whole-form relationships are looked up by uid. Form-field relationships
 * are grouped by parent form into lists of schema uids and looked up together. The two result
 * streams are merged into one list.
 */
package com.ixlebex.android.components.forms

import com.ixlebex.android.domain.forms.getFormFieldEntityUidAndSchema
import com.ixlebex.android.domain.model.FormModel
import com.ixlebex.android.domain.repository.FormRepository
import com.ixlebex.pgfoundation.RelationshipEntityUid
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipDomain
import com.ixlebex.pgfoundation.domain.models.relationship.RelationshipEntityType
import com.ixlebex.pgfoundation.feature.misc.repositories.RelationshipRepository
import com.ixlebex.pgfoundation.observableList
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import javax.inject.Inject

class FormReferencesRepository @Inject constructor(
        private val relationshipRepository: RelationshipRepository,
        private val formRepository : FormRepository
) {
    fun getForms(entityUid: String): Observable<List<FormModel>> {
        // switchMap drops the previous form queries whenever the relationship list re-emits, so
        // output only comes from the latest relationship list.
        return relationshipRepository.getRelationshipsForDomain(RelationshipEntityUid(entityUid), RelationshipDomain.FORMS)
                .observableList()
                .switchMap { formReferenceList ->
                    val formItemUidsAndSchemaUidsMap = HashMap<String, MutableList<String>>()
                    //Convert each of the relationships for domain form field to a map,
                    // key is uid of parent form and value is list of schema ids
                    val filterFormFields = formReferenceList.filter { it.type == RelationshipEntityType.FORM_FIELD }
                    // Each field relationship uid yields an (entity uid, schema uid) pair; for
                    // pairs (a, s1), (a, s2), (b, s3) the map becomes a to [s1, s2] and b to [s3],
                    // keeping duplicates and insertion order within each list.
                    for ((entityUid, schemaId) in filterFormFields.map { it.uid.uidString.getFormFieldEntityUidAndSchema() }) {
                        if (!formItemUidsAndSchemaUidsMap.containsKey(entityUid))
                            formItemUidsAndSchemaUidsMap[entityUid] = mutableListOf()
                        formItemUidsAndSchemaUidsMap[entityUid]?.add(schemaId)
                    }

                    //Convert each of the relationships for domain form to a list of form uids
                    val formUids = formReferenceList.filter { it.type == RelationshipEntityType.FORM }
                            .map { it.uid.uidString }

                    // Shadows the outer formReferenceList; from here the name means the fetched
                    // form stream, not the relationships.
                    val formReferenceList = formRepository.fetchByUids(formUids)
                    val formItemReferenceList = formRepository.fetchByUidWithSchemaUid(HashMap<String, List<String>>(formItemUidsAndSchemaUidsMap))
                    // combineLatest emits nothing until both streams have emitted once, then
                    // re-emits on either change; whole forms come first and field-based forms
                    // after, with no de-duplication.
                    Flowable.combineLatest(formReferenceList, formItemReferenceList,
                            BiFunction<List<FormModel>, List<FormModel>, List<FormModel>> { t1, t2 ->
                                val list = arrayListOf<FormModel>()
                                list.addAll(t1)
                                list.addAll(t2)
                                list.toList()
                            }).toObservable()
                }
    }
}
