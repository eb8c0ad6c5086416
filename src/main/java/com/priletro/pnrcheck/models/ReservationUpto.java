/*
 * Station up to which the reservation runs, as a code and a name. It is Serializable for PNR's
 * parcel.
 */
package com.priletro.pnrcheck.models;

import java.io.Serializable;

public class ReservationUpto implements Serializable {
    private String code;
    private String name;

    /**
     * The history row shows this code after the boarding code.
     */
    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
