package com.dalleria.touchen.onepass.sdk.context;

/**
 * A message body of the OnePass server protocol: its JSON text, and the same as a JSON tree to nest in
 * another message.
 */
public interface JsonPayload {

    String toJSON();

    Object getObject();
}
