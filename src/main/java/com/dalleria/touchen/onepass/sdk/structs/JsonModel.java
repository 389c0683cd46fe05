package com.dalleria.touchen.onepass.sdk.structs;

/**
 * Marks the job descriptions that travel as JSON between the SDK and the server.
 */
public interface JsonModel {
}
