package com.telsarix.enginesdk.up;

public interface AuthCallback {
    void done(int errorCode, AuthElement authElement, AuthResult authResult);
}
