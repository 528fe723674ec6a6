/*
 * Holds one tank's record as a mutable bean that other code fills through setters and reads
 * through getters. Every field but sensortype is a String, including the ones that hold amounts
 * such as capacity, thresholds and distance. No method here parses, validates or converts a value:
 * whatever is set is returned as is.
 */
package in.telvalio.nithewatersaviour;

public class TankDetails {
    private String id;
    private String user_id;
    private String tank_id;
    /**
     * Capacity, both thresholds and distance are kept as text, so any caller doing arithmetic must
     * parse them first and handle malformed or null values itself.
     */
    private String tank_capacity;
    private String up_theshold;
    private String low_theshold;
    private String tank_name;
    private String tank_distance;
    private String updated_at;
    private String tank_id_by_device;
    private String device_id;
    private String profiletype;
    /**
     * This is the only primitive field, so it reads 0 until setSensortype is called; the String
     * fields read null instead.
     */
    private int sensortype;

    /**
     * This constructor is package-private and sets only the device-side tank id, leaving every
     * other String null and sensortype 0.
     */
    TankDetails(String tank_id_by_device) {
        this.tank_id_by_device = tank_id_by_device;
    }

    /**
     * Creates an empty record: all Strings null and sensortype 0 until the setters fill them.
     */
    public TankDetails() {
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getProfiletype() {
        return profiletype;
    }

    public void setProfiletype(String profiletype) {
        this.profiletype = profiletype;
    }

    public int getSensortype() {
        return sensortype;
    }

    public void setSensortype(int sensortype) {
        this.sensortype = sensortype;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getTank_id() {
        return tank_id;
    }

    public void setTank_id(String tank_id) {
        this.tank_id = tank_id;
    }

    public String getTank_id_by_device() {
        return tank_id_by_device;
    }

    public void setTank_id_by_device(String tank_id_by_device) {
        this.tank_id_by_device = tank_id_by_device;
    }

    public String getTank_capacity() {
        return tank_capacity;
    }

    public void setTank_capacity(String tank_capacity) {
        this.tank_capacity = tank_capacity;
    }

    public String getUp_theshold() {
        return up_theshold;
    }

    public void setUp_theshold(String up_theshold) {
        this.up_theshold = up_theshold;
    }

    public String getLow_theshold() {
        return low_theshold;
    }

    public void setLow_theshold(String low_theshold) {
        this.low_theshold = low_theshold;
    }

    public String getTank_name() {
        return tank_name;
    }

    public void setTank_name(String tank_name) {
        this.tank_name = tank_name;
    }

    public String getTank_distance() {
        return tank_distance;
    }

    public void setTank_distance(String tank_distance) {
        this.tank_distance = tank_distance;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }
}
