/*
 * Maps sheet numbers and stored preference strings to discipline categories, display modes and
 * sort orders, falling back to a fixed default for anything unknown. Three static lookup maps are
 * filled once at class load from the enum values, keyed by prefix or preference key. getAiaPrefix
 * turns a sheet number into a prefix known to the map, which getAiaCategory then resolves to an
 * AIA_CATEGORY whose label and localized name serve as a section header.
 */
package com.ixlebex.android.core.util;

import android.content.res.Resources;
import android.text.TextUtils;

import com.ixlebex.android.core.interfaces.SectionHeader;
import com.ixlebex.android.domain.sheets.SheetOrder;
import com.ixlebex.core.R;

import java.util.HashMap;
import java.util.Map;

public class SheetDisplayUtils {

    /**
     * Fallback category; its prefix "-" is itself a key in AIA_PREFIX_MAP, so getAiaCategory("-")
     * finds it by lookup.
     */
    private static final AIA_CATEGORY AIA_CATEGORY_DEFAULT   = AIA_CATEGORY.UNTAGGED;
    private static final Map<String, AIA_CATEGORY>          AIA_PREFIX_MAP           = new HashMap<>();

    static {
        // Static blocks run once, in textual order, at class load; a repeated key would keep the
        // later constant.
        for (AIA_CATEGORY prefix : AIA_CATEGORY.values()) {
            AIA_PREFIX_MAP.put(prefix.getPrefix(), prefix);
        }
    }

    private static final Map<String, SHEET_DISPLAY_MODE>  SHEET_DISPLAY_MODE_MAP       = new HashMap<>();

    static {
        for (SHEET_DISPLAY_MODE prefix : SHEET_DISPLAY_MODE.values()) {
            SHEET_DISPLAY_MODE_MAP.put(prefix.getPreferenceKey(), prefix);
        }
    }

    private static final Map<String, SheetOrder> SHEET_ORDER_MAP       = new HashMap<>();

    static {
        // If two SheetOrder constants shared a preference key, the later one in values() order
        // would win.
        for (SheetOrder prefix : SheetOrder.values()) {
            SHEET_ORDER_MAP.put(prefix.getPreferenceKey(), prefix);
        }
    }

    public static String getAiaPrefix(String sheetNumber) {
        String aiaPrefix = null;

        // TextUtils.isEmpty covers both null and "", which go straight to the default.
        if (!TextUtils.isEmpty(sheetNumber)) {
            // leading run of letters, e.g. "A" for "A101"
            String[] token = sheetNumber.split("[^a-zA-Z]");
            // The length check matters: "101" splits into only empty strings, which Java drops,
            // leaving an empty array, so the result is "-".
            if (token.length > 0)  {
                String displayNumberPrefix = token[0];
                aiaPrefix = displayNumberPrefix.toUpperCase();
            }
        }

        // Upper-casing means "a-5" gives "A"; "1A" gives an empty first token and "AB12" gives
        // "AB", neither a key, so both return "-".
        if (aiaPrefix == null || !AIA_PREFIX_MAP.containsKey(aiaPrefix)) {
            aiaPrefix = AIA_CATEGORY_DEFAULT.getPrefix();
        }

        return aiaPrefix;
    }

    public static AIA_CATEGORY getAiaCategory(String aiaPrefix) {
        // HashMap.get returns null for a null or unknown key, so both fall back to UNTAGGED.
        AIA_CATEGORY category = AIA_PREFIX_MAP.get(aiaPrefix);

        if (category == null) {
            category = AIA_CATEGORY_DEFAULT;
        }

        return category;
    }

    public static SHEET_DISPLAY_MODE getSheetDisplayMode(String sheetDisplayMode) {
        // Matching is exact and case-sensitive; null, unknown or "List" all yield GRID.
        if (SHEET_DISPLAY_MODE_MAP.containsKey(sheetDisplayMode)) {
            return SHEET_DISPLAY_MODE_MAP.get(sheetDisplayMode);
        }
        return SHEET_DISPLAY_MODE.GRID;
    }

    public static SheetOrder getSheetOrder(String sheetOrder) {
        // Same lookup-or-default rule; null or unknown keys yield ALPHANUMERIC.
        if (SHEET_ORDER_MAP.containsKey(sheetOrder)) {
            return SHEET_ORDER_MAP.get(sheetOrder);
        }
        return SheetOrder.ALPHANUMERIC;
    }

    /**
     * Each constant pairs a sheet-number prefix with the string resource for its display name; all
     * prefixes are distinct, so each becomes its own map key.
     */
    public enum AIA_CATEGORY implements SectionHeader {
        GENERAL("G",R.string.general),
        HAZARDOUS_MATERIALS("H", R.string.hazardous_materials),
        SURVEY_MAPPING("V", R.string.survey_mapping),
        GEOTECHNICAL("B", R.string.geotechnical),
        CIVIL("C", R.string.civil),
        LANDSCAPE("L", R.string.landscape),
        STRUCTURAL("S", R.string.structural),
        ARCHITECTURAL("A", R.string.architectural),
        INTERIORS("I", R.string.interiors),
        EQUIPMENT("Q", R.string.equipment),
        FIRE_PROTECTION("F", R.string.fire_protection),
        PLUMBING("P", R.string.plumbing),
        PROCESS("D", R.string.process),
        MECHANICAL("M", R.string.mechanical),
        ELECTRICAL("E", R.string.electrical),
        DISTRIBUTED_ENERGY("W", R.string.distributed_energy),
        TELECOMMUNICATIONS("T", R.string.telecommunications),
        RESOURCE("R", R.string.resource),
        OTHER_DISCIPLINES("X", R.string.other_disciplines),
        SHOP_DRAWINGS("Z", R.string.shop_drawings),
        OPERATIONS("O", R.string.operations),
        UNTAGGED("-", R.string.untagged);


        final String  prefix;
        /**
         * Boxed Integer, unboxed when passed to Resources.getString.
         */
        final Integer nameResource;

        AIA_CATEGORY(String prefix, Integer nameResource) {
            this.prefix = prefix;
            this.nameResource = nameResource;
        }

        public String getPrefix() {
            return prefix;
        }

        public Integer getNameResource() {
            return nameResource;
        }

        @Override
        public String getLabel() {
            // Headers are labeled by prefix, e.g. "M" for MECHANICAL.
            return getPrefix();
        }

        @Override
        public String getStringResource(Resources resources) {
            return resources.getString(getNameResource());
        }
    }

    public enum SHEET_DISPLAY_MODE {
        /**
         * These lower-case strings are the exact keys getSheetDisplayMode matches.
         */
        GRID("grid"), LIST("list");

        final String preferenceKey;

        SHEET_DISPLAY_MODE(String preferenceKey) {
            this.preferenceKey = preferenceKey;
        }

        public String getPreferenceKey() {
            return preferenceKey;
        }
    }
}
