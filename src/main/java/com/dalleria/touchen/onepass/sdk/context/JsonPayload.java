package com.dalleria.touchen.onepass.sdk.context;

import com.dalleria.touchen.onepass.sdk.common.JsonCodec;

/**
 * A message body of the OnePass server protocol: its JSON text, and the same as a JSON tree to nest in
 * another message.
 */
public interface JsonPayload {

    String toJSON();

    default Object getObject() {
        return JsonCodec.gson.toJsonTree(this);
    }
}
