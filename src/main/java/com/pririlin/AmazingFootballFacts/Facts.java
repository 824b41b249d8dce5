/*
 * Holds one fact row: an int id, the fact text, a favourite flag and a timestamp string, each with
 * an unchecked getter and setter. A new instance has id 0, false flag and null text and timestamp.
 */
package com.pririlin.AmazingFootballFacts;

    /**
     * One row of the facts table, as MySQLiteHelper reads it.
     */
    public class Facts {
    private int id;
    private String fact;
    private boolean isFav;
    private String timeStamp;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFact() {
        return fact;
    }

    public void setFact(String fact) {
        this.fact = fact;
    }

    public boolean getIsFav() {
        return isFav;
    }

    public void setIsFav(boolean isFav) {
        this.isFav = isFav;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }
}
