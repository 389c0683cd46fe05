/*
 * Predicate over adapter items whose result comes from parsing strings returned by STLbak and
 * comparing the numbers with 0 or 1, with a CardPlateViewData item getting one extra check first.
 */
package com.zaltalix.app.ui.fragment

import unnamed.Matcher2 as AdapterItem
import unnamed.CardPlateViewData
import unnamed.STLbak

class CardPlateViewDataFilter : (AdapterItem<*>) -> Boolean {
    override fun invoke(item: AdapterItem<*>): Boolean {
        if (item is CardPlateViewData) {
            Integer.parseInt(STLbak.STLbbd(1132038288, 398497960, -2054171327, byteArrayOf(9), false))
            // A CardPlateViewData item returns true as soon as the parsed STLbbc value is
            // positive; otherwise it falls through to the shared check below.
            if (Integer.parseInt(STLbak.STLbbc(799373244, 1063583683, byteArrayOf(20), -914868626, false)) > 0) {
                return Integer.parseInt(STLbak.STLbbc(799373244, 1063583683, byteArrayOf(20), -914868626, false)) > 0
            }
        }
        // Any other item, or a card item that failed the check above, is true only when the STLbbd
        // value parses to more than 1.
        return Integer.parseInt(STLbak.STLbbd(1132038288, 398497960, -2054171327, byteArrayOf(9), false)) > 1
    }
}
