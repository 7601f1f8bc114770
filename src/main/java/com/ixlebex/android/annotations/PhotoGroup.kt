/*
 * Represents a photo annotation holding an ordered list of photo ids and a title, which Jackson
 * reads and writes under the names photos and title. Its type is set to photo on construction.
 * Edit and delete toolbars reach it through visitor double dispatch, and it opts out of batch
 * removal.
 */
package com.ixlebex.android.annotations

import com.fasterxml.jackson.annotation.JsonProperty
import com.ixlebex.android.R
import com.ixlebex.android.annotationdetail.AnnotationDetailDeleteToolbarVisitable
import com.ixlebex.android.annotationdetail.AnnotationDetailDeleteToolbarVisitor
import com.ixlebex.android.annotationdetail.AnnotationDetailEditToolbarVisitable
import com.ixlebex.android.annotationdetail.AnnotationDetailEditToolbarVisitor
import com.ixlebex.android.helpers.Utils

class PhotoGroup : PointAnnotation(), AnnotationDetailEditToolbarVisitable, AnnotationDetailDeleteToolbarVisitable {
    @JsonProperty("photos")
    var photoUids: ArrayList<String> = ArrayList()

    @JsonProperty("title")
    var title = ""

    fun clearPhotoUids() {
        photoUids.clear()
    }

    fun addPhotoUid(photoUid: String) {
        photoUids.add(photoUid)
    }

    /**
     * Removes only the first matching id; an id that is not present leaves the list unchanged.
     */
    fun removePhotoUid(photoUid: String) {
        photoUids.remove(photoUid)
    }

    /**
     * Returns the published plural only when the caller asks for it and the group is published.
     */
    override fun getPluralResource(specifyPublished: Boolean): Int {
        if (specifyPublished && isPublished) {
            return R.plurals.annotation_description_master_photo
        }
        return R.plurals.annotation_description_photo
    }

    init {
        type = "photo"
    }

    /**
     * Compares the shared annotation fields plus title and the photo id list, where order matters;
     * any other type gives false.
     */
    override fun equals(any: Any?): Boolean {
        if (any !is PhotoGroup) return false
        return (Utils.equals(uid, any.uid)
                && Utils.equals(projectUid, any.projectUid)
                && Utils.equals(sheetUid, any.sheetUid)
                && Utils.equals(visibility, any.visibility)
                && Utils.equals(createdAt, any.createdAt)
                && Utils.equals(createdByEmail, any.createdByEmail)
                && Utils.equals(type, any.type)
                && Utils.equals(color, any.color)
                && Utils.equals(title, any.title)
                && Utils.equals(photoUids, any.photoUids))
    }

    override fun accept(visitor: AnnotationDetailEditToolbarVisitor) {
        visitor.visit(this)
    }

    override fun accept(visitor: AnnotationDetailDeleteToolbarVisitor) {
        visitor.visit(this)
    }

    override fun canBatchRemove(): Boolean {
        return false
    }

    companion object {
        /**
         * A single shared instance, exposed to Java callers as a static field.
         */
        @JvmField
        val EMPTY = PhotoGroup()
    }
}
