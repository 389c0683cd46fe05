package com.dalleria.common.ui;

/**
 * The SDK's screen design settings; the authenticator list asks whether its screens draw edge to edge
 * (when not, it pads its content by the system bars).
 */
public class OPUIDesign {
    private static OPUIDesign instance;

    private boolean edgeToEdge = false;

    public static synchronized OPUIDesign getInstance() {
        if (instance == null) {
            instance = new OPUIDesign();
        }
        return instance;
    }

    public boolean useEdgeToEdge() {
        return edgeToEdge;
    }
}
