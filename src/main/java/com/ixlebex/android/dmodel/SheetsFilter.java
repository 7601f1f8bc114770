/*
 * Narrows a project's ordered sheet stacks (each stack a list of sheet uids) to those passing a
 * name/description text filter, a set of required tags and an optional version, and supports
 * previous/next walking over the result. Each filter change rebuilds curSheets from the project's
 * sheetOrder, resolves every uid through CacheHelper, and refreshes versionCounts and tagCounts
 * along the way. Context and Project are transient, so after deserialization setContext must run
 * before anything that recomputes or resolves sheets.
 */
package com.ixlebex.android.dmodel;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

public class SheetsFilter implements Serializable {
    public static final String TAG = SheetsFilter.class.getSimpleName();
    public static final String SHEETS_FILTER = "sheets_filter";

    private String nameDescFilter;
    private Pattern mNameDescPattern;
    private String mProjectUid;
    /**
     * Holds the project's own stack lists in sheetOrder order; only the outer list is a separate
     * ArrayList, so clearing it leaves the project's list untouched.
     */
    public List<List<String>> curSheets;
    /**
     * Per version name, the number of stacks that pass the tag and name filters and contain that
     * version; keys from earlier runs stay at 0 rather than being removed.
     */
    public HashMap<String, Integer> versionCounts = new HashMap<String, Integer>();
    public HashMap<String, Integer> tagCounts = new HashMap<String, Integer>();
    private Set<String> tagFilters = new HashSet<String>();
    private String verFilter;
    private transient Context mContext;
    private transient Project mProject;

    public SheetsFilter(String projectUid, Context context) {
        mProjectUid = projectUid;
        mContext = context;
        mProject = CacheHelper.getProject(projectUid, context);
        if (mProject.sheetOrder != null) {
            // Starts with every stack, since no filter is set yet.
            curSheets = new ArrayList<>(mProject.sheetOrder);
        }else{
            curSheets = new ArrayList<>();
        }
    }

    public void addTagFilter(String tag) {
        tagFilters.add(tag);
        computeCurrentSheets();
    }

    public void addNameDescFilter(String name) {
        nameDescFilter = name;
        if (nameDescFilter != null)
        {
            // Pattern.quote makes the text match literally, so "A.1" needs a real dot; find()
            // below makes it a case-insensitive substring test. A null name turns the text filter
            // off, and filterSheetByName then skips the old pattern.
            mNameDescPattern = Pattern.compile(Pattern.quote(nameDescFilter), Pattern.CASE_INSENSITIVE);
        }
        computeCurrentSheets();
    }

    public void rmTagFilter(String tag) {
        tagFilters.remove(tag);
        computeCurrentSheets();
    }

    public boolean hasTagFilter(String tag) {
        return tagFilters.contains(tag);
    }

    public Set<String> getTagFilters() {
        return tagFilters;
    }

    public void addVersionFilter(String ver) {
        verFilter = ver;
        computeCurrentSheets();
    }

    public void rmVersionFilter() {
        verFilter = null;
        computeCurrentSheets();
    }

    public boolean hasVersionFilter(String ver) {
        return verFilter != null && verFilter.equals(ver);
    }

    public String getVersionFilter() {
        return verFilter;
    }

    /**
     * Only resets the filter fields; curSheets and the counts keep their last values until
     * computeCurrentSheets runs again.
     */
    public void clearFilters() {
        tagFilters.clear();
        verFilter = null;
    }

    public void updateProject(Project project) {
        mProject = project;
        computeCurrentSheets();
    }

    /**
     * Matches the uid anywhere in a stack, not only at its head.
     */
    private int curSheetPosition(String curSheetUid) {
        for (int pos = 0; pos < curSheets.size(); pos++) {
            List<String> sheetSet = curSheets.get(pos);
            if (sheetSet.contains(curSheetUid)) {
                return pos;
            }
        }
        return -1;
    }

    /**
     * Returns the chosen sheet of the following stack, or null when the uid is in no current stack
     * or its stack is last; with three stacks and the uid in stack 2, position 3 is out of range
     * and null comes back.
     */
    public String getNextSheet(String curSheetUid) {
        String sheetUid = null;
        int curSheetPos = curSheetPosition(curSheetUid);
        int nextSheetPos = curSheetPos + 1;
        if (curSheetPos != -1 && nextSheetPos < curSheets.size()) {
            List<String> sheetStack = curSheets.get(nextSheetPos);
            sheetUid = getFilteredSheetFromStack(sheetStack);
        }
        return sheetUid;
    }

    public String getPrevSheet(String curSheetUid) {
        String sheetUid = null;
        int curSheetPos = curSheetPosition(curSheetUid);
        int nextSheetPos = curSheetPos - 1;
        if (nextSheetPos >= 0 && curSheetPos >= 0) {
            List<String> sheetStack = curSheets.get(nextSheetPos);
            sheetUid = getFilteredSheetFromStack(sheetStack);
        }
        return sheetUid;
    }

    /**
     * Checks only the head uid of each stack, so a uid deeper in a stack gives false even though
     * curSheetPosition would find it.
     */
    public boolean isInCurrentSet(String sheetUid) {
        boolean isCurrent = false;
        for (List<String> sheetSet : curSheets) {
            String curSheetUid = sheetSet.get(0);
            if (curSheetUid.equals(sheetUid)) {
                isCurrent = true;
                break;
            }
        }
        return isCurrent;
    }

    /**
     * Counts are reset first because filterSheetStack adds to them for every stack it checks.
     */
    public void computeCurrentSheets() {
        curSheets.clear();
        clearCounts();
        if (mProject.sheetOrder == null) {
            return;
        }
        for (List<String> sheetStack : mProject.sheetOrder) {
            if (filterSheetStack(sheetStack)) {
                curSheets.add(sheetStack);
            }
        }
    }

    public int getCurrentSheetCount() {
        return curSheets.size();
    }

    public void setContext(Context context) {
        mContext = context;
        mProject = CacheHelper.getProject(mProjectUid, context);
    }

    /**
     * Each test is ORed across the stack on its own, so different sheets may satisfy different
     * filters. For example, with s1 tagged "A" at version "v1", s2 tagged "B" at version "v2", tag
     * filter A and version filter v2, the stack passes: s1 supplies the tag and s2 the version.
     */
    private boolean filterSheetStack(List<String> sheetStack) {
        boolean matches = true;
        boolean tagsMatch = false;
        boolean verMatches = false;
        boolean sheetNameMatches = false;
        List<Sheet> sheets = new ArrayList<>();
        for (String sheetUid : sheetStack) {
            Sheet sheet = CacheHelper.getSheet(sheetUid,mContext);
            sheets.add(sheet);
            sheetNameMatches = sheetNameMatches || filterSheetByName(sheet);
            tagsMatch = tagsMatch || filterSheetByTag(sheet);
            verMatches = verMatches || filterSheetByVersion(sheet);
        }
        setCounts(sheets, tagsMatch, verMatches, sheetNameMatches);
        matches = tagsMatch && verMatches && sheetNameMatches;
        return matches;
    }

    /**
     * With no text filter every sheet passes; otherwise the pattern must occur in the name or,
     * when present, the description.
     */
    private boolean filterSheetByName(Sheet sheet) {
        boolean matches = true;
        if(nameDescFilter!=null) {

            boolean matchesName = mNameDescPattern.matcher(sheet.name).find();
            boolean matchesDesc = false;
            if(sheet.desc!=null) {
                matchesDesc = mNameDescPattern.matcher(sheet.desc).find();
            }

            matches = matchesName || matchesDesc;
        }
        return matches;
    }

    /**
     * Every selected tag must be on this one sheet; with no tag filters the sheet passes.
     */
    private boolean filterSheetByTag(Sheet sheet) {
        boolean matchesTags = true;
        for (String tagFilter : tagFilters) {
            Set<String> sheetTags = new HashSet<>(sheet.tags);
            matchesTags = matchesTags && sheetTags.contains(tagFilter);
        }
        return matchesTags;
    }

    private boolean filterSheetByVersion(Sheet sheet) {
        boolean matchesVer = true;
        if (verFilter != null) {
            matchesVer = sheet.versionName.equals(verFilter);
        }
        return matchesVer;
    }

    /**
     * Version counts leave out the version test, so each count equals the number of stacks that
     * would remain if that version were chosen; tag counts need all three tests. Each distinct tag
     * or version counts once per stack, so two sheets in one stack that share tag "A" add 1 to
     * "A".
     */
    private void setCounts(List<Sheet> sheetStack, boolean sheetMatches,
                            boolean verMatches, boolean sheetNameMatches) {
        HashSet<String> tags = new HashSet<>();
        HashSet<String> versions = new HashSet<>();
        for (Sheet sheet : sheetStack) {
            tags.addAll(sheet.tags);
            versions.add(sheet.versionName);
        }
        if (sheetMatches && sheetNameMatches) {
            setVerCount(versions);
        }
        if (sheetMatches && verMatches && sheetNameMatches) {
            setTagCount(tags);
        }
    }

    private void setVerCount(HashSet<String> versions) {
        for (String versionName : versions) {
            Integer count = versionCounts.get(versionName);
            if (count == null) {
                count = 0;
            }
            versionCounts.put(versionName, count + 1);
        }
    }

    private void setTagCount(HashSet<String> tags) {
        for (String tag : tags) {
            Integer count = tagCounts.get(tag);
            if (count == null) {
                count = 0;
            }
            tagCounts.put(tag, count + 1);
        }
    }

    private void clearCounts() {
        for (String tag : tagCounts.keySet()) {
            tagCounts.put(tag, 0);
        }
        for (String ver : versionCounts.keySet()) {
            versionCounts.put(ver, 0);
        }
    }

    public String getSheetByPos(int pos) {
        List<String> sheetStack = curSheets.get(pos);
        return getFilteredSheetFromStack(sheetStack);
    }

    /**
     * Picks the first sheet meeting the tag and version filters, without the text filter, and
     * falls back to the head uid when none does.
     */
    private String getFilteredSheetFromStack(List<String> sheetStack) {
        String sheetUid;
        for (Iterator<String> it = sheetStack.iterator(); it.hasNext(); ) {
            sheetUid = it.next();
            Sheet sheet = CacheHelper.getSheet(sheetUid, mContext);
            if (filterSheetByTag(sheet) && filterSheetByVersion(sheet)) {
                return sheetUid;
            }
        }
        return sheetStack.get(0);
    }

    public boolean hasNameDescFilter(){
        return nameDescFilter!=null;
    }

    public String getNameDescFilter(){
        return nameDescFilter;
    }
}
