package com.telsarix.enginesdk;

class AHLOHAReport {
    static class FAULT_TYPE {
        static final int ERROR = 0x10;
    }
}
