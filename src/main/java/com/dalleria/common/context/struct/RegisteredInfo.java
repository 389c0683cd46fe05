package com.dalleria.common.context.struct;

/**
 * An element of the server's result list (JSON).
 */
public class RegisteredInfo {
}
