package com.priletro.pnrcheck.models;

/**
 * A class of travel that a train offers, as the API sends it.
 */
public class Class {
    private String code;
    private String name;
    private String available;
}
