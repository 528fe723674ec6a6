/*
 * Holds the SQLite database file name together with the table and column name strings that code
 * creating and querying those tables shares. Keeping the names in one place means a renamed table
 * or column has to change only here. The tank and diagnostic constants both use the text
 * "tank_id", so they name columns with the same spelling in their respective tables.
 */
package in.telvalio.nithewatersaviour.database;

public class DatabaseConstants {

    // Database Name
    public static final String DATABASE_NAME = "UserTankconsumption.db";

    // Tables
    public static final String TABLE_USER = "user";
    /**
     * One constant per table; each value is the exact table name used in SQL, so changing one
     * without migrating an installed database points queries at a table that does not exist.
     */
    public static final String TABLE_TANK = "tank";
    public static final String TABLE_PAST_CONSUMPTION = "pastconsumption";
    public static final String TABLE_DAY_CONSUMPTION = "dayconsumption";
    public static final String TABLE_LIVE_CONSUMPTION = "liveconsumption";
    public static final String TABLE_DIAGNOSTIC_INFO = "diagnosticinfo";


    // Columns
    public static final String COLUMN_ENTRY_ID = "tank_entryid";
    /**
     * Tank columns share the "tank_" prefix except for the consumption windows below, whose names
     * spell out their period.
     */
    public static final String COLUMN_TANK_CAPACITY = "tank_capacity";
    public static final String COLUMN_TANK_ID = "tank_id";
    public static final String COLUMN_TANK_NAME = "tank_name";
    public static final String COLUMN_TANK_DISTANCE = "tank_distance";
    public static final String COLUMN_TANK_UPPERT = "tank_uppert";
    public static final String COLUMN_TANK_LOWERT = "tank_lowert";
    public static final String COLUMN_TANK_UPDATE_DATE = "tank_update";
    public static final String COLUMN_TANK_UPDATE_DATE_TIME = "tank_updatedatetime";
    /**
     * Consumption window columns: twentyfourhour, onehour, halfhour and twohour hold usage over 24
     * hours, 60, 30 and 120 minutes, matching the constant names.
     */
    public static final String COLUMN_TANK_DAY_CONSUMPTION = "twentyfourhour";
    public static final String COLUMN_TANK_MIN60_CONSUMPTION = "onehour";
    public static final String COLUMN_TANK_MIN30_CONSUMPTION = "halfhour";
    public static final String COLUMN_TANK_MIN120_CONSUMPTION = "twohour";


    /**
     * User columns share the "user_" prefix; these include device name, device id and FCM id
     * alongside profile details.
     */
    public static final String COLUMN_USER_ID ="user_id" ;
    public static final String COLUMN_USER_NAME = "user_name";
    public static final String COLUMN_USER_EMAIL = "user_email";
    public static final String COLUMN_USER_PHONE = "user_phone";
    public static final String COLUMN_USER_PROFILE = "user_profile";
    public static final String COLUMN_USER_DEVICENAME = "user_devicename";
    public static final String COLUMN_USER_DEVICEID = "user_deviceid";
    public static final String COLUMN_USER_FCMID = "user_fcmid";

    // Diagnostic Info Table
    public static final String COLUMN_DIAGNOSTIC_INFO_TANK_ID = "tank_id";
    /**
     * Diagnostic columns describe one device's state: sensor fault, sump water presence and
     * levels, motor, connectivity, leakage, mode, TDS and pH, plus when it was updated.
     */
    public static final String COLUMN_DIAGNOSTIC_INFO_DEVICE_ID = "device_id";
    public static final String COLUMN_DIAGNOSTIC_INFO_SUMP_ID = "sump_id";
    public static final String COLUMN_DIAGNOSTIC_INFO_OVERHEAD_SENSOR_MALFUNCTION = "overhead_sensor_malfunction";
    public static final String COLUMN_DIAGNOSTIC_INFO_SUMP_HAS_WATER = "sump_has_water";
    public static final String COLUMN_DIAGNOSTIC_INFO_OVERHEAD_WLEVEL = "overhead_water_level";
    public static final String COLUMN_DIAGNOSTIC_INFO_SUMP_WLEVEL = "sump_water_level";
    public static final String COLUMN_DIAGNOSTIC_INFO_MOTOR_ON = "motor_on";
    public static final String COLUMN_DIAGNOSTIC_INFO_INTERNET_STATUS = "internet_status";
    public static final String COLUMN_DIAGNOSTIC_INFO_UDP_STATUS = "udp_status";
    public static final String COLUMN_DIAGNOSTIC_INFO_WATER_LEAKAGE = "water_leakage";
    public static final String COLUMN_DIAGNOSTIC_INFO_DEVICE_MODE = "device_mode";
    public static final String COLUMN_DIAGNOSTIC_INFO_SUMP_TDS = "sump_tds";
    public static final String COLUMN_DIAGNOSTIC_INFO_PH = "diagno_ph";
    public static final String COLUMN_DIAGNOSTIC_INFO_UPDATED_TIME = "diagno_updated_time";
    /**
     * Carries no table prefix in its name, so the constant alone does not tie it to one table.
     */
    public static final String COLUMN_SENSOR_TYPE = "sensor_type";



}
