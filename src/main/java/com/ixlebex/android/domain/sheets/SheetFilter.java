/*
 * Holds the filters applied to one project's sheet list: a free-text name search, a version name,
 * tag, location and discipline lists, markup visibility entries, several boolean flags and an
 * optional sheet collection. Callers mostly use the FilterHandler methods, which switch on a type
 * key (tag, version, misc, discipline or location) and call the typed add, remove and query
 * helpers. Each misc value maps either to a flag or to an AnnotationVisibility string. The object
 * is mutable and Parcelable, and getSelectedFilterQuantity and isFilterSet summarise its state.
 */
package com.ixlebex.android.domain.sheets;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ixlebex.android.domain.annotations.AnnotationVisibility;
import com.ixlebex.android.domain.interfaces.FilterHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SheetFilter implements FilterHandler, Parcelable {

    public static final String TAG = SheetFilter.class.getSimpleName();

    /**
     * Type keys accepted by addFilter, resetFilter and hasFilter; any other type is ignored or
     * reports false.
     */
    public static final String TAG_TYPE = "tag";
    public static final String VERSION_TYPE = "version";
    public static final String MISC_TYPE = "misc";
    public static final String DISCIPLINE_TYPE = "discipline";
    public static final String LOCATION_TYPE = "location";

    /**
     * Filter values used with MISC_TYPE; the two markup values become AnnotationVisibility strings
     * in markupVisibility, and the others set a flag.
     */
    public static final String RECENT_SHEETS = "recent";
    public static final String HAS_DOCUMENTS = "documents";
    public static final String FAVORITE = "favorite";
    public static final String UNPUBLISHED_MARKUPS = "unpublished markups";
    public static final String PUBLISHED_MARKUPS = "published markups";
    public static final String STAMP_MARKUPS = "stamp markup";
    public static final String HAS_ASSET_MARKUPS = "HAS_ASSET_MARKUPS";


    /**
     * Final and left alone by resetAll, so a reset filter stays bound to the same project.
     */
    public final String projectUid;
    /**
     * Set only through the constructors and setNameDescFilter; addFilter never touches it.
     */
    private String nameDescFilter;

    /**
     * The add helpers skip values already present, but lists passed to the constructor are stored
     * as they are.
     */
    private final List<String> tagFilters;
    private final List<String> locationUids;
    private final List<String> disciplines;

    private String versionSetNameFilter;
    /**
     * Filled by the published and unpublished misc filters with AnnotationVisibility strings.
     */
    private final List<String> markupVisibility;
    private boolean hasStampMarkups;
    private boolean hasAssetMarkups;
    private boolean isRecent;
    private boolean hasDocuments;
    private boolean isFavorite;
    /**
     * Ignored by isFilterSet and getSelectedFilterQuantity, but cleared by resetAll.
     */
    private String sheetCollectionUid;

    /**
     * Rebuilds a SheetFilter through the private parcel constructor.
     */
    public static final Creator<SheetFilter> CREATOR = new Creator<SheetFilter>() {
        @Override
        public SheetFilter createFromParcel(Parcel source) {
            return new SheetFilter(source);
        }

        @Override
        public SheetFilter[] newArray(int size) {
            return new SheetFilter[size];
        }
    };

    /**
     * Stores the passed lists themselves, not copies, so later add or reset calls also change the
     * caller's lists.
     */
    public SheetFilter(String projectUid, String nameDescFilter, String versionSetNameFilter, List<String> tagFilters,
                List<String> markupVisibility, boolean hasStampMarkups, boolean isRecent,
                boolean hasDocuments, boolean isFavorite, boolean hasAssetMarkups, String sheetCollectionUid,
                List<String> locationUids, List<String> disciplines) {
        this.projectUid = projectUid;
        this.nameDescFilter = nameDescFilter;
        this.tagFilters = tagFilters;
        this.versionSetNameFilter = versionSetNameFilter;
        this.markupVisibility = markupVisibility;
        this.hasStampMarkups = hasStampMarkups;
        this.isRecent = isRecent;
        this.hasDocuments = hasDocuments;
        this.isFavorite = isFavorite;
        this.sheetCollectionUid = sheetCollectionUid;
        this.hasAssetMarkups = hasAssetMarkups;
        this.locationUids = locationUids;
        this.disciplines = disciplines;
    }

    /**
     * Passes the same list instances, so the copy and the original share their tag, visibility,
     * location and discipline lists; only scalar fields are independent.
     */
    public SheetFilter copy() {
        return new SheetFilter(this.projectUid, this.nameDescFilter, this.versionSetNameFilter, this.tagFilters,
                this.markupVisibility, this.hasStampMarkups, this.isRecent, this.hasDocuments, this.isFavorite,
                this.hasAssetMarkups, this.sheetCollectionUid, this.locationUids, this.disciplines);
    }

    /**
     * Java evaluates arguments left to right, so the values are read in the order writeToParcel
     * writes them: three strings, two lists, five flag bytes, a string, then two lists. Changing
     * either side alone shifts every later value.
     */
    private SheetFilter(Parcel parcel) {
        this(parcel.readString(), parcel.readString(), parcel.readString(),
                parcel.createStringArrayList(), parcel.createStringArrayList(),
                (parcel.readByte() == 1), (parcel.readByte() == 1), (parcel.readByte() == 1),
                (parcel.readByte() == 1), (parcel.readByte() == 1), parcel.readString(),
                parcel.createStringArrayList(), parcel.createStringArrayList());

    }

    /**
     * Starts empty: new mutable lists, null strings and all flags false.
     */
    public SheetFilter(String projectUid) {
        this(projectUid, null, null, new ArrayList<String>(), new ArrayList<String>(),
                false, false, false, false, false, null, new ArrayList<String>(), new ArrayList<String>());
    }

    /**
     * Same empty state, scoped to one sheet collection.
     */
    public SheetFilter(String projectUid, String sheetCollectionUid) {
        this(projectUid, null, null, new ArrayList<String>(), new ArrayList<String>(),
                false, false, false, false, false, sheetCollectionUid, new ArrayList<String>(), new ArrayList<String>());
    }

    /**
     * The contains check keeps each tag at most once when tags are added this way; discipline and
     * location adds below follow the same rule.
     */
    void addTagFilter(String tagFilter) {
        if (!hasTagFilter(tagFilter)) {
            tagFilters.add(tagFilter);
        }
    }

    void addDisciplineFilter(String discipline) {
        if (!hasDisciplineFilter(discipline)) {
            disciplines.add(discipline);
        }
    }

    void addLocationFilter(String locationUid) {
        if (!hasLocationFilter(locationUid)) {
            locationUids.add(locationUid);
        }
    }

    /**
     * The markup cases add their visibility string only if it is absent, so adding the same value
     * twice leaves one entry. Unknown values match no case and change nothing.
     */
    void addMiscFilter(String filter) {
        switch (filter) {
        case RECENT_SHEETS:
            isRecent = true;
            break;
        case PUBLISHED_MARKUPS:
            if (!markupVisibility.contains(AnnotationVisibility.MASTER.getString())) {
                markupVisibility.add(AnnotationVisibility.MASTER.getString());
            }
            break;
        case UNPUBLISHED_MARKUPS:
            if (!markupVisibility.contains(AnnotationVisibility.PERSONAL.getString())) {
                markupVisibility.add(AnnotationVisibility.PERSONAL.getString());
            }
            break;
        case HAS_DOCUMENTS:
            hasDocuments = true;
            break;
        case FAVORITE:
            isFavorite = true;
            break;
        case STAMP_MARKUPS:
            hasStampMarkups = true;
            break;
        case HAS_ASSET_MARKUPS:
            hasAssetMarkups = true;
            break;
        }
    }

    /**
     * List.remove(Object) drops only the first equal element.
     */
    void removeTagFilter(String tagFilter) {
        if (hasTagFilter(tagFilter)) {
            tagFilters.remove(tagFilter);
        }
    }

    void removeDisciplineFilter(String discipline) {
        if (hasDisciplineFilter(discipline)) {
            disciplines.remove(discipline);
        }
    }

    void removeLocation(String locationUid) {
        if (hasLocationFilter(locationUid)) {
            locationUids.remove(locationUid);
        }
    }

    /**
     * Matching uses String.equals, so it is exact and case-sensitive.
     */
    boolean hasTagFilter(String tagFilter) {
        return tagFilters.contains(tagFilter);
    }

    boolean hasDisciplineFilter(String discipline) {
        return disciplines.contains(discipline);
    }

    boolean hasLocationFilter(String locationUid) {
        return locationUids.contains(locationUid);
    }

    /**
     * Returns a copy, so callers cannot change the stored tags through it.
     */
    public List<String> getTagFilters() {
        return new ArrayList<>(tagFilters);
    }

    public List<String> getDisciplines() {
        return new ArrayList<>(disciplines);
    }

    public List<String> getLocationUids() {
        return new ArrayList<>(locationUids);
    }

    /**
     * Replaces any earlier name, so at most one version is kept; null clears it.
     */
    void setVersionFilter(String name) {
        versionSetNameFilter = name;
    }

    public String getVersionFilter() {
        return versionSetNameFilter;
    }

    /**
     * False whenever no version is set, whatever name is passed.
     */
    boolean hasVersionFilter(String name) {
        return versionSetNameFilter != null && versionSetNameFilter.equals(name);
    }

    /**
     * TextUtils.isEmpty treats both null and an empty string as no filter.
     */
    public boolean hasNameDescFilter() {
        return !TextUtils.isEmpty(nameDescFilter);
    }

    public String getNameDescFilter() {
        return nameDescFilter;
    }

    public void setNameDescFilter(String nameDescFilter) {
        this.nameDescFilter = nameDescFilter;
    }

    public String getSheetCollectionUid() {
        return sheetCollectionUid;
    }

    public void setSheetCollectionUid(String sheetCollectionUid) {
        this.sheetCollectionUid = sheetCollectionUid;
    }

    /*
      Same as getSelectedFilterQuantity, but several tag filters count as one.
     */
    public int getAccSelectedFiterQuantity() {
        // Example: three tags plus the recent flag give 4 here; subtracting 3 and adding 1 gives
        // 2.
        int quantity = getSelectedFilterQuantity();

        if (tagFilters.size() > 1) {
            quantity = quantity - tagFilters.size() + 1;
        }

        return quantity;
    }

    /**
     * Counts each tag, each markup visibility entry, a non-empty version, and the recent, favorite
     * and asset flags as one each; the location and discipline lists count as one each however
     * long they are. hasDocuments, hasStampMarkups, the name search and the collection are not
     * counted.
     */
    public int getSelectedFilterQuantity() {
        int quantity = tagFilters.size();

        // A null or empty version adds nothing.
        if (getVersionFilter() != null) {
            quantity += getVersionFilter().length() > 0 ? 1 : 0;
        }

        if (this.isRecent) {
            quantity++;
        }

        if (this.isFavorite) {
            quantity++;
        }

        if (this.hasAssetMarkups) {
            quantity++;
        }

        // Published and unpublished count separately, so both together add 2.
        if (markupVisibility.size() > 0) {
            quantity += markupVisibility.size();
        }

        // Example: five locations add 1, not 5.
        if (locationUids.size() > 0) {
            quantity += 1;
        }

        if (disciplines.size() > 0) {
            quantity += 1;
        }

        return quantity;
    }

    /**
     * Unlike the counters, includes hasDocuments and stamp markups, but still ignores the name
     * search and the sheet collection. So with only hasDocuments set this returns true while
     * getSelectedFilterQuantity returns 0.
     */
    public boolean isFilterSet() {
        return !tagFilters.isEmpty() ||
                !TextUtils.isEmpty(versionSetNameFilter) ||
                !markupVisibility.isEmpty() ||
                this.isRecent() ||
                this.hasDocuments() ||
                this.hasStampMarkups() ||
                this.hasAssetMarkups() ||
                this.isFavorite() ||
                !locationUids.isEmpty() ||
                !disciplines.isEmpty();
    }

    /**
     * Routes the value to the typed helper for its type; an unknown type does nothing. A null
     * type, or a null misc filter, throws NullPointerException from the string switch.
     */
    @Override
    public void addFilter(String type, String filter) {
        switch (type) {
        case TAG_TYPE:
            addTagFilter(filter);
            break;

        case VERSION_TYPE:
            // A version filter replaces the current one rather than adding to it.
            setVersionFilter(filter);
            break;

        case MISC_TYPE:
            addMiscFilter(filter);
            break;

        case DISCIPLINE_TYPE:
            addDisciplineFilter(filter);
            break;

        case LOCATION_TYPE:
            addLocationFilter(filter);
            break;
        }


    }

    /**
     * Clears every filter, including the name search and the sheet collection, but keeps
     * projectUid. Lists are cleared in place, so any filter or caller sharing them sees them
     * emptied too.
     */
    @Override
    public void resetAll() {
        nameDescFilter = null;
        tagFilters.clear();
        versionSetNameFilter = null;
        markupVisibility.clear();
        hasStampMarkups = false;
        isRecent = false;
        hasDocuments = false;
        isFavorite = false;
        hasAssetMarkups = false;
        sheetCollectionUid = null;
        locationUids.clear();
        disciplines.clear();
    }

    /**
     * Clears a whole category for the list types and the version. MISC_TYPE falls to default and
     * changes nothing, so misc filters must be cleared one at a time through resetFilter(type,
     * filter).
     */
    @Override
    public void resetFilter(String type) {
        switch (type) {
            case LOCATION_TYPE:
                locationUids.clear();
                break;
            case TAG_TYPE:
                tagFilters.clear();
                break;
            case DISCIPLINE_TYPE:
                disciplines.clear();
                break;
            case VERSION_TYPE:
                setVersionFilter(null);
                break;
            default:
                //On default do nothing
                break;
        }
    }

    /**
     * Removes a single value; for VERSION_TYPE the filter argument is ignored and the version is
     * cleared whatever name is given.
     */
    @Override
    public void resetFilter(String type, String filter) {
        switch (type) {
            case LOCATION_TYPE:
                removeLocation(filter);
                break;
            case TAG_TYPE:
                removeTagFilter(filter);
                break;
            case DISCIPLINE_TYPE:
                removeDisciplineFilter(filter);
                break;
            case VERSION_TYPE:
                resetFilter(VERSION_TYPE);
                break;
            case MISC_TYPE:
                resetMiscFilter(filter);
                break;
            default:
                //On default do nothing
                break;
        }
    }

    /**
     * Unknown values change nothing, and removing a visibility string that is absent has no
     * effect.
     */
    void resetMiscFilter(String filter) {
        switch (filter) {
            case RECENT_SHEETS:
                isRecent = false;
                break;
            case PUBLISHED_MARKUPS:
                markupVisibility.remove(AnnotationVisibility.MASTER.getString());
                break;
            case UNPUBLISHED_MARKUPS:
                markupVisibility.remove(AnnotationVisibility.PERSONAL.getString());
                break;
            case HAS_DOCUMENTS:
                hasDocuments = false;
                break;
            case FAVORITE:
                isFavorite = false;
                break;
            case STAMP_MARKUPS:
                hasStampMarkups = false;
                break;
            case HAS_ASSET_MARKUPS:
                hasAssetMarkups = false;
                break;
        }
    }

    /**
     * Answers through the same per-type helpers used by add and reset; unknown types report false.
     */
    @Override
    public boolean hasFilter(String type, String filter) {
        switch (type) {
            case LOCATION_TYPE:
                return hasLocationFilter(filter);
            case TAG_TYPE:
                return hasTagFilter(filter);
            case DISCIPLINE_TYPE:
                return hasDisciplineFilter(filter);
            case VERSION_TYPE:
                return hasVersionFilter(filter);
            case MISC_TYPE:
                return hasMiscFilter(filter);
            default:
                return false;
        }
    }

    /**
     * Mirrors addMiscFilter: the two markup values are checked by whether their
     * AnnotationVisibility string is present.
     */
    boolean hasMiscFilter(String filter) {
        switch (filter) {
            case RECENT_SHEETS:
                return isRecent;
            case PUBLISHED_MARKUPS:
                return markupVisibility.contains(AnnotationVisibility.MASTER.getString());
            case UNPUBLISHED_MARKUPS:
                return markupVisibility.contains(AnnotationVisibility.PERSONAL.getString());
            case HAS_DOCUMENTS:
                return hasDocuments;
            case FAVORITE:
                return isFavorite;
            case STAMP_MARKUPS:
                return hasStampMarkups;
            case HAS_ASSET_MARKUPS:
                return hasAssetMarkups;
            default:
                return false;
        }
    }

    /**
     * Returns the stored list itself, so a caller's changes alter this filter's state and its
     * counts.
     */
    public List<String> getMarkupVisibility() {
        return markupVisibility;
    }

    public boolean hasStampMarkups() {
        return hasStampMarkups;
    }

    public boolean hasAssetMarkups() {
        return hasAssetMarkups;
    }

    public boolean isRecent() {
        return isRecent;
    }

    public boolean hasDocuments() {
        return hasDocuments;
    }

    public boolean isFavorite() {
        return isFavorite;
    }

    /**
     * Compares every field, including projectUid and sheetCollectionUid. List comparison depends
     * on order, so the same tags added in a different order make two filters unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SheetFilter that = (SheetFilter) o;
        return hasStampMarkups == that.hasStampMarkups &&
                hasAssetMarkups == that.hasAssetMarkups &&
                isRecent() == that.isRecent() &&
                hasDocuments == that.hasDocuments &&
                isFavorite() == that.isFavorite() &&
                !(nameDescFilter != null ? !nameDescFilter.equals(that.nameDescFilter) :
                        that.nameDescFilter != null) &&
                !(tagFilters != null ? !tagFilters.equals(that.tagFilters) :
                        that.tagFilters != null) &&
                !(locationUids != null ? !locationUids.equals(that.locationUids) :
                        that.locationUids != null) &&
                !(versionSetNameFilter != null ? !versionSetNameFilter.equals(that.versionSetNameFilter) :
                        that.versionSetNameFilter != null) &&
                !(markupVisibility != null ? !markupVisibility.equals(that.markupVisibility) :
                        that.markupVisibility != null) &&
                !(projectUid != null ? !projectUid.equals(that.projectUid) : that.projectUid != null) &&
                !(sheetCollectionUid != null ? !sheetCollectionUid.equals(that.sheetCollectionUid) : that.sheetCollectionUid != null)
                && !(disciplines != null ? !disciplines.equals(that.disciplines) :
                that.disciplines != null);
    }

    /**
     * Built from the same fields that equals compares, so equal filters hash alike; changing any
     * filter changes the hash, so don't change a filter while it is a key in a hash-based
     * collection.
     */
    @Override
    public int hashCode() {
        return Objects.hash(nameDescFilter, tagFilters, versionSetNameFilter, markupVisibility,
                projectUid, hasStampMarkups, isRecent(), hasDocuments, isFavorite(), hasAssetMarkups,
                isFavorite(), sheetCollectionUid, locationUids, disciplines);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each boolean is written as a single byte, 1 for true and 0 for false, and the parcel
     * constructor reads any byte other than 1 as false.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(projectUid);
        dest.writeString(nameDescFilter);
        dest.writeString(versionSetNameFilter);
        dest.writeStringList(tagFilters);
        dest.writeStringList(markupVisibility);
        dest.writeByte((byte) (hasStampMarkups ? 1 : 0));
        dest.writeByte((byte) (isRecent ? 1 : 0));
        dest.writeByte((byte) (hasDocuments ? 1 : 0));
        dest.writeByte((byte) (isFavorite ? 1 : 0));
        dest.writeByte((byte) (hasAssetMarkups ? 1 : 0));
        dest.writeString(sheetCollectionUid);
        dest.writeStringList(locationUids);
        dest.writeStringList(disciplines);
    }

    /**
     * Lists every field, with the version shown under the label verFilter.
     */
    @Override
    public String toString() {
        return "SheetFilter{" +
                "nameDescFilter='" + nameDescFilter + '\'' +
                ", tagFilters=" + tagFilters +
                ", verFilter='" + versionSetNameFilter + '\'' +
                ", markupVisibility=" + markupVisibility +
                ", projectUid='" + projectUid + '\'' +
                ", hasStampMarkups=" + hasStampMarkups +
                ", hasAssetMarkups=" + hasAssetMarkups +
                ", isRecent=" + isRecent +
                ", hasDocuments=" + hasDocuments +
                ", isFavorite=" + isFavorite +
                ", sheetCollectionUid=" + sheetCollectionUid +
                ", locationUids=" + locationUids +
                ", disciplines=" + disciplines +
                '}';
    }
}
