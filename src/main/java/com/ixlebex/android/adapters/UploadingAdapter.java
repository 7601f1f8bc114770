package com.ixlebex.android.adapters;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;

import com.ixlebex.android.R;
import com.ixlebex.android.dmodel.CacheHelper;
import com.ixlebex.android.dmodel.Project;
import com.ixlebex.android.dmodel.PushItem;
import com.ixlebex.android.dmodel.Sheet;

/**
 * Reuses DownloadingAdapter's SyncHolder and the sync_item layout, so both lists share one row
 * format.
 */
public class UploadingAdapter extends CursorAdapter {
    private final LayoutInflater mInflater;

    public UploadingAdapter(Context context, Cursor c, int flags) {
        super(context, c, flags);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        DownloadingAdapter.SyncHolder holder
                = (DownloadingAdapter.SyncHolder) view.getTag();

        // 1. get the push item from the cursor
        PushItem item = PushItem.EMPTY.fromCursor(cursor);

        // 2. get associated project & sheet, if any
        Project proj = CacheHelper.getProject(item.project, context);
        Sheet sheet = CacheHelper.getSheet(item.sheet, context);

        // 3. bind the PushItem to the view
        if (item.method.endsWith("post-user-avatar")) {
            holder.description.setText("Uploading user photo");
        } else {
            holder.description.setText(item.description);
        }

        // The info text is only written when both project and sheet are found in the cache.
        // Otherwise it is cleared.
        if (proj != null && sheet != null)
            holder.info.setText(proj.getName() + ", " + sheet.name);
        else
            holder.info.setText("");

        // 4. show progress for status 1, the status view for status 2
        holder.status.setVisibility(View.GONE);
        holder.progress.setVisibility(View.GONE);

        switch (item.status) {
            case 1:
                holder.progress.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.status.setVisibility(View.VISIBLE);
                break;
        }
    }


    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View inflatedView = mInflater.inflate(R.layout.sync_item, parent, false);

        DownloadingAdapter.SyncHolder holder
                = new DownloadingAdapter.SyncHolder((ViewGroup) inflatedView);
        inflatedView.setTag(holder);
        return inflatedView;
    }
}
