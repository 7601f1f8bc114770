/*
 * Shows the configured API server URLs in a list dialog and reports the tapped one to the target
 * fragment through ServerPickerDelegate.
 */
package com.ixlebex.android.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;

import com.ixlebex.android.Constants;

public class ServerPickerDialogFragment extends DialogFragment
{
	// Array of servers
	final String[] SERVERS = Constants.API_URLS;

	public interface ServerPickerDelegate
	{
		void onServerPicked(String server);
	}

	public Dialog onCreateDialog(Bundle savedInstanceBundle)
	{
		ListAdapter adapter = new ArrayAdapter<String>(
				this.getActivity(),		// Context for the activity
				android.R.layout.simple_list_item_1,
				SERVERS);

		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setTitle("Served");
		builder.setAdapter(adapter, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int item)
			{
				// Read value from serve array
				String server = SERVERS[item];

				// Notify delegate it's chosen
				((ServerPickerDelegate) getTargetFragment()).onServerPicked(
						server);

				// Hide the dialog
				dialog.dismiss();
			}
		});

		AlertDialog alert = builder.create();

		return alert;
	}
}
