package com.telsarix.enginesdk.av;

public class SingleScanElement {
    private final String targetPath;

    public SingleScanElement(String targetPath) {
        this.targetPath = targetPath;
    }

    public String getTargetPath() {
        return targetPath;
    }
}
