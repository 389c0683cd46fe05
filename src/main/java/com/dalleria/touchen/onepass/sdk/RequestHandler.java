/*
 * Turns request messages into a launch of the request flow for the manager it was built with. For
 * what 10000 and 10001 both build an Intent from the manager's settings and the request data
 * returned by registerPendingRequest. The Intent is then either started as a separate background
 * activity, or run in-process on the manager's session controller after the manager is registered
 * as a lifecycle observer. What 10002 hands its Intent to a new DiscoveryController instead.
 * Manager fields are read when the message is handled, so they must be set before it is sent, and
 * unknown what codes are ignored.
 */
package com.dalleria.touchen.onepass.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;

import com.priretec.fido.uaf.application.SendUAFResponse;
import com.priretec.fido.uaf.processor.AuthPubKey;
import com.dalleria.common.OPHandler;
import com.dalleria.common.lifecycle.OPLifeCycleManager;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.touchen.onepass.sdk.p.DataManager;
import com.dalleria.touchen.onepass.sdk.p.ServerConfig;

/**
 * OnePassManager Handler
 */
class RequestHandler  extends OPHandler {
    final OnePassManager manager;


    /**
     * Constructor
     *
     * @param target
     */
    RequestHandler(final OnePassManager target) {
        manager = target;
    }


    @Override
    public void handleMessage(final Message msg) {
        // The base handling runs first, before the message is dispatched on what.
        super.handleMessage(msg);
        OnePassLogger.d("", SendUAFResponse.unmaskString(""), AuthPubKey.unmask(""));

        Bundle data = msg.getData();
        // Read once for all branches and passed to registerPendingRequest.
        int bizType = data.getInt("");
        OnePassLogger.i("", SendUAFResponse.unmaskString(""), AuthPubKey.unmask("") + msg.what);

        switch (msg.what) {
            case 10000:
            {
                String userId = data.getString(AuthPubKey.unmask(""));
                // A negative value selects the default of 5 below, which is stored under one of
                // two keys chosen by plainDataRequested.
                int targetResultCode = data.getInt(SendUAFResponse.unmaskString(""));

                // The returned string is the request data carried in the Intent.
                String requestData = manager.registerPendingRequest(bizType, userId);

                Intent openIntent;

                // A bare Intent is used only when progressResId is -1 and the context is an
                // Activity, a case that always takes the in-process path below, so it never needs
                // a target class.
                if (manager.progressResId == -1 && (manager.context instanceof Activity)) {
                    openIntent = new Intent();
                } else {
                    openIntent = new Intent(manager.context, OPBackgroundActivity.class);
                }

                // For example, -1 becomes 5, while 0 or any other non-negative value is passed on
                // unchanged.
                if (targetResultCode < 0) {
                    if (manager.plainDataRequested) {
                        openIntent.putExtra(AuthPubKey.unmask(""), 5);
                    } else {
                        openIntent.putExtra(SendUAFResponse.unmaskString(""), 5);
                    }
                } else {
                    openIntent.putExtra(AuthPubKey.unmask(""), targetResultCode);
                }
                openIntent.putExtra(SendUAFResponse.unmaskString(""), requestData);
                openIntent.putExtra(AuthPubKey.unmask(""), manager.progressResId);
                openIntent.putExtra(SendUAFResponse.unmaskString(""), manager.plainDataVisible);
                openIntent.putExtra(AuthPubKey.unmask(""), manager.charset);
                openIntent.putExtra(SendUAFResponse.unmaskString(""), manager.uid);

                // The comparison data is added only when it is set.
                if(manager.plainDataToCompare != null) {
                    openIntent.putExtra(AuthPubKey.unmask(""), manager.plainDataToCompare);
                }

                openIntent.putExtra(SendUAFResponse.unmaskString(""), manager.asmProcessKey);
                openIntent.putExtra(AuthPubKey.unmask(""), manager.customView);

                // Both static settings are written before either launch path runs.
                DataManager.setLastError(userId);

                ServerConfig.setBaseUrl(manager.topsUrl);

                // Separate-activity path: FLAG_ACTIVITY_NEW_TASK allows starting from a
                // non-Activity context, and the transition is disabled when the caller is an
                // Activity.
                if (!manager.customView && (manager.progressResId != -1 || !(manager.context instanceof Activity))) {
                    openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    manager.context.startActivity(openIntent);
                    //Hide Activity Animation
                    if(manager.context instanceof Activity) {
                        ((Activity)manager.context).overridePendingTransition(0, 0);
                    }
                } else {
                    // In-process path: the manager observes lifecycle events first, then the
                    // session controller is created once and reused for later requests.
                    OPLifeCycleManager manager1 = OPLifeCycleManager.getInstance();
                    manager1.addObserver(manager);

                    if(manager.asmSession == null) {
                        manager.asmSession = new OnePassMainController();
                    }

                    manager.asmSession.startRequest(openIntent, manager.context);
                }

                break;
            }
            case 10001:
            {
                // Unlike 10000, the mode is fixed at 6, and the server, service and user settings
                // travel in the Intent itself.
                String userId = data.getString(SendUAFResponse.unmaskString(""));
                String selectedAaid = data.getString(AuthPubKey.unmask(""));
                String tokenId = data.getString(SendUAFResponse.unmaskString(""));
                Bundle resultData = data.getBundle(AuthPubKey.unmask(""));

                Intent openIntent;

                if (manager.progressResId == -1 && (manager.context instanceof Activity)) {
                    openIntent = new Intent();
                } else {
                    openIntent = new Intent(manager.context, OPBackgroundActivity.class);
                }

                openIntent.putExtra(SendUAFResponse.unmaskString(""), 6);
                openIntent.putExtra(AuthPubKey.unmask(""), manager.topsUrl);
                openIntent.putExtra(SendUAFResponse.unmaskString(""), manager.serviceName);
                openIntent.putExtra(AuthPubKey.unmask(""), userId);
                openIntent.putExtra(SendUAFResponse.unmaskString(""), manager.serverUrl);
                openIntent.putExtra(AuthPubKey.unmask(""), manager.userId);
                openIntent.putExtra(SendUAFResponse.unmaskString(""), selectedAaid);
                openIntent.putExtra(AuthPubKey.unmask(""), tokenId);

                // The request is registered with the user id from the message, not with the
                // manager's own userId.
                String requestData = manager.registerPendingRequest(bizType, userId);
                openIntent.putExtra(SendUAFResponse.unmaskString(""), requestData);
                openIntent.putExtra(AuthPubKey.unmask(""), manager.verifyType);
                openIntent.putExtra(SendUAFResponse.unmaskString(""), manager.progressResId);
                openIntent.putExtra(AuthPubKey.unmask(""), manager.plainDataVisible);
                openIntent.putExtra(SendUAFResponse.unmaskString(""), manager.charset);
                openIntent.putExtra(AuthPubKey.unmask(""), manager.asmProcessKey);
                openIntent.putExtra(SendUAFResponse.unmaskString(""), manager.customView);

                // Caller-supplied extras are merged last, so any key they share with the values
                // above replaces them.
                if(resultData != null) {
                    openIntent.putExtras(resultData);
                }

                // Uses the same launch choice as 10000.
                if (!manager.customView && (manager.progressResId != -1 || !(manager.context instanceof Activity))) {
                    openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    manager.context.startActivity(openIntent);

                    //Hide Activity Animation
                    if(manager.context instanceof Activity) {
                        ((Activity)manager.context).overridePendingTransition(0, 0);
                    }
                } else {
                    OPLifeCycleManager manager1 = OPLifeCycleManager.getInstance();
                    manager1.addObserver(manager);

                    if(manager.asmSession == null) {
                        manager.asmSession = new OnePassMainController();
                    }

                    manager.asmSession.startRequest(openIntent, manager.context);
                }

                break;
            }
            case 10002: {
                // Registered without a user id; the Intent always gets mode 5 and is run by a
                // fresh DiscoveryController on the manager's context, never as a separate
                // activity.
                String requestData = manager.registerPendingRequest(bizType, null);

                Intent openIntent = new Intent();
                openIntent.putExtra(SendUAFResponse.unmaskString(""), 5);
                openIntent.putExtra(AuthPubKey.unmask(""), requestData);
                openIntent.putExtra(SendUAFResponse.unmaskString(""), data.getStringArray(AuthPubKey.unmask("")));
                openIntent.putExtra(SendUAFResponse.unmaskString(""), manager.progressResId);

                DiscoveryController controller = new DiscoveryController();
                controller.start(openIntent, manager.context);
                break;
            }
            // Unknown what codes are ignored and start nothing.
            default:
                break;
        }

        OnePassLogger.d("", AuthPubKey.unmask(""), SendUAFResponse.unmaskString(""));
    }
}
