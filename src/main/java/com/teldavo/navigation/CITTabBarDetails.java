// The tab bar of the host activity: its tabs, in order.
package com.teldavo.navigation;

import java.util.ArrayList;

public class CITTabBarDetails {
    public ArrayList<TabSpecDetails> listTabSpecDetails = new ArrayList<>();

    public ArrayList<TabSpecDetails> getListTabSpecDetails() {
        return listTabSpecDetails;
    }

    public void setTab(int index, TabSpecDetails tab) {
        while (listTabSpecDetails.size() <= index) {
            listTabSpecDetails.add(null);
        }
        listTabSpecDetails.set(index, tab);
    }
}
