package com.dalleria.touchen.onepass.sdk.context;

/**
 * Marks the bodies of the commands the SDK sends to the OnePass server.
 */
public interface CommandContext {
}
