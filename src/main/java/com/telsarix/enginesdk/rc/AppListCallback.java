package com.telsarix.enginesdk.rc;

import java.util.ArrayList;
import java.util.HashMap;

public interface AppListCallback {
    void onGet(int result, HashMap<Integer, ArrayList<String>> appList);
}
