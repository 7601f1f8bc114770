/*
 * Presents attachments from a cursor as a list grouped under folder headers and hides rows that
 * don't match the current filter. build asks AttachmentHelper.sort for a sorting: its
 * cursorIndices map each list slot to a cursor row, negative entries mark header slots, and the
 * folder array gives header titles by slot. updateFilter then marks slots to hide in mHiddenItems.
 * Every position the ListView passes in is turned into a slot by getShownPosition before use, and
 * getCount subtracts the hidden slots. changeCursor and swapCursor rebuild the sorting before
 * handing the cursor to the base class, while filter and restrict change the criterion and rerun
 * updateFilter.
 */
package com.ixlebex.android.adapters;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.Filterable;
import android.widget.ListAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.ixlebex.android.IxleBexApp;
import com.ixlebex.android.R;
import com.ixlebex.android.activities.AttachmentActivity.AttachmentFilter;
import com.ixlebex.android.dmodel.Attachment;
import com.ixlebex.android.dmodel.JsonNameIndexer;
import com.ixlebex.android.helpers.AttachmentHelper;

import java.util.Arrays;
import java.util.Set;

public final class AttachmentAdapter extends CursorAdapter implements Filterable, WrapperListAdapter {
    public static final String TAG = AttachmentAdapter.class.getSimpleName();
    private static final int TYPE_SECTION_HEADER = 0;
    private static final int TYPE_SECTION_ITEM = 1;
    private final Context mContext;
    private final LayoutInflater mInflater;
    private final boolean isSectionIndexer;
    /**
     * Keys are slot indices into sortedPositions, not visible positions; a key set to true means
     * hidden, and a missing key means shown.
     */
    private final SparseBooleanArray mHiddenItems = new SparseBooleanArray();
    private final JsonNameIndexer jNameIndexer = new JsonNameIndexer();
    /**
     * Slot to cursor row; a negative value marks a header slot; null when the sort returned
     * nothing.
     */
    private int[] sortedPositions;
    /**
     * Header titles, indexed by the same slot numbers as sortedPositions.
     */
    private String[] mFolders;
    /**
     * Added to the cursor's row count in getCount, because header slots have no cursor row.
     */
    private int mHeaderCount;
    private AttachmentFilter mFilter = AttachmentFilter.PROJECT;
    /**
     * Caches the title and date views of an item row; a null layout leaves both fields null.
     */
    private static final class AttachmentHolder {
        public final TextView title;
        public final TextView date;

        public AttachmentHolder(ViewGroup aLayout) {
            if (aLayout == null) {
                title = null;
                date = null;
            } else {
                title = (TextView) aLayout.findViewById(R.id.attachment_title);
                date = (TextView) aLayout.findViewById(R.id.attachment_date);
            }
        }
    }

    /**
     * Ids are the attachment's _id for item rows and the slot number for headers, as computed in
     * getItemId.
     */
    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * Header slots can't be clicked; the visible position is turned into a slot before the check.
     */
    @Override
    public boolean isEnabled(int position) {
        return !isHeader(getShownPosition(position));
    }

    @Override
    public ListAdapter getWrappedAdapter() {
        return new AttachmentAdapter(mContext, getCursor());
    }

    /**
     * The new filter takes effect only after updateFilter rebuilds the hidden set; the list is
     * then refreshed.
     */
    public final void filter(AttachmentFilter filter) {
        mFilter = filter;
        updateFilter(getCursor());
        notifyDataSetChanged();
    }

    /**
     * Constructor.
     *
     * @param context
     * @param cursor
     */
    public AttachmentAdapter(Context context, Cursor cursor) {
        this(context, cursor, 0);
    }

    /**
     * Constructor.
     *
     * @param context
     * @param cursor
     * @param flags
     */
    public AttachmentAdapter(Context context, Cursor cursor, int flags) {
        this(context, cursor, flags, AttachmentFilter.PROJECT);
    }

    /**
     * With a null cursor, build is skipped, so the sorting fields stay null or zero until
     * changeCursor or swapCursor supplies a cursor.
     */
    public AttachmentAdapter(Context context, Cursor cursor, int flags, AttachmentFilter filter) {
        super(context, cursor, flags);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        isSectionIndexer = getClass().isAssignableFrom(SectionIndexer.class);
        mFilter = filter;
        if (isSectionIndexer()) {
            Log.d(TAG, " = Sectioned ListView adapter = ");
            jNameIndexer.setCursor(cursor);
            jNameIndexer.setNameKeys(new String[]{"name"});
        }
        if (cursor != null) {
            build(cursor);
        }
    }

    /**
     * Used only under the SHEET filter: when non-null, only sheets whose uid is in this set stay
     * visible; null keeps every sheet.
     */
    private Set<String> mUids;

    /**
     * Switches to the SHEET filter; for example, with {"a"}, a sheet with uid "b" and every
     * non-sheet attachment are hidden.
     */
    public void restrict(Set<String> uids) {
        Log.d("AttachmentAdapter", String.format("Restricted to %d.", Integer.valueOf(uids == null ? 0 : uids.size())));
        mUids = uids;
        mFilter = AttachmentFilter.SHEET;
        updateFilter(getCursor());
        notifyDataSetChanged();
    }

    public boolean isSectionIndexer() {
        return isSectionIndexer;
    }

    /**
     * Passes the unfiled label string into the sort. A null sorting leaves no positions and zero
     * headers, and updateFilter then hides nothing.
     */
    private void build(Cursor cursor) {
        if (isSectionIndexer()) {
            jNameIndexer.setCursor(cursor);
        }
        final AttachmentHelper.Sorting sorting = AttachmentHelper.sort(cursor, mContext.getString(R.string.unfiled));
        this.sortedPositions = sorting == null ? null : sorting.cursorIndices;
        this.mFolders = sorting != null ? sorting.folders : null;
        this.mHeaderCount = sorting == null ? 0 : sorting.folderCount;

        if (mFolders != null) {
            Log.d(TAG, "Filter: " + mFilter.name());
            Log.d(TAG, Arrays.toString(mFolders));
            Log.d(TAG, Arrays.toString(sortedPositions));
        }

        updateFilter(cursor);
    }

    /**
     * Rebuilds the hidden set from scratch. Header slots (negative entries) are never hidden, and
     * rows whose cursor move or parse fails stay visible. This moves the cursor as a side effect.
     */
    private void updateFilter(Cursor cursor) {
        mHiddenItems.clear();
        if (cursor == null) return;
        if (sortedPositions == null) return;
        switch (mFilter) {
            case SHEET:
            case PROJECT:
                final int e = sortedPositions.length;
                for (int i = 0; i < e; i++) {
                    if (sortedPositions[i] < 0) continue;
                    if (!cursor.moveToPosition(sortedPositions[i])) continue;
                    final Attachment attachment = Attachment.EMPTY.fromCursor(cursor);
                    if (attachment == null) {
                        continue;
                    }
                    // SHEET hides any attachment whose type isn't "sheet", as well as sheets
                    // outside mUids; PROJECT hides any attachment whose type isn't "project";
                    // other filter values hide nothing.
                    if (mFilter == AttachmentFilter.SHEET) {
                        if (!"sheet".equals(attachment.type)) {
                            mHiddenItems.put(i, true);
                        } else if (mUids != null && !mUids.contains(attachment.uid)) {
                            mHiddenItems.put(i, true);
                        }
                    } else if (mFilter == AttachmentFilter.PROJECT && !"project".equals(attachment.type)) {
                        mHiddenItems.put(i, true);
                    }
                }
                break;
        }
    }

    /**
     * i is a slot index, the same key updateFilter uses, not a visible position.
     */
    public void show(int i) {
        mHiddenItems.delete(i);
        notifyDataSetChanged();
    }

    /**
     * Counts hidden slots over the whole range; without a sorting, the raw cursor row count is the
     * bound.
     */
    public int getHiddenCount() {
        return getHiddenCountUpTo(sortedPositions == null ? super.getCount() : sortedPositions.length);
    }

    /**
     * Counts hidden keys in the inclusive range 0..position, returning 0 at once when nothing is
     * hidden; the cost is linear in position.
     */
    private int getHiddenCountUpTo(int position) {
        if (mHiddenItems.size() == 0) return 0;
        final int last = position;

        int hiddenCount = 0;
        for (int i = 0; i <= last; i++) {
            hiddenCount += mHiddenItems.get(i, false) ? 1 : 0;
        }
        return hiddenCount;
    }

    /**
     * Turns a visible position into a slot by skipping hidden slots; position 0 always maps to
     * slot 0. Example: with slots 1 and 2 hidden, position 1 gives a hidden count of 1, the loop
     * steps past slot 2 (hidden, so i is decremented) and stops at slot 3, so the result is 3.
     */
    public int getShownPosition(final int position) {
        int offset = 0;
        if (position == 0) {
            return 0;
        } else if (mHiddenItems.size() != 0) {
            final int e = getHiddenCountUpTo(position);
            for (int i = 0; i < e; i++) {
                offset++;
                if (mHiddenItems.get(position + offset, false)) {
                    i--;
                }
            }
        }
        return position + offset;
    }

    @Override
    public long getItemId(int position) {
        position = getShownPosition(position);
        // Header ids are their slot numbers; an item whose attachment can't be parsed also falls
        // back to its slot.
        if (getItemViewType(position) == TYPE_SECTION_HEADER) {
            return getHeaderId(position);
        } else {
            final Attachment attachment = getAttachment(position);
            return attachment == null ? position : attachment._id;
        }
    }

    @Override
    public int getViewTypeCount() {
        // One extra type so header views and item views are recycled separately.
        return super.getViewTypeCount() + 1;
    }

    /**
     * Takes a slot, not a visible position; a slot past the end of sortedPositions also counts as
     * a header. sortedPositions must be non-null here.
     */
    @Override
    public int getItemViewType(final int position) {
        return position < sortedPositions.length && sortedPositions[position] >= 0 ? TYPE_SECTION_ITEM : TYPE_SECTION_HEADER;
    }

    public long getHeaderId(final int position) {
        return position;
    }

    public int getHeaderCount() {
        return getCursor() == null ? 0 : mHeaderCount;
    }

    @Override
    public int getCount() {
        // For example, 10 cursor rows, 3 headers and 4 hidden slots give 9 rows.
        return getCursor() == null ? 0 : getHeaderCount() + super.getCount() - getHiddenCount();
    }

    /**
     * Raw cursor row count, without headers or filtering.
     */
    public int getTotalCount() {
        return super.getCount();
    }

    /**
     * getView builds every row itself and never calls the base implementation, so this and
     * bindView are not reached through it.
     */
    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return new View(context);
    }

    @Override
    public void bindView(View row, Context context, Cursor cursor) {
    }

    /**
     * Converts the provided cursor to a CharSequence. Subclasses must ensure that the cursor is
     * properly positioned before calling this method.
     *
     * @param cursor the cursor to convert to a CharSequence
     * @return a CharSequence representing the value
     * @see android.widget.Filterable
     */
    @Override
    public CharSequence convertToString(Cursor cursor) {
        // Reads a display name out of the row's "json" column using the "project_name" and "name"
        // keys.
        return JsonNameIndexer.streamName(cursor.getString(cursor.getColumnIndex("json")),
                "project_name", "name"
        );
    }

    /**
     * Rebuilds the sorting for the new Cursor and changes to it. The old Cursor
     * is closed.
     *
     * @param cursor The new cursor to be used.
     */
    @Override
    public void changeCursor(final Cursor cursor) {
        // The sorting is rebuilt before the base class swaps the cursor, so it already matches the
        // new cursor when the base class notifies observers.
        build(cursor);
        super.changeCursor(cursor);
    }

    /**
     * Swap in a new Cursor, returning the old Cursor.  The returned old Cursor
     * is <em>not</em> closed.
     *
     * @param cursor The new cursor to be used.
     */
    @Override
    public Cursor swapCursor(final Cursor cursor) {
        build(cursor);
        return super.swapCursor(cursor);
    }

    /**
     * Calls the base notifyDataSetChanged directly, so it does not pass back through the override
     * below and get posted again.
     */
    final Runnable mNotifyChange = new Runnable() {
        @Override
        public void run() {
            AttachmentAdapter.super.notifyDataSetChanged();
        }
    };

    @Override
    public void notifyDataSetChanged() {
        // Hands the real notification to IxleBexApp.runOnUiThread instead of notifying on the
        // calling thread.
        IxleBexApp.runOnUiThread(mNotifyChange);
    }

    public Attachment getAttachment(int position) {
        return getAttachment(getCursor(), position);
    }

    /**
     * Takes a slot and returns null for header slots, for slots past the end and when there is no
     * cursor. It reads the mapped cursor row, then moves the cursor to the index it was given.
     */
    private Attachment getAttachment(Cursor cursor, int position) {
        if (cursor == null
                || sortedPositions.length == 0) return null;
        if (position >= sortedPositions.length ||
                sortedPositions[position] < 0) return null;
        final Attachment attachment;
        cursor.moveToPosition(sortedPositions[position]);
        attachment = Attachment.EMPTY.fromCursor(cursor);
        cursor.moveToPosition(position);

        return attachment;
    }

    public View getHeaderView(int position, View convertView) {
        final TextView mTitle;
        // Recycled header views carry their title TextView as the tag; item views carry an
        // AttachmentHolder instead, so they are not reused here.
        if (convertView != null && convertView.getTag() instanceof TextView) {
            mTitle = (TextView) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.project_header, null);
            mTitle = (TextView) convertView.findViewById(R.id.header_title);

            if (mTitle == null) return mTitle;

            // New headers are uppercased and lose their left padding; the other paddings are kept.
            mTitle.setAllCaps(true);
            mTitle.setPadding(0, mTitle.getPaddingTop(), mTitle.getPaddingRight(), mTitle.getPaddingBottom());
            convertView.setTag(mTitle);
        }

        convertView.setVisibility(View.VISIBLE);
        // position is a slot, which indexes mFolders directly.
        mTitle.setText(mFolders[position]);
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        // Everything below works on slots, so the visible position is turned into a slot first.
        position = getShownPosition(position);
        if (isHeader(position)) {
            return getHeaderView(position, convertView);
        } else {
            final Cursor mCursor = getCursor();
            if (mCursor == null) {
                return convertView;
            } else {
                // An item slot whose cursor row can't be reached is treated as an error rather
                // than drawn empty.
                if (!mCursor.moveToPosition(sortedPositions[position]))
                    throw new IllegalStateException("Couldn't move cursor to position " + position);
            }
            final AttachmentHolder holder;

            // Header views have a TextView tag, so only views tagged with an AttachmentHolder are
            // reused for item rows.
            if (convertView == null || !(convertView.getTag() instanceof AttachmentHolder)) {
                convertView = mInflater.inflate(R.layout.attachment_item, null);
                holder = new AttachmentHolder((ViewGroup) convertView);
                convertView.setTag(holder);
            } else {
                holder = (AttachmentHolder) convertView.getTag();
            }
            convertView.setVisibility(View.VISIBLE);

            final Attachment mAttachment = getAttachment(position);
            if (mAttachment == null) {
                holder.title.setText(null);
                holder.date.setText(null);
                return convertView;
            }
            // Falls back to the uid when the attachment has no name.
            holder.title.setText(TextUtils.isEmpty(mAttachment.name) ? mAttachment.uid : mAttachment.name);
            holder.date.setText(mAttachment.getLastUpdatedDateFormatted());
            return convertView;
        }
    }

    public boolean isHeader(int position) {
        return getItemViewType(position) == TYPE_SECTION_HEADER;
    }
}
