/*
 * Stores the chosen sheet order as one string preference and turns it back into a SheetOrder
 * through SheetDisplayUtils, either once or as an Observable that follows later changes. Saves and
 * reset write straight to the SharedPreferences, and the observable reads them through a
 * SharedPreferenceData wrapper that is created the first time it is needed.
 */
package com.ixlebex.android.dmodel.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.ixlebex.android.core.util.SheetDisplayUtils;
import com.ixlebex.android.domain.sheets.SheetOrder;
import com.ixlebex.android.io.preferences.SharedPreferenceData;

import io.reactivex.Observable;

public class SheetOrderRepo {
    private static final String PREF_KEY_SHEET_ORDER = "sheet_order";

    public static SheetOrderRepo getRepo(Context context) {
        Context appContext = context.getApplicationContext();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
        return new SheetOrderRepo(prefs);
    }

    private final SharedPreferences prefs;
    private SharedPreferenceData data;

    private SheetOrderRepo(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public SheetOrder getSheetOrder() {
        // An unset key is read as the empty string, and that string is what SheetDisplayUtils
        // receives; reset returns the preference to this state.
        String order = prefs.getString(PREF_KEY_SHEET_ORDER, "");
        return SheetDisplayUtils.getSheetOrder(order);
    }

    public Observable<SheetOrder> observeSheetOrder() {
        return getData()
            .string(PREF_KEY_SHEET_ORDER, "")
            .map(SheetDisplayUtils::getSheetOrder);
    }

    /**
     * apply() updates the in-memory value at once and writes it to disk in the background.
     */
    public void saveSheetOrder(SheetOrder sheetOrder) {
        prefs .edit()
            .putString(PREF_KEY_SHEET_ORDER, sheetOrder.getPreferenceKey())
            .apply();
    }

    public void reset() {
        prefs .edit()
            .remove(PREF_KEY_SHEET_ORDER)
            .apply();
    }

    private SharedPreferenceData getData() {
        // The wrapper is built on the first observeSheetOrder call and reused for later calls.
        if (data == null) {
            data = new SharedPreferenceData(this.prefs);
        }
        return data;
    }
}
