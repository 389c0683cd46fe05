package com.priretec.fido.uaf.metadata;

/**
 * PNG header characteristics of a transaction confirmation display, as the UAF JSON carries them.
 */
public class DisplayPNGCharacteristicsDescriptor {
    private long width;
    private long height;
    private short bitDepth;
    private short colorType;
    private short compression;
    private short filter;
    private short interlace;
}
