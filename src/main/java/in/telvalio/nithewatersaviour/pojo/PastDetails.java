/*
 * Groups one tank's name with its list of past detail entries; both come in through the
 * constructor and the setters can replace either.
 */
package in.telvalio.nithewatersaviour.pojo;

import in.telvalio.nithewatersaviour.MyTankPastDetails;

import java.util.List;

public class PastDetails {
    private List<MyTankPastDetails> lists;
    private String strTankName;

    public PastDetails(List<MyTankPastDetails> lists, String strTankName) {
        // Stores the given list reference without copying it.
        this.lists = lists;
        this.strTankName = strTankName;
    }

    public List<MyTankPastDetails> getLists() {
        return lists;
    }

    public void setLists(List<MyTankPastDetails> lists) {
        this.lists = lists;
    }

    public String getStrTankName() {
        return strTankName;
    }

    public void setStrTankName(String strTankName) {
        this.strTankName = strTankName;
    }
}
