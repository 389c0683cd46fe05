package com.dalleria.touchen.onepass.sdk.structs;

/**
 * A data item that travels as JSON inside a job description.
 */
public interface JsonContext {

    String toJSON();
}
