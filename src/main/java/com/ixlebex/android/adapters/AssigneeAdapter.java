/*
 * Feeds a spinner whose values are user ids and lets the user choose which of those users are
 * assigned to one RFI document. Each drop-down row shows the user's short name, email, cached
 * avatar and a checkbox that starts checked when the id is already in the document's assign_to
 * list. Tapping the row or toggling the checkbox changes that same list in place, logs an
 * analytics event and asks the adapter to redraw. The closed spinner shows a summary instead: the
 * first assignee's name plus a pluralised count of the others.
 */
package com.ixlebex.android.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlebex.android.R;
import com.ixlebex.android.dmodel.RfiDoc;
import com.ixlebex.android.helpers.FileCacheHelper;
import com.ixlebex.android.parsers.json.UserJson;
import com.ixlebex.android.services.IxleBexAnalytics;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class AssigneeAdapter extends ArrayAdapter<String> {
    /**
     * User ids, one per spinner position; each one must be a key in mUserMap, because the
     * looked-up user is dereferenced without a null check.
     */
    private String[] spinnerValues;
    /**
     * Shared with the caller and changed in place by the row listeners, so whoever holds the same
     * RfiDoc sees the new assign_to list.
     */
    private RfiDoc mRfi;
    private Context mContext;
    /**
     * Maps a user id to the user record that supplies the name, email and avatar id.
     */
    private Map<String, UserJson> mUserMap;

    public AssigneeAdapter(Context ctx, int txtViewResourceId, String[] objects, RfiDoc rfiDoc, Map<String, UserJson> userMap) {
        super(ctx, txtViewResourceId, objects);
        mContext = ctx;
        spinnerValues = objects;
        mRfi = rfiDoc;
        mUserMap = userMap;

    }

    @Override
    public View getDropDownView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is ignored, so listeners from an
        // earlier binding never stay attached to the row.
        View mySpinner = LayoutInflater.from(getContext()).inflate(R.layout.rfi_assignee_spinner_row, parent, false);
        TextView assigneeName = (TextView) mySpinner.findViewById(R.id.rfi_assignee_spinner_name);
        TextView assigneeEmail = (TextView) mySpinner.findViewById(R.id.rfi_assignee_spinner_email);
        final CheckBox checkBox = (CheckBox) mySpinner.findViewById(R.id.rfi_assignee_spinner_checkbox);
        ImageView assigneeImage = (ImageView) mySpinner.findViewById(R.id.rfi_assignee_imageview);
        final UserJson user = mUserMap.get(spinnerValues[position]);

        assigneeName.setText(user.shortName());
        assigneeEmail.setText(user.email);

        // The checkbox is set before its listener is attached, so this initial state does not fire
        // onCheckedChanged or log an event.
        if (mRfi.assign_to != null && mRfi.assign_to.contains(spinnerValues[position])) {
            checkBox.setChecked(true);
        }

        // The avatar is read from "<userId>.jpg" in that user's photo cache directory; Picasso
        // shows user_avatar while loading and when the file can't be loaded.
        File avatarFile = new File(FileCacheHelper.getPhotoCacheDir(user.userId(), mContext), user.userId() + ".jpg");
        Picasso.with(mContext)
                .load(avatarFile)
                .error(R.drawable.user_avatar)
                .placeholder(R.drawable.user_avatar)
                .noFade()
                .into(assigneeImage);

        // A row tap toggles membership; for example, with assign_to ["a"], tapping the row for "b"
        // gives ["a","b"] and logs an add, and tapping it again removes "b" and logs a remove.
        mySpinner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is created lazily, so the first assignment works on a document that has
                // no assignees yet.
                if (mRfi.assign_to == null) {
                    mRfi.assign_to = new ArrayList<String>();
                }

                if (mRfi.assign_to.contains(user.userId())) {
                    mRfi.assign_to.remove(user.userId());
                    logAssigneeRemove(mRfi);
                } else {
                    mRfi.assign_to.add(user.userId());
                    logAssigneeAdd(mRfi);
                }

                // The redraw lets the closed spinner's summary text show the changed list.
                AssigneeAdapter.this.notifyDataSetChanged();
            }
        });

        // Checking adds the position's id and unchecking removes it; the box can only be unchecked
        // after it was checked, and in that state the list already exists.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (mRfi.assign_to == null) {
                        mRfi.assign_to = new ArrayList<String>();
                    }

                    mRfi.assign_to.add(spinnerValues[position]);
                    logAssigneeAdd(mRfi);
                } else {
                    mRfi.assign_to.remove(spinnerValues[position]);
                    logAssigneeRemove(mRfi);
                }

                AssigneeAdapter.this.notifyDataSetChanged();
            }
        });

        return mySpinner;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View mySpinner = inflater.inflate(R.layout.rfi_assignee_spinner_row, parent, false);
        TextView assigneeName = (TextView) mySpinner.findViewById(R.id.rfi_assignee_spinner_name);
        TextView assigneeEmail = (TextView) mySpinner.findViewById(R.id.rfi_assignee_spinner_email);
        CheckBox checkBox = (CheckBox) mySpinner.findViewById(R.id.rfi_assignee_spinner_checkbox);
        ImageView assigneeImage = (ImageView) mySpinner.findViewById(R.id.rfi_assignee_imageview);

        // For example, with assign_to ["u1","u2","u3"], countMore is 2 and the plurals resource is
        // formatted with 2; a null or empty list leaves the text blank.
        if (mRfi.assign_to != null && !mRfi.assign_to.isEmpty()) {
            String others = "";
            if (mRfi.assign_to.size() > 1) {
                int countMore = mRfi.assign_to.size() - 1;
                others = mContext.getResources().getQuantityString(R.plurals.other_rfi_assignees, countMore, countMore);
            }
            // The first assigned id must be in mUserMap, because shortName() is called on the
            // lookup result.
            String userName = mUserMap.get(mRfi.assign_to.get(0)).shortName();
            // Names longer than 10 characters are cut to their first 6 characters plus "..", so a
            // 13-character name becomes 6 characters and "..".
            if (userName.length() > 10) {
                userName = userName.substring(0, 6) + "..";
            }
            assigneeName.setText(String.format("%s %s", userName, others));
        } else {
            assigneeName.setText("");
        }

        // The closed spinner reuses the drop-down row layout, so the checkbox, email and avatar
        // are hidden to leave only the summary text.
        checkBox.setVisibility(View.GONE);
        assigneeEmail.setVisibility(View.GONE);
        assigneeImage.setVisibility(View.GONE);
        return mySpinner;
    }

    private static final String RFI_ASSIGNEE_PATTERN = "%s %s";

    /**
     * Records an "rfi.assign.add" event keyed by the document's project and uid.
     */
    private void logAssigneeAdd(RfiDoc rfiDoc) {
        HashMap<String, String> params = new HashMap<>();
        params.put("project", rfiDoc.project);
        params.put("rfi", rfiDoc.uid);

        IxleBexAnalytics.getService().logEvent("rfi.assign.add", params);
    }

    /**
     * Mirror of logAssigneeAdd that records "rfi.assign.remove".
     */
    private void logAssigneeRemove(RfiDoc rfiDoc) {
        HashMap<String, String> params = new HashMap<>();
        params.put("project", rfiDoc.project);
        params.put("rfi", rfiDoc.uid);

        IxleBexAnalytics.getService().logEvent("rfi.assign.remove", params);
    }


}
