package com.telsarix.enginesdk;

/**
 * Scan result data reported to the engine for blind detection.
 */
public class BlindDetectionData {
    final String element;
    final String result;

    BlindDetectionData(String element, String result) {
        this.element = element;
        this.result = result;
    }
}
