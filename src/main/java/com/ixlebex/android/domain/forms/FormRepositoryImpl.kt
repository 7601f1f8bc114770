/*
 * Adapts the foundation FormInstanceRepository to the app's FormRepository for one project. Both
 * fetches turn foundation form-instance records into FormModel.AccFromIxlebexFoundation values
 * that carry the projectUid given at construction, and return them as a Flowable of lists. The
 * schema-aware fetch runs one query per form and merges the latest results, while the count
 * methods return plain Long values.
 */
package com.ixlebex.android.domain.forms

import com.ixlebex.android.domain.model.FormModel
import com.ixlebex.android.domain.repository.FormRepository
import com.ixlebex.pgfoundation.FormFieldUid
import com.ixlebex.pgfoundation.FormInstanceUid
import com.ixlebex.pgfoundation.GGLocationUid
import com.ixlebex.pgfoundation.ProjectUid
import com.ixlebex.pgfoundation.flowableList
import com.ixlebex.pgfoundation.feature.forms.repositories.FormInstanceRepository
import io.reactivex.Flowable

/**
 * projectUid is never passed to the repository queries here; it is only copied into each model.
 */
class FormRepositoryImpl(
    private val projectUid: ProjectUid,
    private val formInstanceRepository: FormInstanceRepository
) : FormRepository {

    /**
     * Models from this path carry no section item, so formFieldUid is always null.
     */
    override fun fetchByUids(uids: List<String>): Flowable<List<FormModel>> {
        // All uids go into one query as FormInstanceUid values, and each emitted record list maps
        // one-to-one into models.
        return formInstanceRepository.getFormInstancesWithDisplayNamesByFormInstanceUids(formInstanceUids = uids.map { FormInstanceUid(it) })
            .flowableList()
            .map {
                it.map {
                    FormModel.AccFromIxlebexFoundation(
                        projectUid = projectUid,
                        formInstanceUid = it.uid,
                        templateTypeName = it.formTemplateDisplayName,
                        templateUid = it.formTemplateUid,
                        reportNum = it.formNum?.toInt(),
                        formInstanceStatus = it.status,
                        formDate = it.formDate,
                        formName = it.name,
                        createdByName = it.createdByDisplayName,
                        updatedByName = it.updatedByDisplayName,
                        updatedAt = it.updatedAt.unixMillis(),
                        formFieldUid = null
                    )
                }
            }
    }

    /**
     * Keys are form instance uids and values are the form field uids to load for that form; each
     * key gets its own query stream.
     */
    override fun fetchByUidWithSchemaUid(formUidWithSchemaMap: HashMap<String, List<String>>)
            : Flowable<List<FormModel>> {
        // combineLatest over zero sources completes without emitting, so subscribers would get no
        // list; a single empty list is emitted instead.
        if (formUidWithSchemaMap.isEmpty()) {
            return Flowable.just(emptyList())
        }
        // Emits only after every per-form stream has emitted once, then again whenever any stream
        // emits, combining each stream's latest list; merged order follows HashMap iteration.
        return Flowable.combineLatest(
            formUidWithSchemaMap.map { (formUid, formSchemaUids) ->
                formInstanceRepository.getFormInstancesWithDisplayNamesAndSectionItemByFormInstanceUid(
                    formInstanceUid = FormInstanceUid(formUid),
                    formFieldUids = formSchemaUids.map { FormFieldUid(it) }
                )
                .flowableList()
                .map {
                        // Unlike fetchByUids, each model keeps the record's own formFieldUid.
                        it.map {
                            // schemaTitle reads e.g. "2.3: Label" for section index 2,
                            // item index 3 and label "Label".
                            FormModel.AccFromIxlebexFoundation(
                                projectUid = projectUid,
                                formInstanceUid = it.uid,
                                templateTypeName = it.formTemplateDisplayName,
                                templateUid = it.formTemplateUid,
                                reportNum = it.formNum?.toInt(),
                                formInstanceStatus = it.status,
                                formDate = it.formDate,
                                formName = it.name,
                                createdByName = it.createdByDisplayName,
                                updatedByName = it.updatedByDisplayName,
                                updatedAt = it.updatedAt.unixMillis(),
                                formFieldUid = it.formFieldUid,
                                schemaTitle ="${it.sectionDisplayIndex}.${it.sectionItemDisplayIndex}: ${it.sectionItemLabel}"
                            )
                        }
                }
            }
        ) { formModelLists: Array<Any> ->
            // Merge the per-form result lists into a single list
            formModelLists.filterIsInstance<List<FormModel>>().flatten()
        }
    }

    /**
     * The count is read through single(), so callers get a plain Long rather than a stream.
     */
    override fun countFormsWithLocation(): Long {
        return formInstanceRepository.getCountWithAnyLocationUid().single()
    }

    /**
     * Same as countFormsWithLocation, but limited to the given locations, each wrapped as
     * GGLocationUid.
     */
    override fun countFormsForLocationIds(locationUids: List<String>): Long {
        return formInstanceRepository.getCountWithLocationUids(locationUids.map { GGLocationUid(it)}).single()
    }
}
