package com.telsarix.enginesdk;

/**
 * SDK options given to SDKManager.initialize. The last built option set is the one in force.
 */
public class OptionElement {
    static volatile OptionElement INSTANCE = new OptionElement(new Builder());

    final boolean blindDetection;

    private OptionElement(Builder builder) {
        this.blindDetection = builder.blindDetection;
    }

    public static class Builder {
        private final boolean blindDetection = true;

        public OptionElement build() {
            OptionElement option = new OptionElement(this);
            INSTANCE = option;
            return option;
        }
    }
}
