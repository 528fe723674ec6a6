/*
 * Pairs one tank's name and daily consumption text with that tank's list of day breakup entries,
 * so they travel together; the constructor takes all three values and the setters can replace any
 * of them.
 */
package in.telvalio.nithewatersaviour.pojo;

import in.telvalio.nithewatersaviour.MyTankDayBreakup;

import java.util.List;

public class DailyBreakup {
    private List<MyTankDayBreakup> lists;
    private String strTankName, strDailyConsumption;

    public DailyBreakup(List<MyTankDayBreakup> lists, String strTankName, String strDailyConsumption) {
        // Keeps the caller's list reference rather than a copy, so later changes to that list show
        // through getLists.
        this.lists = lists;
        this.strTankName = strTankName;
        this.strDailyConsumption = strDailyConsumption;
    }

    public List<MyTankDayBreakup> getLists() {
        return lists;
    }

    public void setLists(List<MyTankDayBreakup> lists) {
        this.lists = lists;
    }

    public String getStrTankName() {
        return strTankName;
    }

    public void setStrTankName(String strTankName) {
        this.strTankName = strTankName;
    }

    public String getStrDailyConsumption() {
        return strDailyConsumption;
    }

    public void setStrDailyConsumption(String strDailyConsumption) {
        this.strDailyConsumption = strDailyConsumption;
    }
}
