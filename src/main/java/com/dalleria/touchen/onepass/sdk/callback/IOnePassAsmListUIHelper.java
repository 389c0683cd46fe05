package com.dalleria.touchen.onepass.sdk.callback;

/**
 * The app's helper for showing the authenticator (ASM) list; the SDK keeps it in DataManager.
 */
public interface IOnePassAsmListUIHelper {
}
