package com.bravalia.allinone.shopping;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Date;

/**
 * A utility to prompt users to rate the app. When the launch count criteria
 * is satisfied, a dialog pops up asking the users to rate the app. The users
 * can also opt out of the rating.
 */
public class RateIt {
	private static final String PREF_NAME = "RateIt";

	private static final String KEY_INSTALL_DATE = "rta_install_date";

	private static final String KEY_LAUNCH_TIMES = "rta_launch_times";

	private static final String KEY_OPT_OUT = "rta_opt_out";

	private static final String KEY_DONT_ASK = "DontAskAgain";

	private static final String TAG = RateIt.class.getSimpleName();

	private static int mLaunchTimes = 0;

	private static boolean mOptOut = false;

	private static boolean dontAsk = false;

	private static final int CRITERIA_LAUNCH_TIMES = 8;

	public static final boolean DEBUG = false;

	private static Config sConfig = new Config(CRITERIA_LAUNCH_TIMES);

	/**
	 * Initial settings
	 * 
	 * @param config
	 */
	public static void init(Config config) {
		sConfig = config;
	}

	/**
	 * Counts this launch and loads the stored rating state.
	 * 
	 * @param context
	 */
	public static void onStart(final Activity context) {

		SharedPreferences pref = context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();

		int launch_times = pref.getInt(KEY_LAUNCH_TIMES, 0);
		launch_times++; // Increment launch times
		editor.putInt(KEY_LAUNCH_TIMES, launch_times);
		log("Launch times; " + launch_times);

		// commit() is synchronous, so the re-read below already sees the incremented count.
		editor.commit(); // Apply changes

		// The prompt decision reads these static copies. The dialog updates them along with the
		// preferences.
		mLaunchTimes = pref.getInt(KEY_LAUNCH_TIMES, 0);
		mOptOut = pref.getBoolean(KEY_OPT_OUT, false);
		dontAsk = pref.getBoolean(KEY_DONT_ASK, false);
		printStatus(context);
	}

	/**
	 * Show the rate dialog if the criteria is satisfied
	 * 
	 * @param context
	 * @return true if shown, false otherwise
	 */
	public static boolean showRateDialogIfNeeded(Activity context,boolean finish) {
		// Returns true only when the dialog is opened. If onStart() has not run, the launch count
		// is 0 and nothing is shown.
		boolean show = false;
		if (shouldShowRateDialog()) {
			show = true;
			showRateDialog(context, finish);
		}
		return show;
	}

	/**
	 * Check whether the rate dialog should be shown or not.
	 * 
	 * @return true if the user has not opted out and the launch count
	 *         criteria is met
	 */
	private static boolean shouldShowRateDialog() {
		// Either flag suppresses the prompt permanently, whatever the launch count.
		if (mOptOut || dontAsk) {
			return false;
		} else if (mLaunchTimes >= sConfig.mCriteriaLaunchTimes) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Show the rate dialog
	 * 
	 * @param activity
	 * @param finish whether to finish the activity when the dialog closes
	 */
	public static void showRateDialog(final Activity activity,
			final boolean finish) {
		final Dialog dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_rate);

		RatingBar bar = (RatingBar) dialog.findViewById(R.id.rate_bar);
		bar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating,
					boolean fromUser) {
				// A rating of 3.5 or more opens the store page and sets opt-out. Lower ratings set
				// dont-ask instead. Either path stops all future prompts.
				if (rating >= 3.5F) {
					String appPackage = activity.getPackageName();
					String url = "https://play.google.com/store/apps/details?id="
							+ appPackage;
					
					Intent intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse(url));
					activity.startActivity(intent);
					setOptOut(activity, true);
					dialog.dismiss();
					if(finish) {
						activity.finish();
					}
					Toast.makeText(activity,
							R.string.please_rate_us_on_play_store, Toast.LENGTH_LONG).show();
				} else {
					setDontAskAgain(activity, true);
					dialog.dismiss();
					if(finish) {
						activity.finish();
					}
				}
			}
		});
		CheckBox dont_ask = (CheckBox) dialog
				.findViewById(R.id.dialog_checkbox);
		dont_ask.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Unchecking writes false, so the box can undo its own choice while the dialog is
				// open.
				setDontAskAgain(activity, isChecked);
			}
		});

		TextView rate_later = (TextView) dialog.findViewById(R.id.exit);
		rate_later.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// "Later" resets the launch count but keeps both flags, so the prompt returns
				// after another full threshold of launches.
				clearSharedPreferences(activity);
				dialog.dismiss();
				if(finish) {
					activity.finish();
				}
			}
		});

		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialogInterface) {
				// Back or outside-touch cancellation is handled the same as "later".
				clearSharedPreferences(activity);
				dialogInterface.dismiss();
				if(finish) {
					activity.finish();
				}
			}
		});

		dialog.show();
	}

	private static void clearSharedPreferences(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		// Only the counting keys are removed. The opt-out and dont-ask flags survive.
		editor.remove(KEY_INSTALL_DATE);
		editor.remove(KEY_LAUNCH_TIMES);
		editor.commit();
		mLaunchTimes = 0;
	}

	private static void setOptOut(final Context context, final boolean optOut) {
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean(KEY_OPT_OUT, optOut);
		editor.commit();
		mOptOut = optOut;
	}

	private static void setDontAskAgain(final Context context,
			final boolean dontask) {
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putBoolean(KEY_DONT_ASK, dontask);
		editor.commit();
		dontAsk = dontask;
	}

	private static void printStatus(Context context) {
		SharedPreferences pref = context.getSharedPreferences(PREF_NAME,
				Context.MODE_PRIVATE);
		log("*** RateIt Status ***");
		log("Install Date: "
				+ new Date(pref.getLong(KEY_INSTALL_DATE, 0)));
		log("Launch Times: " + pref.getInt(KEY_LAUNCH_TIMES, 0));
		log("Opt out: " + pref.getBoolean(KEY_OPT_OUT, false));
		log("Dont Ask Again: " + pref.getBoolean(KEY_DONT_ASK, false));
	}

	private static void log(String message) {
		// DEBUG is a compile-time false, so these messages are never logged.
		if (DEBUG) {
			Log.i(TAG, message);
		}
	}

	/**
	 * Only the launch threshold is stored. criteriaInstallDays has no effect.
	 */
	public static class Config {
		private int mCriteriaLaunchTimes;

		public Config() {
			// Default threshold of 10 launches. The 7 is discarded.
			this(7, 10);
		}

		public Config(final int criteriaInstallDays,
				final int criteriaLaunchTimes) {
			mCriteriaLaunchTimes = criteriaLaunchTimes;

		}

		public Config(final int criteriaLaunchTimes) {
			mCriteriaLaunchTimes = criteriaLaunchTimes;
		}

		public void setTitle(final int titleId) {

		}

		public void setMessage(final int messageId) {

		}
	}

}
