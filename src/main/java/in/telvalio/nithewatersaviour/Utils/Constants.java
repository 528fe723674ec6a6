/*
 * Keeps app-wide mutable state in public static fields and triggers a refresh after a period of
 * quiet. Each call to deniedRefresh(Context) restarts a five-minute countdown on a Handler. When
 * the countdown ends, BROADCASTINACTIVEREFRESH is sent through LocalBroadcastManager, but only if
 * checkConnection finds a connected active network. scheduleTimer sends the same broadcast
 * repeatedly from a java.util.Timer instead of once.
 */
package in.telvalio.nithewatersaviour.Utils;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

public class Constants {

    /**
     * Holds the application Context of the last caller of deniedRefresh, for the static runnable
     * to read later; an activity passed in is not kept alive by it.
     */
    private static Context context;
    public static boolean IS_LOADER_SHOW = false;
    public static int SELECTED_POS = 0;
    public static String SELECTED_POSITION = "";
    public static String SELECTED_DEVICE_ID_KEY = "selectedDeviceId";
    public static String SELECTED_DEVICE_ID = "";

    /**
     * This value is 300000 ms, which is five minutes. It serves as the one-shot delay in
     * deniedRefresh and as the repeat period in scheduleTimer.
     */
    public static long TIMEINMINSREGULAR = 300000;
    public static String LASTSYNCDATE = "";
    public static String LASTSYNCDATEKEY = "lastsync";

    public static boolean NO_UPDATE_TODAY = false;

    /**
     * scheduleTimer replaces this Timer with a new instance on each call.
     */
    public static Timer mTimer = new Timer();
    public static String IS_DEMO_LOGIN = "isdemologin";
    public static String BASEURL = "https://www.tank-monitor.example/service/public/api/";
    public static String BROADCASTDASHBOARD = "com.broadcastdashboard";
    public static String BROADCASTPAST = "com.broadcastpast";
    public static String BROADCASTDAYBREAKUP = "com.broadcastdaybreakup";
    public static String BROADCASTINACTIVEREFRESH = "com.broadcast.inactiverefresh";

    public static boolean appIsInBackground = false;

    /**
     * Both Handlers use the no-argument constructor, so they post to the looper of the thread that
     * first loads this class.
     */
    private static Handler mTimerHandler = new Handler();
    private static Handler handler = new Handler();

    /**
     * The runnable reads the static context at the moment it fires, so it uses the context from
     * the most recent deniedRefresh call. If the device is offline then, nothing is sent and
     * nothing is rescheduled.
     */
    private static Runnable deniedRefresh = new Runnable() {
        public void run() {
            if (checkConnection(context)) {
                Intent intent = new Intent();
                intent.setAction(Constants.BROADCASTINACTIVEREFRESH);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                Log.i("deniedRefresh", "run:  Send broadcast for refresh(sync) data");
            }
        }
    };

    public static void deniedRefresh(Context mContext) {
        context = mContext.getApplicationContext();
        // Removing the pending run before posting turns repeated calls into a reset. For example,
        // calls at minute 0 and minute 2 produce one broadcast at minute 7, not one at minute 5.
        handler.removeCallbacks(deniedRefresh);
        handler.postDelayed(deniedRefresh, Constants.TIMEINMINSREGULAR);
    }

    private static void scheduleTimer(final Context context) {
        mTimer = new Timer();
        TimerTask mTimerTask = new TimerTask() {
            public void run() {
                // The TimerTask runs on the Timer's own thread; posting moves the connection check
                // and the broadcast onto mTimerHandler's thread.
                mTimerHandler.post(new Runnable() {
                    public void run() {
                        if (checkConnection(context)) {
                            Intent intent = new Intent();
                            intent.setAction(Constants.BROADCASTINACTIVEREFRESH);
                            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                            Log.i("scheduleTimer", "run:  Send broadcast for refresh(sync) data");
                        }
                    }
                });
            }
        };
        // The first run comes after 1 ms, then every TIMEINMINSREGULAR ms until the Timer is
        // cancelled.
        mTimer.schedule(mTimerTask, 1, TIMEINMINSREGULAR);
    }

    public static NetworkInfo getNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active.
        return cm.getActiveNetworkInfo();
    }

    public static boolean checkConnection(Context context) {
        NetworkInfo info = Constants.getNetworkInfo(context);
        // The null test comes first, so having no active network yields false instead of an
        // exception.
        return (info != null && info.isConnected());
    }

}
