/*
 * Destination station code and name; Serializable so PNR's parcel can carry it.
 */
package com.priletro.pnrcheck.models;

import java.io.Serializable;

public class ToStation implements Serializable {
    private String code;
    private String name;
}
