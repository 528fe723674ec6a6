/*
 * Stores the water-tank app's local data in one SQLite file through Android's SQLiteOpenHelper:
 * users and their devices, tank settings, daily, past and live consumption readings, and
 * diagnostic snapshots. Insert methods copy getters from a model object into ContentValues and
 * insert one row per object. Query methods run a query, walk the Cursor and copy columns back into
 * new model objects or plain strings. Every read and write method runs the same sequence: open the
 * database, begin a transaction, do the work, mark the transaction successful, end it, then close
 * the database, so nothing stays open between calls. All columns except user_id and sensor_type
 * are TEXT, so numbers travel as strings and callers parse them.
 */
package in.telvalio.nithewatersaviour;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import in.telvalio.nithewatersaviour.pojo.DeviceId;

import java.util.ArrayList;
import java.util.List;

/**
 * Each method opens its own connection and closes it before returning. Callers need no setup
 * beyond the constructor and may call methods in any order.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	// Database Version
	private static final int DATABASE_VERSION = 3;
	public static final String DATABASE_NAME = "UserTankConsumption.db";
	/**
	 * Log tag used by every Log call in this class.
	 */
	private String TAG = "MyDatabaseHelper";

	// table creation statements
	private String CREATE_USER_TABLE = "CREATE TABLE IF NOT EXISTS " + "user"
			+ "(user_id INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ "user_name TEXT,user_fcmid TEXT," + "user_devicename TEXT,"
			+ "user_deviceid TEXT," + "user_profile TEXT,"
			+ "user_email TEXT," + "user_phone TEXT" + ")";

	/**
	 * Tank settings keyed by device id and tank id. The table has no primary key or unique
	 * constraint, so inserting the same tank twice leaves two rows; isAlreadyAddedIntoTank tests
	 * for an existing (user_deviceid, tank_id) pair.
	 */
	private String CREATE_TANK_TABLE = "CREATE TABLE IF NOT EXISTS " + "tank"
			+ "(user_id INTEGER," + "user_deviceid TEXT,user_profile TEXT,"
			+ "sensor_type INTEGER,tank_entryid TEXT," + "tank_id TEXT,"
			+ "tank_capacity TEXT," + "tank_uppert TEXT,"
			+ "tank_lowert TEXT," + "tank_name TEXT,"
			+ "tank_distance TEXT,twentyfourhour TEXT," + "tank_update TEXT"
			+ ")";

	/**
	 * In this table user_id is the AUTOINCREMENT row key, not a reference to the user table. Each
	 * row is one timestamped reading with half-hour, one-hour, two-hour and 24-hour consumption
	 * figures.
	 */
	private String CREATE_USER_DAY_CONSUMPTION = "CREATE TABLE IF NOT EXISTS "
			+ "dayconsumption"
			+ "(user_id INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ "tank_update TEXT,"
			+ "user_deviceid TEXT,"
			+ "tank_id TEXT,"
			+ "halfhour TEXT,"
			+ "onehour TEXT,"
			+ "twohour TEXT,"
			+ "twentyfourhour TEXT,tank_updatedatetime TEXT" + ")";

	/**
	 * One row per day of past consumption. tank_update holds the date, and readers sort on it as
	 * text.
	 */
	private String CREATE_USER_PAST_CONSUMPTION = "CREATE TABLE IF NOT EXISTS "
			+ "pastconsumption" + "(user_id INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ "user_deviceid TEXT," + "tank_id TEXT," + "twentyfourhour TEXT,"
			+ "tank_update TEXT" + ")";

	/**
	 * Latest water-level readings. The level is kept in tank_distance and its time in
	 * tank_updatedatetime.
	 */
	private String CREATE_USER_LIVE_CONSUMPTION = "CREATE TABLE IF NOT EXISTS "
			+ "liveconsumption"
			+ "(user_id INTEGER PRIMARY KEY AUTOINCREMENT,"
			+ "tank_update TEXT," + "user_deviceid TEXT," + "tank_id TEXT,"
			+ "tank_distance TEXT," + "tank_updatedatetime TEXT" + ")";

	/**
	 * Diagnostic snapshot per device and tank. Every field, including flags such as motor_on and
	 * water_leakage, is stored as TEXT exactly as the model object supplies it.
	 */
	private String CREATE_DIAGNOSTIC_INFO = "CREATE TABLE IF NOT EXISTS "
			+ "diagnosticinfo" + "(user_id INTEGER," + "device_id TEXT,"
			+ "tank_id TEXT," + "diagno_updated_time TEXT," + "sump_id TEXT,"
			+ "sump_water_level TEXT," + "sump_tds TEXT,"
			+ "sump_has_water TEXT," + "water_leakage TEXT,"
			+ "overhead_sensor_malfunction TEXT," + "motor_on TEXT,"
			+ "device_mode TEXT," + "internet_status TEXT," + "diagno_ph TEXT,"
			+ "udp_status TEXT," + "overhead_water_level TEXT" + ")";

	/**
	 * Passing a null CursorFactory makes SQLite use its default cursors. The file is created
	 * lazily on the first get…Database call, not here.
	 */
	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Runs only when the database file does not exist yet. The statements are independent, so
		// their order does not matter.
		db.execSQL(CREATE_USER_TABLE);
		db.execSQL(CREATE_TANK_TABLE);
		db.execSQL(CREATE_USER_DAY_CONSUMPTION);
		db.execSQL(CREATE_USER_PAST_CONSUMPTION);
		db.execSQL(CREATE_USER_LIVE_CONSUMPTION);
		db.execSQL(CREATE_DIAGNOSTIC_INFO);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Re-runs the creation statements. Because each uses IF NOT EXISTS, tables already present
		// keep their rows and columns unchanged, and only missing tables are created.
		onCreate(db);
	}

	/**
	 * Inserts exactly one tank row with no duplicate check. user_id and tank_entryid come straight
	 * from the TankDetails object; twentyfourhour is left null.
	 */
	public void addTank(TankDetails t_bundle) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.beginTransaction();
		Log.v(TAG, "Adding Tank Details  Capacity ="
				+ (t_bundle.getTank_capacity()));
		ContentValues values = new ContentValues();
		values.put("user_deviceid", t_bundle.getDevice_id());
		values.put("user_profile", t_bundle.getProfiletype());
		values.put("tank_entryid", t_bundle.getId());
		values.put("user_id", t_bundle.getUser_id());
		values.put("tank_id", t_bundle.getTank_id());
		values.put("tank_capacity", t_bundle.getTank_capacity());
		values.put("tank_uppert", t_bundle.getUp_theshold());
		values.put("tank_lowert", t_bundle.getLow_theshold());
		values.put("tank_name", t_bundle.getTank_name());
		values.put("tank_distance", t_bundle.getTank_distance());
		values.put("tank_update", t_bundle.getUpdated_at());
		values.put("sensor_type", t_bundle.getSensortype());
		// insert returns -1 on failure instead of throwing, and that result is ignored here. The
		// transaction is still marked successful.
		db.insert("tank", null, values);
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close(); // Closing database connection
	}

	/**
	 * Returns true when at least one tank row matches both the device id and the tank id. The
	 * values are bound as ? arguments, and String.valueOf turns a null getter result into the text
	 * "null".
	 */
	private boolean isAlreadyAddedIntoTank(TankDetails T_bundle) {
		String WHERE = "user_deviceid = ?" + " AND "
				+ "tank_id" + " = ?";
		String[] whereArgs = { String.valueOf(T_bundle.getDevice_id()),
				String.valueOf(T_bundle.getTank_id()) };
		String tableColumn[] = { "tank_entryid", "user_id",
				"user_deviceid", "user_profile", "sensor_type", "tank_id",
				"tank_capacity", "tank_uppert", "tank_lowert", "tank_name",
				"tank_distance", "tank_update", };
		SQLiteDatabase db = this.getReadableDatabase();
		db.beginTransaction();
		boolean distinct = true;
		// A DISTINCT query over the full column list. Only whether a first row exists matters, so
		// the projection does not change the result.
		Cursor c = db.query(distinct, "tank", tableColumn, WHERE, whereArgs,
				null, null, null, null);
		// Both branches release the cursor, transaction and connection in the same order before
		// returning, so neither path leaves the database open.
		if (c.moveToFirst()) {
			c.close();
			db.setTransactionSuccessful();
			db.endTransaction();
			db.close();
			return true;
		} else {
			c.close();
			db.setTransactionSuccessful();
			db.endTransaction();
			db.close();
			return false;
		}
	}

	/**
	 * Despite its name, deviceid is passed as the entire SQL WHERE clause, for example
	 * "user_deviceid = 'abc'", not as a value. Passing null returns every tank. The result is
	 * ordered by tank_id as text, so "10" sorts before "2".
	 */
	public ArrayList<TankDetails> GetTank(String deviceid) {
		ArrayList<TankDetails> tankBundleList = new ArrayList<TankDetails>();
		String tableColumn[] = { "tank_entryid", "user_id",
				"user_deviceid", "user_profile", "sensor_type", "tank_id",
				"tank_capacity", "tank_uppert", "tank_lowert", "tank_name",
				"tank_distance", "tank_update", };
		SQLiteDatabase db = this.getReadableDatabase();
		db.beginTransaction();
		boolean distinct = true;
		// DISTINCT with all twelve columns only drops rows that are identical in every column. Two
		// inserts of the same tank that differ only in tank_update both come back.
		Cursor c = db.query(distinct, "tank", tableColumn, deviceid, null,
				null, null, "tank_id ASC", null);
		// An empty result skips the loop, and the method returns an empty list, never null.
		if (c.moveToFirst()) {
			do {
				TankDetails tank = new TankDetails();
				tank.setId(c.getString(c.getColumnIndex("tank_entryid")));
				tank.setUser_id(c.getString(c.getColumnIndex("user_id")));
				tank.setDevice_id(c.getString(c
						.getColumnIndex("user_deviceid")));
				tank.setProfiletype(c.getString(c
						.getColumnIndex("user_profile")));
				// sensor_type is the INTEGER column; getInt returns 0 when the stored value is
				// null.
				tank.setSensortype(c.getInt(c.getColumnIndex("sensor_type")));
				tank.setTank_id(c.getString(c.getColumnIndex("tank_id")));
				tank.setTank_capacity(c.getString(c
						.getColumnIndex("tank_capacity")));
				tank.setUp_theshold((c.getString(c.getColumnIndex("tank_uppert"))));
				tank.setLow_theshold((c.getString(c.getColumnIndex("tank_lowert"))));
				tank.setTank_name(c.getString(c.getColumnIndex("tank_name")));
				tank.setTank_distance((c.getString(c
						.getColumnIndex("tank_distance"))));
				tank.setUpdated_at(c.getString(c.getColumnIndex("tank_update")));
				tankBundleList.add(tank);
			} while (c.moveToNext());
		}
		c.close();
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
		return tankBundleList;
	}

	/**
	 * Same mapping as GetTank but with no filter and no ORDER BY, so rows come back in SQLite's
	 * storage order.
	 */
	public ArrayList<TankDetails> GetAllTank() {
		ArrayList<TankDetails> tankBundleList = new ArrayList<TankDetails>();
		String tableColumn[] = { "tank_entryid", "user_id",
				"user_deviceid", "user_profile", "sensor_type", "tank_id",
				"tank_capacity", "tank_uppert", "tank_lowert", "tank_name",
				"tank_distance", "tank_update", };
		SQLiteDatabase db = this.getReadableDatabase();
		db.beginTransaction();
		boolean distinct = true;
		// Null selection, grouping and order arguments mean every distinct tank row is returned.
		Cursor c = db.query(distinct, "tank", tableColumn, null, null, null,
				null, null, null);
		if (c.moveToFirst()) {
			do {
				TankDetails tank = new TankDetails();
				tank.setId(c.getString(c.getColumnIndex("tank_entryid")));
				tank.setUser_id(c.getString(c.getColumnIndex("user_id")));
				tank.setDevice_id(c.getString(c
						.getColumnIndex("user_deviceid")));
				tank.setProfiletype(c.getString(c
						.getColumnIndex("user_profile")));
				tank.setSensortype(c.getInt(c.getColumnIndex("sensor_type")));
				tank.setTank_id(c.getString(c.getColumnIndex("tank_id")));
				tank.setTank_capacity(c.getString(c
						.getColumnIndex("tank_capacity")));
				tank.setUp_theshold((c.getString(c.getColumnIndex("tank_uppert"))));
				tank.setLow_theshold((c.getString(c.getColumnIndex("tank_lowert"))));
				tank.setTank_name(c.getString(c.getColumnIndex("tank_name")));
				tank.setTank_distance((c.getString(c
						.getColumnIndex("tank_distance"))));
				tank.setUpdated_at(c.getString(c.getColumnIndex("tank_update")));
				tankBundleList.add(tank);
			} while (c.moveToNext());
		}
		c.close();
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
		return tankBundleList;
	}

	/**
	 * Inserts a user row; user_id is assigned by AUTOINCREMENT. user_name and user_fcmid are not
	 * set here, so both start null; UpdateToken fills user_fcmid later.
	 */
	public void addUser(User user) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.beginTransaction();
		ContentValues values = new ContentValues();
		values.put("user_email", user.getEmail());
		values.put("user_phone", user.getPhone());
		values.put("user_deviceid", user.getDeviceid());
		values.put("user_profile", user.getProfiletype());
		values.put("user_devicename", user.getDevicename());

		// Each call adds a new row. This method never replaces an existing user.
		db.insert("user", null, values);
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close(); // Closing database connection
	}

	/**
	 * Returns only the first user row in user_name order. When the table is empty it returns the
	 * blank User created on the first line, not null. user_devicename is selected but not copied
	 * into the result.
	 */
	public User getAllUser() {
		User user = new User();
		String tableColumn[] = { "user_id", "user_email", "user_phone",
				"user_profile", "user_devicename", "user_deviceid" };
		SQLiteDatabase db = this.getReadableDatabase();
		db.beginTransaction();

		// Uses the seven-argument query overload, which is not DISTINCT and has no row limit; only
		// the first row is read.
		Cursor c = db
				.query("user", tableColumn, null, null, null, null, "user_name ASC");

		// A fresh User is built here, so the returned object carries only the five fields set
		// below.
		if (c.moveToFirst()) {
			user = new User();
			user.setId(c.getString(c.getColumnIndex("user_id")));
			user.setDeviceid(c.getString(c.getColumnIndex("user_deviceid")));
			user.setPhone(c.getString(c.getColumnIndex("user_phone")));
			user.setEmail(c.getString(c.getColumnIndex("user_email")));
			user.setProfiletype(c.getString(c.getColumnIndex("user_profile")));
		}
		c.close();
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
		return user;
	}

	/**
	 * whereclause is raw SQL, and null means all users. Each row becomes a DeviceId with id, name
	 * and a numeric profile type.
	 */
	public ArrayList<DeviceId> getAllDevice(String whereclause) {
		ArrayList<DeviceId> deviceList = new ArrayList<DeviceId>();
		String tableColumn[] = { "user_id", "user_email", "user_deviceid",
				"user_devicename", "user_phone", "user_profile",
				"user_devicename" };
		SQLiteDatabase db = this.getReadableDatabase();
		db.beginTransaction();

		// Rows are sorted by user_name, so devices registered without a name sort together.
		Cursor c = db.query("user", tableColumn, whereclause, null, null, null,
				"user_name ASC");

		if (c.moveToFirst()) {
			do {
				DeviceId device = new DeviceId();
				device.setDeviceId(c.getString(c
						.getColumnIndex("user_deviceid")));
				device.setDeviceName(c.getString(c
						.getColumnIndex("user_devicename")));
				// user_profile is TEXT, so it is parsed here. A null or non-numeric profile such
				// as "admin" makes parseInt throw NumberFormatException, and the whole call fails.
				device.setProfileType(Integer.parseInt(c.getString(c
						.getColumnIndex("user_profile"))));
				deviceList.add(device);

			} while (c.moveToNext());
		}
		c.close();
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
		return deviceList;
	}

	/**
	 * Reads the same first row as getAllUser but without the device name. It returns a blank User
	 * when no user exists.
	 */
	public User getDeviceDetail() {
		User user = new User();
		String tableColumn[] = { "user_id", "user_deviceid", "user_profile",
				"user_email", "user_phone" };
		SQLiteDatabase db = this.getReadableDatabase();
		db.beginTransaction();

		// The sort is by user_name, so "first" means the lowest name, with nulls first in SQLite's
		// ordering.
		Cursor c = db
				.query("user", tableColumn, null, null, null, null, "user_name ASC");

		if (c.moveToFirst()) {
			user = new User();
			user.setId(c.getString(c.getColumnIndex("user_id")));
			user.setDeviceid(c.getString(c.getColumnIndex("user_deviceid")));
			user.setProfiletype(c.getString(c.getColumnIndex("user_profile")));
			user.setEmail(c.getString(c.getColumnIndex("user_email")));
			user.setPhone(c.getString(c.getColumnIndex("user_phone")));

		}
		c.close();
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
		return user;
	}

	/**
	 * Changes the phone and email of the one user whose user_id matches. An unknown id updates
	 * zero rows and raises no error.
	 */
	public void updateUser(String phone, String email, String userId) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.beginTransaction();
		ContentValues args = new ContentValues();
		args.put("user_phone", phone);
		args.put("user_email", email);
		// userId is bound as a ? argument, so any string is treated as a value, never as SQL.
		db.update("user", args, "user_id = ?", new String[] { userId });
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
	}

	/**
	 * Returns the user_id of the first user row as a string, or null when the user table is empty.
	 * Callers can use this as a registration check.
	 */
	public String checkUser() {
		String id = null;
		String tableColumn[] = { "user_id" };
		SQLiteDatabase db = this.getReadableDatabase();
		db.beginTransaction();
		Cursor c = db.query("user", tableColumn, null, null, null, null, null);
		// getCount forces the query to run; moveToFirst is then guaranteed to succeed because at
		// least one row exists.
		if (c.getCount() > 0) {
			c.moveToFirst();
			id = c.getString(c.getColumnIndex("user_id"));
			Log.v(TAG, "cursor value is " + id);
		} else {
			Log.v(TAG, "cursor is zero or less");
		}
		c.close();
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
		return id;
	}

	/**
	 * Returns true when a user row holds this device id with this profile.
	 */
	public boolean checkUser(String deviceId, String profile) {
		String tableColumn[] = { "user_id" };
		SQLiteDatabase db = this.getReadableDatabase();
		db.beginTransaction();
		// Both values are bound in order to the two ? placeholders. A null element in this array
		// makes SQLite's binding throw IllegalArgumentException.
		String selections[] = { deviceId, profile };
		Cursor c = db.query("user", tableColumn, "user_deviceid = ? AND user_profile = ?", selections, null, null,
				null);
		int count = c.getCount();
		c.close();
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
		if (count > 0)
			return true;
		else
			return false;
	}

	/**
	 * Returns tank_capacity from the first tank row in storage order, or null when no tank is
	 * stored. Other tanks are ignored.
	 */
	public String GetTankCapacity() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.beginTransaction();
		String tankcapacity = null;
		String[] projection = { "tank_capacity" };
		String selection = null;
		String[] selectionArgs = null;
		// The selection and its arguments are both null, so every tank row matches, and only the
		// first is read.
		Cursor c = db.query("tank", projection, selection, selectionArgs, null,
				null, null);
		if (c.moveToFirst()) {
			tankcapacity = c.getString(c.getColumnIndex("tank_capacity"));
			Log.v(TAG, "Tank Capacity " + tankcapacity);
		}
		c.close();
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
		return tankcapacity;
	}

	/**
	 * Reads tank_distance, called height here, from the first tank row. It returns null when the
	 * tank table is empty.
	 */
	public String GetTankHeight() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.beginTransaction();
		String tankheight = null;
		String[] projection = { "tank_distance" };
		String selection = null;
		String[] selectionArgs = null;
		Cursor c = db.query("tank", projection, selection, selectionArgs, null,
				null, null);
		if (c.moveToFirst()) {
			tankheight = c.getString(c.getColumnIndex("tank_distance"));
			Log.v(TAG, "Tank Height " + tankheight);
		}
		c.close();
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
		return tankheight;
	}

	/**
	 * Walks all day-consumption rows without any ordering and returns the first non-zero
	 * twentyfourhour value. For values "0", "0", "35" it returns "35". When every row is "0" it
	 * returns the last "0", and with no rows it returns null.
	 */
	public String GetDayConsumption() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.beginTransaction();
		String daylitres = null;
		String[] projection = { "twentyfourhour" };
		String selection = null;

		Cursor c = db.query("dayconsumption", projection, selection, null,
				null, null, null);
		if (c.moveToFirst()) {
			// skip rows until the first non-zero daily value
			do {
				// Integer.parseInt in the loop test throws on a null or non-integer value such as
				// "12.5". A decimal reading therefore fails the call rather than being skipped.
				daylitres = c.getString(c.getColumnIndex("twentyfourhour"));

			} while (Integer.parseInt(daylitres) == 0
					&& c.moveToNext());
		}
		c.close();
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
		return daylitres;
	}

	/**
	 * Same scan as GetDayConsumption, limited by a raw WHERE clause such as one naming the tank. A
	 * null clause behaves exactly like GetDayConsumption.
	 */
	public String getDayConsumptionFrom(String whereClause) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.beginTransaction();
		String daylitres = null;
		String[] projection = { "twentyfourhour" };

		// Not DISTINCT, so repeated readings are visited individually; only the first non-zero one
		// matters.
		Cursor c = db.query("dayconsumption", projection, whereClause, null,
				null, null, null);
		if (c.moveToFirst()) {
			// skip rows until the first non-zero daily value
			do {
				daylitres = c.getString(c.getColumnIndex("twentyfourhour"));

			} while (Integer.parseInt(daylitres) == 0
					&& c.moveToNext());
		}
		c.close();
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
		return daylitres;
	}

	/**
	 * deviceid is used as the whole WHERE clause, and null selects every row. Only the first
	 * matching row is read, with no ordering, so with several snapshots the stored order decides
	 * which one is returned. An empty result gives an empty DiagnosticDetails, never null.
	 */
	public DiagnosticDetails GetDiagnosticDetails(String deviceid) {
		DiagnosticDetails diagno = new DiagnosticDetails();
		SQLiteDatabase db = this.getWritableDatabase();
		db.beginTransaction();
		String updatedtime = null;
		String water = null;
		String motorstatus = null;
		String sensorstatus = null;
		String leakage = null;
		String tds = null;
		String device_mode = null;
		String[] projection = { "diagno_updated_time", "sump_has_water",
				"water_leakage", "motor_on",
				"overhead_sensor_malfunction", "sump_tds", "device_mode", "diagno_ph" };
		// The clause is handed to SQLite unchanged, so it must be valid SQL, for example
		// "device_id = 'x'".
		String selection = deviceid;
		Cursor c = db.query("diagnosticinfo", projection, selection, null,
				null, null, null);
		if (c.moveToFirst()) {
			updatedtime = c.getString(c
					.getColumnIndex("diagno_updated_time"));
			water = c
					.getString(c.getColumnIndex("sump_has_water"));
			leakage = c
					.getString(c.getColumnIndex("water_leakage"));
			motorstatus = c.getString(c.getColumnIndex("motor_on"));
			sensorstatus = c.getString(c
					.getColumnIndex("overhead_sensor_malfunction"));
			tds = c.getString(c.getColumnIndex("sump_tds"));
			device_mode = c.getString(c.getColumnIndex("device_mode"));

			Log.v(TAG, "Diagno updated time " + updatedtime);
			Log.v(TAG, "Diagno Water " + water);
			Log.v(TAG, "Diagno leakeg " + leakage);
			Log.v(TAG, "Diagno motor status " + motorstatus);
			Log.v(TAG, "Diagno sensur issue " + sensorstatus);
			Log.v(TAG, "Diagno tds " + tds);
			Log.v(TAG, "Diagno device mode " + device_mode);

			// Replaces the default object, so the result carries only the eight fields read here.
			// sump_water_level, internet_status and udp_status are stored but not returned.
			diagno = new DiagnosticDetails();
			diagno.setServer_update_time(updatedtime);
			diagno.setSump_water_available(water);
			diagno.setWleakage(leakage);
			diagno.setMotor_on(motorstatus);
			diagno.setOverhead_sensor_malfunction(sensorstatus);
			diagno.setTds(tds);
			diagno.setDevice_mode(device_mode);
			diagno.setDignoph(c.getString(c.getColumnIndex("diagno_ph")));
		}
		c.close();
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
		return diagno;
	}

	/**
	 * Returns the first liveconsumption row as a MyTankLive, or null when the table is empty.
	 * Callers must check for null, unlike GetDiagnosticDetails, which never returns null.
	 */
	public MyTankLive GetLiveConsumption() {
		SQLiteDatabase db = this.getWritableDatabase();
		db.beginTransaction();
		String livelitres = null;
		String livetime = null;
		String[] projection = { "tank_distance", "tank_updatedatetime" };
		String selection = null;
		Cursor c = db.query("liveconsumption", projection, selection, null,
				null, null, null);
		// Stays null unless a row is found, and it is what the method returns.
		MyTankLive tankLive = null;
		if (c.moveToFirst()) {
			livelitres = c.getString(c.getColumnIndex("tank_distance"));
			livetime = c
					.getString(c.getColumnIndex("tank_updatedatetime"));
			Log.v(TAG, "Live Water Level " + livelitres);
			Log.v(TAG, "time updated " + livetime);
			tankLive = new MyTankLive();
			tankLive.setWlevel(livelitres);
			tankLive.setTime(livetime);

		}
		Log.v(TAG, "The live" + livelitres);
		Log.v(TAG, "time updated " + livetime);

		c.close();
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
		return tankLive;
	}

	/**
	 * Filtered form of GetLiveConsumption. whereClause is raw SQL, and only the first matching row
	 * in storage order is used.
	 */
	public MyTankLive getLiveConsumptionFrom(String whereClause) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.beginTransaction();
		String livelitres = null;
		String livetime = null;
		String[] projection = { "tank_distance", "tank_updatedatetime" };
		Cursor c = db.query("liveconsumption", projection, whereClause, null,
				null, null, null);
		MyTankLive tankLive = null;
		if (c.moveToFirst()) {
			livelitres = c.getString(c.getColumnIndex("tank_distance"));
			livetime = c
					.getString(c.getColumnIndex("tank_updatedatetime"));
			Log.v(TAG, "Live Water Level " + livelitres);
			Log.v(TAG, "time updated " + livetime);
			tankLive = new MyTankLive();
			tankLive.setWlevel(livelitres);
			tankLive.setTime(livetime);

		}
		Log.v(TAG, "The live" + livelitres);
		Log.v(TAG, "time updated " + livetime);

		c.close();
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
		return tankLive;
	}

	/**
	 * Builds the hourly breakdown for rows matching whereClause, in ascending tank_updatedatetime
	 * order. Readings whose onehour is "0" are dropped.
	 */
	public List<MyTankDayBreakup> getDayHrlyConsumptionFrom(String whereClause) {
		int count = 0;

		SQLiteDatabase db = this.getWritableDatabase();
		List<MyTankDayBreakup> tankConsumptionHr = new ArrayList<MyTankDayBreakup>();

		db.beginTransaction();
		String hr = null;
		String datetime = null;
		String[] projection = { "onehour", "tank_updatedatetime" };
		String sortOrder = "tank_updatedatetime ASC";
		// DISTINCT on (onehour, tank_updatedatetime) collapses identical readings; the ascending
		// sort is textual, so timestamps must sort correctly as strings.
		Cursor c = db.query(true, "dayconsumption", projection, whereClause,
				null, null, null, sortOrder, null);
		MyTankDayBreakup d_obj = null;
		if (c.moveToFirst()) {
			do {
				hr = c.getString(c.getColumnIndex("onehour"));
				datetime = c
						.getString(c
								.getColumnIndex("tank_updatedatetime"));
				Log.v(TAG, "Consumption " + hr);
				Log.v(TAG, "time " + datetime);
				// Compares text, so only the exact string "0" is skipped ("0.0" or "00" are kept).
				// A null onehour throws NullPointerException here.
				if (!hr.equalsIgnoreCase("0")) {
					d_obj = new MyTankDayBreakup();
					d_obj.setMin60(hr);
					d_obj.setDatetime(datetime);
					// count always equals the list size, so add(count, …) appends in cursor order.
					tankConsumptionHr.add(count, d_obj);
					count++;
				}
			} while (c.moveToNext());
		}
		c.close();
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();

		return tankConsumptionHr;
	}

	/**
	 * Returns one User per row of the user table, ordered by user_name, with id, device id,
	 * profile and device name set. Email and phone are left unset. An empty table gives an empty
	 * list.
	 */
	public List<User> getAllDeviceDetails() {

		List<User> user = new ArrayList<User>();
		User users = new User();
		String tableColumn[] = { "user_id", "user_deviceid", "user_profile",
				"user_devicename" };
		SQLiteDatabase db = this.getReadableDatabase();
		db.beginTransaction();
		Cursor c = db
				.query("user", tableColumn, null, null, null, null, "user_name ASC");
		if (c.moveToFirst()) {

			do {
				String deviceid = c.getString(c.getColumnIndex("user_deviceid"));
				String userprofile = c.getString(c.getColumnIndex("user_profile"));
				String userid = c.getString(c.getColumnIndex("user_id"));
				String user_devicename = c.getString(c
						.getColumnIndex("user_devicename"));
				Log.v(TAG, "USer Device ID" + deviceid);
				Log.v(TAG, "USer Profile" + userprofile);
				Log.v(TAG, "USer ID " + userid);
				Log.v(TAG, "USer Device NAme " + user_devicename);
				users = new User();
				users.setId(c.getString(c.getColumnIndex("user_id")));
				users.setDeviceid(c.getString(c.getColumnIndex("user_deviceid")));
				users.setProfiletype(c.getString(c.getColumnIndex("user_profile")));
				users.setDevicename(c.getString(c
						.getColumnIndex("user_devicename")));
				user.add(users);

			} while (c.moveToNext());
		}
		c.close();
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();

		return user;
	}

	/**
	 * Unfiltered hourly breakdown. Unlike getDayHrlyConsumptionFrom it keeps zero readings and
	 * does not use DISTINCT, so duplicates appear.
	 */
	public List<MyTankDayBreakup> GetDayHrlyConsumption() {
		int count = 0;

		SQLiteDatabase db = this.getWritableDatabase();
		List<MyTankDayBreakup> tankConsumptionHr = new ArrayList<MyTankDayBreakup>();

		db.beginTransaction();
		String hr = null;
		String datetime = null;
		String[] projection = { "onehour", "tank_updatedatetime" };
		String whereClause = null;
		String sortOrder = "tank_updatedatetime ASC";
		// The ascending sort on the timestamp text puts the oldest reading first, if timestamps
		// share one format.
		Cursor c = db.query("dayconsumption", projection, whereClause, null,
				null, null, sortOrder);
		MyTankDayBreakup d_obj = null;
		if (c.moveToFirst()) {
			do {
				hr = c.getString(c.getColumnIndex("onehour"));
				datetime = c
						.getString(c
								.getColumnIndex("tank_updatedatetime"));
				Log.v(TAG, "Consumption " + hr);
				Log.v(TAG, "time " + datetime);
				d_obj = new MyTankDayBreakup();
				d_obj.setMin60(hr);
				d_obj.setDatetime(datetime);
				tankConsumptionHr.add(count, d_obj);
				count++;
			} while (c.moveToNext());
		}
		c.close();
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();

		return tankConsumptionHr;
	}

	/**
	 * Returns every pastconsumption row as MyTankPastDetails with litres and date only, oldest
	 * tank_update first. Device and tank ids are not copied back.
	 */
	public List<MyTankPastDetails> GetPastConsumption() {
		int count = 0;

		SQLiteDatabase db = this.getWritableDatabase();
		List<MyTankPastDetails> tankConsumptionday = new ArrayList<MyTankPastDetails>();

		db.beginTransaction();
		String daylitres = null;
		String date = null;
		String whereClause = null;
		String[] projection = { "twentyfourhour", "tank_update" };
		String sortOrder = "tank_update ASC";
		// Not DISTINCT, so a day inserted twice by addPastConsumption shows twice.
		Cursor c = db.query("pastconsumption", projection, whereClause, null,
				null, null, sortOrder);
		MyTankPastDetails s_obj = null;
		if (c.moveToFirst()) {
			do {
				daylitres = c.getString(c
						.getColumnIndex("twentyfourhour"));
				date = c.getString(c.getColumnIndex("tank_update"));
				s_obj = new MyTankPastDetails();
				s_obj.setDaylitres(daylitres);
				s_obj.setDate(date);
				tankConsumptionday.add(count, s_obj);
				count++;
			} while (c.moveToNext());
		}
		c.close();
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();

		return tankConsumptionday;
	}

	/**
	 * Filtered and DISTINCT version of GetPastConsumption. Rows equal in both litres and date
	 * collapse into one entry, and whereClause is raw SQL.
	 */
	public List<MyTankPastDetails> getPastConsumptionFrom(String whereClause) {
		int count = 0;

		SQLiteDatabase db = this.getWritableDatabase();
		List<MyTankPastDetails> tankConsumptionday = new ArrayList<MyTankPastDetails>();

		db.beginTransaction();
		String daylitres = null;
		String date = null;
		String[] projection = { "twentyfourhour", "tank_update" };
		String sortOrder = "tank_update ASC";
		// The boolean true selects SQLite's DISTINCT over the two projected columns.
		Cursor c = db.query(true, "pastconsumption", projection, whereClause,
				null, null, null, sortOrder, null);
		MyTankPastDetails s_obj = null;
		if (c.moveToFirst()) {
			do {
				daylitres = c.getString(c
						.getColumnIndex("twentyfourhour"));
				date = c.getString(c.getColumnIndex("tank_update"));
				s_obj = new MyTankPastDetails();
				s_obj.setDaylitres(daylitres);
				s_obj.setDate(date);
				tankConsumptionday.add(count, s_obj);
				count++;
			} while (c.moveToNext());
		}
		c.close();
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();

		return tankConsumptionday;
	}

	/**
	 * Inserts one pastconsumption row per list element inside a single transaction, so all rows
	 * become visible together at commit. An empty list commits nothing; a null list throws on
	 * size().
	 */
	public void addPastConsumption(List<MyTankPastDetails> pastConsumptions) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.beginTransaction();
		Log.v(TAG, "The list size is " + pastConsumptions.size());
		// No check for existing dates is made, so re-sending the same days adds duplicate rows.
		for (int i = 0; i < pastConsumptions.size(); i++) {

			ContentValues values = new ContentValues();
			values.put("user_deviceid", pastConsumptions.get(i).getDeviceid());
			values.put("tank_id", pastConsumptions.get(i).getTankid());
			values.put("tank_update", pastConsumptions.get(i).getDate());
			values.put("twentyfourhour", pastConsumptions.get(i).getDaylitres());

			db.insert("pastconsumption", null, values);

		}
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();

	}

	/**
	 * Inserts every hourly record in one transaction. The list must not be empty: get(0), used for
	 * the log line, throws IndexOutOfBoundsException before any insert.
	 */
	public void addDayConsumption(List<DayConsumptionHrly> dayconsumption) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.beginTransaction();
		Log.i(TAG,
				"Daily breakdown Inserted TankId : "
						+ dayconsumption.get(0).getTankid());
		// Each DayConsumptionHrly maps to one dayconsumption row; tank_update is left null.
		for (int i = 0; i < dayconsumption.size(); i++) {
			DayConsumptionHrly d_hrly = dayconsumption.get(i);
			ContentValues values = new ContentValues();
			values.put("tank_updatedatetime", d_hrly.getTimestamp());
			values.put("user_deviceid", d_hrly.getDeviceid());
			values.put("tank_id", d_hrly.getTankid());
			values.put("halfhour", d_hrly.getMin());
			values.put("onehour", d_hrly.getHr());
			values.put("twohour", d_hrly.getHr2());
			values.put("twentyfourhour", d_hrly.getDay());
			db.insert("dayconsumption", null, values);
		}
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
	}

	/**
	 * Appends one live reading; earlier readings stay. GetLiveConsumption reads the first row in
	 * storage order, not necessarily the newest.
	 */
	public void addLiveConsumption(MyTankLive liveconsumption) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.beginTransaction();
		ContentValues values = new ContentValues();
		values.put("tank_distance", liveconsumption.getWlevel());
		values.put("user_deviceid", liveconsumption.getDevice_id());
		values.put("tank_id", liveconsumption.getTank_id());
		values.put("tank_updatedatetime", liveconsumption.getTime());
		db.insert("liveconsumption", null, values);

		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
	}

	/**
	 * Appends one diagnostic snapshot built from the given details. user_id is never set, so it
	 * stays null.
	 */
	public void addDiagnoDetails(DiagnosticDetails details) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.beginTransaction();
		ContentValues values = new ContentValues();
		Log.i(TAG,
				" Diagnostic Info inserted for tankId : "
						+ details.getTank_id() + " deviceId : "
						+ details.getDevice_id());
		values.put("device_id", details.getDevice_id());
		values.put("sump_id", details.getSump_id());
		values.put("sump_water_level", details.getSump_level());
		values.put("tank_id", details.getTank_id());
		values.put("sump_tds", details.getTds());
		values.put("sump_has_water", details.getSump_water_available());
		values.put("water_leakage", details.getWleakage());
		values.put("overhead_sensor_malfunction",
				details.getOverhead_sensor_malfunction());
		values.put("motor_on", details.getMotor_on());
		values.put("device_mode", details.getDevice_mode());
		values.put("internet_status", details.getInternet_status());
		values.put("udp_status", details.getUdp_status());
		values.put("overhead_water_level", details.getOverheadlevel());
		values.put("diagno_updated_time", details.getServer_update_time());
		// A null or empty pH is stored as an empty string, so the diagno_ph column never receives
		// null from this method.
		if (details.getDignoph() != null
				&& !details.getDignoph().equalsIgnoreCase("")) {
			values.put("diagno_ph", details.getDignoph());
		} else {
			values.put("diagno_ph", "");
		}

		// Each call adds a row, so snapshots for the same device accumulate.
		db.insert("diagnosticinfo", null, values);

		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
	}

	/**
	 * Returns user_fcmid from the first user row, or null when there is no user or the token was
	 * never set with UpdateToken.
	 */
	public String getFCMID() {
		String fcm = null;
		String[] projection = { "user_fcmid" };
		SQLiteDatabase db = this.getReadableDatabase();
		db.beginTransaction();
		String whereClause = null;
		Cursor c = db.query("user", projection, whereClause, null, null, null,
				null);
		// The count check distinguishes "no user" from "user without token", though both give
		// null, and only the log line differs.
		if (c.getCount() > 0) {
			c.moveToFirst();
			fcm = c.getString(c.getColumnIndex("user_fcmid"));
			Log.v(TAG, "fcm value is " + fcm);
		} else {
			Log.v(TAG, "no fcm id");
		}
		c.close();
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();

		return fcm;
	}

	/**
	 * Stores the token on the user whose user_id matches. No row changes when the id is unknown,
	 * and no insert happens in that case.
	 */
	public void UpdateToken(String user_id, String fcm) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("user_fcmid", fcm);
		db.beginTransaction();
		// user_id is bound as an argument. A null user_id makes SQLite's binding throw
		// IllegalArgumentException.
		db.update("user", values, "user_id = ?", new String[] { user_id });
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();

	}
}
