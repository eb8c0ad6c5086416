/*
 * Travel-class code of a PNR; Serializable so PNR's parcel can carry it.
 */
package com.priletro.pnrcheck.models;

import java.io.Serializable;

public class JourneyClass implements Serializable {
    private String code;

    public String getCode() {
        return code;
    }
}
