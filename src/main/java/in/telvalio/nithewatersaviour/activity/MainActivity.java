/*
 * Syncs water-tank data from a remote HTTP service into local SQLite databases and shows it in
 * three tabbed fragments. The user's devices with profile type 1 are fetched first by callAPI,
 * then the tank list of the selected device by fillDataBase or fillDataBaseWithoutDialog. For each
 * tank a fixed chain of four requests follows (tankState1, tankState2, tankState3,
 * diagnosticInfo), each storing its part before starting the next. The fields countDeviceId and
 * countTankId carry the position through these asynchronous callbacks, and isFailureShown carries
 * failure state from the callbacks to exportDB. Finished syncs and failed device or tank-list
 * requests end in exportDB, which dismisses the dialog, reloads the visible tab and copies the
 * database file.
 */
package in.telvalio.nithewatersaviour.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.victor.loading.rotate.RotateLoading;

import cz.msebera.android.httpclient.Header;

import in.telvalio.nithewatersaviour.DatabaseHelper;
import in.telvalio.nithewatersaviour.DayConsumptionHrly;
import in.telvalio.nithewatersaviour.DiagnosticDetails;
import in.telvalio.nithewatersaviour.DiagnosticLedDetails;
import in.telvalio.nithewatersaviour.MyTankLive;
import in.telvalio.nithewatersaviour.MyTankPastDetails;
import in.telvalio.nithewatersaviour.R;
import in.telvalio.nithewatersaviour.TankDetails;
import in.telvalio.nithewatersaviour.User;
import in.telvalio.nithewatersaviour.Utils.Constants;
import in.telvalio.nithewatersaviour.Utils.Preferences;
import in.telvalio.nithewatersaviour.adapter.DeviceListAdapter;
import in.telvalio.nithewatersaviour.database.MyDatabaseHelper;
import in.telvalio.nithewatersaviour.fragment.Dashboard;
import in.telvalio.nithewatersaviour.fragment.DayBreakUp;
import in.telvalio.nithewatersaviour.fragment.PastHistory;
import in.telvalio.nithewatersaviour.pojo.DeviceId;
import in.telvalio.nithewatersaviour.toasty.Toasty;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    public static String TAG = MainActivity.class.getSimpleName();
    public static Integer taskcount=0;
    /**
     * Tab titles from a string-array resource; setTab and getTabView index this array together
     * with mTabIconsSelected, so it must hold no more than three entries.
     */
    @BindArray(R.array.tab_name)
    String[] TABS;

    @BindView(R.id.frame_container)
    FrameLayout frameContainer;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rlDeviceList)
    RelativeLayout rlDeviceList;
    @BindView(R.id.rvDeviceList)
    RecyclerView rvDeviceList;
    @BindView(R.id.tabs)
    TabLayout tabs;

    @BindView(R.id.txt_empty_list)
    TextView txtEmptyList;



    private DeviceListAdapter adapter;
    private Context context;

    //Settings
    private long timeinMinsRegular = Constants.TIMEINMINSREGULAR;

    //Cron Job variables
    private Timer mTimer1;
    private TimerTask mTt1;
    private Handler mTimerHandler = new Handler();
    Preferences pref;
    private MyDatabaseHelper myDatabaseHelper;
    private List<DeviceId> arrayListDeviceId = new ArrayList<>();
    private List<TankDetails> arrayListTanks = new ArrayList<>();
    /**
     * countDeviceId indexes arrayListDeviceId and countTankId indexes arrayListTanks. They are
     * shared by every request callback rather than passed along, so callAPI, the receiver and the
     * device click reset them before a sync starts.
     */
    private int countDeviceId=0,countTankId=0;
    private DatabaseHelper databaseHelper;
    /**
     * Icons in tab order, matching the fragments that setCurrentTabFragment creates for positions
     * 0, 1 and 2.
     */
    private int[] mTabIconsSelected = {R.drawable.ic_live_status, R.drawable.ic_daily_breakup, R.drawable.ic_past_detail};
    /**
     * Holds only the dialog from the latest showDialog call, so dismissDialog can close only that
     * one.
     */
    AlertDialog dialog;
    /**
     * Set by failureMessage when it shows its toast; exportDB reads it to skip the refresh and the
     * file copy, and clears it.
     */
    private boolean isFailureShown=false;

    // Reloads the selected device's data when an inactivity refresh is broadcast
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Constants.deniedRefresh(context);
            // The device id and position come from preferences, not from the adapter, so this
            // refresh follows the last saved selection.
            Constants.SELECTED_DEVICE_ID = pref.getString(Constants.SELECTED_DEVICE_ID_KEY);
            countDeviceId = pref.getInt(Constants.SELECTED_POSITION, 0);
            countTankId = 0;

            // Stored tanks decide the path: with some, the stored data is shown at once and
            // refreshed silently; with none, a full sync with the blocking dialog runs.
            ArrayList<TankDetails> tankList = databaseHelper.GetTank("user_deviceid = " + Constants.SELECTED_DEVICE_ID);
            if (tankList != null && tankList.size() > 0) {
                Toasty.normal(context, "Displaying the local info").show();
                refreshUIwithSyncedData();
                fillDataBaseWithoutDialog();
            } else
                fillDataBase();
        }
    };

    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        // Runs for every touch, key or trackball event delivered to this activity, before the
        // event itself is dispatched.
        Constants.deniedRefresh(context);
        Log.i(TAG, "onUserInteraction: ");
    }

    //Instance variables to save xml tab selected
    private static final String INSTANCE_TABSTATE = "tabState";

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate and passed to setTab, so recreating the activity keeps the chosen
        // tab.
        outState.putInt(INSTANCE_TABSTATE, tabs.getSelectedTabPosition());
    }

    @Override
         protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must come before any bound view is used; every @BindView field is null until
        // this call.
        ButterKnife.bind(this);
        context=this;

        // Preferences and both database helpers are built here because CheckAndUpdateFCMToken and
        // initRecyclerView read them straight away.
        pref = new Preferences(context);
        databaseHelper = new DatabaseHelper(context);
        myDatabaseHelper = new MyDatabaseHelper(context);
        try {
            // A failure here is only printed; startup continues.
            myDatabaseHelper.createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        CheckAndUpdateFCMToken();

        // Starts the device fetch before the tabs exist; the HTTP answers arrive later on the main
        // thread, by which time setTab has run and refreshUIwithSyncedData can read the selected
        // tab.
        initRecyclerView();
                toolbar.setTitle("Ni-The Water Saviour");
                // Inflate menu resource file.
                toolbar.inflateMenu(R.menu.menu_main);
                // Set an OnMenuItemClickListener to handle menu item clicks
                toolbar.setOnMenuItemClickListener(
                        new Toolbar.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                Log.v(TAG,"The menu item selected is "+item);
                                // The menu is inflated on the toolbar itself, so its clicks arrive
                                // here; unknown ids reach default and are still reported as
                                // handled.
                                switch (item.getItemId()) {
                                    case R.id.abtme:
                                        Intent intent = new Intent(getApplicationContext(), AboutMe.class);
                                        startActivity(intent);
                                        return true;

                                    case R.id.dashinfo:
                                        Intent intent1 = new Intent(getApplicationContext(), DashboardsDetails.class);
                                        // Only a visible live-status list is captured; otherwise
                                        // DashboardsDetails starts without the BitmapImage extra.
                                        if(Dashboard.rvLiveStatus.getVisibility()== View.VISIBLE){
                                            // Height is passed before width because
                                            // getBitmapFromView takes them in that order; the list
                                            // must already be laid out, since Bitmap.createBitmap
                                            // rejects a zero width or height.
                                            Bitmap bitmap = getBitmapFromView(Dashboard.rvLiveStatus,Dashboard.rvLiveStatus.getHeight(), Dashboard.rvLiveStatus.getWidth());
                                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                                            // PNG is lossless, so the quality value 100 has no
                                            // effect; the compressed bytes travel inside the
                                            // Intent extras.
                                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                                            intent1.putExtra("BitmapImage", stream.toByteArray());
                                        }
                                        startActivity(intent1);
                                        return true;
                                    case R.id.digmenu:
                                        Intent intent2 = new Intent(getApplicationContext(), DiagnosticDetailsManage.class);
                                        startActivity(intent2);
                                        return true;
                                    case R.id.devices:
                                        // Header and list are toggled together; selecting a tab or
                                        // a device also hides both.
                                        if(rlDeviceList.getVisibility()== View.VISIBLE)
                                        {
                                            rlDeviceList.setVisibility(View.GONE);
                                            rvDeviceList.setVisibility(View.GONE);
                                        }
                                        else {
                                            rlDeviceList.setVisibility(View.VISIBLE);
                                            rvDeviceList.setVisibility(View.VISIBLE);
                                        }
                                        return true;
                                    case R.id.digledinfo:
                                        Intent intent3 = new Intent(getApplicationContext(), DiagnosticLedDetails.class);
                                        startActivity(intent3);
                                        return true;
                                    default:
                                        return true;
                                }
                            }
                        });


        // Init setTabViewPager
        int tabState = (savedInstanceState!=null) ? savedInstanceState.getInt(INSTANCE_TABSTATE) : 0;
        // On first launch savedInstanceState is null and tab 0 opens; after recreation the saved
        // position is reused.
        setTab(tabState);

        // Registered in onCreate and unregistered in onDestroy. Inactivity refresh broadcasts
        // arrive through the local broadcast manager only.
        IntentFilter filter = new IntentFilter(Constants.BROADCASTINACTIVEREFRESH);
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);

    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call at the end of onCreate and uses the same receiver instance.
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
        super.onDestroy();
    }



    /**
     * Renders the view into a new ARGB_8888 bitmap, four bytes per pixel, so a 1080 by 600 view
     * takes about 2.6 MB. The background is painted first, white when the view has none, then the
     * view draws itself on top.
     */
    private Bitmap getBitmapFromView(View view, int height, int width) {
        Bitmap returnedBitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);

        // Bind a canvas to it
        Canvas canvas = new Canvas(returnedBitmap);

        // Get the view's background
        Drawable bgDrawable = view.getBackground();
        // A new bitmap starts transparent; without this fill, parts the view leaves undrawn would
        // stay transparent in the PNG.
        if (bgDrawable != null)
            // has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas);
        else
            // does not have background drawable, then draw white background
            // on the canvas
            canvas.drawColor(Color.WHITE);




        // draw the view on the canvas
        view.draw(canvas);



        // return the bitmap
        return returnedBitmap;
    }

    /**
     * Adds one tab per title with its icon, then gives each tab the custom bottom layout. The
     * listener loads a fragment and hides the device list on every change of tab. setTabIndex must
     * be a valid position, because getTabAt returns null for any other value.
     */
    private void setTab(int setTabIndex) {

        for (int i = 0; i < TABS.length; i++) {
            tabs.addTab(tabs.newTab().setIcon(mTabIconsSelected[i]).setText(TABS[i]));
            TabLayout.Tab tab = tabs.getTabAt(i);
            if (tab != null) {
                // The custom view takes over the tab's drawing and shows the same icon and title
                // through getTabView.
                tab.setCustomView(getTabView(i));
            }
        }

        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each change of tab builds a new fragment instance, so a fragment keeps no state
                // between visits.
                setCurrentTabFragment(tab.getPosition());
                rlDeviceList.setVisibility(View.GONE);
                rvDeviceList.setVisibility(View.GONE);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Loaded here as well as through the listener, because the first added tab is already
        // selected and choosing it again does not reach onTabSelected.
        setCurrentTabFragment(setTabIndex);
        tabs.getTabAt(setTabIndex).select();
    }

    /**
     * Inflates a fresh tab_item_bottom layout on each call; with a null parent the layout params
     * of its XML root are not applied.
     */
    private View getTabView(int position) {
        View v = LayoutInflater.from(context).inflate(R.layout.tab_item_bottom, null);
        ImageView icon = v.findViewById(R.id.icon);
        TextView text = v.findViewById(R.id.text);

        icon.setImageDrawable(context.getResources().getDrawable(mTabIconsSelected[position]));
        text.setText(TABS[position]);
        return v;
    }


    private void setCurrentTabFragment(int tabPosition) {

        // Positions outside 0 to 2 match no case and leave the current fragment in place.
        switch (tabPosition) {
            case 0:
                replaceFragment(new Dashboard());
                break;
            case 1:
                replaceFragment(new DayBreakUp());
                break;
            case 2:
                replaceFragment(new PastHistory());
                break;


        }
    }

    /**
     * replace removes whatever fragment occupies frame_container and adds nextFragment. commit
     * only schedules the change, and committing after the state has been saved throws
     * IllegalStateException.
     */
    public void replaceFragment(Fragment nextFragment) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.frame_container, nextFragment);
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        ft.commit();
    }


    /**
     * The adapter is created empty. Online with stored devices, the stored list is shown and a
     * server refresh is started. The second query returns what is stored at this moment, since
     * callAPI has not answered yet. Offline, the stored list is used directly; with none stored,
     * no device is selected.
     */
    private void initRecyclerView() {
        rvDeviceList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new DeviceListAdapter(context);
        adapter.addAll(arrayListDeviceId);
        rvDeviceList.setAdapter(adapter);
        // Emptied before the variable is reassigned from the database below.
        arrayListDeviceId.clear();

        if(Constants.checkConnection(context)) {
            // Only devices stored with user_profile = 1 are listed, matching the profile type 1
            // filter in callAPI.
            arrayListDeviceId = databaseHelper.getAllDevice("user_profile = 1");
            if (arrayListDeviceId != null && arrayListDeviceId.size() > 0) {
                callAPI();
                arrayListDeviceId = databaseHelper.getAllDevice("user_profile = 1");
                if (arrayListDeviceId != null && arrayListDeviceId.size() > 0) {
                    // Constants.SELECTED_POS must be below the list size here; this method does
                    // not clamp it, callAPI does.
                    Constants.SELECTED_DEVICE_ID = arrayListDeviceId.get(Constants.SELECTED_POS).getDeviceId();
                    pref.putString(Constants.SELECTED_DEVICE_ID_KEY, Constants.SELECTED_DEVICE_ID);
                    adapter.addAll(arrayListDeviceId);
                }
            } else {
                // With nothing stored, the adapter stays empty until the answer to callAPI fills
                // it.
                callAPI();
            }
        }
        else
        {
            arrayListDeviceId = databaseHelper.getAllDevice("user_profile = 1");
            if (arrayListDeviceId.size() > 0) {
                Constants.SELECTED_DEVICE_ID = arrayListDeviceId.get(Constants.SELECTED_POS).getDeviceId();
                pref.putString(Constants.SELECTED_DEVICE_ID_KEY, Constants.SELECTED_DEVICE_ID);
            }
            adapter.addAll(arrayListDeviceId);
        }
        adapter.setEventListener(new DeviceListAdapter.EventListener() {
            @Override
            public void onClick(int position) {
                Constants.SELECTED_DEVICE_ID= adapter.getDeviceId(position);
                pref.putString(Constants.SELECTED_DEVICE_ID_KEY, Constants.SELECTED_DEVICE_ID);

                rlDeviceList.setVisibility(View.GONE);
                rvDeviceList.setVisibility(View.GONE);
                // fillDataBase uses this clicked position, while fillDataBaseWithoutDialog reloads
                // the position saved under SELECTED_POSITION.
                countDeviceId=position;
                countTankId=0;

                ArrayList<TankDetails> arrayListTanks=databaseHelper.GetTank("user_deviceid = " + Constants.SELECTED_DEVICE_ID);
                if (arrayListTanks != null && arrayListTanks.size() > 0) {
                    Toasty.normal(context, "Displaying the local info").show();
                    refreshUIwithSyncedData();
                    fillDataBaseWithoutDialog();
                }else
                    fillDataBase();
            }
        });
    }

    /**
     * Fetches the user's devices by email and phone and keeps profile type 1 only. Each kept
     * device is stored in the user table, updated when present and inserted otherwise, and then
     * the selection is chosen and a tank sync starts. The counters are reset first, so any chain
     * starts from device 0 and tank 0 until the saved position is applied.
     */
    private void callAPI() {

        countDeviceId=0;
        countTankId=0;
        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        params.put("user_email", pref.getString("email"));
        params.put("key", "YOUR_API_KEY");
        params.put("token", "YOUR_API_TOKEN");
        params.put("user_phone",pref.getString("phone"));
        client.get(Constants.BASEURL + "getUserDeviceIds", params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.v(TAG, "Success addUserDeviceIds : " + responseString);
                Gson gson = new Gson();
                arrayListDeviceId.clear();
                // A JSON array is expected; a null or empty answer leaves arrayListDeviceId empty
                // and nothing further happens, so no dialog is shown or dismissed.
                DeviceId[] deviceId_list= gson.fromJson(responseString, DeviceId[].class);
                if(deviceId_list!=null&&deviceId_list.length>0){
                    List<DeviceId> deviceList = Arrays.asList(deviceId_list);
                    List<DeviceId> devices = new ArrayList<>(deviceList);
                    for(int i=0;i<devices.size();i++){
                        if(devices.get(i).getProfileType()==1){
                            User user = new User();
                            user.setPhone(pref.getString("phone"));
                            user.setEmail(pref.getString("email"));
                            user.setDeviceid(devices.get(i).getDeviceId());
                            user.setProfiletype(String.valueOf(devices.get(i).getProfileType()));
                            user.setDevicename(devices.get(i).getDeviceName());
                            // The existence check is keyed by device id, so a device seen again is
                            // updated rather than stored twice.
                            if (myDatabaseHelper.checkIfAlreadyAddedUserIDs("user", devices.get(i).getDeviceId())) {
                                myDatabaseHelper.updateUserDeviceIds(user);
                            } else {
                                myDatabaseHelper.addUserDeviceIds(user);
                            }
                            arrayListDeviceId.add(devices.get(i));
                        }
                    }
                    // With no profile-1 device in the answer there is nothing to select or fetch.
                    if (arrayListDeviceId.isEmpty())
                        return;
                    // The saved position is clamped. If it no longer fits the fresh list, position
                    // 0 is used.
                    Constants.SELECTED_POS=pref.getInt(Constants.SELECTED_POSITION,0);
                    // Example: a saved position of 3 with two profile-1 devices fails 3 < 2, so
                    // position 0 and its device id are used.
                    if(Constants.SELECTED_POS <arrayListDeviceId.size())
                        Constants.SELECTED_DEVICE_ID=arrayListDeviceId.get(Constants.SELECTED_POS).getDeviceId();
                    else {
                        Constants.SELECTED_POS=0;
                        Constants.SELECTED_DEVICE_ID=arrayListDeviceId.get(Constants.SELECTED_POS).getDeviceId();
                    }
                    pref.putString(Constants.SELECTED_DEVICE_ID_KEY, Constants.SELECTED_DEVICE_ID);
                    // fillDataBase reads this index to pick the device for the tank request.
                    countDeviceId=Constants.SELECTED_POS;
                    adapter.addAll(arrayListDeviceId);
                    arrayListTanks.clear();
                    // This local list only decides the path; the field arrayListTanks, cleared
                    // above, is filled later by ParseAddTankDetails.
                    ArrayList<TankDetails> arrayListTanks=databaseHelper.GetTank("user_deviceid = " + Constants.SELECTED_DEVICE_ID);
                    if (arrayListTanks != null && arrayListTanks.size() > 0) {
                        refreshUIwithSyncedData();
                        fillDataBaseWithoutDialog();
                        Toasty.normal(context, "Displaying the local info").show();
                    }else
                        fillDataBase();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // failureMessage normally sets the flag, so exportDB then only dismisses the
                // dialog, shows the content and clears the flag.
                failureMessage(responseString);
                exportDB();
            }
        });
    }
    /**
     * Only the fragment of the selected tab is told to reload; the others are created anew by
     * setCurrentTabFragment when chosen. With no selected tab the position is -1 and nothing is
     * sent.
     */
    private void refreshUIwithSyncedData() {
        int selectedFragement= tabs.getSelectedTabPosition();
        Intent i=new Intent();
        switch (selectedFragement){
            case 0:
                i.setAction(Constants.BROADCASTDASHBOARD);
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(i);
                break;
            case 1:
                i.setAction(Constants.BROADCASTDAYBREAKUP);
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(i);
                break;
            case 2:
                i.setAction(Constants.BROADCASTPAST);
                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(i);
                break;
        }


    }

    /**
     * Full sync with a blocking dialog for the device at countDeviceId. The content frame stays
     * invisible until the sync ends, with its data or with a failed tank list. An index
     * past the list end means there is nothing left to fetch, so it finishes: export and stamp the
     * last sync time.
     */
    private void fillDataBase() {
        // Example: with two devices and countDeviceId 2 the check fails, so the sync ends in
        // exportDB and the time is stamped without a request. With no devices, 0 < 0 fails the
        // same way.
        if (countDeviceId < arrayListDeviceId.size()) {
            if (Constants.checkConnection(context)) {

                // The dialog is not cancelable and is dismissed only inside exportDB, which runs
                // at the end of the chain, whether it succeeded or failed.
                showDialog();
                // INVISIBLE keeps the frame's layout space, so the screen does not shift when
                // exportDB makes it visible again.
                frameContainer.setVisibility(View.INVISIBLE);
                AsyncHttpClient client = new AsyncHttpClient();
                RequestParams params = new RequestParams();
                // The tank-list answer goes to ParseAddTankDetails, which starts the per-tank
                // chain for this device.
                params.put("device_id", arrayListDeviceId.get(countDeviceId).getDeviceId());
                params.put("profile_type", arrayListDeviceId.get(countDeviceId).getProfileType());
                params.put("key", "YOUR_API_KEY");
                params.put("token", "YOUR_API_TOKEN");

                client.get(Constants.BASEURL + "getDeviceTank", params, new TextHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        Log.v(TAG, "Success Adding tank Details Response" + responseString);
                        // The tank list and index are reset so the chain covers only the tanks in
                        // this answer.
                        arrayListTanks.clear();
                        countTankId=0;
                        ParseAddTankDetails(responseString);
                        Log.v(TAG, "Successfully  " + countDeviceId);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        Log.v(TAG, "Failed Response" + responseString);
                        failureMessage(responseString);
                        exportDB();
                    }

                });
            } else {
                // Offline, nothing changes on screen: no dialog, the frame is left as it is, no
                // export and no stamped time.
                Toasty.normal(context, "Unable to sync data, please check your connection..").show();
            }
            } else {
            exportDB();
            // Formatted in the phone's default time zone, unlike the fixed zone used for live
            // readings, giving 19 characters in the pattern shown.
            Constants.LASTSYNCDATE=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            pref.putString(Constants.LASTSYNCDATEKEY, Constants.LASTSYNCDATE);
        }
    }
    /**
     * Runs the same request and chain as fillDataBase, without the dialog and without hiding the
     * frame, for when stored tanks are already on screen. The device index is reread from the
     * saved position; a saved position past the list end goes straight to exportDB and a stamped
     * time.
     */
    private void fillDataBaseWithoutDialog() {
        Constants.SELECTED_POS=pref.getInt(Constants.SELECTED_POSITION,0);
        countDeviceId=Constants.SELECTED_POS;
        if (countDeviceId < arrayListDeviceId.size()) {
            if (Constants.checkConnection(context)) {
                AsyncHttpClient client = new AsyncHttpClient();
                RequestParams params = new RequestParams();
                params.put("device_id", arrayListDeviceId.get(countDeviceId).getDeviceId());
                params.put("profile_type", arrayListDeviceId.get(countDeviceId).getProfileType());
                params.put("key", "YOUR_API_KEY");
                params.put("token", "YOUR_API_TOKEN");

                client.get(Constants.BASEURL + "getDeviceTank", params, new TextHttpResponseHandler() {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String responseString) {
                        Log.v(TAG, "Success Adding tank Details Response" + responseString);
                        arrayListTanks.clear();
                        countTankId=0;
                        ParseAddTankDetails(responseString);
                        Log.v(TAG, "Successfully  " + countDeviceId);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                        Log.v(TAG, "Failed Response" + responseString);
                        failureMessage(responseString);
                        exportDB();
                    }

                });
            } else {
                Toasty.normal(context, "Unable to sync data, please check your connection..").show();
            }
        } else {
            exportDB();
            Constants.LASTSYNCDATE=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            pref.putString(Constants.LASTSYNCDATEKEY, Constants.LASTSYNCDATE);
        }
    }

    /**
     * Ends a sync: it always dismisses the progress dialog and shows the content again. If a
     * failure toast is pending, it skips the refresh and the copy and only clears the flag.
     * Otherwise it tells the visible tab to reload and copies saviour.db over
     * UserTankConsumption.db in the app's databases directory.
     */
    private void exportDB() {
        // dismissDialog checks isShowing, so this does nothing when the background variant ran
        // without a dialog.
        dismissDialog();
        frameContainer.setVisibility(View.VISIBLE);
        if(!isFailureShown){
            Toasty.normal(context, "Displaying the latest info").show();
            refreshUIwithSyncedData();
            Log.i(TAG, "exportDB:  Start copying ...");
        // Both paths are fixed under the system data directory and name this app's package, so
        // they must follow any change of application id.
        File data = Environment.getDataDirectory();

        FileChannel source=null;
        FileChannel destination=null;
        String currentDBPath = "/data/in.telvalio.nithewatersaviour/databases/saviour.db";
        String backupDBPath = "/data/in.telvalio.nithewatersaviour/databases/UserTankConsumption.db";
        File currentDB = new File(data, currentDBPath);
        File backupDB = new File(data, backupDBPath);


            try {
                source = new FileInputStream(currentDB).getChannel();
                destination = new FileOutputStream(backupDB).getChannel();
                // FileOutputStream empties the target when opened, and transferFrom copies
                // source.size() bytes from position 0, so the target ends as a byte copy of
                // saviour.db.
                destination.transferFrom(source, 0, source.size());
                Log.i(TAG, "source: " + source + "\ndestination: " + destination);
            } catch (IOException e) {
                e.printStackTrace();
                Log.e(TAG, "exportDB: ", e);
            } finally {
                // Both channels are closed even after a failed copy; an error while closing is
                // only logged.
                try {
                    if (source != null)
                        source.close();
                    if (destination != null)
                        destination.close();
                } catch (IOException e) {
                    Log.e(TAG, "exportDB: ", e);
                }
            }
            Log.i(TAG, "exportDB:  Complete Copy...");

        }else
            isFailureShown=false;
    }
    /**
     * Compares the current FCM token with the stored one and, when they differ, writes it to both
     * databases and posts it to the server. getToken can return null before registration has
     * finished, and then nothing is stored or sent.
     */
    private void CheckAndUpdateFCMToken() {
        String Freshtoken = FirebaseInstanceId.getInstance().getToken();

        Log.v(TAG,"Fresh FCM ID="+Freshtoken);
        // The returned id keys both updates below; a null id means no stored user and stops the
        // update.
        String id = databaseHelper.checkUser();
        Log.v(TAG,"The used id index"+id);
        // A null token fails this test and is then rejected by the null check in the else branch.
        if(Freshtoken!=null&&Freshtoken.equals(databaseHelper.getFCMID())){
            Log.v(TAG,"Do not update the toekn");
        }else{
            if(Freshtoken!=null&&id!=null) {
                databaseHelper.UpdateToken(id,Freshtoken);
                // exportDB copies saviour.db over the database read above, so it keeps the token too.
                myDatabaseHelper.getWritableDatabase().execSQL("UPDATE user SET user_fcmid = ? WHERE user_id = ?", new Object[]{Freshtoken, id});
                myDatabaseHelper.close();
                //update to server
                UpdateToken2Server(Freshtoken);
            }
            else
                Log.v(TAG,"The fresh token OR index is null");
        }
    }
    /**
     * Posts the token with the stored phone and device id; the answer is only logged, and a
     * failure changes no local state and is not retried.
     */
    private void UpdateToken2Server(String fcmToken) {

        AsyncHttpClient client = new AsyncHttpClient();
        RequestParams params = new RequestParams();
        User user=databaseHelper.getAllUser();
        Log.v(TAG,"The Phone no is "+user.getPhone());
        params.put("key", "YOUR_API_KEY");
        params.put("token", "YOUR_API_TOKEN");
        params.put("user_phone",user.getPhone());
        params.put("device_id",user.getDeviceid());
        params.put("fcmtoken",fcmToken);

        client.post(Constants.BASEURL + "postfcmtoken", params, new TextHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.v(TAG, "Successfully updated the FCM "+responseString);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                Log.v(TAG, "Failed Response" + responseString);
            }

        });

    }
    /**
     * Drives the per-tank loop. countTankId indexes arrayListTanks and countDeviceId indexes
     * arrayListDeviceId. diagnosticInfo advances countTankId and calls back here. Once every tank
     * is done, exportDB ends the sync and the last sync time is stamped.
     */
    private void callAPIGetTankLevel() {

        // Example: with two tanks, indexes 0 and 1 each run four requests; at countTankId 2 the
        // check fails and the sync ends. An empty tank list ends it at once.
        if (countTankId < arrayListTanks.size()) {
            AsyncHttpClient client = new AsyncHttpClient();
            RequestParams params = new RequestParams();
            params.put("key", "YOUR_API_KEY");
            params.put("token", "YOUR_API_TOKEN");
            // countDeviceId is not changed inside the chain, so all tanks fetched belong to the
            // device it indexes; these params, with this tank's id, are reused by all four steps.
            params.put("device_id", arrayListDeviceId.get(countDeviceId).getDeviceId());
            params.put("profile_type", arrayListDeviceId.get(countDeviceId).getProfileType());
            params.put("tank_id", arrayListTanks.get(countTankId).getTank_id());
            tankState1(client, params);
        }
        else {
            Log.v(TAG, "Successfully "+countDeviceId+"......."+countTankId);
            exportDB();
            Constants.LASTSYNCDATE=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
            pref.putString(Constants.LASTSYNCDATEKEY, Constants.LASTSYNCDATE);

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // digmenu is reported as consumed here and abtme is not, so further handling of abtme
        // continues elsewhere.
        switch(item.getItemId()) {
            case R.id.abtme:
                Log.v(TAG,"The about me selected");
                return false;
            case R.id.digmenu:
                Log.v(TAG,"The Diagnostic menu selected");
                return true;
        }
        return false;
    }


    /**
     * First step, the live level. It is stored only for HTTP 200 and a true "status"; "msg" must
     * also be present, because getString throws JSONException when it is missing and the store is
     * skipped.
     */
    private void tankState1(AsyncHttpClient client, RequestParams params) {

        client.get(Constants.BASEURL + "getDeviceTankState1", params, new TextHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.v(TAG, "Success live Consumption Dashboard Response" + responseString);
                if (statusCode == 200) {
                    try {
                        JSONObject json = new JSONObject(responseString);

                        boolean status = json.getBoolean("status");
                        json.getString("msg");
                        if (status) {
                            ParseAddLiveConsumptionDetails(responseString);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Runs after any success code or parse error, so one bad answer never stops the
                // chain.
                tankState2(client, params);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                // Each failure toggles the failure flag; see failureMessage for how several
                // failures in one sync combine.
                failureMessage(responseString);
                tankState2(client, params);
            }

        });

    }


    /**
     * Second step, the day breakdown: stored only for HTTP 200, then tankState3 runs whether this
     * succeeded or failed.
     */
    private void tankState2(AsyncHttpClient client, RequestParams params) {
        client.get(Constants.BASEURL + "getDeviceTankState2", params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.v(TAG, "Success Day Consumption Dashboard Response" + responseString);
                if (statusCode == 200) {
                    try {
                        ParseAddDailyConsumptionDetails(responseString);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                tankState3(client, params);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                failureMessage(responseString);
                tankState3(client, params);
            }

        });

    }
    /**
     * Third step, past consumption: parsed on any success code, unlike the other steps, which
     * require 200; diagnosticInfo follows either way.
     */
    private void tankState3(AsyncHttpClient client, RequestParams params) {

        client.get(Constants.BASEURL + "getDeviceTankState3", params, new TextHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.v(TAG, "Success Past Consumption Response" + responseString);
                try {
                    ParseAddConsumptionDetails(responseString);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                diagnosticInfo(client, params);

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                failureMessage(responseString);
                diagnosticInfo(client, params);

            }

        });

    }

    /**
     * Last step, diagnostics; on both success and failure it advances countTankId and loops, so
     * each tank gets exactly one attempt per sync.
     */
    private void diagnosticInfo(AsyncHttpClient client, RequestParams params) {
        client.get(Constants.BASEURL + "getDeviceDiagnosticInfo", params, new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                Log.v(TAG, "Success Diagnostic Response" + responseString);
                if (statusCode == 200) {
                    try {
                        ParseAddDiagnosticDetails(responseString);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Log.i("MyDatabaseHelper", "*************************** Tank completed ***************************");
                countTankId++;
                callAPIGetTankLevel();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                failureMessage(responseString);
                countTankId++;
                callAPIGetTankLevel();

            }

        });

    }
    /**
     * The first call shows the toast and sets the flag; a call while it is set clears it silently.
     * Trace: one failure in a sync leaves it true, so exportDB skips the refresh and copy; two
     * failures leave it false, so exportDB refreshes and copies.
     */
    private void failureMessage(String error) {
        if (!isFailureShown) {
            Toasty.normal(context, "failed to get the latest info").show();
            isFailureShown=true;
        }
        else
            isFailureShown=false;
    }


    /**
     * Replaces all stored tanks of the returned device. Rows are deleted by device_id before the
     * new ones are inserted, so tanks the server no longer lists disappear. profile_type and
     * sensor_type come from the outer object and are copied onto every tank. A response that is
     * not a JSON object fails the sync, which ends there.
     */
    private void ParseAddTankDetails(String responseString) {
        TankDetails tankDetails ;
        String id, user_id, tank_id, tank_id_by_device, tank_capacity, up_theshold,
                low_theshold, tank_name, tank_distance, updated_at, device_id,
                profiletype;

        int sensor_type;
        JsonElement parsed = new JsonParser().parse(responseString);
        if (parsed.isJsonObject()) {
            JsonObject jobject = parsed.getAsJsonObject();
            // The outer device_id keys the delete below and is copied onto every tank.
            device_id = jobject.get("device_id").getAsString();
            System.out.println(device_id);
            myDatabaseHelper.deleteData("tank", device_id);
            JsonArray array = jobject.getAsJsonArray("tanks");
            for (int i = 0; i < array.size(); i++) {
                JsonObject objects = array.get(i).getAsJsonObject();
                tankDetails = new TankDetails();
                tankDetails.setDevice_id(device_id);
                // Example: an outer profile_type of "1" and sensor_type 2 give every tank in this
                // answer those same two values.
                profiletype = jobject.get("profile_type").getAsString();
                tankDetails.setProfiletype(profiletype);
                sensor_type=jobject.get("sensor_type").getAsInt();
                tankDetails.setSensortype(sensor_type);

                id = objects.get("id").getAsString();
                tankDetails.setId(id);

                user_id = objects.get("user_id").getAsString();
                tankDetails.setUser_id(user_id);
                tank_id = objects.get("tank_id").getAsString();
                tankDetails.setTank_id(tank_id);
                tank_id_by_device = objects.get("tank_id_by_device").getAsString();
                tankDetails.setTank_id_by_device(tank_id_by_device);
                tank_capacity = objects.get("tank_capacity").getAsString();
                tankDetails.setTank_capacity(tank_capacity);
                up_theshold = objects.get("up_theshold").getAsString();
                tankDetails.setUp_theshold(up_theshold);
                low_theshold = objects.get("low_theshold").getAsString();
                tankDetails.setLow_theshold(low_theshold);
                tank_name = objects.get("tank_name").getAsString();
                tankDetails.setTank_name(tank_name);
                tank_distance = objects.get("tank_distance").getAsString();
                tankDetails.setTank_distance(tank_distance);
                updated_at = objects.get("updated_at").getAsString();
                tankDetails.setUpdated_at(updated_at);
                // Each tank goes to the database and to arrayListTanks, which callAPIGetTankLevel
                // walks by index.
                myDatabaseHelper.addDeviceTank(tankDetails);
                arrayListTanks.add(tankDetails);
            }
            countTankId=0;
            // Starts the chain at tank 0; with an empty tanks array, 0 < 0 fails and the sync ends
            // at once in exportDB.
            callAPIGetTankLevel();

            Log.v(TAG, "Successfully " );

        } else {
            failureMessage(responseString);
            exportDB();
        }



    }

    /**
     * Stores one diagnostic record per tank answer. The numbered status_1 to status_7 fields go
     * into named columns in that order, and tank_distance is stored as the overhead level.
     */
    private void ParseAddDiagnosticDetails(String responseString) throws JSONException {
        DiagnosticDetails diagnosticDetails = new DiagnosticDetails();
        String device_id, sump_level, tank_distance, tank_id, sump_id, tds,
                sump_water_available, wleakage, overhead_sensor_malfunction, motor_on,
                device_mode, internet_status, udp_status, server_update_time,diagnosphvalue;
        JsonElement parsed = new JsonParser().parse(responseString);
        if (parsed.isJsonObject()) {

            JsonObject jobject = parsed.getAsJsonObject();
            device_id = jobject.get("device_id").getAsString();
            sump_level = jobject.get("sump_level").getAsString();
            tank_distance = jobject.get("tank_distance").getAsString();
            tank_id = jobject.get("tank_id").getAsString();
            sump_id = jobject.get("sump_id").getAsString();
            tds = jobject.get("tds").getAsString();
            sump_water_available = jobject.get("status_1").getAsString();
            wleakage = jobject.get("status_2").getAsString();
            overhead_sensor_malfunction = jobject.get("status_3").getAsString();
            motor_on = jobject.get("status_4").getAsString();
            device_mode = jobject.get("status_5").getAsString();
            internet_status = jobject.get("status_6").getAsString();
            udp_status = jobject.get("status_7").getAsString();
            server_update_time = jobject.get("current_status_date").getAsString();
            // "ph" is optional: a missing key or a JSON null, whose getAsString throws, both give
            // an empty string.
            if((jobject.get("ph")!= null)) {
                try{
                    diagnosphvalue = jobject.get("ph").getAsString();
                }
                catch (Exception e){
                    diagnosphvalue="";
                    e.printStackTrace();
                }
            }else
                diagnosphvalue="";

            diagnosticDetails.setDevice_id(device_id);
            diagnosticDetails.setSump_level(sump_level);

            diagnosticDetails.setTank_id(tank_id);
            diagnosticDetails.setSump_id(sump_id);
            diagnosticDetails.setTds(tds);
            diagnosticDetails.setSump_water_available(sump_water_available);
            diagnosticDetails.setWleakage(wleakage);
            diagnosticDetails.setOverhead_sensor_malfunction(overhead_sensor_malfunction);
            diagnosticDetails.setMotor_on(motor_on);
            diagnosticDetails.setDevice_mode(device_mode);
            diagnosticDetails.setInternet_status(internet_status);
            diagnosticDetails.setUdp_status(udp_status);
            diagnosticDetails.setOverheadlevel(tank_distance);
            diagnosticDetails.setServer_update_time(server_update_time);
            diagnosticDetails.setDignoph(diagnosphvalue);

            String device = diagnosticDetails.getDevice_id();
            String tankId = diagnosticDetails.getTank_id();
            // The delete keyed on device and tank precedes the insert, so each sync replaces that
            // pair's record.
            myDatabaseHelper.deleteDiagnoData("diagnosticinfo", device, tankId);
            myDatabaseHelper.addDeviceDiagnosticInfo(diagnosticDetails);

        }

    }

    /**
     * Stores the current level from tank_distance for one tank; the time comes from the phone
     * clock at parse time, not from the answer.
     */
    private void ParseAddLiveConsumptionDetails(String responseString) throws JSONException {
        MyTankLive myTankLive = new MyTankLive();


        String device_id, tank_id, wlevel;
        JsonElement parsed = new JsonParser().parse(responseString);
        if (parsed.isJsonObject()) {

            JsonObject jobject = parsed.getAsJsonObject();
            device_id = jobject.get("device_id").getAsString();
            tank_id = jobject.get("tank_id").getAsString();
            wlevel = jobject.get("tank_distance").getAsString();


            Log.v(TAG, "Device_id" + device_id);
            Log.v(TAG, "tank_id" + tank_id);
            Log.v(TAG, "Live water level " + wlevel);

            myTankLive.setDevice_id(device_id);
            myTankLive.setTank_id(tank_id);
            myTankLive.setWlevel(wlevel);
            SimpleDateFormat dateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");

            // A fixed zone keeps stored times independent of the phone's time zone setting.
            dateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Calcutta"));
            String currentdate = dateFormat.format(new Date());
            Log.v(TAG, "The time is >>>>>" + currentdate);
            myTankLive.setTime(currentdate);

            String tankId = myTankLive.getTank_id();
            String device= myTankLive.getDevice_id();
            // Update when a row for this device and tank exists, insert otherwise, so each tank
            // keeps a single live row.
            if (myDatabaseHelper.checkIfAlreadyAdded("liveconsumption", device,tankId)) {
                myDatabaseHelper.updateDeviceTankState1(myTankLive);

            } else {
                myDatabaseHelper.addDeviceTankState1(myTankLive);
            }



        }

    }

        /**
         * Each data entry becomes one past day holding oneday_night as its litres and the date
         * part of created_at; device and tank come from the outer object.
         */
        private void ParseAddConsumptionDetails(String responseString) throws JSONException {
            List<MyTankPastDetails> pastDetails = new ArrayList<MyTankPastDetails>();

        String device_id, tank_id, created_at, oneday_night;
        JsonElement parsed = new JsonParser().parse(responseString);
        if (parsed.isJsonObject()) {

            JsonObject jobject = parsed.getAsJsonObject();

            device_id = jobject.get("device_id").getAsString();
            tank_id = jobject.get("tank_id").getAsString();
            JsonArray array = jobject.getAsJsonArray("data");
            for (int i = 0; i < array.size(); i++) {
                MyTankPastDetails pastDetails1 = new MyTankPastDetails();
                JsonObject objects = array.get(i).getAsJsonObject();
                created_at = objects.get("created_at").getAsString();
                // Splitting on a space leaves the text before the first space at index 0, or the
                // whole value when there is no space.
                String[] consumeTime = created_at.split(" ");
                oneday_night = objects.get("oneday_night").getAsString();
                pastDetails1.setDeviceid(device_id);
                pastDetails1.setTankid(tank_id);
                pastDetails1.setDaylitres(oneday_night);
                pastDetails1.setDate(consumeTime[0]);
                pastDetails.add(i, pastDetails1);
            }
            // An empty data array skips the delete, so days stored earlier remain.
            if (pastDetails.size() > 0) {
                String device = pastDetails.get(0).getDeviceid();
                String tankId = pastDetails.get(0).getTankid();
                myDatabaseHelper.deleteData("pastconsumption", device, tankId);
                myDatabaseHelper.addDeviceTankState3(pastDetails);
            }
        }
    }

    /**
     * Each data entry keeps min_status, onehrs, twohrs and oneday_night with the time part of
     * created_at; rows for the device and tank are replaced when the answer has entries.
     */
    private void ParseAddDailyConsumptionDetails(String responseString) throws JSONException {
        List<DayConsumptionHrly> dayConsumptionHrlyList = new ArrayList<DayConsumptionHrly>();

        String device_id, tank_id, created_at, min_status, onehrs, twohrs, oneday_night;
        JsonElement parsed = new JsonParser().parse(responseString);
        if (parsed.isJsonObject()) {

            JsonObject jobject = parsed.getAsJsonObject();
            device_id = jobject.get("device_id").getAsString();
            tank_id = jobject.get("tank_id").getAsString();
            JsonArray array = jobject.getAsJsonArray("data");
            for (int i = 0; i < array.size(); i++) {
                DayConsumptionHrly dayConsumptionHrly = new DayConsumptionHrly();
                JsonObject objects = array.get(i).getAsJsonObject();
                created_at = objects.get("created_at").getAsString();
                String[] consumeTime = created_at.split(" ");
                min_status = objects.get("min_status").getAsString();
                onehrs = objects.get("onehrs").getAsString();
                twohrs = objects.get("twohrs").getAsString();
                oneday_night = objects.get("oneday_night").getAsString();
                dayConsumptionHrly.setDeviceid(device_id);
                dayConsumptionHrly.setTankid(tank_id);
                dayConsumptionHrly.setMin(min_status);
                dayConsumptionHrly.setHr(onehrs);
                dayConsumptionHrly.setHr2(twohrs);
                dayConsumptionHrly.setDay(oneday_night);
                // Index 1 is the text after the first space, so each created_at must contain a
                // space.
                dayConsumptionHrly.setTimestamp(consumeTime[1]);
                dayConsumptionHrlyList.add(i, dayConsumptionHrly);
            }

            if (dayConsumptionHrlyList.size() > 0) {
                String device = dayConsumptionHrlyList.get(0).getDeviceid();
                String tankId = dayConsumptionHrlyList.get(0).getTankid();
                myDatabaseHelper.deleteData("dayconsumption", device, tankId);
                myDatabaseHelper.addDeviceTankState2(dayConsumptionHrlyList);
            }
        }
    }

    /**
     * Repeats callAPI every timeinMinsRegular milliseconds after a 1 ms delay. The Timer thread
     * posts to mTimerHandler, created on the main thread with the activity, so callAPI and its UI
     * work run there. The connection is checked on each run.
     */
    void callAsynchronousTask() {
        mTimer1 = new Timer();
        mTt1 = new TimerTask() {
            public void run() {
                mTimerHandler.post(new Runnable() {
                    public void run() {
                        if (Constants.checkConnection(context))
                            callAPI();
                    }
                });
            }
        };

        mTimer1.schedule(mTt1, 1l, timeinMinsRegular);
    }

    //Show processing dialog
    public void showDialog() {

        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        View convertView = inflater.inflate(R.layout.progress_dialog, null);
        // Each call builds a new non-cancelable dialog; the transparent window background leaves
        // only the layout's spinner and text visible.
        dialog = new AlertDialog.Builder(context).setView(convertView).create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        RotateLoading rotateLoadingDialog = convertView.findViewById(R.id.rotateloading);
        rotateLoadingDialog.start();
        TextView txtLoad = convertView.findViewById(R.id.txtLoad);
        txtLoad.setVisibility(View.VISIBLE);
        dialog.show();

    }

    //Dismiss processing dialog
    public void dismissDialog() {

        // The null check covers a dismiss before any showDialog call.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


}
