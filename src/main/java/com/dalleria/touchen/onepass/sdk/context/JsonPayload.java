package com.dalleria.touchen.onepass.sdk.context;

import com.dalleria.common.error.OPException;
import com.dalleria.touchen.onepass.sdk.common.JsonCodec;

/**
 * A message body of the OnePass server protocol: its JSON text (alone, or as the one element of a JSON
 * array), and the same as a JSON tree to nest in another message.
 */
public interface JsonPayload {

    default String toJSON() throws OPException {
        return JsonCodec.gson.toJson(this);
    }

    default String toJSONArray() throws OPException {
        return "[" + toJSON() + "]";
    }

    default Object getObject() {
        return JsonCodec.gson.toJsonTree(this);
    }
}
