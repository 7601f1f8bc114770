/*
 * Opens attachments and orders attachment rows from a database cursor for display. openAttachment
 * hands the cached file to a viewer chosen by the user, always as a PDF. sort reads every cursor
 * row, groups the rows by folder name using locale collation, sorts each folder with the shared
 * Comparator, and flattens the result into parallel arrays in which each folder adds a header row
 * followed by its attachment rows.
 */
package com.ixlebex.android.helpers;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.ixlebex.android.dmodel.Attachment;

import java.io.File;
import java.text.Collator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public class AttachmentHelper {
    /**
     * One instance shared by all callers, created on first use by getComparator.
     */
    private static Comparator sComparator;

    public static void openAttachment(Attachment attach, Context context) {
        final File attachmentFile = attach.getCachedFile(context);
        Uri uri = Uri.fromFile(attachmentFile);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // The MIME type is always PDF, whatever the file holds.
        intent.setDataAndType(uri, "application/pdf");
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        try {
            // Goes through a chooser so the user picks the viewer each time; with no PDF viewer
            // installed a toast is shown instead.
            context.startActivity(Intent.createChooser(intent, "Open with"));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No Application Available to View PDF", Toast.LENGTH_SHORT).show();
        }
    }

    public static Comparator getComparator() {
        // Locks on the Attachment class so that concurrent first calls create only one instance.
        synchronized (Attachment.class) {
            if (sComparator == null) {
                sComparator = new Comparator();
            }
        }
        return sComparator;
    }

    /**
     * Row layout returned by sort: cursorIndices and folders are parallel, one entry per display
     * row, and a cursor index of -1 marks a folder header.
     */
    public static final class Sorting {
        public int folderCount;
        public int[] cursorIndices;
        public String[] folders;
    }

    public static Sorting sort(Cursor cursor, final String defaultFolder) {
        if (cursor == null) {
            return null;
        }

        Sorting sorting = new Sorting();

        Collator mCollator = Collator.getInstance();
        // Primary strength ignores case and accents, so folder names such as "Plans" and "plans"
        // merge into one folder, sorted in collation order.
        mCollator.setStrength(Collator.PRIMARY);
        Map<String, TreeSet<Attachment>> attachments = new TreeMap<>(mCollator);
        Set<String> folders = new TreeSet<>(mCollator);
        int cursorIdx = 0;
        for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext(), cursorIdx++) {
            Attachment attachment = Attachment.EMPTY.fromCursor(cursor);
            // Remembers the original row, because the row's display position changes once sorting
            // is done.
            attachment.cursorIndex = cursorIdx;

            String folder;
            if (TextUtils.isEmpty(attachment.folder)) {
                // Rows without a folder are grouped under defaultFolder.
                folder = defaultFolder;
            } else {
                folder = attachment.folder;
            }

            folders.add(folder);
            TreeSet<Attachment> folderAttachments = attachments.get(folder);
            if (folderAttachments == null) {
                folderAttachments = new TreeSet<>(getComparator());
                attachments.put(folder, folderAttachments);
            }
            folderAttachments.add(attachment);
        }

        sorting.folderCount = folders.size();

        // one header row per folder plus one row per attachment
        sorting.cursorIndices = new int[sorting.folderCount + cursor.getCount()];
        sorting.folders = new String[sorting.cursorIndices.length];

        int headerCount = 0;
        int attachmentIdx = 0;
        Set<Map.Entry<String, TreeSet<Attachment>>> entrySet = attachments.entrySet();
        for (Map.Entry<String,TreeSet<Attachment>> entry : entrySet) {
            final String folder = entry.getKey();

            // headerCount + attachmentIdx is the next free row; for example folder A with rows 3
            // and 0 and folder B with row 1 give cursorIndices [-1, 3, 0, -1, 1] if row 3 sorts
            // first, and folders [A, A, A, B, B].
            sorting.folders[headerCount + attachmentIdx] = folder;
            sorting.cursorIndices[headerCount + attachmentIdx] = -1;
            headerCount += 1;

            for (Attachment attachment : entry.getValue()) {
                sorting.cursorIndices[headerCount + attachmentIdx] = attachment.cursorIndex;
                sorting.folders[headerCount + attachmentIdx] = folder;
                attachmentIdx += 1;
            }
        }

        return sorting;
    }

    public static final class Comparator implements java.util.Comparator<Attachment> {
        public int compare(Attachment mAttachment, Attachment mOtherAttachment) {
            // Puts nulls first, treats the same reference as equal, and otherwise uses
            // Attachment's own compareTo.
            return (mAttachment == mOtherAttachment) ? 0 :
                    (mAttachment == null) ? -1 :
                            (mOtherAttachment == null) ? 1 :
                                    mAttachment.compareTo(mOtherAttachment);
        }
    }
}
