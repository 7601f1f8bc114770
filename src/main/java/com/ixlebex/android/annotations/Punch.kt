/*
 * Models a point annotation tied to an issue. The issue uid is written to JSON under the key
 * "punch" and to the database ContentValues under "issue_uid". A Punch counts as valid only once
 * that uid is non-empty. It reports the "stamp" type and picks a master or regular plural
 * description. It passes itself to the visitors of the edit and delete toolbars.
 */
package com.ixlebex.android.annotations

import android.content.ContentValues
import android.text.TextUtils
import com.fasterxml.jackson.annotation.JsonProperty
import com.ixlebex.android.R
import com.ixlebex.android.annotationdetail.AnnotationDetailDeleteToolbarVisitable
import com.ixlebex.android.annotationdetail.AnnotationDetailDeleteToolbarVisitor
import com.ixlebex.android.annotationdetail.AnnotationDetailEditToolbarVisitable
import com.ixlebex.android.annotationdetail.AnnotationDetailEditToolbarVisitor
import com.ixlebex.android.helpers.Utils

class Punch : PointAnnotation(), AnnotationDetailEditToolbarVisitable, AnnotationDetailDeleteToolbarVisitable {
    @JsonProperty("punch")
    var issueUid = ""
    var issueCreatedBy: String? = null

    init {
        // Runs after the superclass initializer, so it replaces whatever type that initializer
        // set.
        type = "stamp"
    }

    override fun isValid(): Boolean = !TextUtils.isEmpty(issueUid)

    override fun toContentValues(): ContentValues {
        // Starts from the base annotation columns and adds only the issue uid; issueCreatedBy is
        // not written.
        val annotationValues = super.toContentValues()
        annotationValues.put("issue_uid", issueUid)
        return annotationValues
    }

    override fun getPluralResource(specifyPublished: Boolean): Int {
        return if (specifyPublished && isPublished) {
            R.plurals.annotation_description_master_punch
        } else {
            R.plurals.annotation_description_punch
        }
    }

    /**
     * Only the fields listed take part in equality, so issueCreatedBy and any inherited state not
     * named here never make two punches unequal.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Punch) {
            Utils.equals(uid, other.uid) &&
                    Utils.equals(projectUid, other.projectUid) &&
                    Utils.equals(sheetUid, other.sheetUid) &&
                    Utils.equals(visibility, other.visibility) &&
                    Utils.equals(createdAt, other.createdAt) &&
                    Utils.equals(createdByEmail, other.createdByEmail) &&
                    Utils.equals(type, other.type) &&
                    Utils.equals(color, other.color) &&
                    Utils.equals(issueUid, other.issueUid)
        } else false
    }

    /**
     * Punches are left out of batch removal.
     */
    override fun canBatchRemove(): Boolean {
        return false
    }

    override fun accept(visitor: AnnotationDetailEditToolbarVisitor) {
        // visit(this) resolves to the visitor overload that matches Punch as the argument type.
        visitor.visit(this)
    }

    override fun accept(visitor: AnnotationDetailDeleteToolbarVisitor) {
        visitor.visit(this)
    }

    /**
     * trimIndent strips the shared leading whitespace, giving one key=value pair per line;
     * projectUid and issueCreatedBy are left out.
     */
    override fun toString() = """
            uid=$uid
            sheetUid=$sheetUid
            visibility=$visibility
            createdAt=$createdAt
            createdByEmail=$createdByEmail
            type=$type
            color=$color
            issueUid=$issueUid
        """.trimIndent()

    companion object {
        // A single shared instance whose issueUid is empty, so it is never valid, and its mutable
        // fields are the same object for every caller.
        @JvmField
        val EMPTY = Punch()
    }
}
