/*
 * Gson model for one device entry: device_id, device_name and profile_type are read from the JSON,
 * with profile_type as a number. DevicesTest sets profile_type to 2 to keep a device out of the
 * app's list. selected has no annotations and starts false.
 */
package in.telvalio.nithewatersaviour.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one device of getUserDeviceIds.
 */
public class DeviceId {
    @SerializedName("device_id")
    @Expose
    private String deviceId;
    @SerializedName("device_name")
    @Expose
    private String deviceName;
    @SerializedName("profile_type")
    @Expose
    private int profileType;
    private boolean selected;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getProfileType() {
        return profileType;
    }

    public void setProfileType(int profileType) {
        this.profileType = profileType;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
