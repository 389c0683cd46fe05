package com.dalleria.common.context.data;

/**
 * Additional information (device, app) sent along with a FIDO request; the SDK keeps the current one in DataManager.
 */
public class AdditionalInfoContext {
}
