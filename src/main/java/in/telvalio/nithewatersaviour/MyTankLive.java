/*
 * Plain string holder for one live tank reading: device id, tank id, level and read time. In the
 * database test, addDeviceTankState1 stores device_id, tank_id and wlevel as the user_deviceid,
 * tank_id and tank_distance columns, and an instance with nothing set is left out.
 */
package in.telvalio.nithewatersaviour;

/**
 * Live water level of one tank and the time it was read.
 */
public class MyTankLive {
    private String device_id;
    private String tank_id;
    private String wlevel;
    private String time;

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

    public String getWlevel() {
        return wlevel;
    }

    public void setWlevel(String wlevel) {
        this.wlevel = wlevel;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
