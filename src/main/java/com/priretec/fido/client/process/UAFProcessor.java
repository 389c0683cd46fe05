package com.priretec.fido.client.process;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.priretec.fido.client.asm.process.ASM;
import com.priretec.fido.client.asm.process.ASMManager;
import com.priretec.fido.client.asm.process.ASMRequester;
import com.priretec.fido.client.asm.process.ASMResponder;
import com.priretec.fido.uaf.application.UAFMessage;
import com.priretec.fido.uaf.exception.UAFException;
import com.priretec.fido.uaf.protocol.AuthenticationRequest;
import com.priretec.fido.uaf.protocol.AuthenticatorInfo;
import com.priretec.fido.uaf.protocol.ChannelBinding;
import com.priretec.fido.uaf.protocol.DeregisterAuthenticator;
import com.priretec.fido.uaf.protocol.DeregistrationRequest;
import com.priretec.fido.uaf.protocol.FinalChallengeParams;
import com.priretec.fido.uaf.protocol.Policy;
import com.priretec.fido.uaf.protocol.RegistrationRequest;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The FIDO client's handling of a UAF request: reads the UAF message, makes the final challenge, asks the ASMs for
 * their authenticators, keeps those the policy accepts and sends the request to the ASM; the ASM's answers are
 * handed to ASMResponder, which makes the UAF response.
 */
public class UAFProcessor {
    static final String LIST_ACTIVITY_CLASS = "com.priretec.fido.client.asm.ui.AsmListActivity";

    private static RegistrationRequest regRequest;
    private static AuthenticationRequest authRequest;
    private static DeregistrationRequest deregRequest;
    private static String fcParams;
    private static AuthenticatorInfo[][] authenticatorInfos;

    public static void process(Context context, Intent intent) throws Exception {
        String type = intent.getStringExtra("UAFIntentType");
        if ("UAF_OPERATION_COMPLETION_STATUS".equals(type)) {
            sendResult((short) 0, type);
            return;
        }
        String message = intent.getStringExtra("message");
        if (message == null) {
            throw new UAFException(6);
        }
        String protocolMessage = UAFMessage.parse(message).getUafProtocolMessage();
        String op = PatternParser.parseOperation(protocolMessage);
        String appID;
        String challenge = null;
        Policy policy = null;
        if ("Reg".equals(op)) {
            regRequest = new RegistrationRequest();
            regRequest.fromJson(protocolMessage);
            appID = regRequest.getHeader().getAppID();
            challenge = regRequest.getChallenge();
            policy = regRequest.getPolicy();
        } else if ("Auth".equals(op)) {
            authRequest = new AuthenticationRequest();
            authRequest.fromJson(protocolMessage);
            appID = authRequest.getHeader().getAppID();
            challenge = authRequest.getChallenge();
            policy = authRequest.getPolicy();
        } else if ("Dereg".equals(op)) {
            deregRequest = new DeregistrationRequest();
            deregRequest.fromJson(protocolMessage);
            appID = deregRequest.getHeader().getAppID();
        } else {
            throw new UAFException(6);
        }

        String facetID = intent.getStringExtra("origin");
        FinalChallengeParams fc = new FinalChallengeParams();
        fc.setAppID(appID != null && !appID.isEmpty() ? appID : facetID);
        fc.setChallenge(challenge);
        fc.setFacetID(facetID);
        ChannelBinding channelBinding = new ChannelBinding();
        String channelBindings = intent.getStringExtra("channelBindings");
        if (channelBindings != null) {
            channelBinding.fromJson(channelBindings);
        }
        fc.setChannelBinding(channelBinding);
        fcParams = fc.toJson();

        for (int i = 0; i < ASMManager.getASMList().size(); i++) {
            ASMResponder.handleGetInfoResponse(context, ASMRequester.GET_INFO_BASE + i,
                    ASMRequester.requestInfo(context, i), i == ASMManager.getASMList().size() - 1);
        }

        if ("Dereg".equals(op)) {
            for (DeregisterAuthenticator dereg : deregRequest.getAuthenticators()) {
                for (ASM asm : ASMManager.getASMList()) {
                    for (AuthenticatorInfo info : asm.getAuthInfoList()) {
                        if (info.getAaid().equals(dereg.getAaid())) {
                            ASMRequester.requestDeregistration(context, fc.getAppID(), dereg.getKeyID(), info);
                        }
                    }
                }
            }
            if (ASMRequester.getDeregRequestCount() == 0) {
                throw new UAFException(5);
            }
            return;
        }

        String[] aaids = policy != null ? policy.getAaids() : null;
        ArrayList<AuthenticatorInfo[]> rows = new ArrayList<AuthenticatorInfo[]>();
        for (ASM asm : ASMManager.getASMList()) {
            for (AuthenticatorInfo info : asm.getAuthInfoList()) {
                if (aaids == null || aaids.length == 0 || Arrays.asList(aaids).contains(info.getAaid())) {
                    rows.add(new AuthenticatorInfo[] {info});
                }
            }
        }
        authenticatorInfos = rows.toArray(new AuthenticatorInfo[0][]);

        if ("CHECK_POLICY".equals(type)) {
            sendResult((short) (rows.isEmpty() ? 5 : 0), type);
            return;
        }
        if (rows.isEmpty()) {
            throw new UAFException(5);
        }
        if (rows.size() == 1) {
            UAFClient.getInstance().setArrSendAAID(rows.get(0));
            for (AuthenticatorInfo info : rows.get(0)) {
                if (regRequest != null) {
                    ASMRequester.requestRegistration(context, protocolMessage, info);
                } else {
                    ASMRequester.requestAuthentication(context, protocolMessage, info);
                }
            }
            return;
        }
        Intent list = new Intent().setComponent(new ComponentName(context.getPackageName(), LIST_ACTIVITY_CLASS));
        list.putExtras(intent);
        if (!(context instanceof Activity)) {
            list.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(list);
    }

    public static void processResult(Context context, int requestCode, int resultCode, Intent intent) throws UAFException {
        String message = intent.getStringExtra("message");
        if ((requestCode & ASMRequester.FLAG_REGISTER) == ASMRequester.FLAG_REGISTER) {
            ASMResponder.handleRegisterResponse(context, message, intent, false);
        } else if ((requestCode & ASMRequester.FLAG_AUTHENTICATE) == ASMRequester.FLAG_AUTHENTICATE) {
            ASMResponder.handleAuthenticateResponse(context, message, intent, false);
        } else if ((requestCode & ASMRequester.FLAG_DEREGISTER) == ASMRequester.FLAG_DEREGISTER) {
            ASMResponder.handleDeregisterResponse(context, message, intent, false);
        } else {
            throw new UAFException(255);
        }
    }

    private static void sendResult(short errorCode, String type) {
        Intent result = new Intent();
        result.putExtra("UAFIntentType", type);
        result.putExtra("errorCode", errorCode);
        UAFClient.getInstance().sendResult(result.getExtras(), Activity.RESULT_OK);
    }

    public static RegistrationRequest getRegistrationRequest() {
        return regRequest;
    }

    public static RegistrationRequest getRegRequest() {
        return regRequest;
    }

    public static AuthenticationRequest getAuthRequest() {
        return authRequest;
    }

    public static String getFcParams() {
        return fcParams;
    }

    public static void setFinalChallenge(String finalChallenge) {
        fcParams = finalChallenge;
    }

    public static AuthenticatorInfo[][] getAuthenticatorInfos() {
        return authenticatorInfos;
    }

    public static void reset() {
        authenticatorInfos = null;
        ASMRequester.resetState();
        ASMResponder.resetState();
    }

    public static void clear() {
        reset();
        regRequest = null;
        authRequest = null;
        deregRequest = null;
        fcParams = null;
    }
}
