/*
 * Data model that Gson fills from a JSON reply describing one device: its id, profile type, sensor
 * type and a list of tanks, each with capacity, upper and lower thresholds, name, distance and an
 * update time. Gson sets the fields by reflection under the keys given in SerializedName, and the
 * getters and setters only read and write those fields, so no call order is needed.
 */
package in.telvalio.nithewatersaviour.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DeviceTanksResponse {

    /**
     * The SerializedName key must match the JSON key exactly, while the Java field name can change
     * freely; Expose only takes effect when Gson is built to exclude unannotated fields.
     */
    @SerializedName("device_id")
    @Expose
    private String deviceId;
    @SerializedName("profile_type")
    @Expose
    private String profileType;
    /**
     * Starts as null and stays null if the reply has no tanks key, so callers should check before
     * iterating.
     */
    @SerializedName("tanks")
    @Expose
    private List<DeviceTanksResponse.Tank> tanks = null;
    /**
     * A primitive, so a reply without sensor_type leaves it at 0.
     */
    @SerializedName("sensor_type")
    @Expose
    private int sensorType;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getProfileType() {
        return profileType;
    }

    public void setProfileType(String profileType) {
        this.profileType = profileType;
    }

    public List<DeviceTanksResponse.Tank> getTanks() {
        return tanks;
    }

    public void setTanks(List<DeviceTanksResponse.Tank> tanks) {
        this.tanks = tanks;
    }

    public int getSensorType() {
        return sensorType;
    }

    public void setSensorType(int sensorType) {
        this.sensorType = sensorType;
    }

    /**
     * Inner class, so each Tank holds a reference to an enclosing DeviceTanksResponse.
     */
    public class Tank {

        @SerializedName("id")
        @Expose
        private int id;
        @SerializedName("user_id")
        @Expose
        private int userId;
        /**
         * tank_id arrives as a number and tank_id_by_device as a string; both are kept side by
         * side.
         */
        @SerializedName("tank_id")
        @Expose
        private int tankId;

        @SerializedName("tank_id_by_device")
        @Expose
        private String tankIdByDevice;
        @SerializedName("tank_capacity")
        @Expose
        private int tankCapacity;

        /**
         * The key spellings up_theshold and low_theshold are matched as written; changing the key
         * here would stop these fields being filled.
         */
        @SerializedName("up_theshold")
        @Expose
        private int upTheshold;

        @SerializedName("low_theshold")
        @Expose
        private int lowTheshold;

        @SerializedName("tank_name")
        @Expose
        private String tankName;

        @SerializedName("tank_distance")
        @Expose
        private int tankDistance;

        /**
         * Kept as raw text; nothing here parses it into a date.
         */
        @SerializedName("updated_at")
        @Expose
        private String updatedAt;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getTankId() {
            return tankId;
        }

        public void setTankId(int tankId) {
            this.tankId = tankId;
        }

        public String getTankIdByDevice() {
            return tankIdByDevice;
        }

        public void setTankIdByDevice(String tankIdByDevice) {
            this.tankIdByDevice = tankIdByDevice;
        }

        public int getTankCapacity() {
            return tankCapacity;
        }

        public void setTankCapacity(int tankCapacity) {
            this.tankCapacity = tankCapacity;
        }

        public int getUpTheshold() {
            return upTheshold;
        }

        public void setUpTheshold(int upTheshold) {
            this.upTheshold = upTheshold;
        }

        public int getLowTheshold() {
            return lowTheshold;
        }

        public void setLowTheshold(int lowTheshold) {
            this.lowTheshold = lowTheshold;
        }

        public String getTankName() {
            return tankName;
        }

        public void setTankName(String tankName) {
            this.tankName = tankName;
        }

        public int getTankDistance() {
            return tankDistance;
        }

        public void setTankDistance(int tankDistance) {
            this.tankDistance = tankDistance;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }
    }
}
