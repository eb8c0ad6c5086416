/*
 * One passenger of a PNR as Gson reads it: a number, the booking status and the current status. It
 * is Serializable so it can travel inside PNR's parcel.
 */
package com.priletro.pnrcheck.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Passenger implements Serializable {
    /**
     * A plain int, so a missing key leaves it 0, which is shown as "PAX 1".
     */
    private int no;
    @SerializedName("booking_status")
    private String bookingStatus;
    @SerializedName("current_status")
    private String currentStatus;

    public int getNo() {
        return no;
    }

    public String getBookingStatus() {
        return bookingStatus;
    }

    public String getCurrentStatus() {
        return currentStatus;
    }
}
