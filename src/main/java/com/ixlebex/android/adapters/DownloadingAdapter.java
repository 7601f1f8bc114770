/*
 * Shows the rows of a download queue from a cursor: each row has a description, the owning
 * project's name and a progress or failure indicator. newView inflates sync_item and attaches a
 * SyncHolder, and bindView parses the cursor row into a DownloadItem to fill that holder.
 */
package com.ixlebex.android.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixlebex.android.R;
import com.ixlebex.android.dmodel.CacheHelper;
import com.ixlebex.android.dmodel.DownloadItem;
import com.ixlebex.android.dmodel.Project;

public class DownloadingAdapter extends CursorAdapter {
    private final LayoutInflater mInflater;

    /**
     * Constructor.
     *
     * @param context
     * @param c
     * @param flags
     */
    public DownloadingAdapter(Context context, Cursor c, int flags) {
        super(context, c, flags);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        SyncHolder h = (SyncHolder) view.getTag();

        DownloadItem sync = DownloadItem.EMPTY.fromCursor(cursor);
        // The project may be missing from the cache. The info text is then cleared.
        Project project = CacheHelper.getProject(sync.project, context);

        // Avatar downloads get a fixed description; every other type shows the item's own
        // description.
        if (sync.downloadType.equals("download_user_avatar")) {
            h.description.setText("Downloading user photo");
        } else {
            h.description.setText(sync.description);
        }

        if (project != null) {
            h.info.setText(project.getName());
        } else {
            h.info.setText("");
        }

        // Both indicators are hidden first because rows are recycled; status 1 then shows the
        // progress bar, status 2 shows the sync_failed text, and any other value shows neither.
        h.status.setVisibility(View.GONE);
        h.progress.setVisibility(View.GONE);

        switch (sync.status) {
            case 1:
                h.progress.setVisibility(View.VISIBLE);
                break;
            case 2:
                h.status.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = mInflater.inflate(R.layout.sync_item, parent, false);
        SyncHolder holder = new SyncHolder((ViewGroup) view);
        view.setTag(holder);
        return view;
    }

    /**
     * Caches the row's views and hides both indicators when a row is first created.
     */
    public static final class SyncHolder {
        public TextView description;
        public TextView info;
        public TextView status;
        public ProgressBar progress;

        public SyncHolder(ViewGroup aLayout) {
            description = (TextView) aLayout.findViewById(R.id.sync_desc);
            info = (TextView) aLayout.findViewById(R.id.sync_info);
            status = (TextView) aLayout.findViewById(R.id.sync_failed);
            status.setVisibility(View.GONE);
            progress = (ProgressBar) aLayout.findViewById(R.id.progressBar);
            progress.setVisibility(View.GONE);
        }
    }
}
