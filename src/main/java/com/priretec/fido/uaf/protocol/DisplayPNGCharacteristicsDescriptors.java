/*
 * Wraps an array of PNG characteristics descriptors so it can move to and from JSON as a bare
 * array. The static fromJson parses the array into a new wrapper, and toJson writes only the
 * array, not the wrapper object.
 */
package com.priretec.fido.uaf.protocol;

import com.priretec.fido.uaf.exception.UAFException;
import com.priretec.fido.uaf.metadata.DisplayPNGCharacteristicsDescriptor;
import com.priretec.fido.uaf.util.Util;

public class DisplayPNGCharacteristicsDescriptors {
    private DisplayPNGCharacteristicsDescriptor[] displayPNGCharacteristicsDescriptors;

    public static DisplayPNGCharacteristicsDescriptors fromJson(String json) throws UAFException {
        // Gson returns null for null or empty input, which leaves the wrapper holding a null
        // array.
        DisplayPNGCharacteristicsDescriptor[] descriptors = Util.gson.fromJson(json, DisplayPNGCharacteristicsDescriptor[].class);
        DisplayPNGCharacteristicsDescriptors display = new DisplayPNGCharacteristicsDescriptors();
        display.setDescriptors(descriptors);
        return display;
    }

    public String toJson() {
        return Util.gson.toJson(this.displayPNGCharacteristicsDescriptors);
    }

    public void setDescriptors(DisplayPNGCharacteristicsDescriptor[] descriptors) {
        this.displayPNGCharacteristicsDescriptors = descriptors;
    }

    public DisplayPNGCharacteristicsDescriptor[] getDescriptors() {
        return this.displayPNGCharacteristicsDescriptors;
    }
}
