/*
 * Dialog click listener that passes a fixed index and value to the host's listener and then
 * dismisses the dialog.
 */
package com.dalleria.touchen.onepass.sdk;

import android.content.DialogInterface;

class ItemClickListener implements DialogInterface.OnClickListener {




    final String value;




    final int index;




    final DiscoveryResultHost host;




    ItemClickListener(DiscoveryResultHost host, int index, String value) {
        this.host = host;
        this.index = index;
        this.value = value;
    }




    /**
     * The which argument is ignored; the index reported is the one given at construction.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.host.listener.onItemSelected(this.index, this.value);
        dialog.dismiss();
    }
}
