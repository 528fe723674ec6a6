package in.telvalio.nithewatersaviour.pojo;

/**
 * Snapshot of a tank's live level: its name, measured water percentage and a set
 * percentage. Fields are package-visible, so classes in this package can change them without the
 * setters.
 */
public class LiveStatus {
    String strTankName;
    /**
     * Double, unlike setPercentage, so fractional readings keep their precision.
     */
    double waterPercentage;
    int setPercentage;


    public LiveStatus(String strTankName, double waterPercentage, int setPercentage) {
        this.strTankName = strTankName;
        this.waterPercentage = waterPercentage;
        this.setPercentage = setPercentage;
    }

    public String getStrTankName() {
        return strTankName;
    }

    public void setStrTankName(String strTankName) {
        this.strTankName = strTankName;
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
