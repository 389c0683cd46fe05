/*
 * Mutable holder grouping a Context, a Handler, a name and a label. The fields are public, so the
 * setters are optional, and they store their arguments with no checks.
 */
package com.dalleria.touchen.onepass.sdk;

import android.content.Context;
import android.os.Handler;

public class SdkRequestState {
    public Context context;
    public Handler handler;
    public String name;
    public String label;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setHandler(Handler handler) { this.handler = handler; }
    public void setName(String name) { this.name = name; }
    public void setLabel(String label) { this.label = label; }
}
