// Stand-in for the secure keypad vendor's (TransKey) keypad view, not served by any registry.
package com.softsecurity.transkey;

public class KeypadView {
    public static String getVersion() {
        return "stand-in";
    }
}
