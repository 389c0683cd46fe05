package com.dalleria.oms.auth.utility.crypto;

import com.priretec.fido.auth.crypto.SignatureVerifier2;

/**
 * NativeSigner - PKCS#1 signing through the native library.
 */
public class NativeSigner
{
    public static byte[] signPkcs1(byte[] signData, String algWithHash, byte[] priData, int keySize, boolean hasHash) throws Exception
    {

        byte[] loadBytes = Base64Util.readFile(new StringBuilder().insert( 0,algWithHash ).append( SignatureVerifier2.decode( "" ) ).toString());
        byte[] message = new EnvelopeCipher().open(loadBytes, priData).getPublicData();

        byte[] signBuffer = new byte[512];

        int retLen;
        if (hasHash) {
            retLen = KSNative.nativePkcs1SignWithHash(
                    signBuffer, signData, signData.length, message, message.length, keySize);
        } else {
            retLen = KSNative.nativePkcs1Sign(
                    signBuffer, signData, signData.length, message, message.length, keySize);
        }

        if(retLen < 0) {
            throw new Exception(new StringBuilder().insert( 0,Base64Util.decodeString( "" )).append( retLen ).toString());
        }

        DebugLog.logMessage(SignatureVerifier2.decode( "" ));
        byte[] outbyte = new byte[keySize];
        System.arraycopy(signBuffer,0,outbyte,0,keySize);
        return outbyte;
    }

    /**
     * PKCS#1 signing with the native "other" variant
     *
     * @param signData  data to get signed
     * @param algWithHash  algorithm of signing
     * @param priData  data needed to open the stored key
     * @param keySize   signature size
     * @param hasHash  whether the native call hashes the data
     * @return byte[]  signature
     * @throws Exception  exception
     */
    public static byte[] signPkcs1Other(byte[] signData, String algWithHash, byte[] priData, int keySize, boolean hasHash) throws Exception
    {

        byte[] loadBytes = Base64Util.readFile(new StringBuilder().insert( 0,algWithHash ).append( SignatureVerifier2.decode( "" ) ).toString());
        byte[] message = new EnvelopeCipher().open(loadBytes, priData).getPublicData();

        byte[] signBuffer = new byte[512];

        int retLen;
        if (hasHash) {
            retLen = KSNative.nativePkcs1SignOtherWithHash(
                    signBuffer, signData, signData.length, message, message.length, keySize);
        } else {
            retLen = KSNative.nativePkcs1SignOther(
                    signBuffer, signData, signData.length, message, message.length, keySize);
        }

        if(retLen < 0) {
            throw new Exception(new StringBuilder().insert( 0,Base64Util.decodeString( "" )).append( retLen ).toString());
        }
        byte[] outbyte = new byte[keySize];
        System.arraycopy(signBuffer,0,outbyte,0,keySize);
        return outbyte;
    }

    /**
     * PKCS#1 signing (string output)
     *
     * @param signData  data to be signed
     * @param algWithHash  algorithm of signing
     * @param priData  data needed to open the stored key
     * @param keySize   signature size
     * @param hasHash  whether the native call hashes the data
     * @return String  encoded signature
     * @throws Exception  exception occurs
     */
    public static String signPkcs1ToString(byte[] signData, String algWithHash, byte[] priData, int keySize, boolean hasHash) throws Exception
    {
        byte[] outByte = Base64Codec.encode(signPkcs1(signData,algWithHash,priData, keySize, hasHash));
        return new String(outByte);
    }


}
