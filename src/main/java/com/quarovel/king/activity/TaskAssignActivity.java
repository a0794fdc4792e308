/*
 * Shows one quiz's grid of images and the pending impression, click and download counts fetched
 * from a server, and opens a work screen when an unflagged image is tapped. onCreate reads the
 * "task" extra, binds views through findViews, seeds six stored per-quiz image lists when the
 * first one is empty, and starts GetTask when the network is up. GetTask posts the user id and
 * task name, then stores the pending and total counts, sets which rows are visible, derives
 * ballCount and builds the grid adapter through LocalDatabaseGet only once. The static ImageList
 * and adapter are shared with onResume, which hands the list back to the adapter and fetches again
 * when Utils.isTaskFlag is set.
 */
package com.quarovel.king.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarovel.king.R;
import com.quarovel.king.TypefaceSpan;
import com.quarovel.king.adapter.ImageAdapter;
import com.quarovel.king.utils.Constants;
import com.quarovel.king.utils.Preferences;
import com.quarovel.king.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class TaskAssignActivity extends AppCompatActivity implements View.OnClickListener {
    private LinearLayout llytMain;
    private TextView tvClickCount, tvClickTotal, tvViewCount, tvViewTotal, tvClick, toolbar_title, tvDownload, tvInstallCount, tvInstallTotal, tvImpression;
    private LinearLayout llytClick, llytView, llytInstall;
    /**
     * Handed to the ImageAdapter constructor; onPostExecute sets it to the impression total plus
     * one for each click or download row it shows.
     */
    private int ballCount = 0;
    private GridView gvTaskImage;
    /**
     * Set from the "task" extra; it selects which stored list LocalDatabaseGet loads and is posted
     * to the server as the task name.
     */
    private String task = "";
    /**
     * Static, so it outlives this instance; it is reassigned when the lists are first seeded and
     * in LocalDatabaseGet, and onResume passes it to the adapter.
     */
    public static ArrayList<HashMap<String, String>> ImageList;
    /**
     * The pending counts start at "0", so grid taps do nothing until a successful response stores
     * a count other than "0".
     */
    private String impressions = "0";
    private String clicks = "0";
    private String installs = "0";
    /**
     * The totals stay empty until a response arrives and are sent to the work screen as the
     * "total" extra.
     */
    private String Totalimpressions = "";
    private String Totalclicks = "";
    private String Totalinstalls = "";
    public static String[] imagenamehome;
    /**
     * Static; null means this activity has not built its grid yet, which is the test onPostExecute
     * uses before calling LocalDatabaseGet.
     */
    public static ImageAdapter adapter = null;
    private ImageButton btnBack;
    RelativeLayout installRelative, clickRelative;
    TextView levelText;


    /**
     * Loads the stored list for the current task and attaches a new adapter, built with the
     * current ballCount, to the grid. It needs findViews to have bound gvTaskImage; a task outside
     * "1" to "6" matches no case and leaves an empty list, so the grid shows nothing.
     */
    private void LocalDatabaseGet() {
        try {
            //Load the stored image array of the current quiz:
            ImageList = new ArrayList<>();
            // A null task makes this switch throw NullPointerException; the catch below only logs
            // it, so no adapter is set and adapter stays null.
            switch (task) {
                case "1":
                    ImageList = Preferences.getArrayQuiz1();
                    break;
                case "2":
                    ImageList = Preferences.getArrayQuiz2();
                    break;
                case "3":
                    ImageList = Preferences.getArrayQuiz3();
                    break;
                case "4":
                    ImageList = Preferences.getArrayQuiz4();
                    break;
                case "5":
                    ImageList = Preferences.getArrayQuiz5();
                    break;
                case "6":
                    ImageList = Preferences.getArrayQuiz6();
                    break;
            }
            //Task Array get set:
            adapter = new ImageAdapter(TaskAssignActivity.this, ImageList, ballCount);
            gvTaskImage.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds every view field and must run before any of them is used; onCreate calls it before
     * setting the level and toolbar texts and before GetTask can reach onPostExecute.
     */
    private void findViews() {
        btnBack = (ImageButton) findViewById(R.id.btnBack);
        toolbar_title = (TextView) findViewById(R.id.toolbar_title);
        // The static adapter may still hold the previous instance's adapter; clearing it makes the
        // first response of this activity build a new one for this grid.
        adapter = null;
        imagenamehome = getResources().getStringArray(R.array.imagename);
        llytMain = (LinearLayout) findViewById(R.id.llytMain);
        llytView = (LinearLayout) findViewById(R.id.llytView);
        tvViewCount = (TextView) findViewById(R.id.tvViewCount);
        tvViewTotal = (TextView) findViewById(R.id.tvViewTotal);

        llytClick = (LinearLayout) findViewById(R.id.llytClick);
        tvClickCount = (TextView) findViewById(R.id.tvClickCount);
        tvClickTotal = (TextView) findViewById(R.id.tvClickTotal);
        tvClick = (TextView) findViewById(R.id.tvClick);
        tvDownload = (TextView) findViewById(R.id.tvDownload);
        tvImpression = (TextView) findViewById(R.id.tvImpression);

        llytInstall = (LinearLayout) findViewById(R.id.llytInstall);
        tvInstallCount = (TextView) findViewById(R.id.tvInstallCount);
        tvInstallTotal = (TextView) findViewById(R.id.tvInstallTotal);
        gvTaskImage = (GridView) findViewById(R.id.gvTaskImage);

        installRelative = (RelativeLayout) findViewById(R.id.install_relative);
        clickRelative = (RelativeLayout) findViewById(R.id.click_relative);
        levelText = (TextView) findViewById(R.id.level);

        llytView.setOnClickListener(this);
        llytClick.setOnClickListener(this);
        llytInstall.setOnClickListener(this);
        Utils.setSegoeprFont(llytMain);
    }

    /**
     * Builds a dialog with no title, a transparent background and the message in its text view; it
     * can be closed only by its button.
     */
    public void ShowTaskCompletedDialog(Activity activity, String message) {
        final Dialog dialog = new Dialog(activity);
        // Android requires the window feature to be requested before setContentView, so this call
        // has to come first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With cancelable off, the back key and touches outside do not close the dialog.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custome_dialog);

        TextView text = (TextView) dialog.findViewById(R.id.text_dialog);
        text.setText(message);

        Button dialogButton = (Button) dialog.findViewById(R.id.btn_dialog);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Sets up the screen: title, font span, views, first-run seeding, the grid tap handler, the
     * first fetch and the back button.
     */
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_assign);
        Utils.CurrentDateCheck();
        Utils.BannerAdLoad((LinearLayout) findViewById(R.id.banner), (LinearLayout) findViewById(R.id.banner1), getApplicationContext());

        //Task name passed by the caller:
        task = getIntent().getStringExtra("task");
        setTitle("Quiz " + task);
        // The static flag is reset before the ad call, so the full-screen ad is requested once for
        // each time the flag is set.
        if (Utils.isFailedTask) {
            Utils.isFailedTask = false;
            Utils.TaskFullScreenAdLoad(task);
        }

        SpannableString s = new SpannableString("Quiz " + task);
        // The span runs from 0 to the string's length, so the whole "Quiz n" title uses that font.
        s.setSpan(new TypefaceSpan(TaskAssignActivity.this, "Sansation-Light.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Must come before levelText and toolbar_title are set below, since those fields are null
        // until it runs.
        findViews();
        levelText.setText("Fire Lavel " + task);
        toolbar_title.setText(s);
        //On first start, create a default array of 30 images for every quiz:
        if (Preferences.getArrayQuiz1().size() == 0) {
            // Only quiz 1's list is checked; once it has entries, all six are treated as seeded.
            // Each entry's id is (i + 1) + "", so i = 0 gives "1" and i = 29 gives "30", and every
            // flag starts at "0".
            ImageList = new ArrayList<>();
            for (int i = 0; i < 30; i++) {
                HashMap<String, String> newsInfo = new HashMap<>();
                newsInfo.put(Constants.id, i + 1 + "");
                newsInfo.put(Constants.img_show_flag, "0");
                ImageList.add(newsInfo);
            }
            Preferences.setArrayQuiz1(ImageList);
            Preferences.setArrayQuiz2(ImageList);
            Preferences.setArrayQuiz3(ImageList);
            Preferences.setArrayQuiz4(ImageList);
            Preferences.setArrayQuiz5(ImageList);
            Preferences.setArrayQuiz6(ImageList);
        }

        gvTaskImage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // A tap is ignored unless at least one pending count differs from "0"; before the
                // first response all three are "0".
                if (!impressions.equals("0") || !clicks.equals("0") || !installs.equals("0")) {
                    try {
                        //Only images whose flag is still "0" can be opened:
                        if (ImageList.get(position).get(Constants.img_show_flag).equals("0")) {
                            //Open the task work screen:
                            Intent ins = new Intent(getApplicationContext(), TaskWorkActivity.class);
                            // CLEAR_TOP makes Android close any activities above an existing
                            // TaskWorkActivity in the stack, so the work screen is not stacked
                            // twice.
                            ins.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            ins.putExtra("task", task);
                            //Pass the image position:
                            ins.putExtra("position", position);
                            //Pick the first task type that still has pending work:
                            if (Integer.valueOf(impressions) > 0) {
                                ins.putExtra("type_task", getString(R.string.Impression));
                                ins.putExtra("total", Totalimpressions);
                                ins.putExtra("pending_bg", impressions);
                            } else if (Integer.valueOf(clicks) > 0) {
                                ins.putExtra("type_task", getString(R.string.Click));
                                ins.putExtra("total", Totalclicks);
                                ins.putExtra("pending_bg", clicks);
                            } else if (Integer.valueOf(installs) > 0) {
                                ins.putExtra("type_task", getString(R.string.Download));
                                ins.putExtra("total", Totalinstalls);
                                ins.putExtra("pending_bg", installs);
                            }
                            startActivity(ins);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // Without a network the fetch is skipped, the counts stay "0" and grid taps have no
        // effect.
        if (Utils.isNetworkAvailable(TaskAssignActivity.this, true)) {
            new GetTask().execute();
        }

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Clears the full-screen check flag that onResume sets.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Utils.checkFullscreen = false;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The toolbar home item closes this screen; other items fall through to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Passes the shared ImageList to the adapter so flag changes made while away show up; before
     * the first response adapter is null and this is skipped. Utils.isTaskFlag is consumed once,
     * triggering a single refetch per completed task.
     */
    @Override
    protected void onResume() {
        if (adapter != null) {
            adapter.addAll(ImageList);
        }
        Utils.onDismiss();
        Utils.checkFullscreen = true;
        //Reload the pending tasks after a task was completed:
        if (Utils.isTaskFlag) {
            Utils.isTaskFlag = false;
            if (Utils.isNetworkAvailable(TaskAssignActivity.this, true)) {
                new GetTask().execute();
            }
        }
        super.onResume();
    }

    /**
     * Each execute needs a new instance, as an AsyncTask runs only once. The progress dialog opens
     * in onPreExecute, the post runs off the main thread, and onPostExecute updates views on the
     * main thread.
     */
    private class GetTask extends AsyncTask<Void, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Utils.pdialog(TaskAssignActivity.this);
        }

        @Override
        protected String doInBackground(Void... arg0) {
            // The request carries the stored user id and the current task name.
            HashMap<String, String> nameValuePair = new HashMap<>();
            nameValuePair.put(Constants.user_unique_id, Preferences.getUserId());
            nameValuePair.put(Constants.task_name, task);
            //Fetch the pending work of this user for the task:
            return Utils.ResponsePostMethod(Constants.PendingWorkTask, nameValuePair);
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            try {
                // The progress dialog is dismissed first, so it closes even when parsing fails
                // below.
                Utils.pdialog_dismiss();
                JSONObject jobj;
                try {
                    // Malformed JSON or a missing key throws JSONException, which the inner catch
                    // logs; fields assigned before the failure keep their new values.
                    jobj = new JSONObject(response);
                    // When the flag is false, the server's message is shown as a toast and the
                    // views stay unchanged.
                    boolean flag = jobj.getBoolean(Constants.flag);
                    if (flag) {
                        //Impression, click, download pending counts:
                        impressions = jobj.getString(Constants.impression);
                        clicks = jobj.getString(Constants.click);
                        installs = jobj.getString(Constants.download);
                        //Impression, click, download task total:
                        Totalimpressions = jobj.getString(Constants.total_impression);
                        // ballCount starts from the impression total and gains 1 for each branch
                        // below that shows a click or download row. For example, totals of 5
                        // impressions and 3 clicks with 2 clicks pending and 0/0 downloads give 5
                        // + 1 = 6. A non-numeric total throws here; the outer catch then skips
                        // every view update below, although the pending strings above are already
                        // stored.
                        ballCount = Integer.valueOf(Totalimpressions);
                        // A missing total_click or total_download key throws here, after ballCount
                        // was set but before any text view changes.
                        Totalclicks = jobj.getString(Constants.total_click);
                        Totalinstalls = jobj.getString(Constants.total_download);

                        //task set:
                        tvClickCount.setText(clicks);
                        tvViewCount.setText(impressions);
                        tvInstallCount.setText(installs);
                        tvViewTotal.setText(Totalimpressions);
                        tvClickTotal.setText(Totalclicks);
                        tvInstallTotal.setText(Totalinstalls);


                        // Only the all-zero and both-positive cases are handled; clicks "0" of "3"
                        // matches neither and is left to the block further down.
                        if (clicks.equals("0") && Totalclicks.equals("0")) {
                            clickRelative.setVisibility(View.GONE);
                        } else if (Integer.valueOf(clicks) > 0 && Integer.valueOf(Totalclicks) > 0) {
                            ballCount = ballCount + 1;
                            clickRelative.setVisibility(View.VISIBLE);
                        }


                        // This block runs after the click block; pending downloads hide the click
                        // row unless clicks are also pending, as a tap starts those first.
                        if (installs.equals("0") && Totalinstalls.equals("0")) {
                            llytInstall.setVisibility(View.GONE);
                            tvDownload.setVisibility(View.GONE);
                            installRelative.setVisibility(View.GONE);
                            // This also undoes the GONE set above: with clicks 0/0 and downloads
                            // 0/0, the click row ends up visible.
                            clickRelative.setVisibility(View.VISIBLE);
                        } else if (Integer.valueOf(installs) > 0 && Integer.valueOf(Totalinstalls) > 0) {
                            ballCount = ballCount + 1;
                            llytInstall.setVisibility(View.VISIBLE);
                            tvDownload.setVisibility(View.VISIBLE);
                            installRelative.setVisibility(View.VISIBLE);
                            // With clicks "0" of "3" and downloads "2" of "4", the download row
                            // shows and the click row is hidden.
                            clickRelative.setVisibility(Integer.valueOf(clicks) > 0 ? View.VISIBLE : View.GONE);
                        }

                        // With nothing pending in either, the click row wins if any clicks exist
                        // in total, otherwise the download row. This can add a further 1: clicks
                        // 0/3 with downloads 0/0 and 5 impressions give ballCount 6.
                        if (installs.equals("0") && clicks.equals("0")) {
                            // Integer.valueOf on an empty or non-numeric total throws
                            // NumberFormatException, which the outer catch logs, and the grid is
                            // then not built.
                            if (Integer.valueOf(Totalclicks) > 0) {
                                ballCount = ballCount + 1;
                                llytClick.setVisibility(View.VISIBLE);
                                tvClick.setVisibility(View.VISIBLE);
                                llytInstall.setVisibility(View.GONE);
                                tvDownload.setVisibility(View.GONE);
                                installRelative.setVisibility(View.GONE);
                                clickRelative.setVisibility(View.VISIBLE);
                            } else if (Integer.valueOf(Totalinstalls) > 0) {
                                ballCount = ballCount + 1;
                                llytInstall.setVisibility(View.VISIBLE);
                                tvDownload.setVisibility(View.VISIBLE);
                                installRelative.setVisibility(View.VISIBLE);
                                clickRelative.setVisibility(View.GONE);
                                llytClick.setVisibility(View.GONE);
                                tvClick.setVisibility(View.GONE);
                            }
                        }

                        // The grid is built only once per activity, so ballCount is handed to the
                        // adapter only on the first successful response; later reloads update the
                        // counters but not the adapter.
                        if (adapter == null) {
                            LocalDatabaseGet();
                        }

                    } else {
                        // The server's message key is read only on this branch; if it is missing,
                        // the inner catch logs the JSONException.
                        Utils.ShowToast(jobj.getString(Constants.message));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                // Catches other failures, such as NumberFormatException from the count parsing or
                // a view that was not found, so the activity does not crash.
                e.printStackTrace();
            }
        }
    }
}
