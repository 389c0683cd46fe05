package com.priretec.fido.client.asm.process;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.priretec.fido.client.asm.protocol.ASMRequest;
import com.priretec.fido.client.asm.protocol.AuthenticateIn;
import com.priretec.fido.client.asm.protocol.DeregisterIn;
import com.priretec.fido.client.asm.protocol.RegisterIn;
import com.priretec.fido.client.asm.protocol.Request;
import com.priretec.fido.client.process.UAFClient;
import com.priretec.fido.client.process.UAFProcessor;
import com.priretec.fido.sw.asm.api.ASMProcessorActivity;
import com.priretec.fido.uaf.exception.UAFException;
import com.priretec.fido.uaf.protocol.AuthenticationRequest;
import com.priretec.fido.uaf.protocol.AuthenticatorInfo;
import com.priretec.fido.uaf.protocol.RegistrationRequest;
import com.priretec.fido.uaf.protocol.Version;

/**
 * Builds the ASM requests (GetInfo, Register, Authenticate, Deregister) and hands them to the ASM; its answers come
 * back to the UAF client's handler with the request code (flag + index of the authenticator sent to).
 */
public class ASMRequester {
    public static final int GET_INFO_BASE = 134217728;
    public static final int FLAG_REGISTER = 0x4000;
    public static final int FLAG_AUTHENTICATE = 0x2000;
    public static final int FLAG_DEREGISTER = 0x1000;

    private static int regRequestCount = 0;
    private static int authRequestCount = 0;
    private static int deregRequestCount = 0;

    public static int getRegRequestCount() {
        return regRequestCount;
    }

    public static int getAuthRequestCount() {
        return authRequestCount;
    }

    public static int getDeregRequestCount() {
        return deregRequestCount;
    }

    public static void resetState() {
        regRequestCount = 0;
        authRequestCount = 0;
        deregRequestCount = 0;
    }

    /** Asks the ASM at the index for its authenticators; returns its answer (JSON). */
    public static String requestInfo(Context context, int asmIndex) throws Exception {
        ASMRequest request = newRequest(Request.GetInfo, null);
        Intent intent = new Intent(ASMManager.getASMList().get(asmIndex).getAsmIntent());
        intent.putExtra("message", request.toJson());
        Intent answer = new ASMProcessorActivity().getInfo(context, intent);
        return answer.getStringExtra("message");
    }

    public static void requestRegistration(Context context, String protocolMessage, AuthenticatorInfo authInfo) throws UAFException {
        RegistrationRequest reg = UAFProcessor.getRegistrationRequest();
        RegisterIn in = new RegisterIn();
        in.setAppID(reg.getHeader().getAppID());
        in.setUsername(reg.getUsername());
        in.setFinalChallenge(UAFProcessor.getFcParams());
        in.setAttestationType(authInfo.getAttestationTypes() != null && authInfo.getAttestationTypes().length > 0
                ? authInfo.getAttestationTypes()[0] : null);
        ASMRequest request = newRequest(Request.Register, authInfo);
        request.setArgs(in);
        send(context, request, FLAG_REGISTER + regRequestCount++);
    }

    public static void requestAuthentication(Context context, String protocolMessage, AuthenticatorInfo authInfo) throws UAFException {
        AuthenticationRequest auth = UAFProcessor.getAuthRequest();
        AuthenticateIn in = new AuthenticateIn();
        in.setAppID(auth.getHeader().getAppID());
        in.setFinalChallenge(UAFProcessor.getFcParams());
        in.setTransaction(auth.getTransaction());
        ASMRequest request = newRequest(Request.Authenticate, authInfo);
        request.setArgs(in);
        send(context, request, FLAG_AUTHENTICATE + authRequestCount++);
    }

    public static void requestDeregistration(Context context, String appID, String keyID, AuthenticatorInfo authInfo) throws UAFException {
        DeregisterIn in = new DeregisterIn();
        in.setAppID(appID);
        in.setKeyID(keyID);
        ASMRequest request = newRequest(Request.Deregister, authInfo);
        request.setArgs(in);
        send(context, request, FLAG_DEREGISTER + deregRequestCount++);
    }

    private static ASMRequest newRequest(Request type, AuthenticatorInfo authInfo) {
        ASMRequest request = new ASMRequest(null);
        request.setRequestType(type);
        request.setAsmVersion(new Version(1, 0));
        if (authInfo != null) {
            request.setAuthenticatorIndex(authInfo.getAuthenticatorIndex());
        }
        return request;
    }

    private static void send(Context context, ASMRequest request, int requestCode) throws UAFException {
        Bundle bundle = new Bundle();
        bundle.putString("message", request.toJson());
        try {
            ASMProcessorActivity asm = new ASMProcessorActivity();
            asm.setFidoClientResponseHandler(UAFClient.getInstance().getHandlerUAFClient());
            asm.process(bundle, requestCode, context);
        } catch (Exception e) {
            throw new UAFException(255, String.valueOf(e));
        }
    }
}
