/*
 * Groups shared constants for locating certificate storage: absolute directory paths under one
 * external-storage root for several provider directories, each with a USER subdirectory, the bare
 * provider and USER directory names, and root-relative NPKI/ forms of some provider paths.
 * Implementing classes or static references get them as constants.
 */
package com.dalleria.oms.auth.utility.crypto;

/**
 * NPKI filesystem paths and CA provider directory names.
 */
public interface NpkiPaths {
    /**
     * Every absolute path below is built from this root, so changing it moves them all.
     */
    static final String npkiRootPath      = "/sdcard/NPKI";
    static final String tradeSignPath     = npkiRootPath + "/TradeSign";
    static final String signKoreaPath     = npkiRootPath + "/SignKorea";
    static final String yessignPath       = npkiRootPath + "/yessign";
    static final String kisaPath          = npkiRootPath + "/KISA";
    static final String kicaPath          = npkiRootPath + "/KICA";
    static final String blankI            = "";
    static final String blankJ            = "";
    static final String crossCertPath     = npkiRootPath + "/CrossCert";
    /**
     * This USER path is built from the root directly, with no separate provider-path constant.
     */
    static final String ncaSignUserPath   = npkiRootPath + "/NCASign/USER";
    static final String tradeSignUserPath = tradeSignPath + "/USER";
    static final String signKoreaUserPath = signKoreaPath + "/USER";
    static final String yessignUserPath   = yessignPath  + "/USER";
    static final String crossCertUserPath = crossCertPath + "/USER";
    static final String kicaUserPath      = kicaPath      + "/USER";
    static final String tradeSignName     = "TradeSign";
    static final String signKoreaName     = "SignKorea";
    static final String yessignName       = "yessign";
    static final String kisaName          = "KISA";
    static final String kicaName          = "KICA";
    static final String crossCertName     = "CrossCert";
    static final String userDirName       = "USER";
    static final String blankWa           = "";
    static final String blankX            = "";
    static final String blankL            = "";
    /**
     * These relative forms have no leading slash, so they can be joined to some other base
     * directory.
     */
    static final String tradeSignNpkiDir  = "NPKI/TradeSign";
    static final String signKoreaNpkiDir  = "NPKI/SignKorea";
    static final String yessignNpkiDir    = "NPKI/yessign";
    static final String crossCertDir      = "NPKI/CrossCert";
    static final String blankN            = "";
} // end NpkiPaths
