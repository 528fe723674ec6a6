/*
 * Plain holder for one tank's consumption row: device and tank ids, four usage values and a
 * timestamp, all kept as strings with no parsing or checks. The database test fills only hr and
 * timestamp and expects addDeviceTankState2 to store hr under that timestamp.
 */
package in.telvalio.nithewatersaviour;

/**
 * One row of a tank's consumption during the day: half-hour, hour, two-hour and day values.
 */
public class DayConsumptionHrly {
    private String deviceid;
    private String tankid;
    private String min;
    private String hr;
    private String hr2;
    private String day;
    /**
     * Identifies the hour row together with the device and tank ids. The database test updates a
     * row by sending the same timestamp with a new hr.
     */
    private String timestamp;

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getTankid() {
        return tankid;
    }

    public void setTankid(String tankid) {
        this.tankid = tankid;
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getHr() {
        return hr;
    }

    public void setHr(String hr) {
        this.hr = hr;
    }

    public String getHr2() {
        return hr2;
    }

    public void setHr2(String hr2) {
        this.hr2 = hr2;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
