/*
 * Provides ECDSA helpers on the SpongyCastle provider: key pair generation, signing and verifying,
 * PKCS#8 private key decoding, and public key decoding from an uncompressed point. It also pulls
 * that point out of a SubjectPublicKeyInfo and converts signatures between 64-byte raw r||s and a
 * DER SEQUENCE. The static initializer registers the provider before any method runs, and the
 * KeyFactory, KeyPairGenerator and Signature lookups all name a provider explicitly.
 * extractPublicKeyBytes produces the input that decodePublicKey expects, and derSignatureToRaw and
 * rawSignatureToDer undo each other for values that fit 32 bytes, which main exercises in a loop.
 * Caught failures are logged and rethrown as AuthException2.
 */
package com.priretec.fido.auth.crypto;

import com.priretec.fido.auth.model.AuthException2;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.asm.api.dialog.samsungpass.SPassError;
import com.dalleria.oms.asm.database.VersionHolder;

import java.io.IOException;
import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

import org.spongycastle.asn1.ASN1EncodableVector;
import org.spongycastle.asn1.ASN1Integer;
import org.spongycastle.asn1.ASN1ObjectIdentifier;
import org.spongycastle.asn1.ASN1Primitive;
import org.spongycastle.asn1.ASN1Sequence;
import org.spongycastle.asn1.DERBitString;
import org.spongycastle.asn1.DERSequence;
import org.spongycastle.jce.ECNamedCurveTable;
import org.spongycastle.jce.interfaces.ECPublicKey;
import org.spongycastle.jce.provider.BouncyCastleProvider;
import org.spongycastle.jce.spec.ECParameterSpec;
import org.spongycastle.jce.spec.ECPublicKeySpec;
import org.spongycastle.math.ec.ECPoint;

public class EcdsaUtil {
    public static final String CONSTANT_G = "";
    public static final String CONSTANT_N = "";
    private static final String CONSTANT_J = "";

    static {
        // Registers the provider once at class load so that the provider-qualified getInstance
        // calls below can find it; adding a provider that is already installed has no effect.
        Security.addProvider(new BouncyCastleProvider());
    }

    /**
     * Creates a key pair on the curve named through ECNamedCurveTable, using a SecureRandom
     * instance. Any failure, such as an unknown algorithm, provider or curve, is logged and turned
     * into AuthException2, so the method either returns the generated pair or throws.
     */
    protected static KeyPair generateEcKeyPair() throws AuthException2 {
        KeyPair ecKeyPair = null;
        try {
            KeyPairGenerator keyPairGenerator = KeyPairGenerator.getInstance("", "");
            ECParameterSpec ecSpec = ECNamedCurveTable.getParameterSpec("");
            keyPairGenerator.initialize(ecSpec, SecureRandom.getInstance(""));
            ecKeyPair = keyPairGenerator.generateKeyPair();
        } catch (Exception e) {
            OnePassLogger.e("", SPassError.decodeString(""), e.getMessage());
            throw new AuthException2(VersionHolder.mixChars(""));

        }
        return ecKeyPair;
    }


    /**
     * Raw 형식의 서명 값을 ASN.1 DER 형식의 서명 값으로 변환한다.
     *
     * @param p_RawSignature Raw 형식의 서명 값
     * @return DER 형식의 서명 값
     * @throws AuthException2
     */
    public static byte[] rawSignatureToDer(byte[] p_RawSignature) throws AuthException2 {
        // The input must hold at least 64 bytes: the first 32 are r and the next 32 are s, both
        // big-endian. Any bytes after offset 64 are ignored.
        if (p_RawSignature == null || p_RawSignature.length < 64) {
            throw new AuthException2(VersionHolder.mixChars(""));
        }

        byte[] r = new byte[32];
        byte[] s = new byte[32];
        System.arraycopy(p_RawSignature, 0, r, 0, 32);
        System.arraycopy(p_RawSignature, 32, s, 0, 32);

        // Signum 1 reads each half as an unsigned magnitude, so a half starting with 0x80 stays
        // positive; ASN1Integer then prefixes 0x00 in the encoding. For example, an r of 0x80
        // followed by 31 bytes encodes as a 33-byte INTEGER body.
        BigInteger rInt = new BigInteger(1, r);
        BigInteger sInt = new BigInteger(1, s);

        ASN1EncodableVector asn1Vector = new ASN1EncodableVector();
        asn1Vector.add(new ASN1Integer(rInt));
        asn1Vector.add(new ASN1Integer(sInt));
        byte[] derSignature = null;
        try {
            // Encodes SEQUENCE { INTEGER r, INTEGER s } with the encoding name from
            // SPassError.decodeString; an IOException is logged and rethrown as AuthException2.
            DERSequence derSequence = new DERSequence(asn1Vector);
            derSignature = derSequence.getEncoded(SPassError.decodeString(""));
        } catch (IOException e) {
            OnePassLogger.e("", VersionHolder.mixChars(""), e.getMessage());
            throw new AuthException2(SPassError.decodeString(""));
        }
        return derSignature;

    }

    /**
     * Parses PKCS#8-encoded private key bytes through a provider-qualified KeyFactory; malformed
     * bytes or lookup errors become AuthException2.
     */
    public static PrivateKey decodePrivateKey(byte[] encoded) throws AuthException2 {
        PrivateKey privateKey = null;


        try {
            PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(encoded);
            KeyFactory keyFact = KeyFactory.getInstance("", "");
            privateKey = keyFact.generatePrivate(keySpec);
        } catch (Exception e) {
            OnePassLogger.e("", SPassError.decodeString(""), e.getMessage());
            throw new AuthException2(VersionHolder.mixChars(""));
        }
        return privateKey;
    }

    public static PublicKey decodePublicKey(byte[] encoded) throws AuthException2 {
        // The first byte must be 0x04, the SEC1 marker for an uncompressed point (0x04 || X || Y).
        // Null input and compressed points starting with 0x02 or 0x03 are rejected before any
        // parsing.
        if (encoded == null || encoded[0] != 0x04) {
            throw new AuthException2(VersionHolder.mixChars(""));
        }

        KeyFactory keyFact = null;
        try {
            keyFact = KeyFactory.getInstance("", "");
        } catch (Exception e) {
            OnePassLogger.e("", SPassError.decodeString(""), e.getMessage());
            throw new AuthException2(VersionHolder.mixChars(""));
        }
        // The point is decoded against the curve parameters from ECNamedCurveTable, so the bytes
        // must describe a point on that curve. decodePoint sits outside any try block, so its own
        // exceptions reach the caller unwrapped.
        ECParameterSpec ecNamedCurveParameterSpec = ECNamedCurveTable.getParameterSpec("");
        ECPoint p = ecNamedCurveParameterSpec.getCurve().decodePoint(encoded);
        ECPublicKeySpec ecPublicKeySpec = new ECPublicKeySpec(p, ecNamedCurveParameterSpec);
        PublicKey publicKey = null;
        try {
            publicKey = (ECPublicKey) keyFact.generatePublic(ecPublicKeySpec);
        } catch (Exception e) {
            OnePassLogger.e("", SPassError.decodeString(""), e.getMessage());
            throw new AuthException2(VersionHolder.mixChars(""));
        }
        return publicKey;
    }

    /**
     * Walks a DER SubjectPublicKeyInfo of the form SEQUENCE { SEQUENCE { algorithm OID, curve OID
     * }, BIT STRING }. It checks both identifiers against fixed expected strings and returns the
     * bit string contents, which for an EC key is the encoded point that decodePublicKey accepts.
     */
    public static byte[] extractPublicKeyBytes(byte[] encoded) throws AuthException2 {
        ASN1Sequence pubKeyInfo = null;
        try {
            // A top-level element that is not a SEQUENCE fails this cast inside the try, so it is
            // reported the same way as unparsable bytes.
            pubKeyInfo = (ASN1Sequence) ASN1Primitive.fromByteArray(encoded);
        } catch (Exception e) {
            OnePassLogger.e("", SPassError.decodeString(""), e.getMessage());
            throw new AuthException2(VersionHolder.mixChars(""));
        }
        // Element 0 must be the AlgorithmIdentifier sequence and element 1 the key bit string; any
        // other layout is rejected before the identifiers are read.
        if (!(pubKeyInfo.getObjectAt(0) instanceof ASN1Sequence) || !(pubKeyInfo.getObjectAt(1) instanceof DERBitString)) {
            throw new AuthException2(VersionHolder.mixChars(""));
        }
        ASN1Sequence pubKeyAlgorithmSeq = (ASN1Sequence) pubKeyInfo.getObjectAt(0);

        if (!(pubKeyAlgorithmSeq.getObjectAt(0) instanceof ASN1ObjectIdentifier)) {
            throw new AuthException2(SPassError.decodeString(""));
        }

        if (!((ASN1ObjectIdentifier) pubKeyAlgorithmSeq.getObjectAt(0)).toString().equals("")) {
            throw new AuthException2(SPassError.decodeString(""));
        }

        // curve_id
        if (!((ASN1ObjectIdentifier) pubKeyAlgorithmSeq.getObjectAt(1)).toString().equals("")) {
            throw new AuthException2(VersionHolder.mixChars(""));
        }

        // getBytes returns the bit string's content bytes without the unused-bits count, so the
        // first returned byte is the point format marker.
        byte[] uncompressedPubKey = ((DERBitString) pubKeyInfo.getObjectAt(1)).getBytes();
        return uncompressedPubKey;
    }


    /**
     * DER 형식의 서명 값을 Raw 형식의 서명 값으로 변환한다.<br>
     * DER 포멧의 ASN.1 시퀀스에서 두개의 서명값 (r, s)을 디코딩 해서 32바이트 고정 길이 어레이로 연접한다.
     *
     * @param p_DerSignature DER 형식의 서명 값
     * @return Raw 형식의 서명 값
     * @throws AuthException2
     */
    public static byte[] derSignatureToRaw(byte[] p_DerSignature) throws AuthException2 {

        // Parses the DER input and reads r and s as the first two elements of the sequence; input
        // that is not a SEQUENCE is caught, logged and rethrown as AuthException2.
        ASN1Sequence asn1Sequence = null;
        try {
            asn1Sequence = (ASN1Sequence) ASN1Primitive.fromByteArray(p_DerSignature);
        } catch (Exception e) {
            OnePassLogger.e("", SPassError.decodeString(""), e.getMessage());
            throw new AuthException2(VersionHolder.mixChars(""));
        }

        BigInteger R = ASN1Integer.getInstance(asn1Sequence.getObjectAt(0)).getValue();
        BigInteger S = ASN1Integer.getInstance(asn1Sequence.getObjectAt(1)).getValue();

        // toByteArray gives the minimal two's-complement form. A 32-byte value with its top bit
        // set therefore comes out as 33 bytes with a leading 0x00, and a small value can be
        // shorter than 32 bytes.
        byte[] r = R.toByteArray();
        byte[] s = S.toByteArray();

        // The result starts zero-filled, with r right-aligned in bytes 0..31 and s in bytes
        // 32..63, so any unused leading positions stay 0.
        byte[] pureRS = new byte[64];

        // A value longer than 33 bytes cannot fit in 32 bytes even after its sign byte is dropped,
        // so it is rejected.
        if (r.length > 33 || s.length > 33) {
            throw new AuthException2(SPassError.decodeString(""));
        }

        // 각 값을 32바이트 영역의 오른쪽에 맞춰 복사한다.
        // 맨 앞에 부호용 0 바이트가 붙어 있으면 그 바이트를 제외하고 복사한다.
        // Case1. 소스의 사이즈가 33일 경우는 앞의 0을 스킵하고 32바이트를 복사한다.
        // Case2. 소스의 사이즈가 32 이하이고 앞에 0이 없으면 그대로 복사하면 된다.
        if (r[0] == (byte) 0x00) {
            // For example, a 33-byte r starting with 0x00 copies 32 bytes from index 1 to offset
            // 32 - 32 = 0.
            System.arraycopy(r, 1, pureRS, 32 - (r.length - 1), r.length - 1);
        } else {
            // For example, a 31-byte r without a sign byte is copied to offset 32 - 31 = 1,
            // leaving pureRS[0] as zero.
            System.arraycopy(r, 0, pureRS, 32 - r.length, r.length);
        }

        // s follows the same rules with offsets measured from 64; for example, a 30-byte s without
        // a sign byte lands at offset 34.
        if (s[0] == 0) {
            System.arraycopy(s, 1, pureRS, 64 - (s.length - 1), s.length - 1);
        } else {
            System.arraycopy(s, 0, pureRS, 64 - s.length, s.length);
        }

        return pureRS;
    }


    /**
     * Runs a round-trip check 1000 times. Each pass generates a key, signs a fixed message,
     * converts the signature to raw form and back, rebuilds the public key from its encoding and
     * verifies. The two lengths are printed whenever verification fails, and a final line is
     * printed after the loop.
     */
    public static void main(String[] args) throws Exception {
        for (int i = 0; i < 1000; i++) {
            KeyPair ecKeyPair = EcdsaUtil.generateEcKeyPair();

            // 원본 메시지에 대한 서명 값 생성
            byte[] rawSignature = EcdsaUtil.sign(VersionHolder.mixChars("").getBytes(SPassError.decodeString("")), ecKeyPair.getPrivate());

            // sign's output is passed to derSignatureToRaw, so here it is parsed as a DER sequence
            // before being rebuilt by rawSignatureToDer.
            byte[] derSignature = derSignatureToRaw(rawSignature);
            derSignature = rawSignatureToDer(derSignature);

            // Chains getEncoded, extractPublicKeyBytes and decodePublicKey, so a passing
            // verification also confirms the SubjectPublicKeyInfo parsing and the point decoding.
            PublicKey publicKey = decodePublicKey(extractPublicKeyBytes(ecKeyPair.getPublic().getEncoded()));

            if (!verify(VersionHolder.mixChars("").getBytes(SPassError.decodeString("")), derSignature, publicKey)) {
                System.out.println(VersionHolder.mixChars("") + rawSignature.length
                        + SPassError.decodeString("") + derSignature.length);
            }
        }
        System.out.println(VersionHolder.mixChars(""));
    }

    /**
     * Signs the given bytes with a provider-qualified Signature. The argument goes to update
     * unchanged, so any hashing is whatever the selected algorithm itself performs, and the
     * returned bytes are in that algorithm's output format.
     */
    public static byte[] sign(byte[] sourceHash, PrivateKey privateKey) throws AuthException2 {
        byte[] rawSignature = null;
        try {
            Signature signature = Signature.getInstance("", "");
            signature.initSign(privateKey);
            signature.update(sourceHash);
            rawSignature = signature.sign();
        } catch (Exception e) {
            OnePassLogger.e("", SPassError.decodeString(""), e.getMessage());
            throw new AuthException2(VersionHolder.mixChars(""));
        }
        return rawSignature;
    }

    /**
     * Returns false for a signature that does not match. It throws AuthException2 when the lookup,
     * key initialization or verification call raises an exception, so callers must handle both
     * outcomes.
     */
    public static boolean verify(byte[] sourceData, byte[] signature, PublicKey publicKey) throws AuthException2 {
        boolean isvalid = false;
        try {
            Signature sigVerify = Signature.getInstance("", "");
            sigVerify.initVerify(publicKey);
            sigVerify.update(sourceData);
            isvalid = sigVerify.verify(signature);
        } catch (Exception e) {
            OnePassLogger.e("", SPassError.decodeString(""), e.getMessage());
            throw new AuthException2(VersionHolder.mixChars(""));
        }
        return isvalid;
    }
}
