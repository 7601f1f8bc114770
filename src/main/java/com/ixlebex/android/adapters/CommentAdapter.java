/*
 * Binds comment rows from a cursor to a list showing the comment text, the author's name, the
 * creation time, the avatar and the sending state. The constructor loads the project from the
 * cache, builds the user id to user map used to resolve author names, and clears Picasso's cache
 * so that avatars are read again from disk. newView inflates a row and attaches a
 * CommentViewHolder; bindView parses the cursor row into a CommentDoc and fills that holder.
 */
package com.ixlebex.android.adapters;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixlebex.android.R;
import com.ixlebex.android.dmodel.CacheHelper;
import com.ixlebex.android.dmodel.CommentDoc;
import com.ixlebex.android.dmodel.Project;
import com.ixlebex.android.helpers.FileCacheHelper;
import com.ixlebex.android.parsers.json.UserJson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoTools;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.HashMap;

public class CommentAdapter extends CursorAdapter {
    public HashMap<String, UserJson> mUserHash = new HashMap<String, UserJson>();
    /**
     * Formats as abbreviated month, two-digit day, then a 12-hour time with an AM/PM marker, using
     * the default locale.
     */
    final SimpleDateFormat mDateFormatter = new SimpleDateFormat("MMM dd, hh:mm a");
    private Project mProject;
    /**
     * Upper bound on the number of comment characters shown in a row.
     */
    private final int MAX_CHAR = 1500;

    public CommentAdapter(Context context, Cursor c, boolean autoRequery, String projectUid) {
        super(context, c, autoRequery);
        mContext = context;
        // The project must be in the cache, because buildUserHash is called on the result without
        // a null check.
        mProject = CacheHelper.getProject(projectUid, context);
        mUserHash = mProject.buildUserHash();

        PicassoTools.clearCache(Picasso.with(context));
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.comment_row, null);

        CommentViewHolder holder = new CommentViewHolder();
        holder.message = (TextView) view.findViewById(R.id.comment_text);
        holder.username = (TextView) view.findViewById(R.id.comment_user_name);
        holder.createdate = (TextView) view.findViewById(R.id.comment_created_date);
        holder.userpic = (ImageView) view.findViewById(R.id.comment_user_imageview);
        holder.statusImageView = (ImageView) view.findViewById(R.id.comment_status_checked);
        holder.statusPD = (ProgressBar) view.findViewById(R.id.comments_sending_progressbar);
        view.setTag(holder);

        return view;
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        CommentDoc doc = new CommentDoc().fromCursor(cursor);
        CommentViewHolder holder = (CommentViewHolder) view.getTag();

        // For example, a 2000-character comment shows its first 1500 characters, while a
        // 20-character comment is shown whole.
        int commentTextSize = MAX_CHAR;

        if (doc.text.length() < commentTextSize) {
            commentTextSize = doc.text.length();
        }

        String message = doc.text.substring(0, commentTextSize);
        holder.message.setText(message);

        // The progress bar is reset on every bind because rows are recycled. "sent_int" shows the
        // spinner, "sent_success" shows neither indicator, and "sent_failed" shows the error icon.
        holder.statusPD.setVisibility(View.INVISIBLE);
        if (doc.sendingStatus.equals("sent_int")) {
            holder.statusImageView.setVisibility(View.INVISIBLE);
            holder.statusPD.setVisibility(View.VISIBLE);
        } else if (doc.sendingStatus.equals("sent_success")) {
            holder.statusImageView.setVisibility(View.INVISIBLE);
            holder.statusPD.setVisibility(View.INVISIBLE);
        } else if (doc.sendingStatus.equals("sent_failed")) {
            holder.statusImageView.setVisibility(View.VISIBLE);
            holder.statusImageView.setImageResource(R.drawable.problem_error_problems_alert);
            holder.statusPD.setVisibility(View.INVISIBLE);
        }

        holder.createdate.setText(mDateFormatter.format(doc.created_at.getTime()));

        // An author missing from the project's user map gets a blank name.
        UserJson user = mUserHash.get(doc.created_by_id);
        if (user != null) {
            holder.username.setText(user.shortName());
        } else {
            holder.username.setText("");
        }

        // The avatar is read from "<authorId>.jpg" in the author's photo cache directory, with
        // user_avatar shown while loading and when loading fails.
        File avatarFile = new File(FileCacheHelper.getPhotoCacheDir(doc.created_by_id, context), doc.created_by_id + ".jpg");
        Picasso.with(context)
                .load(avatarFile)
                .error(R.drawable.user_avatar)
                .placeholder(R.drawable.user_avatar)
                .noFade()
                .into(holder.userpic);
    }

    /**
     * Filled once in newView and read back from the view tag in bindView.
     */
    public static class CommentViewHolder {
        TextView message;
        TextView username;
        ImageView statusImageView;
        public ProgressBar statusPD;
        TextView createdate;
        ImageView userpic;
    }
}
