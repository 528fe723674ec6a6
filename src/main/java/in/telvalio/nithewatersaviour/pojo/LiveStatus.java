package in.telvalio.nithewatersaviour.pojo;

/**
 * Snapshot of a tank's live level: last sync time text, measured water percentage and a set
 * percentage. Fields are package-visible, so classes in this package can change them without the
 * setters.
 */
public class LiveStatus {
    String strSyncDate;
    /**
     * Double, unlike setPercentage, so fractional readings keep their precision.
     */
    double waterPercentage;
    int setPercentage;


    public LiveStatus(String strSyncDate, double waterPercentage, int setPercentage) {
        this.strSyncDate = strSyncDate;
        this.waterPercentage = waterPercentage;
        this.setPercentage = setPercentage;
    }

    public String getStrSyncDate() {
        return strSyncDate;
    }

    public void setStrSyncDate(String strSyncDate) {
        this.strSyncDate = strSyncDate;
    }

    public double getWaterPercentage() {
        return waterPercentage;
    }

    public void setWaterPercentage(double waterPercentage) {
        this.waterPercentage = waterPercentage;
    }

    public int getSetPercentage() {
        return setPercentage;
    }

    public void setSetPercentage(int setPercentage) {
        this.setPercentage = setPercentage;
    }
}
