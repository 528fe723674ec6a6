/*
 * Plain string holder for one tank's total on one past day. In the database test,
 * addDeviceTankState3 and updateDeviceTankState3 store daylitres as twentyfourhour and date as
 * tank_update, and an update changes only the row whose date matches.
 */
package in.telvalio.nithewatersaviour;

/**
 * Litres used by one tank on one past day.
 */
public class MyTankPastDetails {
    private String deviceid;
    private String tankid;
    private String daylitres;
    private String date;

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

    public String getDaylitres() {
        return daylitres;
    }

    public void setDaylitres(String daylitres) {
        this.daylitres = daylitres;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
