/*
 * Mutable holder of one tank's diagnostic readings, with every value kept as a string.
 * DiagnosticLedDetails reads five status fields and the update time to colour its lamps.
 * DiagnosticDetailsManage fills device_id and tankName itself from the stored tank list, and it
 * keeps a record only when server_update_time is not null. An instance with nothing set is what
 * both screens show as no diagnostics. The database test expects saving such an empty instance to
 * store no row.
 */
package in.telvalio.nithewatersaviour;

/**
 * Diagnostic states of one tank of a device; the status values are "1" for yes or on.
 */
public class DiagnosticDetails {
    private String device_id;
    private String tank_id;
    /**
     * DiagnosticDetailsManage overwrites this with the stored tank's name before the record is
     * listed, so the shown name always comes from the tank table.
     */
    private String tankName;
    private String sump_id;
    private String sump_level;
    private String tds;
    private String sump_water_available;
    private String wleakage;
    private String overhead_sensor_malfunction;
    /**
     * DiagnosticLedDetails lights its motor lamp only when this is exactly "1".
     */
    private String motor_on;
    /**
     * Shown on the lamp labelled manual mode, so a value of "1" lights that lamp.
     */
    private String device_mode;
    private String internet_status;
    private String udp_status;
    private String overheadlevel;
    /**
     * Also serves as the presence marker: DiagnosticDetailsManage drops any record where this is
     * null, and DiagnosticLedDetails shows it as plain text.
     */
    private String server_update_time;
    private String dignoph;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getTank_id() {
        return tank_id;
    }

    public void setTank_id(String tank_id) {
        this.tank_id = tank_id;
    }

    public String getTankName() {
        return tankName;
    }

    public void setTankName(String tankName) {
        this.tankName = tankName;
    }

    public String getSump_id() {
        return sump_id;
    }

    public void setSump_id(String sump_id) {
        this.sump_id = sump_id;
    }

    public String getSump_level() {
        return sump_level;
    }

    public void setSump_level(String sump_level) {
        this.sump_level = sump_level;
    }

    public String getTds() {
        return tds;
    }

    public void setTds(String tds) {
        this.tds = tds;
    }

    public String getSump_water_available() {
        return sump_water_available;
    }

    public void setSump_water_available(String sump_water_available) {
        this.sump_water_available = sump_water_available;
    }

    public String getWleakage() {
        return wleakage;
    }

    public void setWleakage(String wleakage) {
        this.wleakage = wleakage;
    }

    public String getOverhead_sensor_malfunction() {
        return overhead_sensor_malfunction;
    }

    public void setOverhead_sensor_malfunction(String overhead_sensor_malfunction) {
        this.overhead_sensor_malfunction = overhead_sensor_malfunction;
    }

    public String getMotor_on() {
        return motor_on;
    }

    public void setMotor_on(String motor_on) {
        this.motor_on = motor_on;
    }

    public String getDevice_mode() {
        return device_mode;
    }

    public void setDevice_mode(String device_mode) {
        this.device_mode = device_mode;
    }

    public String getInternet_status() {
        return internet_status;
    }

    public void setInternet_status(String internet_status) {
        this.internet_status = internet_status;
    }

    public String getUdp_status() {
        return udp_status;
    }

    public void setUdp_status(String udp_status) {
        this.udp_status = udp_status;
    }

    public String getOverheadlevel() {
        return overheadlevel;
    }

    public void setOverheadlevel(String overheadlevel) {
        this.overheadlevel = overheadlevel;
    }

    public String getServer_update_time() {
        return server_update_time;
    }

    public void setServer_update_time(String server_update_time) {
        this.server_update_time = server_update_time;
    }

    public String getDignoph() {
        return dignoph;
    }

    public void setDignoph(String dignoph) {
        this.dignoph = dignoph;
    }
}
