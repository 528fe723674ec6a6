/*
 * Plain string holder for one user-table row that ties the account's phone and email to one
 * device, its name and profile type. The database test stores a User through addUser and expects
 * checkUser to match a device id only together with the same profile type. AboutMe takes email and
 * phone from one row, and device names and ids from the list of rows.
 */
package in.telvalio.nithewatersaviour;

/**
 * One device of the signed-in account as stored in the user table.
 */
public class User {
    private String id;
    private String phone;
    private String email;
    private String deviceid;
    private String profiletype;
    private String devicename;

    public void setId(String id) {
        this.id = id;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDeviceid() {
        return deviceid;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public String getProfiletype() {
        return profiletype;
    }

    public void setProfiletype(String profiletype) {
        this.profiletype = profiletype;
    }

    public String getDevicename() {
        return devicename;
    }

    public void setDevicename(String devicename) {
        this.devicename = devicename;
    }
}
