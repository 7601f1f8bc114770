/*
 * Shows a four-choice rating prompt and records the user's answer in the default shared
 * preferences. Rating, declining, or answering the follow-up support dialog stores false under
 * SHOW_RATING_DIALOG. Remind-later stores REMIND_ME_IN under SHOW_RATING_DIALOG_COUNT instead. The
 * not-happy choice opens a second dialog built by showSupportEmail, whose buttons either just turn
 * the prompt off or also launch an email chooser addressed to the support address.
 */
package com.ixlebex.android.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.ixlebex.android.R;

public class RatingDialogFragment extends DialogFragment {
	public static final String TAG = RatingDialogFragment.class.getSimpleName();
	
	/**
	 * Preference keys: a boolean flag that rating, declining or answering the support dialog sets
	 * to false, and an int count that remind-later resets.
	 */
	public static final String SHOW_RATING_DIALOG = "showrate";
	public static final String SHOW_RATING_DIALOG_COUNT = "showratecount";
	public static final int SHOW_DIALOG_LIMIT = 30;
	/**
	 * Value written to the count key when remind-later is picked; the flag key is left untouched
	 * in that case.
	 */
	public static final int REMIND_ME_IN = 10;
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstances) {
		final SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
		
		AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
		
		alert.setTitle(R.string.ratedialog_title);
		CharSequence[] items = new CharSequence[] {
				getString(R.string.ratedialog_rate_5_stars),
				getString(R.string.ratedialog_not_happy),
				getString(R.string.ratedialog_nothanks),
				getString(R.string.ratedialog_remindmelater)
		};
		
		alert.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialogInterface, int which) {
				// which is the index into items, so the case numbers must follow the order of the
				// array above.
				switch (which) {
				case 0:
					//rate on google
					//turn off dialog
					sharedPrefs.edit().putBoolean(SHOW_RATING_DIALOG, false).apply();
					// The flag is written before the store is launched, so the prompt stays off
					// even when no app can open the page and the exception below is ignored.
					String appPackageName = getActivity().getPackageName();
					// A market: URI with this app's package id opens its store listing.
					Intent marketIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
					//open the store page as a separate task that is not kept in history
					marketIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
					try {
						startActivity(marketIntent);
					} catch (ActivityNotFoundException e) {
						//no app on this device can open the store page
					}
					break;
				case 1:
					//not 5 stars
					showSupportEmail(getActivity());
					break;
				case 2:
					//no thanks
					//turn off dialog
					sharedPrefs.edit().putBoolean(SHOW_RATING_DIALOG, false).apply();
					break;
				case 3:
					sharedPrefs.edit().putInt(SHOW_RATING_DIALOG_COUNT, REMIND_ME_IN).apply();
					break;
				}
				
				
			}
		});
		
		return alert.create();
	}
	
	/**
	 * Builds and shows its own dialog on the given activity rather than through a fragment; both
	 * of its buttons turn the rating prompt off.
	 */
	public void showSupportEmail(final Activity activity) {
		AlertDialog.Builder alert = new AlertDialog.Builder(activity);
		
		alert.setNegativeButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				//cancelled. Turn off the ratedialog message
				SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(activity);
				sharedPrefs.edit().putBoolean(SHOW_RATING_DIALOG, false).apply();
			}
		});
		
		alert.setPositiveButton(getString(R.string.email_support), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// send support email
				
				SharedPreferences mSharedPrefs = PreferenceManager.getDefaultSharedPreferences(activity);
				mSharedPrefs.edit().putBoolean(SHOW_RATING_DIALOG, false).apply();
							
				// ACTION_SEND with an empty subject and body; EXTRA_EMAIL takes an array of
				// recipients, here only the support address, and the chooser lets the user pick
				// the mail app.
				Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.setType("text/html");
                intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "");
                intent.putExtra(android.content.Intent.EXTRA_TEXT, "");
                String help_email = activity.getString(R.string.support_email_address);
                intent.putExtra(
                    android.content.Intent.EXTRA_EMAIL,
                    new String[] { help_email });
                activity.startActivity(Intent.createChooser(intent, "Send Email"));
				
			}
			
		});
		
		alert.setMessage(R.string.ratedialog_email_support);
		
		alert.show();
		
	}
	
	
}
