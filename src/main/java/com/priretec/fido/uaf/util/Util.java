package com.priretec.fido.uaf.util;

import com.google.gson.Gson;

public class Util {

    public static final Gson gson = new Gson();
}
