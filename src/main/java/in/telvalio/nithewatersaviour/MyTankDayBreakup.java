package in.telvalio.nithewatersaviour;

/**
 * Litres used in one hour of the day and the time of that hour.
 */
public class MyTankDayBreakup {
    /**
     * That hour's litres as text; parse it before adding hours together.
     */
    private String min60;
    private String datetime;

    public String getMin60() {
        return min60;
    }

    public void setMin60(String min60) {
        this.min60 = min60;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }
}
