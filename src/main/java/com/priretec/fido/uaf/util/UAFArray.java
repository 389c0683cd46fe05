/*
 * Returns a new array one element longer than the input, with the item at the end, and leaves the
 * input array itself unchanged.
 */
package com.priretec.fido.uaf.util;

import com.priretec.fido.uaf.protocol.UAFObject;

import java.util.ArrayList;
import java.util.Arrays;

public class UAFArray {

    /**
     * A null inArray throws NullPointerException from Arrays.asList, while a null item is appended
     * as is.
     */
    public static UAFObject[] appendUAFObject(UAFObject item, UAFObject[] inArray) {
        ArrayList<UAFObject> outList = new ArrayList<>(Arrays.asList(inArray));
        outList.add(item);
        return outList.toArray(new UAFObject[outList.size()]);
    }

    public static Object[] appendObject(Object item, Object[] inArray) {
        ArrayList<Object> outList = new ArrayList<>(Arrays.asList(inArray));
        outList.add(item);
        return outList.toArray(new Object[outList.size()]);
    }

}
