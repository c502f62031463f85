/*
 * Pairs a text label with an int code; toString returns only the label, so anything that renders
 * this object as text shows just the name.
 */
package com.fenralor.driver.pojo.rideHistory;

public class HistoryFilterModel {
    private int filterType;
    private String filterName;

    public void setFilterName(final String filterName) {
        this.filterName = filterName;
    }

    public void setFilterType(final int filterType) {
        this.filterType = filterType;
    }

    public int getFilterType() {
        return filterType;
    }

    public String getFilterName() {
        return filterName;
    }


    /**
     * Takes the name first and the type second, the reverse of the field order.
     */
    public HistoryFilterModel(String filterName,int filterType){
        this.filterType = filterType;
        this.filterName = filterName;
    }

    @Override
    public String toString() {
        return  filterName ;
    }
}
