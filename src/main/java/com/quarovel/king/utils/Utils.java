package com.quarovel.king.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quarovel.king.Powerfullbattleship;
import com.quarovel.king.R;
import com.quarovel.king.activity.TaskWorkActivity;
import com.quarovel.king.utils.https.RestClient;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.InterstitialAdListener;
import com.firebase.client.Firebase;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class Utils {

	public static String YoutubeCode = "";
	public static int screenWidth = 0, screenHeight = 0;
	public static String aid = "";
	public static InterstitialAd interstitial, interstitialTask;
	private static com.google.android.gms.ads.AdView googleAdView;
	public static com.facebook.ads.AdView adView = null;
	public static com.facebook.ads.InterstitialAd interstitialAd = null;
	public static boolean banner = false, full = false, bannerIdToggle = false,
			fullScreenIdToggle = false;

    public static void FacebookBannerLoad(final LinearLayout adContainer, final Context context) {
        CurrentDateCheck();
        try {
            if (!Preferences.getFacebookBannerId().isEmpty()) {
                if (!blockUser) {
                    adContainer.removeAllViews();
                    String bannerAdId = Preferences.getFacebookBannerId();
                    adView = new com.facebook.ads.AdView(context,
                            bannerAdId, AdSize.BANNER_320_50);
                    // Add the ad to the view.
                    adContainer.addView(adView);

                    AdListener adListener = new AdListener() {
                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // Ad error callback
                            try {
                                adContainer.setVisibility(View.GONE);
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // Ad loaded callback
                            try {
                                adContainer.setVisibility(View.VISIBLE);
                            } catch (NullPointerException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            bannerManageAdd(adContainer);
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                            // Ad impression logged callback
                        }
                    };
                    adView.setAdListener(adListener);
                    adView.loadAd();
                }
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	/**
	 * Unlike the banner loader, there is no empty-id check here. When blocked, interstitialAd
	 * keeps its previous instance, which may be null.
	 */
	public static void FacebookFullScreenAdLoad(final Context context) {
		checkFullscreen = true;
        CurrentDateCheck();
        try {
            if(!blockUser) {
                String fullScreenAdId = Preferences.getFacebookFullScreenId();
                interstitialAd = new
                        com.facebook.ads.InterstitialAd(context,
                        fullScreenAdId);
                InterstitialAdListener interstitialAdListener = new
                        InterstitialAdListener() {
                            @Override
                            public void onInterstitialDisplayed(Ad ad) {
                                // Interstitial displayed callback
                            }

                            @Override
                            public void onInterstitialDismissed(Ad ad) {
                                fullscreenManageGet();
                                // Interstitial dismissed callback
                            }

                            @Override
                            public void onError(Ad ad, AdError adError) {
                                // Marks this loader for a reload on the next ShowFullScreenAd
                                // call.
                                isFailedFacebook = true;
                                // Ad error callback
                            }

                            @Override
                            public void onAdLoaded(Ad ad) {
                                // Interstitial ad is loaded and ready to be
                                // displayed
                            }

                            @Override
                            public void onAdClicked(Ad ad) {
                                fullscreenManageAdd();
                                // Ad clicked callback
                            }

                            @Override
                            public void onLoggingImpression(Ad ad) {
                                // Ad impression logged callback
                            }
                        };
                interstitialAd.setAdListener(interstitialAdListener);
                interstitialAd.loadAd();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
	
	/**
	 * The Google banner loads at once, and the other one 300 ms later. The Handler posts to the
	 * calling thread's looper, so call this from a looper thread.
	 */
	public static void BannerAdLoad(final LinearLayout googleAdContainer,final LinearLayout facebookAdContainer, final Context context){
		try{
			new Handler().postDelayed(new Runnable() {
				@SuppressLint("NewApi")
				@Override
				public void run() {
					FacebookBannerLoad(facebookAdContainer, context);
				}
			}, 300);
			GoogleBannerAdLoad(googleAdContainer, context);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

	// On a new day, resets the click counter and the image shown flags of all quiz lists.
	public static void CurrentDateCheck() {
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
		// The "a" suffix makes the stored value differ from a plain yyyyMMdd string, so a value
		// saved in that plain form still counts as a new day and triggers one reset.
		String currentDate = dateFormat.format(new Date())+"a";
		if (!currentDate.equals(Preferences.getDate())) {
			Preferences.setDate(currentDate);
			Preferences.setCurrentClick(0);
			ArrayList<HashMap<String, String>> arrayQuiz1 = Preferences
					.getArrayQuiz1();
			ArrayList<HashMap<String, String>> arrayQuiz2 = Preferences
					.getArrayQuiz2();
			ArrayList<HashMap<String, String>> arrayQuiz3 = Preferences
					.getArrayQuiz3();
			ArrayList<HashMap<String, String>> arrayQuiz4 = Preferences
					.getArrayQuiz4();
			QuizArrayEdit(arrayQuiz1, 1);
			QuizArrayEdit(arrayQuiz2, 2);
			QuizArrayEdit(arrayQuiz3, 3);
			QuizArrayEdit(arrayQuiz4, 4);
		}
	}

	public static volatile Boolean isTaskInstall = false;
	public static volatile Boolean isTaskFlag = false;
	public static volatile String installTask = "";

	public static void FinishCurrentClickCheck() {
		// Once the daily click count reaches the maximum, all ad loaders stop. Nothing in this
		// class sets blockUser back to false.
		if (Preferences.getCurrentClick() >= Preferences.getMaxAdClick()) {
			blockUser = true;
		}
	}

	public static Typeface SansationLightFont() {
		return Typeface.createFromAsset(Powerfullbattleship.getAppContext()
				.getAssets(), "font/Sansation-Light.ttf");
	}

	public static Typeface PrideComethFont() {
		return Typeface.createFromAsset(Powerfullbattleship.getAppContext()
				.getAssets(), "font/pride_cometh.otf");
	}

	/**
	 * Both interstitialAd and interstitial must already exist, so both full-screen loaders must
	 * have run first. Failed loaders are reloaded before the check. The com.facebook.ads one is
	 * shown in preference, and whichever is shown is replaced by a fresh load.
	 */
	public static void ShowFullScreenAd(Context context) {
		if(isFailedGoogle){
			isFailedGoogle = false;
			GoogleFullScreenAdLoad(context);
		}
		if(isFailedFacebook){
			isFailedFacebook = false;
			FacebookFullScreenAdLoad(context);
		}
		if(interstitialAd.isAdLoaded()) {
			interstitialAd.show();
			FacebookFullScreenAdLoad(context);
		} else if (interstitial.isLoaded()) {
			interstitial.show();
			GoogleFullScreenAdLoad(context);
		}
	}

	public static void OkAlertDialog(final Activity context, String title,
									 String message) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		alertDialogBuilder.setMessage(message).setCancelable(false)
				.setTitle(title)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
					}
				});
		AlertDialog alert = alertDialogBuilder.create();
		alert.show();
	}

	private static void QuizArrayEdit(ArrayList<HashMap<String, String>> array,
			int position) {
		// Each map gets img_show_flag "0". The list is saved even when empty, but only for
		// positions 1 to 4; any other position changes nothing.
		if (array.size() > 0) {
			for (int i = 0; i < array.size(); i++) {
				HashMap<String, String> map = array.get(i);
				map.put(Constants.img_show_flag, "0");
				array.remove(i);
				array.add(i, map);
			}
		}
		if (position == 1) {
			Preferences.setArrayQuiz1(array);
		} else if (position == 2) {
			Preferences.setArrayQuiz2(array);
		} else if (position == 3) {
			Preferences.setArrayQuiz3(array);
		} else if (position == 4) {
			Preferences.setArrayQuiz4(array);
		}
	}

	/**
	 * Returns "" when the request or JSON building throws. Only pairs whose key and value are both
	 * empty are skipped, and a null value for a key throws.
	 */
	public static String ResponsePostMethod(String methodName,
			HashMap<String, String> parms) {
		String response = "";
		try {
			// permitAll lets the network call run on the calling thread, and the policy stays set
			// on that thread after this returns.
			if (android.os.Build.VERSION.SDK_INT > 9) {
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
						.permitAll().build();
				StrictMode.setThreadPolicy(policy);
			}
			try {
				String url = Constants.MainUrl + methodName;

				JSONStringer jsonArgs = new JSONStringer().object();

				Iterator<String> keys = parms.keySet().iterator();
				while (keys.hasNext()) {
					String key = keys.next();
					if (!(key.isEmpty() && parms.get(key).isEmpty()))
						jsonArgs.key(key).value(parms.get(key));
				}
				jsonArgs.endObject();
				response = RestClient.getInstance().sendPostReq(url, jsonArgs);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}
	
	/**
	 * The caller must pass a stringer with an open object that has not been ended. It is closed
	 * here, so the log line shows it before the closing brace.
	 */
	public static String ResponsePostMethod(String methodName,
			JSONStringer jsonArgs) {
		String response = "";
		try {
			if (android.os.Build.VERSION.SDK_INT > 9) {
				StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
						.permitAll().build();
				StrictMode.setThreadPolicy(policy);
			}
			try {
				String url = Constants.MainUrl + methodName;
				Log.e("jsonStringer", ":-" + jsonArgs);
				jsonArgs.endObject();
				response = RestClient.getInstance().sendPostReq(url, jsonArgs);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	public static void ShowToast(String message) {
		Toast.makeText(Powerfullbattleship.getAppContext(), message,
				Toast.LENGTH_SHORT).show();
	}

	/**
	 * The toast is set to LENGTH_LONG but cancelled after 1000 ms, so it shows for about one
	 * second. It must be called on a thread with a looper.
	 */
	public static void ShowWaitToast(String message) {
		final Context context = Powerfullbattleship.getAppContext();
		LayoutInflater inflater = LayoutInflater.from(context);
		View layout = inflater.inflate(R.layout.my_custom_toast, null);
		TextView text = (TextView) layout.findViewById(R.id.tvToast);
		text.setText(message);
		final Toast toast = new Toast(context);
		toast.setGravity(Gravity.BOTTOM, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(layout);
		toast.show();
		final long delay = 1000;
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				toast.cancel();
			}
		}, delay);
	}

	/**
	 * Skips loading and hides the container when no banner id is stored or the user is blocked.
	 */
	public static void GoogleBannerAdLoad(final LinearLayout adContainer, Context context) {
		try {
			CurrentDateCheck();
			if (!Preferences.getBannerId().isEmpty() && !blockUser) {
				adContainer.removeAllViews();
				AdRequest adRequest = new AdRequest.Builder().build();
				googleAdView = new com.google.android.gms.ads.AdView(context);
				googleAdView.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
				String bannerId = "";
				// Alternates the unit id on every call: the first call uses getBannerId1, the next
				// getBannerId, and so on.
				if (bannerIdToggle) {
					bannerIdToggle = false;
					bannerId = Preferences.getBannerId();
				} else {
					bannerIdToggle = true;
					bannerId = Preferences.getBannerId1();
				}
				googleAdView.setAdUnitId(bannerId);
				if (googleAdView.getAdSize() != null || googleAdView.getAdUnitId() != null) {
					googleAdView.loadAd(adRequest);
				}
				adContainer.addView(googleAdView);

				// Opening the ad counts as a click, and closing it reports that click through
				// bannerManageGet.
				googleAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
					@Override
					public void onAdLoaded() {
						try {
							adContainer.setVisibility(View.VISIBLE);
						} catch (NullPointerException e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						}
						super.onAdLoaded();
					}

					@Override
					public void onAdFailedToLoad(int errorCode) {
						try {
							adContainer.setVisibility(View.GONE);
						} catch (NullPointerException e) {
							e.printStackTrace();
						} catch (Exception e) {
							e.printStackTrace();
						}
						super.onAdFailedToLoad(errorCode);
					}

					@Override
					public void onAdClosed() {
						super.onAdClosed();
						bannerManageGet();
					}

					@Override
					public void onAdOpened() {
						super.onAdOpened();
						bannerManageAdd(adContainer);
					}

				});
			} else {
				adContainer.setVisibility(View.GONE);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	public static Dialog dialog;

	/**
	 * A new InterstitialAd is assigned before the block check, so interstitialTask is never null
	 * after this runs, even when blocked.
	 */
	public static void TaskFullScreenAdLoad(String task){
		try {
			interstitialTask = new InterstitialAd(
					Powerfullbattleship.getAppContext());
			CurrentDateCheck();
			if (!blockUser) {
				String fullscreenID = "";
				// Tasks "1", "3" and "5" use getFullScreenId, and every other task, including "2",
				// uses getFullScreenId1.
				if (task.equals("1") || task.equals("3") || task.equals("5")) {
					fullscreenID = Preferences.getFullScreenId();
				} else {
					fullscreenID = Preferences.getFullScreenId1();
				}
				interstitialTask.setAdUnitId(fullscreenID);
				AdRequest adRequestInsta = new AdRequest.Builder().build();
				interstitialTask.loadAd(adRequestInsta);

				interstitialTask
						.setAdListener(new com.google.android.gms.ads.AdListener() {

							@Override
							public void onAdLoaded() {
								Log.e("Load", "inte");
							}
							@Override
							public void onAdFailedToLoad(int errorCode) {
								// Code to be executed when an ad request fails.
								isFailedTask = true;
								super.onAdFailedToLoad(errorCode);
							}
							@Override
							public void onAdClosed() {
								super.onAdClosed();
								TaskWorkActivity.taskAdClosed();
							}
							@Override
							public void onAdLeftApplication() {
								super.onAdLeftApplication();
								TaskWorkActivity.taskAdFollowed();
							}
						});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
    public static void GoogleFullScreenAdLoad(Context context) {
        try {
			// This is created even when blocked, so interstitial is non-null but never loaded, and
			// isLoaded() returns false in ShowFullScreenAd.
			interstitial = new InterstitialAd(context);
            CurrentDateCheck();
            if (!blockUser) {
				String fullscreenID = "";
				// Alternates like bannerIdToggle does: the first call uses getFullScreenId1, the next
				// getFullScreenId.
				if(fullScreenIdToggle) {
					fullScreenIdToggle = false;
					fullscreenID = Preferences.getFullScreenId();
				} else {
					fullScreenIdToggle = true;
					fullscreenID = Preferences.getFullScreenId1();
				}

                interstitial.setAdUnitId(fullscreenID);

                AdRequest adRequest = new AdRequest.Builder().build();
                interstitial.loadAd(adRequest);

                interstitial
                        .setAdListener(new com.google.android.gms.ads.AdListener() {

                            @Override
                            public void onAdLoaded() {
                                // Code to be executed when an ad finishes loading.
                            }

                            @Override
                            public void onAdFailedToLoad(int errorCode) {
                                // Code to be executed when an ad request fails.
                                isFailedGoogle = true;
                                super.onAdFailedToLoad(errorCode);
                            }

                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                fullscreenManageGet();
                            }

                            @Override
                            public void onAdLeftApplication() {
                                super.onAdLeftApplication();
                                fullscreenManageAdd();

                            }

                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

	/**
	 * Each banner click adds one to the daily count, may block the user, and records the click
	 * time. The banner flag lets bannerManageGet report only once per click.
	 */
	public static void bannerManageAdd(LinearLayout bannerContainer){
		banner = true;
		if(blockUser){
			bannerContainer.setVisibility(View.GONE);
		}
		seeUnLoad();
		// For example, with a maximum of 5, the fifth click sets blockUser, and the container
		// passed in here is hidden from the next click on.
		Preferences.setCurrentClick(Preferences.getCurrentClick()+1);
		FinishCurrentClickCheck();
		Preferences.setTimer(Calendar.getInstance().getTimeInMillis());
	}

	/**
	 * Pushes status "0" only after a click has set the banner flag and a click time was stored.
	 * The flag is cleared first, so repeated close events push once.
	 */
	public static void bannerManageGet(){
		long startTime = Preferences.getTimer();
		if(banner && startTime != 0) {
			banner = false;
			Firebase.setAndroidContext(Powerfullbattleship.getAppContext());
			pushData("0", "", "", "");
		}
	}

	private static void fullscreenManageAdd(){
		seeUnLoad();
		full = true;
		Preferences.setCurrentClick(Preferences.getCurrentClick()+1);
		FinishCurrentClickCheck();
		Preferences.setTimer(Calendar.getInstance().getTimeInMillis());
	}

	/**
	 * Like bannerManageGet: pushes status "0" once after a full-screen click, then clears the flag.
	 */
	private static void fullscreenManageGet(){
		long startTime = Preferences.getTimer();
		if(full && startTime != 0) {
			full = false;
			Firebase.setAndroidContext(Powerfullbattleship.getAppContext());
			pushData("0", "", "", "");
		}
	}

	public static volatile Boolean blockUser = false;

	/**
	 * Walks the whole view tree. EditText and Button are TextView subclasses, so the cast holds
	 * for all three.
	 */
	public static void setSegoeprFont(ViewGroup root) {
		final Typeface typeface = Typeface.createFromAsset(Powerfullbattleship.getAppContext()
				.getAssets(), "font/segoepr.ttf");
		for (int i = 0, count = root.getChildCount(); i < count; ++i) {
			View child = root.getChildAt(i);
			if (child instanceof TextView || child instanceof EditText
					|| child instanceof android.widget.Button) {
				((TextView) child).setTypeface(typeface);
			} else if (child instanceof ViewGroup)
				setSegoeprFont((ViewGroup) child);
		}
	}

	/**
	 * The milliseconds argument must be a decimal long, otherwise Long.parseLong throws
	 * NumberFormatException. The result uses the device's default time zone.
	 */
	public static String getMilliSecondsToDate(String milliseconds,
			String dateFormat) {
		SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
		// Create a calendar object that will convert the date and time value in
		// milliseconds to date.
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(Long.parseLong(milliseconds));
		return formatter.format(calendar.getTime());
	}

	public static void hideKeyBoard(View v, Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}

	/**
	 * Returns false for a null activity. When neither network is available, the result is false.
	 * Otherwise it is true if either one is connected or connecting.
	 */
	public static boolean isNetworkAvailable(Activity activity,
			boolean alertflag) {
		boolean internet = false;
		if (activity != null) {
			ConnectivityManager connect = (ConnectivityManager) activity
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connect != null) {
				NetworkInfo mobilenetwork = connect
						.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				NetworkInfo wifinetwork = connect
						.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

				boolean isMobile = false, isWifi = false;
				isMobile = mobilenetwork != null ? mobilenetwork.isAvailable()
						: false;

				if ((wifinetwork != null ? !wifinetwork.isAvailable() : true)
						&& !isMobile) {
					internet = false;
				} else {
					isMobile = mobilenetwork != null ? mobilenetwork
							.isConnectedOrConnecting() : false;
					isWifi = wifinetwork != null ? wifinetwork
							.isConnectedOrConnecting() : false;
				}
				if (isMobile || isWifi)
					internet = true;
			}
			// The alert appears only when there is no connection and the caller asked for it.
			if (!internet && alertflag) {
				OkAlertDialog(activity, activity.getResources()
						.getString(R.string.app_name), activity.getResources()
						.getString(R.string.intertnet_not_connected));
			}
		}
		return internet;
	}

	public static void keyBoardHide(View view, Activity activity) {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	public static void onDismiss() {
	}

	/**
	 * One shared dialog: any dialog still showing is dismissed before it is replaced, so only the
	 * latest one stays.
	 */
	public static void pdialog(Context context) {
		try {
			if (dialog != null) if (dialog.isShowing()) dialog.dismiss();
			dialog = new Dialog(context);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.getWindow().setBackgroundDrawable(
					new android.graphics.drawable.ColorDrawable(
							Color.TRANSPARENT));
			dialog.setContentView(R.layout.dialog_custom_progressbar);
			dialog.setCancelable(false);
			dialog.show();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * If pdialog never ran, dialog is null, and the NullPointerException is caught by the generic
	 * handler.
	 */
	public static void pdialog_dismiss() {
		try {
			if (dialog.isShowing())
				dialog.dismiss();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static Boolean isFailedFacebook = false;

	/**
	 * Each call adds a new child under "Earn/<userId>". The impression and package name are stored
	 * only when non-empty, and the task is always stored, even as "". None of the three text
	 * arguments may be null.
	 */
	public static void pushData(final String status, String impression_txt,
								String package_name_txt, String task_txt) {
		Firebase.setAndroidContext(Powerfullbattleship.getAppContext());
		DatabaseReference databaseReference = FirebaseDatabase.getInstance()
				.getReference("Earn/" + Preferences.getUserId());
		Map<String, String> map = new HashMap<String, String>();
		map.put(Constants.user_unique_id, Preferences.getUserId());
		map.put(Constants.status, status);
		if (!impression_txt.isEmpty()) {
			map.put(Constants.impression, impression_txt);
		}
		if (!package_name_txt.isEmpty()) {
			map.put(Constants.package_name, package_name_txt);
		}
		map.put(Constants.task, task_txt);
		databaseReference.push().setValue(map);
		final String task = task_txt;
		// A one-time read after the push. The toast and the NiceWork request happen only when a
		// task is given, so banner reports with an empty task stay silent.
		databaseReference
				.addListenerForSingleValueEvent(new ValueEventListener() {
					@Override
					public void onDataChange(DataSnapshot snapshot) {
						if (status.equals("0")) {
							if (!task.isEmpty()) ShowToast("Success");
						}
						if (status.equals("2")) {
							if (!task.isEmpty()) ShowToast("Success");

						}
						if (!task.isEmpty()) {
							new NiceWorkRequest().execute();
						}
					}
					@Override
					public void onCancelled(DatabaseError databaseError) {
					}
				});
	}

	public static class NiceWorkRequest extends AsyncTask<Void, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected String doInBackground(Void... params) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put(Constants.user_unique_id, Preferences.getUserId());
			return ResponsePostMethod(Constants.NiceWork, map);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				try {
					JSONObject jsonObject = new JSONObject(result);
					jsonObject.getBoolean(Constants.flag);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Only a flag exactly equal to the string "true" updates the lists. The same list object is
	 * stored for all four quizzes, with every image flag set to "0". An empty response throws
	 * JSONException, which is caught.
	 */
	public static class GetImages extends AsyncTask<Void, Void, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Void... params) {
			HashMap<String, String> map = new HashMap<String, String>();
			return ResponsePostMethod(Constants.ArrayImage, map);
		}

		@Override
		@SuppressLint("SetTextI18n")
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			try {
				ArrayList<HashMap<String, String>> imagelist = new ArrayList<HashMap<String, String>>();
				JSONObject jsonObject = new JSONObject(result);
				String flag_String = jsonObject.getString(Constants.flag);
				if (flag_String.equals("true")) {
					JSONArray array = jsonObject.getJSONArray(Constants.data);
					for (int i = 0; i < array.length(); i++) {
						JSONObject real_object = array.getJSONObject(i);
						String url = real_object.getString(Constants.url);
						HashMap<String, String> image_map = new HashMap<String, String>();
						image_map.put(Constants.url, url);
						image_map.put(Constants.img_show_flag, "0");
						imagelist.add(image_map);
					}
					Preferences.setArrayQuiz1(imagelist);
					Preferences.setArrayQuiz2(imagelist);
					Preferences.setArrayQuiz3(imagelist);
					Preferences.setArrayQuiz4(imagelist);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}


	public static void seeUnLoad() {
	}
	/**
	 * For example, "5" shows "Please Wait 5".
	 */
	public static void setSecond(TextView tv,String sec){
		tv.setText("Please Wait "+sec);
	}

	public static Boolean isLoadAds = false;

	public static Boolean isFailedTask = false;

	public static Boolean isFailedGoogle = false;

	public static volatile Boolean checkFullscreen = true;

    /**
     * This listener stays attached and runs again on every change under "Value". Keys that are
     * missing are stored as "".
     */
    public static void valueDataList() {
        FirebaseDatabase.getInstance().getReference("Value").addValueEventListener(
                new ValueEventListener() {

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                        Log.e("Error", "fire:-" + databaseError.getMessage());
                    }

                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        System.out.println(dataSnapshot.getValue());
                        String appId = "", bannerId = "", fullScreenId = "", bannerId1 = "", fullScreenId1 = "",
                                facebookBannerId = "", facebookFullScreenId = "";
                        for (DataSnapshot ds : dataSnapshot.getChildren()) {
                            if (ds.getKey().equals("app_id")) {
                                appId = ds.getValue().toString();
                            } else if (ds.getKey().equals("full")) {
                                fullScreenId = ds.getValue().toString();
                            } else if (ds.getKey().equals("banner")) {
                                bannerId = ds.getValue().toString();
                            } else if (ds.getKey().equals("full_1")) {
                                fullScreenId1 = ds.getValue().toString();
                            } else if (ds.getKey().equals("banner_1")) {
                                bannerId1 = ds.getValue().toString();
                            } else if (ds.getKey().equals("banner_fb")) {
                                facebookBannerId = ds.getValue().toString();
                            } else if (ds.getKey().equals("full_fb")) {
                                facebookFullScreenId = ds.getValue().toString();
                            }
                        }
                        try {
                            // The previous app id is kept so that MobileAds is initialised again
                            // only when the id actually changes.
                            aid = Preferences.getAppId();
                            Preferences.setAppId(appId);
                            Preferences.setBannerId(bannerId);
                            Preferences.setBannerId1(bannerId1);
                            Preferences.setFullScreenId(fullScreenId);
                            Preferences.setFullScreenId1(fullScreenId1);
                            Preferences.setFacebookBannerId(facebookBannerId);
                            Preferences.setFacebookFullScreenId(facebookFullScreenId);
                            if (!aid.equals(Preferences.getAppId())) {
                                MobileAds.initialize(
                                        Powerfullbattleship.getAppContext(),
                                        Preferences.getAppId());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    public static String GOOGLE_SENDER_ID = "YOUR_SENDER_ID";

}
