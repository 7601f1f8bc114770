/*
 * Drives a form element that shows the photo references, issue references and notes attached to
 * one item. It exposes an observable of the item's related entities, keyed by instance uid and the
 * element's schema. Callers pass each resulting list to the photo or issue update method, which
 * stores it and then notifies the reference listener. The counts and visibility are read from that
 * stored data. A click hands this view model to the select listener.
 */
package com.ixlebex.android.fieldreports.pgf

import android.view.View
import androidx.databinding.ObservableBoolean
import com.jakewharton.rxrelay2.PublishRelay
import com.ixlebex.android.dmodel.PgfValuesRow
import com.ixlebex.android.domain.flags.ProjectFlags
import com.ixlebex.android.fieldreports.references.itemlevel.ItemLevelReferenceData
import com.ixlebex.android.io.json.fieldreports.pgf.Action
import com.ixlebex.android.io.json.fieldreports.pgf.LayoutElementJson
import com.ixlebex.android.io.json.fieldreports.pgf.PgfJson
import com.ixlebex.pgfoundation.feature.misc.repositories.RelationshipRepository
import com.ixlebex.pgfoundation.models.relationship.RelationshipEntityModel
import com.ixlebex.pgfoundation.observableList
import io.reactivex.Observable
import java.util.Objects

class ReferencesViewModel(val pgfValuesRow: PgfValuesRow,
                          layoutElementJson: LayoutElementJson,
                          var isEditable: Boolean,
                          private val selectListener: SelectListener<ElementViewModel<*>>,
                          val formattedLabel: String,
                          val pgfJson: PgfJson,
                          relationshipRepository: RelationshipRepository,
                          instanceUid: String,
                          private val referenceListener: ReferenceListener,
                          private val projectFlags: ProjectFlags,
                          val valueRowUpdated: PublishRelay<PgfValuesRow>,
                          val actions: List<Action>?,
                          val requiredReferenceDialogRelay: PublishRelay<RequiredReference.RequiredReferenceDialogData>)
    : ElementViewModel<LayoutElementJson>(layoutElementJson, isEditable) {

    /**
     * Holds both reference lists for this element. The same object is passed to the listener on
     * every update, so the listener always sees both lists together.
     */
    private val itemLevelReferences = ItemLevelReferenceData()

    init {
        // Copies each change of the editable observable into the isEditable property, which
        // isVisible reads.
        isEditableObservable.addOnPropertyChangedCallback(object : androidx.databinding.Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: androidx.databinding.Observable?,
                                           propertyId: Int) {
                (sender as? ObservableBoolean)?.let {
                    isEditable = it.get()
                }
            }
        })
    }

    val itemReferenceObservable: Observable<List<RelationshipEntityModel>> =
            relationshipRepository.getFormItemRelatedEntities(instanceUid, layoutElementJson.schema).observableList()
    val onClickListener = View.OnClickListener {
        selectListener.onSelected(this)
    }

    /**
     * Read once from the row's "notes" value at construction, so later changes to the row do not
     * show here.
     */
    val notes: String? = pgfValuesRow.value("notes") as String?

    fun getHasNotes(): Boolean {
        // The local copy lets the nullable property be smart-cast to a non-null string.
        val notes = notes
        return if (notes != null) {
            notes.isNotEmpty()
        } else false
    }

    val numPhotoReferencesString: String
        get() = itemLevelReferences.photoReferenceList.size.toString()
    val hasPhotoReferences: Boolean
        get() = itemLevelReferences.photoReferenceList.isNotEmpty()
    val numIssueReferencesString: String
        get() = itemLevelReferences.issueReferenceList.size.toString()
    val hasIssueReferences: Boolean
        get() = itemLevelReferences.issueReferenceList.isNotEmpty()
    fun isVisible(): Boolean {
        // For example, a read-only element with no references and empty notes is hidden, while an
        // editable one is always shown.
        return hasPhotoReferences || getHasNotes() || isEditable || hasIssueReferences
    }

    fun updatePhotoReferenceViews(photoReferenceList: List<RelationshipEntityModel>) {
        // This replaces the whole photo list, not appends to it. The listener then gets the schema
        // uid and both current lists.
        itemLevelReferences.photoReferenceList = photoReferenceList
        referenceListener.referenceListUpdated(layoutElementJson.schema, itemLevelReferences)
    }

    fun updateIssueReferenceViews(issueReferenceList: List<RelationshipEntityModel>) {
        // This replaces the issue list and leaves the photo list unchanged before the listener is
        // notified.
        itemLevelReferences.issueReferenceList = issueReferenceList
        referenceListener.referenceListUpdated(layoutElementJson.schema, itemLevelReferences)
    }

    override fun equals(other: Any?): Boolean {
        if (other is ReferencesViewModel) {
            // Two instances of this class are equal only when their notes match and the base class
            // equality also holds.
            return notes == other.notes && super.equals(other)
        }

        return super.equals(other)
    }

    override fun hashCode(): Int {
        // The hash uses notes and the layout element, so instances with the same notes and layout
        // share a hash.
        return Objects.hash(notes, layoutElementJson)
    }
}
