package com.priletro.pnrcheck.models;

/**
 * A weekday on which a train runs, as the API sends it.
 */
public class Day {
    private String code;
    private String runs;
}
