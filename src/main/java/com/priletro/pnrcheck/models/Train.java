/*
 * Train number and name, shown together as "number - name", for example "12952 - MUMBAI RAJDHANI";
 * Serializable for PNR's parcel.
 */
package com.priletro.pnrcheck.models;

import java.io.Serializable;

public class Train implements Serializable {
    private String number;
    private String name;

    public String getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }
}
