/*
 * Saves sheet texts together with one search index entry for each of them. save bulk inserts the
 * SheetText rows first, then SearchText rows built by fromSheetText. Each entry points at its
 * source text uid and its owning sheet uid and has the type SHEET_TEXT.
 */
package com.ixlebex.android.dmodel.mapper;

import android.content.Context;

import com.ixlebex.android.dmodel.SearchText;
import com.ixlebex.android.dmodel.SheetText;

import java.util.ArrayList;
import java.util.List;

public class SheetTextPersistence {
    private final Context context;

    public SheetTextPersistence(Context context) {
        this.context = context;
    }

    public void save(List<SheetText> sheetTexts) {
        new CrudMapper<>(context, new SheetText()).bulkInsert(sheetTexts);
        // An empty list makes both bulk inserts return 0 without any provider call.
        new CrudMapper<>(context, new SearchText()).bulkInsert(fromSheetTextList(sheetTexts));
    }

    public List<SearchText> fromSheetTextList(final List<SheetText> sheetTexts) {
        final List<SearchText> searchTexts = new ArrayList<>();
        for (final SheetText sheetText : sheetTexts)
            searchTexts.add(fromSheetText(sheetText));
        return searchTexts;
    }

    public SearchText fromSheetText(final SheetText sheetText) {
        final SearchText searchText = new SearchText();
        searchText.setSourceUid(sheetText.getUid());
        searchText.setReferredItemUid(sheetText.getSheetUid());
        searchText.setText(sheetText.getText());
        searchText.setType(SearchText.Type.SHEET_TEXT);
        return searchText;
    }
}
