/*
 * Sheet queries: a filtered sheet list with a favorite flag, the sheets linked to a form through
 * related_sheet, a count, and project cleanup.
 */
package com.ixlebex.android.room.daos

import androidx.room.Dao
import androidx.room.Query

import com.ixlebex.android.room.entities.SheetEntity
import com.ixlebex.android.room.entities.SheetWithFavorite

import io.reactivex.Flowable

@Dao
interface SheetDao {

    @Query("DELETE FROM sheet WHERE project_uid = :projectUid")
    fun deleteByProjectUid(projectUid: String)

    /**
     * An empty sheetUid or historySetUid switches its filter off through the = '' test; for
     * example, getSheet(historySetUid = "h1") returns every shown sheet whose current history set
     * is h1. AND binds before OR, so a sheet is shown when neither its package is hidden nor
     * deleted, or whenever on_markup is 1. favorite is 1 if any sheet_user_favorite row exists for
     * the sheet and project.
     */
    @Query(
        "SELECT sheet.*," +
            "EXISTS(SELECT 1 FROM sheet_user_favorite " +
            "WHERE sheet.uid = sheet_user_favorite.sheet_uid AND sheet.project_uid = sheet_user_favorite.project_uid) as favorite " +
            "FROM sheet " +
            "LEFT JOIN history_set ON sheet.current_history_set_uid = history_set.uid " +
            "WHERE (hidden_package is 0 AND deleted_package is 0 OR on_markup is 1) AND (sheet.uid = :sheetUid OR :sheetUid = '') AND (history_set.uid = :historySetUid OR :historySetUid = '') " +
            "ORDER BY sheet_number, sheet_set, sheet_name",
    )
    fun getSheet(sheetUid: String = "", historySetUid: String = ""): Flowable<List<SheetWithFavorite>>
    /**
     * Follows related_sheet from the given project_general_form uid to its sheets.
     */
    @Query(
        "SELECT sh.* FROM sheet sh " +
            "INNER JOIN related_sheet rs ON sh.uid = rs.sheet_uid " +
            "INNER JOIN project_general_form pgf ON rs.recordable_uid = pgf.uid " +
            "WHERE pgf.uid = :rfiV2Uid " +
            "ORDER BY pgf.updated_at ",
    )
    fun mostRecentSheetsRelatedToRfiV2(rfiV2Uid: String): Flowable<List<SheetEntity>>

    /**
     * Counts without getSheet's on_markup exception, so markup sheets in hidden or deleted
     * packages are not counted.
     */
    @Query("SELECT COUNT(uid) FROM sheet WHERE project_uid = :projectUid AND hidden_package is 0 AND deleted_package is 0")
    fun getDisplayableCount(projectUid: String): Flowable<Int>
}
