package com.telsarix.enginesdk.rc;

import java.util.ArrayList;

public interface RootMultiCheckCallback extends RootCheckCallback {
    void onMultiCheck(int result, RootCheckElement element, ArrayList<RootCheckInfo> infos);
}
