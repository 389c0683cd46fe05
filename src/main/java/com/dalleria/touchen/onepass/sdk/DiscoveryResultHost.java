package com.dalleria.touchen.onepass.sdk;

import com.dalleria.common.OPHandler;

/**
 * Holds who is told which entry the user picked from a list (see ItemClickListener).
 */
class DiscoveryResultHost extends OPHandler {
    interface ItemSelectedListener {
        void onItemSelected(int index, String value);
    }

    final OnePassMainController controller;
    ItemSelectedListener listener;

    DiscoveryResultHost(OnePassMainController controller) {
        this.controller = controller;
    }
}
