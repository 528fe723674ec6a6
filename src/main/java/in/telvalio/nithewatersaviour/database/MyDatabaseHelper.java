package in.telvalio.nithewatersaviour.database;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import in.telvalio.nithewatersaviour.DayConsumptionHrly;
import in.telvalio.nithewatersaviour.DiagnosticDetails;
import in.telvalio.nithewatersaviour.MyTankLive;
import in.telvalio.nithewatersaviour.MyTankPastDetails;
import in.telvalio.nithewatersaviour.TankDetails;
import in.telvalio.nithewatersaviour.User;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Document : MyDatabaseHelper
 * Purpose : Copies the bundled database into place and adds, updates, deletes and checks its data.
 * 
 */

public class MyDatabaseHelper extends SQLiteOpenHelper {
	
	private static final String TAG = "MyDatabaseHelper";
	
	//To store db inside data folder of the project.
	@SuppressLint("SdCardPath")
	public static final String DATABASE_PATH = "/data/data/in.telvalio.nithewatersaviour/databases/";
    public static final String DATABASE_NAME = "saviour.db";
    public static final int DATABASE_VERSION = 1;
    private SQLiteDatabase myDataBase;

    private Context context;
    /**
     * 
     * @param context
     * Kept to open the bundled database from the assets.
     */
    public MyDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context =context;
    }
    /**
     * To create database if not exits
     * @throws IOException
     */
    public void createDataBase() throws IOException {
        // Copying happens only when no file is at the fixed path, so a database already in place
        // is never overwritten by the bundled asset.
        boolean dbExist = checkDataBase();
        if(dbExist){
            Log.v(TAG, "db exists");
         } else{
        	// Getting the DB, to create the necessary tables
            this.getReadableDatabase();
            try {
                // The helper's own connection is closed before the file is replaced, so no open
                // handle points at the old empty database during the copy.
                this.close();
                copyDataBase();
            } catch (IOException e) {
                // A failed copy is rethrown as an Error rather than an IOException, so callers
                // that only catch Exception will not handle it.
                throw new Error("Error copying database");
            }
        }
 }

    /**
     * To check if a database already exists	
     * @return true, if the database was previously created
     * @throws IOException
     */
    private boolean checkDataBase() throws IOException {
        File dbFile=null;
    	boolean checkdb = true;
		try {
			// This checks only that the file exists; a file of any content or size counts as an
			// existing database.
			dbFile = new File(DATABASE_PATH + DATABASE_NAME);
			checkdb = dbFile.exists();
		} catch (SQLiteException e) {
			System.out.println("delete database file.");
			checkdb = false;
		}
        return checkdb;
    }
    /**
     * To copy databse from assests folder to the app folder called 
     * @throws IOException
     */
    private void copyDataBase() throws IOException {

        // Path to the just created empty db
        String outFileName = DATABASE_PATH + DATABASE_NAME;

        //Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        //Open your local db as the input stream
        InputStream myInput = context.getAssets().open(DATABASE_NAME);

        //transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        // read() returns -1 at end of stream, so the loop stops there; only the bytes actually
        // read are written. For example, a 2500-byte asset is written as 1024, 1024 and 452 bytes.
        while ((length = myInput.read(buffer))>0){
            myOutput.write(buffer, 0, length);
        }

        //Close the streams
        myInput.close();
        // Flushing before close makes sure the last partial buffer reaches the file.
        myOutput.flush();
        myOutput.close();

    }
    /**
     * To delete databse
     */
    public void db_delete()
    {
        File file = new File(DATABASE_PATH + DATABASE_NAME);
        if(file.exists())
        {
            // The result of delete() is not checked, so the message prints even if the file could
            // not be removed.
            file.delete();
            System.out.println("delete database file.");
        }
    }

    /**
     * Opens the database file if it exists
     * @throws SQLException
     */
    public void openDatabase() throws SQLException {
        File file = new File(DATABASE_PATH + DATABASE_NAME);
        // When the file is missing or is a directory, myDataBase keeps whatever value it had
        // before, and the callers below then use that value.
        if (file.exists() && !file.isDirectory())
        {
        	String myPath = DATABASE_PATH + DATABASE_NAME;
            // This connection is separate from the one SQLiteOpenHelper manages, so it is closed
            // separately in closeDataBase.
            myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
        }
    }
    /**
     * To close the database connection
     * @throws SQLException
     */
    public synchronized void closeDataBase() throws SQLException {
        // The null check covers a call made before any openDatabase has succeeded.
        if(myDataBase != null)
            myDataBase.close();
        // This also closes any connection the helper itself opened, for example the one from
        // getReadableDatabase.
        super.close();
    }

    /**
     * The schema ships in the copied asset, so there are no tables to create here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // With DATABASE_VERSION at 1 this runs only after the constant is raised; then the whole
        // file is removed rather than migrated, and the next createDataBase copies a fresh asset.
        if(newVersion > oldVersion)
        {
        	//if new version generated delete old db.
            Log.v("Database Upgrade", "Database version higher than old.");
            db_delete();
        }
    }
    /**
     * 
     * @param tableName --> TableName from which data need to be deleted
     * Deletes Rows from Table
     */
    public void deleteData(String tableName){
    	openDatabase();
        // The table name is concatenated into the SQL, so it must be a known table name, never
        // user input. With no WHERE clause, every row in the table is removed.
        String str="DELETE FROM  "+tableName;
    	myDataBase.execSQL(str);
        closeDataBase();
    }
    
    public void deleteData(String tableName,String deviceID,String tankId){
    	openDatabase();
        // Only the values are bound as arguments; the table must have both user_deviceid and
        // tank_id columns.
        String str="DELETE FROM  "+tableName+" WHERE user_deviceid = ? AND tank_id = ?";
    	myDataBase.execSQL(str, new Object[]{deviceID, tankId});
        closeDataBase();
    }
    
    public void deleteData(String tableName,String deviceID){
    	openDatabase();
        String str="DELETE FROM  "+tableName+" WHERE user_deviceid = ?" ;
    	myDataBase.execSQL(str, new Object[]{deviceID});
        closeDataBase();
    }
    
    public void deleteDiagnoData(String tableName,String deviceID,String tankId){
    	openDatabase();
        // The diagnostic table keys on device_id rather than user_deviceid, which is why it needs
        // its own delete method.
        String str="DELETE FROM  "+tableName+" WHERE device_id = ? AND tank_id = ?";
    	myDataBase.execSQL(str, new Object[]{deviceID, tankId});
        closeDataBase();
    }
    
    /**
     * Inserts Data in USER TABLE
     * @param userdetail : User object for which details needs to be added upon additon of Device
     */
    public void addUserDeviceIds(User userdetail) {

		openDatabase();
		myDataBase.beginTransaction();
		try {
			ContentValues values = new ContentValues();
			values.put("user_email", userdetail.getEmail());
			values.put("user_phone", userdetail.getPhone());
			values.put("user_deviceid", userdetail.getDeviceid());
			values.put("user_profile", userdetail.getProfiletype());
			values.put("user_devicename", userdetail.getDevicename());
			
			// replace() inserts the row or, on a unique-key conflict, deletes the old row and
			// inserts this one, so adding the same device twice keeps a single row.
			myDataBase.replace("user", null, values);
			
			myDataBase.setTransactionSuccessful();
		} catch (Exception ex) {
			Log.e(TAG, "addUserDeviceIds: ", ex);
		} finally {
			myDataBase.endTransaction();
			closeDataBase();
		}
	}
    
    /**
     * Insert Data in TANK TABLE
     * @param tank : Tank Object of the tank which needs to be added inserted in DB. When a Device is added.
     */
    public void addDeviceTank(TankDetails tank) {

		openDatabase();
		myDataBase.beginTransaction();
		try {
			ContentValues values = new ContentValues();
			values.put("user_deviceid", tank.getDevice_id());
			values.put("user_profile", tank.getProfiletype());
			values.put("tank_entryid", tank.getId());
			values.put("user_id", tank.getUser_id());
			values.put("tank_id", tank.getTank_id());
			values.put("tank_capacity", tank.getTank_capacity());
			values.put("tank_uppert", tank.getUp_theshold());
			values.put("tank_lowert", tank.getLow_theshold());
			values.put("tank_name", tank.getTank_name());
			values.put("tank_distance", tank.getTank_distance());
			values.put("tank_update", tank.getUpdated_at());
			values.put("sensor_type", tank.getSensortype());
			
			
			// Rows that clash on the table's unique key are replaced wholesale, so any column not
			// set here falls back to its default.
			myDataBase.replace("tank", null, values);
			
			myDataBase.setTransactionSuccessful();
		} catch (Exception ex) {
			Log.e(TAG, "addDeviceTank: ", ex);
		} finally {
			myDataBase.endTransaction();
			closeDataBase();
		}
	}

    /**
     * Insert Data in LiveConsumption Table
     * @param state1 : Object of current tank state of a device. When a Device is added.
     */
	public void addDeviceTankState1(MyTankLive state1) {

		openDatabase();
		myDataBase.beginTransaction();
		try {
			ContentValues values = new ContentValues();

			// getWlevel() must not be null, because toString() is called on it directly.
			values.put("tank_distance", state1.getWlevel().toString());
			values.put("user_deviceid", state1.getDevice_id());
			values.put("tank_id", state1.getTank_id());
			values.put("tank_updatedatetime", state1.getTime());

			myDataBase.replace("liveconsumption", null, values);

			myDataBase.setTransactionSuccessful();
		} catch (Exception ex) {
			Log.e(TAG, "addDeviceTankState1: ", ex);
		} finally {
			myDataBase.endTransaction();
			closeDataBase();
		}
	}

	/**
	 * Insert Data in DayConsumption Table
	 * @param state2 : List of Object of current tank state of a device. When a Device is added.
	 */
	public void addDeviceTankState2(List<DayConsumptionHrly> state2) {

		openDatabase();

		myDataBase.beginTransaction();
		try {
			// An empty list writes nothing, and the check also keeps get(0) in the log line from
			// failing.
			if (state2.size() > 0) {
				Log.i(TAG, "Daily breakdown Inserted TankId : "+ state2.get(0).getTankid());

				for (int i = 0; i < state2.size(); i++) {
					
					DayConsumptionHrly day = state2.get(i);

					ContentValues values = new ContentValues();

					values.put("tank_updatedatetime", day.getTimestamp());
					values.put("user_deviceid", day.getDeviceid());
					values.put("tank_id", day.getTankid());
					values.put("halfhour", day.getMin());
					values.put("onehour", day.getHr());
					values.put("twohour", day.getHr2());
					values.put("twentyfourhour", day.getDay());

					// All hourly rows go into one transaction, so they are committed together when
					// it ends.
					myDataBase.replace("dayconsumption", null, values);
				}
			}

			myDataBase.setTransactionSuccessful();
		} catch (Exception ex) {
			Log.e(TAG, "addDeviceTankState2: ", ex);
		} finally {
			myDataBase.endTransaction();
			closeDataBase();
		}
	}

	/**
	 * Insert Data AT the time of adding a Device in PastConsumption Table
	 * @param state3 : Object of current tank state of a device. When a Device is added.
	 */
	public void addDeviceTankState3(List<MyTankPastDetails> state3) {

		openDatabase();
		myDataBase.beginTransaction();
		try {

			// An empty list commits an empty transaction and leaves the table as it was.
			for (int i = 0; i < state3.size(); i++) {

				ContentValues values = new ContentValues();

				values.put("user_deviceid", state3.get(i).getDeviceid());
				values.put("tank_id", state3.get(i).getTankid());
				values.put("tank_update", state3.get(i).getDate());
				values.put("twentyfourhour", state3.get(i).getDaylitres());

				myDataBase.replace("pastconsumption", null, values);
			}

			myDataBase.setTransactionSuccessful();
		} catch (Exception ex) {
			Log.e(TAG, "addDeviceTankState3: ", ex);
		} finally {
			myDataBase.endTransaction();
			closeDataBase();
		}
	}
	
	/**
	 * Insert Data in Diagnostic Table AT the time of adding a Device for the first time when device added.
	 * @param diagnodata : Object of diagnostic class of the device and its tank.
	 */
	public void addDeviceDiagnosticInfo(DiagnosticDetails diagnodata) {

		openDatabase();
		myDataBase.beginTransaction();
		try {

			ContentValues values = new ContentValues();

			Log.i(TAG, " Diagnostic Info inserted for tankId : "+ diagnodata.getTank_id()+ " deviceId : "+ diagnodata.getDevice_id());

			// Every getter that has toString() called on it must return a non-null value; a null
			// throws, and the row is not written and the exception is logged.
			values.put("device_id", diagnodata.getDevice_id().toString());
			values.put("sump_id", diagnodata.getSump_id().toString());
			values.put("sump_water_level", diagnodata.getSump_level().toString());
			values.put("tank_id", diagnodata.getTank_id());
			values.put("sump_tds", diagnodata.getTds().toString());
			values.put("sump_has_water",diagnodata.getSump_water_available().toString());
			values.put("water_leakage", diagnodata.getWleakage().toString());
			values.put("overhead_sensor_malfunction",diagnodata.getOverhead_sensor_malfunction().toString());
			values.put("motor_on", diagnodata.getMotor_on().toString());
			values.put("device_mode", diagnodata.getDevice_mode().toString());
			values.put("internet_status",diagnodata.getInternet_status().toString());
			values.put("udp_status", diagnodata.getUdp_status().toString());
			values.put("overhead_water_level", diagnodata.getOverheadlevel().toString());
			values.put("diagno_updated_time", diagnodata.getServer_update_time().toString());
			// A missing or blank pH is always stored as an empty string, so this column never gets
			// a null from this method.
			if(diagnodata.getDignoph() != null && !diagnodata.getDignoph().equalsIgnoreCase("")) {
				values.put("diagno_ph", diagnodata.getDignoph());
			} else {
				values.put("diagno_ph", "");
			}
			
			myDataBase.replace("diagnosticinfo", null, values);

			myDataBase.setTransactionSuccessful();
		} catch (Exception ex) {
			Log.e(TAG, "addDeviceDiagnosticInfo: ", ex);
		} finally {
			myDataBase.endTransaction();
			closeDataBase();
		}
	}

	/**
	 * UPDATE User Table AT the time of adding a Device in.
	 * @param userdetail : USer Object of the details of the device added.
	 */
	public void updateUserDeviceIds(User userdetail) {

		openDatabase();
		myDataBase.beginTransaction();
		try {

			ContentValues values = new ContentValues();
			values.put("user_email", userdetail.getEmail());
			values.put("user_phone", userdetail.getPhone());
			values.put("user_deviceid", userdetail.getDeviceid());
			values.put("user_profile", userdetail.getProfiletype());
			values.put("user_devicename", userdetail.getDevicename());
			
			// This only changes existing rows whose user_deviceid matches; if no row matches,
			// nothing is inserted.
			myDataBase.update("user", values, "user_deviceid = ?",
					new String[]{String.valueOf(userdetail.getDeviceid())});
			
			myDataBase.setTransactionSuccessful();
		} catch (Exception ex) {
			Log.e(TAG, "updateUserDeviceIds: ", ex);
		} finally {
			myDataBase.endTransaction();
			closeDataBase();
		}
	}
	
	/**
	 * UPDATE Tank Table
	 * @param tank : object of the tank added in a device.
	 */
	public void updateDeviceTank(TankDetails tank) {

		openDatabase();
		myDataBase.beginTransaction();
		try {

			ContentValues values = new ContentValues();
			values.put("user_deviceid", tank.getDevice_id());
			values.put("user_profile", tank.getProfiletype());
			values.put("tank_entryid", tank.getId());
			values.put("user_id", tank.getUser_id());
			values.put("tank_id", tank.getTank_id());
			values.put("tank_capacity", tank.getTank_capacity());
			values.put("tank_uppert", tank.getUp_theshold());
			values.put("tank_lowert", tank.getLow_theshold());
			values.put("tank_name", tank.getTank_name());
			values.put("tank_distance", tank.getTank_distance());
			values.put("tank_update", tank.getUpdated_at());
			values.put("sensor_type", tank.getSensortype());

			// The match is on the device and tank pair. Because the new values contain the same
			// two keys, the row keeps its identity.
			myDataBase.update("tank", values, "user_deviceid = ? AND tank_id = ?",
					new String[]{String.valueOf(tank.getDevice_id()), String.valueOf(tank.getTank_id())});

			myDataBase.setTransactionSuccessful();
		} catch (Exception ex) {
			Log.e(TAG, "updateDeviceTank: ", ex);
		} finally {
			myDataBase.endTransaction();
			closeDataBase();
		}
	}

	/**
	 * update Data in LiveConsumption Table
	 * @param state1 : Object of current tank state of a device.
	 */
	public void updateDeviceTankState1(MyTankLive state1) {

		openDatabase();
		myDataBase.beginTransaction();
		try {
			ContentValues values = new ContentValues();

			values.put("tank_distance", state1.getWlevel().toString());
			values.put("user_deviceid", state1.getDevice_id());
			values.put("tank_id", state1.getTank_id());
			values.put("tank_updatedatetime", state1.getTime());

			// If no liveconsumption row exists yet for this pair, the update changes nothing, so
			// the add method must have run first.
			myDataBase.update("liveconsumption", values, "user_deviceid = ? AND tank_id = ?",
					new String[]{String.valueOf(state1.getDevice_id()), String.valueOf(state1.getTank_id())});

			myDataBase.setTransactionSuccessful();
		} catch (Exception ex) {
			Log.e(TAG, "updateDeviceTankState1: ", ex);
		} finally {
			myDataBase.endTransaction();
			closeDataBase();
		}
	}

	/**
	 * update DayConsumption
	 * @param state2 : List of object of the current state of a device added.	
	 */
	public void updateDeviceTankState2(List<DayConsumptionHrly> state2) {

		openDatabase();
		myDataBase.beginTransaction();
		try {
			if (state2.size() > 0) {
				Log.i(TAG, "Daily breakdown Inserted TankId : "
						+ state2.get(0).getTankid());
				for (int i = 0; i < state2.size(); i++) {
					DayConsumptionHrly day = state2.get(i);

					ContentValues values = new ContentValues();

					values.put("tank_updatedatetime", day.getTimestamp());
					values.put("user_deviceid", day.getDeviceid());
					values.put("tank_id", day.getTankid());
					values.put("halfhour", day.getMin());
					values.put("onehour", day.getHr());
					values.put("twohour", day.getHr2());
					values.put("twentyfourhour", day.getDay());

					// Each item updates only the row of its own hour for that device and tank.
					myDataBase.update("dayconsumption", values,
							"user_deviceid = ? AND tank_id = ? AND tank_updatedatetime = ?",
							new String[]{String.valueOf(day.getDeviceid()), String.valueOf(day.getTankid()), String.valueOf(day.getTimestamp())});
				}
			}

			myDataBase.setTransactionSuccessful();
		} catch (Exception ex) {
			Log.e(TAG, "updateDeviceTankState2: ", ex);
		} finally {
			myDataBase.endTransaction();
			closeDataBase();
		}
	}

	/**
	 * UPDATE  PastConsumption Table
	 * @param state3 : List of object of the current state of a device added.	
	 */
	public void updateDeviceTankState3(List<MyTankPastDetails> state3) {

		openDatabase();
		myDataBase.beginTransaction();
		try {

			for (int i = 0; i < state3.size(); i++) {
				ContentValues values = new ContentValues();
				MyTankPastDetails p = state3.get(i);

				values.put("user_deviceid", p.getDeviceid());
				values.put("tank_id", p.getTankid());
				values.put("tank_update", p.getDate());
				values.put("twentyfourhour", p.getDaylitres());

				// As with the day table, each item updates only the row of its own date.
				myDataBase.update("pastconsumption", values,
						"user_deviceid = ? AND tank_id = ? AND tank_update = ?",
						new String[]{String.valueOf(p.getDeviceid()), String.valueOf(p.getTankid()), String.valueOf(p.getDate())});

			}
			myDataBase.setTransactionSuccessful();
		} catch (Exception ex) {
			Log.e(TAG, "updateDeviceTankState3: ", ex);
		} finally {
			myDataBase.endTransaction();
			closeDataBase();
		}
	}

	/**
	 * UPDATE Diagnostic Table AT the time of adding a Device for updating devices diagno info.
	 * @param diagnodata : Object of diagnostic class of the device and its tank.
	 */
	public void updateDeviceDiagnosticInfo(DiagnosticDetails diagnodata) {

		openDatabase();
		myDataBase.beginTransaction();
		try {

			ContentValues values = new ContentValues();

			Log.i(TAG, " Diagnostic Info inserted for tankId : "
					+ diagnodata.getTank_id() + " deviceId : "
					+ diagnodata.getDevice_id());

			values.put("device_id", diagnodata.getDevice_id().toString());
			values.put("sump_id", diagnodata.getSump_id().toString());
			values.put("sump_water_level", diagnodata.getSump_level().toString());
			values.put("tank_id", diagnodata.getTank_id());
			values.put("sump_tds", diagnodata.getTds().toString());
			values.put("sump_has_water",
					diagnodata.getSump_water_available().toString());
			values.put("water_leakage", diagnodata.getWleakage().toString());
			values.put("overhead_sensor_malfunction", diagnodata
					.getOverhead_sensor_malfunction().toString());
			values.put("motor_on", diagnodata.getMotor_on().toString());
			values.put("device_mode", diagnodata.getDevice_mode().toString());
			values.put("internet_status", diagnodata.getInternet_status()
					.toString());
			values.put("udp_status", diagnodata.getUdp_status().toString());
			values.put("overhead_water_level", diagnodata.getOverheadlevel()
					.toString());
			values.put("diagno_updated_time",
					diagnodata.getServer_update_time().toString());
			// An empty pH is treated the same way as in the add method, so the update and add
			// paths store identical values.
			if(diagnodata.getDignoph() != null && !diagnodata.getDignoph().equalsIgnoreCase("")) {
				values.put("diagno_ph", diagnodata.getDignoph());
			} else {
				values.put("diagno_ph", "");
			}

			// device_id and tank_id are bound as strings through String.valueOf, so a null id
			// becomes the text "null" in the match.
			myDataBase.update(
					"diagnosticinfo",
					values,
					"device_id = ? AND tank_id = ?",
					new String[]{String.valueOf(diagnodata.getDevice_id()), String.valueOf(diagnodata.getTank_id())});
			myDataBase.setTransactionSuccessful();
		} catch (Exception ex) {
			Log.e(TAG, "updateDeviceDiagnosticInfo: ", ex);
		} finally {
			myDataBase.endTransaction();
			closeDataBase();
		}
	}


	/**
	 * 
	 * @param tableName --> name of table in which values need to checked.
	 * @param deviceID --> specific to the table
	 * @param tankId --> specific to the table
	 * @return : TRUE (exits) and FALSE (not Exits)
	 */
	public boolean checkIfAlreadyAdded(String tableName, String deviceID, String tankId){
    	boolean value = false;
    	openDatabase();
        // The whole table is read and filtered in Java instead of with a WHERE clause, so the cost
        // grows with the number of rows in the table.
        String str="select * from "+tableName;
        Cursor c = null;
    	try{
    		c = myDataBase.rawQuery(str, null);
    		if(c.getCount() > 0) {
    			if(c.moveToFirst()) {
    				do{
    					// getColumnIndex returns -1 if the table lacks the column, and getString
    					// then throws; that exception is caught below and the method returns
    					// false.
    					String gottenDeviceId = c.getString(c.getColumnIndex("user_deviceid"));
    					String tankpresent 	  = c.getString(c.getColumnIndex("tank_id"));
    					
    					// The comparison ignores case, unlike SQL equality. A null deviceID or
    					// tankId throws here, and the method then returns false.
    					if(deviceID.equalsIgnoreCase(gottenDeviceId) && tankId.equalsIgnoreCase(tankpresent)) {
    						value = true;
    						break;
    					}
    				}while(c.moveToNext());
    			}
    		}
    	} catch(Exception e){
    		Log.e(TAG, "checkIfAlreadyAdded: ", e);
    	} finally {
    		if (c != null)
    			c.close();
    		closeDataBase();
    	}
    	
        return value;
    }
    
	/**
	 * To check if deviceId exits in the given table
	 * @param tableName
	 * @param deviceID
	 * @return
	 */
	public boolean checkIfAlreadyAddedUserIDs(String tableName, String deviceID){
    	boolean value = false;
    	openDatabase();
        String str="select * from "+tableName;
        Cursor c = null;
    	try{
    		c = myDataBase.rawQuery(str, null);
    		if(c.getCount() > 0) {
    			if(c.moveToFirst()) {
    				do{
    					String gottenDeviceId = c.getString(c.getColumnIndex("user_deviceid"));
    					
    					// Any row with this device id counts, whatever its tank.
    					if(deviceID.equalsIgnoreCase(gottenDeviceId)) {
    						value = true;
    						break;
    					}
    				}while(c.moveToNext());
    			}
    		}
    	} catch(Exception e){
    		Log.e(TAG, "checkIfAlreadyAdded: ", e);
    	} finally {
    		if (c != null)
    			c.close();
    		closeDataBase();
    	}
    	
        return value;
    }
	
	/**
	 * To check if deviceId exits in Diagno Table
	 * @param deviceID
	 * @param tankId
	 * @return
	 */
	public boolean checkIfAlreadyAddedInDiagno(String deviceID, String tankId){
    	boolean value = false;
    	openDatabase();
        String str="select * from diagnosticinfo";
        Cursor c = null;
    	try{
    		c = myDataBase.rawQuery(str, null);
    		if(c.getCount() > 0) {
    			if(c.moveToFirst()) {
    				do{
    					// The diagnostic table names its device column device_id, not
    					// user_deviceid as in the other tables.
    					String gottenDeviceId = c.getString(c.getColumnIndex("device_id"));
    					String tankpresent 	  = c.getString(c.getColumnIndex("tank_id"));
    					
    					if(deviceID.equalsIgnoreCase(gottenDeviceId) && tankId.equalsIgnoreCase(tankpresent)) {
    						value = true;
    						break;
    					}
    				}while(c.moveToNext());
    			}
    		}
    	} catch(Exception e){
    		Log.e(TAG, "checkIfAlreadyAddedInDiagno: ", e);
    	} finally {
    		if (c != null)
    			c.close();
    		closeDataBase();
    	}
    	
        return value;
    }
}
