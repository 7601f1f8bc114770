/*
 * Room projection holding a form instance's uid, report number and template type name.
 */
package com.ixlebex.android.room.partials

import androidx.room.ColumnInfo

data class FormIdentifierData(
        @ColumnInfo(name = "uid") val uid: String,
        @ColumnInfo(name = "report_num") val reportNum: Int?,
        @ColumnInfo(name = "template_type_name") val templateTypeName: String?
) {
    companion object {
        /**
         * The table prefix keeps these columns unambiguous when a query joins other tables that
         * also have a uid.
         */
        const val SELECT = """ 
            field_report_instances.uid,
            field_report_instances.report_num,
            field_report_instances.template_type_name
        """
    }
}
