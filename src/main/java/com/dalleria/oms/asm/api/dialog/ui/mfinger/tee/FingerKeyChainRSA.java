/*
 * Creates and uses RSA signing key pairs in a platform keystore, one key pair per alias that
 * AliasEncoder derives from a caller's hash, with every key requiring user authentication.
 * createKey generates the pair, getPrivateKey and getPublicKey look it up, readyToSign prepares
 * the shared Signature field with the private key, and Sign feeds data into that same Signature,
 * so a successful readyToSign must come before Sign. getInstance returns one lazily created
 * instance, whose keystore, generator, signature, validity and last-hash fields are overwritten by
 * later calls. Lookups and signing setup change the process-wide JCA provider list and add a
 * Bouncy Castle provider again in their finally blocks.
 */
package com.dalleria.oms.asm.api.dialog.ui.mfinger.tee;

import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;

import com.priretec.fido.client.exception.ASMException;
import com.dalleria.common.logger.OnePassLogger;
import com.dalleria.oms.asm.util.AsmStringDecoder;
import com.dalleria.oms.auth.utility.crypto.AliasEncoder;
import com.dalleria.oms.auth.util.AuthStringDecoder;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.Security;
import java.security.Signature;
import java.security.SignatureException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.spec.RSAKeyGenParameterSpec;

import org.spongycastle.jce.provider.BouncyCastleProvider;

public class FingerKeyChainRSA implements TEE {
    /**
     * Holds the hash given to createKey after a key pair is generated, or to readyToSign after its
     * first initSign attempt succeeds; the retry path in readyToSign leaves it unchanged.
     */
    private byte[] mLastKey;

    private final static String CLASS_NAME = "FingerKeyChainRSA";

    private KeyStore mKeyStore;
    private KeyPairGenerator mKeyGenerator;
    private Signature mSignature;
	/**
	 * Is 0 until a setter or getInstance(int) assigns it, and createKey passes it unchanged to
	 * whichever authentication setter the SDK level selects.
	 */
	private int validityDurationSeconds;

	/**
	 * Shared instance for getInstance; it stays null until the first call, and the public
	 * constructor can still build separate instances.
	 */
	static FingerKeyChainRSA mKeyChain = null;

    /**
     * Assigns the duration on the shared instance, so every holder of that instance uses the
     * newest value in its next createKey; key pairs already generated keep the value they were
     * built with.
     */
    public static FingerKeyChainRSA getInstance(int validityDurationSeconds) {
		OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AuthStringDecoder.decode(""));
    	FingerKeyChainRSA keyChain = getInstance();
    	keyChain.setValidityDurationSeconds(validityDurationSeconds);
    	return keyChain;
	}

	public static FingerKeyChainRSA getInstance() {
		OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AuthStringDecoder.decode(""));
		if(null == mKeyChain) {
			mKeyChain = new FingerKeyChainRSA();
		}
		OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AuthStringDecoder.decode(""));
		return mKeyChain;
	}

    /**
     * Failures are only logged, so mKeyStore or mKeyGenerator can remain null. createKey fetches
     * both again itself, but removeKey uses whatever keystore was assigned last.
     */
    public FingerKeyChainRSA() {
		OnePassLogger.d(CLASS_NAME, "FingerKeyChainRSA", AsmStringDecoder.decode("") );

    	try {
			mKeyStore = KeyStore.getInstance(AuthStringDecoder.decode(""));
			mKeyStore.load(null);
			mKeyGenerator = KeyPairGenerator.getInstance("RSA", AsmStringDecoder.decode(""));
		} catch (KeyStoreException e) {
			OnePassLogger.e(CLASS_NAME, "FingerKeyChainRSA", AuthStringDecoder.decode("") + e.toString());
		} catch (NoSuchAlgorithmException e) {
			OnePassLogger.e(CLASS_NAME, "FingerKeyChainRSA", AsmStringDecoder.decode("") + e.toString());
		} catch (NoSuchProviderException e) {
			OnePassLogger.e(CLASS_NAME, "FingerKeyChainRSA", AuthStringDecoder.decode("") + e.toString());
		} catch (CertificateException e) {
			OnePassLogger.e(CLASS_NAME, "FingerKeyChainRSA", AsmStringDecoder.decode("") + e.toString());
		} catch (IOException e) {
			OnePassLogger.e(CLASS_NAME, "FingerKeyChainRSA", AuthStringDecoder.decode("") + e.toString());
		}
		OnePassLogger.d(CLASS_NAME, "FingerKeyChainRSA", AsmStringDecoder.decode(""));
    }

    /**
     * Fetches the keystore and generator again, then builds a signing-only spec for a 2048-bit key
     * with public exponent F4 (65537) that requires user authentication. NoSuchAlgorithm,
     * InvalidAlgorithmParameter, Certificate and IO failures are rethrown as an unchecked
     * RuntimeException. Keystore, provider and any other exceptions are logged and then reported
     * as ASMException 244. Only a successful generation returns normally.
     */
    @Override
    public void createKey(byte[] hash) throws ASMException {
		OnePassLogger.d(CLASS_NAME, AuthStringDecoder.decode(""), AsmStringDecoder.decode(""));
    	String alias;
    	try {
			alias = AliasEncoder.encode(hash);
            mKeyStore = KeyStore.getInstance(AuthStringDecoder.decode(""));
            mKeyStore.load(null);
            mKeyGenerator = KeyPairGenerator.getInstance("RSA", AsmStringDecoder.decode(""));

			KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(alias, KeyProperties.PURPOSE_SIGN)
					.setUserAuthenticationRequired(true)
                    .setDigests(KeyProperties.DIGEST_SHA256, AuthStringDecoder.decode(""))
                    .setSignaturePaddings(AsmStringDecoder.decode(""))
                    .setAlgorithmParameterSpec(new RSAKeyGenParameterSpec(2048,
                            RSAKeyGenParameterSpec.F4));
			// setUserAuthenticationParameters exists only from Android R on, and there it also
			// limits authentication to strong biometrics. Older releases get only the duration
			// setter.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
				builder.setUserAuthenticationParameters(validityDurationSeconds,
						KeyProperties.AUTH_BIOMETRIC_STRONG);
			} else {
				builder.setUserAuthenticationValidityDurationSeconds(validityDurationSeconds);
			}
			// When a new biometric is enrolled, the key becomes permanently invalid. readyToSign
			// then sees KeyPermanentlyInvalidatedException and reports it as code 247.
			builder.setInvalidatedByBiometricEnrollment(true);
            mKeyGenerator.initialize(builder.build());
            mKeyGenerator.generateKeyPair();
			// Stored only after generateKeyPair returns, so a failed generation leaves the
			// previous hash in place.
			this.mLastKey = hash;
			OnePassLogger.d(CLASS_NAME, AuthStringDecoder.decode(""), AsmStringDecoder.decode(""));
			return;
        } catch (NoSuchAlgorithmException | InvalidAlgorithmParameterException | CertificateException | IOException e) {
			OnePassLogger.e(CLASS_NAME, AuthStringDecoder.decode(""), AsmStringDecoder.decode("") + e.getMessage());
            throw new RuntimeException(e);
        } catch (KeyStoreException e) {
			OnePassLogger.e(CLASS_NAME, AuthStringDecoder.decode(""), AsmStringDecoder.decode("") + e.getMessage());
        } catch (NoSuchProviderException e) {
			OnePassLogger.e(CLASS_NAME, AuthStringDecoder.decode(""), AsmStringDecoder.decode("") + e.getMessage());
        } catch (Exception e) {
			OnePassLogger.e(CLASS_NAME, AuthStringDecoder.decode(""), AsmStringDecoder.decode("") + e.getMessage());
        }
		// Reached only after one of the catches that log without rethrowing.
		throw new ASMException(244, AuthStringDecoder.decode(""));
    }

    /**
     * Returns the key, or null if the alias has no entry or if the generic catch ran, for example
     * on a ClassCastException when the entry is not a private-key entry. Keystore, certificate, IO
     * and algorithm failures become code 250, and an unrecoverable key becomes code 249. The
     * finally block runs on every exit, including the early return.
     */
    @Override
    public PrivateKey getPrivateKey(byte[] hash) throws ASMException {
    	OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AuthStringDecoder.decode(""));
    	try {
			Security.removeProvider("");
			mKeyStore = KeyStore.getInstance(AsmStringDecoder.decode(""));

    		PrivateKey key = null;
    		String alias = null;
    		alias = AliasEncoder.encode(hash);
        	mKeyStore.load(null);
        	// From Android P on, the key is read directly with getKey, which gives null for an
        	// unknown alias. Older releases unwrap a PrivateKeyEntry instead.
        	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
        		key = ((PrivateKey)mKeyStore.getKey(alias, null));
        	}else{
        		KeyStore.Entry keyEntry = mKeyStore.getEntry(alias, null); // unique alias
        		if(null == keyEntry) {
					OnePassLogger.w(CLASS_NAME, AuthStringDecoder.decode(""), AsmStringDecoder.decode(""));
					OnePassLogger.d(CLASS_NAME, AuthStringDecoder.decode(""), AsmStringDecoder.decode(""));
					return null;
				}
        		key = ((KeyStore.PrivateKeyEntry)keyEntry).getPrivateKey();
        	}
			OnePassLogger.d(CLASS_NAME, AuthStringDecoder.decode(""), AsmStringDecoder.decode(""));
			return key;
		} catch (KeyStoreException | CertificateException | IOException | NoSuchAlgorithmException e1) {
			OnePassLogger.e(CLASS_NAME, AuthStringDecoder.decode(""), AsmStringDecoder.decode("")+e1.getMessage());
			OnePassLogger.d(CLASS_NAME, AuthStringDecoder.decode(""), AsmStringDecoder.decode(""));
			throw new ASMException(250, e1.toString());
		} catch (UnrecoverableKeyException e1) {
			OnePassLogger.e(CLASS_NAME, AuthStringDecoder.decode(""), AsmStringDecoder.decode("")+e1.getMessage());
			OnePassLogger.d(CLASS_NAME, AuthStringDecoder.decode(""), AsmStringDecoder.decode(""));
			throw new ASMException(249, e1.toString());
		} catch (Exception e1) {
			OnePassLogger.e(CLASS_NAME, AuthStringDecoder.decode(""), AsmStringDecoder.decode("")+e1.getMessage());
			OnePassLogger.d(CLASS_NAME, AuthStringDecoder.decode(""), AsmStringDecoder.decode(""));
		} finally {
			// addProvider makes no change when a provider with the same name is already installed,
			// so repeated calls do not add duplicates.
			Security.addProvider(new BouncyCastleProvider());
		}
		return null;
	}

	/**
	 * Takes the public key from the certificate that the keystore stores with the pair. Every
	 * failure returns null instead of throwing; on P and later a missing alias makes
	 * getCertificate return null, and the resulting NullPointerException reaches the generic
	 * catch.
	 */
	@Override
	public PublicKey getPublicKey(byte[] hash) {
		OnePassLogger.d(CLASS_NAME, AuthStringDecoder.decode(""), AsmStringDecoder.decode(""));

		try {
			Security.removeProvider("");
			mKeyStore = KeyStore.getInstance(AuthStringDecoder.decode(""));

			PublicKey key = null;
			String alias = null;

			alias = AliasEncoder.encode(hash);

        	mKeyStore.load(null);
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P){
				key =  mKeyStore.getCertificate(alias).getPublicKey();
			}else{
				KeyStore.Entry keyEntry = mKeyStore.getEntry(alias, null);
				if(null == keyEntry) {
					OnePassLogger.w(CLASS_NAME, AsmStringDecoder.decode(""), AuthStringDecoder.decode(""));
					OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AuthStringDecoder.decode(""));
					return null;
				}
				key = ((KeyStore.PrivateKeyEntry) keyEntry).getCertificate().getPublicKey();
			}
			OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AuthStringDecoder.decode(""));
			return key;
		} catch (KeyStoreException | CertificateException | UnrecoverableKeyException | IOException | NoSuchAlgorithmException e1) {
			OnePassLogger.e(CLASS_NAME, AsmStringDecoder.decode(""), AuthStringDecoder.decode("")+e1.getMessage());
			OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AuthStringDecoder.decode(""));
		} catch (Exception e1) {
			OnePassLogger.e(CLASS_NAME, AsmStringDecoder.decode(""), AuthStringDecoder.decode("")+e1.getMessage());
			OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AuthStringDecoder.decode(""));
		} finally {
			Security.addProvider(new BouncyCastleProvider());
		}
		return null;
	}

	/**
	 * Any ASMException from getPrivateKey passes straight through, and a null key becomes code
	 * 248. If the first initSign attempt fails with NoSuchAlgorithm or InvalidKey, the named
	 * provider is moved to the front and the attempt is retried. A failed retry reaches the outer
	 * catches, which report code 245 or 246 with a listing of all installed providers.
	 */
	@Override
    public void readyToSign(byte[] hash) throws ASMException {
    	PrivateKey key = null;

    	OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AuthStringDecoder.decode(""));
    	key = getPrivateKey(hash);

    	if(null==key) { // If no key
			OnePassLogger.w(CLASS_NAME, AsmStringDecoder.decode(""), AuthStringDecoder.decode(""));
	    	OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AuthStringDecoder.decode(""));
	    	throw new ASMException(248, AsmStringDecoder.decode(""));
    	}

		// Stays -1 while no provider has been moved; the finally block restores the position only
		// when this value is greater than 0.
		int removeProviderPosition = -1;
    	try {
   			try {
				Security.removeProvider("");
				mSignature = Signature.getInstance("");
				mSignature.initSign(key);
				mLastKey = hash;
    		} catch (KeyPermanentlyInvalidatedException e) {
				OnePassLogger.e(CLASS_NAME, AuthStringDecoder.decode(""), AsmStringDecoder.decode("")+e.toString());
	    		OnePassLogger.d(CLASS_NAME, AuthStringDecoder.decode(""), AsmStringDecoder.decode(""));
				throw new ASMException(247, e.toString());
			} catch (NoSuchAlgorithmException | InvalidKeyException e) {
    			// Receives the provider's former 1-based position, or 0 when the provider is
    			// absent, in which case nothing is moved. Example: a provider at index 3 gives 4,
    			// is moved to position 1 for the retry, and the finally block moves it back to 4.
    			removeProviderPosition = changeProviderPosition(AuthStringDecoder.decode(""), 1);
				// retry with the provider moved to the front
				mSignature = Signature.getInstance("");
				mSignature.initSign(key);
    		}
			OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AuthStringDecoder.decode(""));
	    	return;
    	} catch (KeyPermanentlyInvalidatedException e) {
			OnePassLogger.e(CLASS_NAME, AuthStringDecoder.decode(""), AsmStringDecoder.decode("")+e.toString());
			OnePassLogger.d(CLASS_NAME, AuthStringDecoder.decode(""), AsmStringDecoder.decode(""));
			throw new ASMException(247, e.toString());
    	} catch (NoSuchAlgorithmException e) {
			OnePassLogger.e(CLASS_NAME, AuthStringDecoder.decode(""), AsmStringDecoder.decode("")+e.toString());
    		String alarm = e.toString()+AuthStringDecoder.decode("");
    		// Builds the exception text from the provider list, one entry per index, with a
    		// separator between entries but none after the last one.
    		for(int i=0; i<Security.getProviders().length; i++) {
				OnePassLogger.i(CLASS_NAME, AsmStringDecoder.decode(""), AuthStringDecoder.decode("")+i+AsmStringDecoder.decode("")+Security.getProviders()[i].toString());
    			alarm += AuthStringDecoder.decode("")+i+AsmStringDecoder.decode("")+Security.getProviders()[i].toString();
    			if(i != Security.getProviders().length-1) {
    				alarm += AuthStringDecoder.decode("");
    			}
    		}
	    	OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AuthStringDecoder.decode(""));
    		throw new ASMException(245, alarm);
    	} catch (InvalidKeyException e) {
			OnePassLogger.e(CLASS_NAME, AsmStringDecoder.decode(""), AuthStringDecoder.decode("")+e.toString());
    		String alarm = e.toString()+AsmStringDecoder.decode("");
    		for(int i=0; i<Security.getProviders().length; i++) {
				OnePassLogger.i(CLASS_NAME, AuthStringDecoder.decode(""), AsmStringDecoder.decode("")+i+AuthStringDecoder.decode("")+Security.getProviders()[i].toString());
    			alarm += AsmStringDecoder.decode("")+i+AuthStringDecoder.decode("")+Security.getProviders()[i].toString();
    			if(i != Security.getProviders().length-1) {
    				alarm += AsmStringDecoder.decode("");
    			}
    		}
	    	OnePassLogger.d(CLASS_NAME, AuthStringDecoder.decode(""), AsmStringDecoder.decode(""));
    		throw new ASMException(246, alarm);
    	}	finally {
			// The moved provider is put back first, and the Bouncy Castle provider is added again
			// afterwards, on success and on every failure path.
			if(removeProviderPosition > 0) {
    			changeProviderPosition(AuthStringDecoder.decode(""), removeProviderPosition);
    		}
    		Security.addProvider(new BouncyCastleProvider());
    	}
    }

    /**
     * Uses the Signature prepared by the most recent readyToSign, so mSignature is null if no
     * readyToSign call has succeeded yet. After sign(), the JCA Signature returns to its
     * post-initSign state for the same key.
     */
    @Override
    public byte[] Sign(byte[] data) throws ASMException {
    	byte[] sign = null;
    	OnePassLogger.d(CLASS_NAME, AuthStringDecoder.decode(""), AsmStringDecoder.decode(""));

		try {
    		mSignature.update(data);
        	sign = mSignature.sign();
		} catch (SignatureException e) {
			OnePassLogger.e(CLASS_NAME, AuthStringDecoder.decode(""), AsmStringDecoder.decode("")+e.toString());
			// Only API level 26 exactly gets code 253; every other level gets 238.
			if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O)
			{
				OnePassLogger.i(CLASS_NAME, AuthStringDecoder.decode(""), AsmStringDecoder.decode(""));
				throw new ASMException(253, e.toString());
			}
			else{
				throw new ASMException(238, e.toString());
			}
		}

		if(null==sign) {
			throw new ASMException(238, AuthStringDecoder.decode(""));
		}

		OnePassLogger.printHex(AsmStringDecoder.decode(""), sign);
		OnePassLogger.d(CLASS_NAME, AuthStringDecoder.decode(""), AsmStringDecoder.decode(""));
		return sign;
    }

    /**
     * Deletes the entry for the alias derived from the hash, using the keystore that was assigned
     * last. Failures are only logged, so callers cannot tell whether the deletion happened.
     */
    @Override
    public void removeKey(byte[] hash) {
    	OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AuthStringDecoder.decode(""));
    	String alias;
    	try {
			mKeyStore.load(null);
			alias = AliasEncoder.encode(hash);
			mKeyStore.deleteEntry(alias);
		} catch (NoSuchAlgorithmException e) {
			OnePassLogger.e(CLASS_NAME, AsmStringDecoder.decode(""), AuthStringDecoder.decode("")+e.toString());
		} catch (CertificateException e) {
			OnePassLogger.e(CLASS_NAME, AsmStringDecoder.decode(""), AuthStringDecoder.decode("")+e.toString());
		} catch (IOException e) {
			OnePassLogger.e(CLASS_NAME, AsmStringDecoder.decode(""), AuthStringDecoder.decode("")+e.toString());
		} catch (KeyStoreException e) {
			OnePassLogger.e(CLASS_NAME, AsmStringDecoder.decode(""), AuthStringDecoder.decode("")+e.toString());
		}
    	OnePassLogger.d(CLASS_NAME, AsmStringDecoder.decode(""), AuthStringDecoder.decode(""));
    }

	// Returns the previous position(original)
	private int changeProviderPosition(String targetProvider, int position) {
		OnePassLogger.d(CLASS_NAME, AuthStringDecoder.decode(""), AsmStringDecoder.decode(""));
		int originalPosition = 0;
		// A non-positive target position is returned unchanged without scanning the list, and the
		// caller treats such a value as nothing moved.
		if(position <= 0) return position;

		OnePassLogger.i(CLASS_NAME, AuthStringDecoder.decode(""), AsmStringDecoder.decode(""));
		// Scans the whole list and stores index + 1, so the result is 1-based. If several names
		// match, ignoring case, the last match wins.
		for(int i=0; i<Security.getProviders().length; i++) {
			OnePassLogger.i(CLASS_NAME, AuthStringDecoder.decode(""), AsmStringDecoder.decode("")+i+AuthStringDecoder.decode("")+Security.getProviders()[i].toString());
			if(Security.getProviders()[i].getName().equalsIgnoreCase(targetProvider)) {
				originalPosition = i+1;
			}
		}

		// Returns 0 when no installed provider has that name, so the list stays unchanged.
		if(originalPosition <= 0) {
			return originalPosition;
		}

		// move the provider to the requested position
		Provider remoedProvier = Security.getProvider(targetProvider);
		// The provider must be removed first because insertProviderAt does not add a provider that
		// is still installed. Positions are 1-based, so position 1 puts it first in preference
		// order.
		Security.removeProvider(targetProvider);
		Security.insertProviderAt(remoedProvier, position);
		OnePassLogger.i(CLASS_NAME, AsmStringDecoder.decode(""), AuthStringDecoder.decode(""));
		for(int i=0; i<Security.getProviders().length; i++) {
			OnePassLogger.i(CLASS_NAME, AsmStringDecoder.decode(""), AuthStringDecoder.decode("")+i+AsmStringDecoder.decode("")+Security.getProviders()[i].toString());
		}
		OnePassLogger.i(CLASS_NAME, AuthStringDecoder.decode(""), AsmStringDecoder.decode(""));

		return originalPosition;
	}

	/**
	 * Returns the keystore assigned by whichever call ran last, possibly null if the constructor
	 * failed and nothing has assigned it since.
	 */
	public KeyStore getKeyStore() {
        return mKeyStore;
    }

    @Override
    public byte[] getLastKey() {
        return mLastKey;
    }

    /**
     * Exposes the same Signature object that readyToSign initializes and Sign updates, so any use
     * outside this class shares that state.
     */
    public Signature getSignature() {
        return mSignature;
    }

	/**
	 * Affects only key pairs generated by later createKey calls.
	 */
	public void setValidityDurationSeconds(int validityDurationSeconds) {
		this.validityDurationSeconds = validityDurationSeconds;
	}
}
