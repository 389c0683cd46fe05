package com.telsarix.enginesdk;

/**
 * SDK options given to SDKManager.initialize. The last built option set is the one in force.
 */
public class OptionElement {
    static volatile OptionElement INSTANCE = new OptionElement();

    private OptionElement() {
    }

    public static class Builder {
        public OptionElement build() {
            OptionElement option = new OptionElement();
            INSTANCE = option;
            return option;
        }
    }
}
