/*
 * Turns one SqlCursor row into a value using the same 36-column layout as
 * SelectAllUsersCursorMapper. It reads each column by a fixed zero-based index, decodes the
 * identifier, status, company and timestamp columns through the adapters on RfiCompositeQueries,
 * and passes the results to the mapper in order. Any change to the query's columns must be matched
 * here and in the lambda type.
 */
package com.ixlebex.pgfoundation.sqldelight.project

import app.cash.sqldelight.db.SqlCursor
import com.ixlebex.pgfoundation.CompanyUid
import com.ixlebex.pgfoundation.OxygenUid
import com.ixlebex.pgfoundation.IxleBexUid
import com.ixlebex.pgfoundation.UserUid
import com.ixlebex.pgfoundation.domain.datetime.AbsoluteDateTime
import com.ixlebex.pgfoundation.domain.models.user.UserStatus
import com.ixlebex.pgfoundation.domain.utility.DbEnum

/**
 * The mapper's 36 parameter types repeat the cursor reads one for one, so the typed invoke of
 * UsersByOxygenUidsRowFactory fits this signature.
 */
internal class UsersByOxygenUidsCursorMapper (private val mapper: (UserUid, String, String?, String?, String?, OxygenUid, String?, String?, String?, String?, String?, String?, String?, String?, String?, String?, String?, String?, String?, String?, CompanyUid?, DbEnum<UserStatus>, Boolean, Boolean, Boolean, IxleBexUid?, CompanyUid?, String?, AbsoluteDateTime?, AbsoluteDateTime?, OxygenUid?, String?, String?, String, Long, Long) -> Any?, private val queries: RfiCompositeQueries) : Function1<SqlCursor, Any?> {
    public override fun invoke(cursor: SqlCursor): Any? {
        // The p-number is the cursor index plus two, so column 5 becomes p7 and column 33 becomes
        // p35.
        val p1Adapter = queries.RfiExternalUserAdapter.uidAdapter
        // !! makes this column mandatory; a NULL aborts the whole row with NullPointerException.
        val p2 = cursor.getString(0)!!.let { p1Adapter.decode(it) }
        val p3 = cursor.getString(1)!!
        val p4 = cursor.getString(2)
        val p5 = cursor.getString(3)
        // Nullable text columns reach the mapper as read, with no decoding.
        val p6 = cursor.getString(4)
        val p7Adapter = queries.RfiExternalUserAdapter.autodeskIdAdapter
        val p7 = cursor.getString(5)!!.let { p7Adapter.decode(it) }
        val p8 = cursor.getString(6)
        val p9 = cursor.getString(7)
        val p10 = cursor.getString(8)
        val p11 = cursor.getString(9)
        val p12 = cursor.getString(10)
        val p13 = cursor.getString(11)
        val p14 = cursor.getString(12)
        val p15 = cursor.getString(13)
        val p16 = cursor.getString(14)
        val p17 = cursor.getString(15)
        val p18 = cursor.getString(16)
        val p19 = cursor.getString(17)
        val p20 = cursor.getString(18)
        val p21 = cursor.getString(19)
        val p22Adapter = queries.RfiExternalUserAdapter.companyIdAdapter
        // With ?.let, the company id adapter decodes only a non-null value, and a NULL column
        // stays null.
        val p22 = cursor.getString(20)?.let { p22Adapter.decode(it) }
        val p23Adapter = queries.RfiExternalUserAdapter.statusAdapter
        val p23 = cursor.getString(21)!!.let { p23Adapter.decode(it) }
        // The three booleans are required; getBoolean returns null for a NULL column, and !! turns
        // that into an exception.
        val p24 = cursor.getBoolean(22)!!
        val p25 = cursor.getBoolean(23)!!
        val p26 = cursor.getBoolean(24)!!
        val p27Adapter = queries.RfiExternalUserAdapter.ixleBexUidAdapter
        val p27 = cursor.getString(25)?.let { p27Adapter.decode(it) }
        // From column 26 onward, adapters come from CompanyAdapter, and every read up to column 32
        // allows NULL.
        val p28Adapter = queries.CompanyAdapter.uidAdapter
        val p28 = cursor.getString(26)?.let { p28Adapter.decode(it) }
        val p29 = cursor.getString(27)
        val p30Adapter = queries.CompanyAdapter.createdAtAdapter
        val p30 = cursor.getString(28)?.let { p30Adapter.decode(it) }
        val p31Adapter = queries.CompanyAdapter.updatedAtAdapter
        val p31 = cursor.getString(29)?.let { p31Adapter.decode(it) }
        val p32Adapter = queries.CompanyAdapter.memberGroupIdAdapter
        val p32 = cursor.getString(30)?.let { p32Adapter.decode(it) }
        val p33 = cursor.getString(31)
        val p34 = cursor.getString(32)
        // Column 33 is required text, while columns 34 and 35 are required counts read as Long.
        val p35 = cursor.getString(33)!!
        val p36 = cursor.getLong(34)!!
        val p37 = cursor.getLong(35)!!
        // Arguments follow cursor order exactly, so the lambda's first parameter receives column 0
        // and its last receives column 35.
        return mapper(p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15, p16, p17, p18, p19, p20,
            p21, p22, p23, p24, p25, p26, p27, p28, p29, p30, p31, p32, p33, p34, p35, p36, p37)
    }
}
