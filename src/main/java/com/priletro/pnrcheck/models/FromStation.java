/*
 * Origin station code and name; Serializable so PNR's parcel can carry it.
 */
package com.priletro.pnrcheck.models;

import java.io.Serializable;

public class FromStation implements Serializable {
    private String code;
    private String name;
}
