package com.priretec.fido.uaf.util;

import com.priretec.fido.uaf.auth.crypto.SignatureVerifier;
import com.priretec.fido.uaf.protocol.AttestationCertificateChain;
import com.dalleria.common.logger.OnePassLogger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * RSA 인증서 처리를 위한 유틸리티 클래스
 *
 */
public class ETRICertificate {

	private static final String CLASS_NAME = "ETRICertificate";
	
	/**
	 * generateRsaKeyPair
	 * 
	 * RSA 2048 비트 키 쌍을 생성한다
	 * 
	 * @return 생성된 키 쌍, 실패 시 null
	 */
	public static KeyPair generateRsaKeyPair() {
		
		final String ALG_RSA = "RSA";
		final String ALG_RANDOM = "";
		final int CERT_MODULUS_BITS = 2048;
		
		try {
			SecureRandom sr = SecureRandom.getInstance(ALG_RANDOM);
			
			KeyPairGenerator generator;
			
			generator = KeyPairGenerator.getInstance(ALG_RSA);
			generator.initialize(CERT_MODULUS_BITS, sr);
			
			return generator.generateKeyPair();
		}
		catch (NoSuchAlgorithmException e) {
			OnePassLogger.d(CLASS_NAME, SignatureVerifier.decodeString(""), e.getMessage());
		}
		
		return null;
	}

	/**
	 * readFile
	 * 
	 * 파일을 읽어서 반환한다
	 * 
	 * @param filePath 파일 경로
	 * @return 파일 내용 바이트 데이터, 실패 시 null
	 */
	public static byte[] readFile(String filePath) {
		
		final int BUFFER_SIZE = 512;
		
		try {
			FileInputStream fs = new FileInputStream(filePath);
			
			byte[] data;
			int bytesRead;
			ByteArrayOutputStream bs = new ByteArrayOutputStream();
			
			byte[] buf = new byte[BUFFER_SIZE];
			while((bytesRead = fs.read(buf)) != -1) {
				bs.write(buf, 0, bytesRead);
			}
			fs.close();
			
			data = bs.toByteArray();
			return data;
		}
		catch (FileNotFoundException e1) {
			OnePassLogger.d(CLASS_NAME, AttestationCertificateChain.decodeString(""), e1.getMessage());
		}
		catch (IOException e3) {
			OnePassLogger.d(CLASS_NAME, SignatureVerifier.decodeString(""), e3.getMessage());
		}
		
		return null;
	}

	/**
	 * writeFile
	 * 
	 * 파일에 내용을 작성한다
	 * 
	 * @param data 내용 바이트 데이터
	 * @param filePath 파일 경로
	 * @return 성공 시 true, 오류 시 false
	 */
	public static boolean writeFile(byte[] data, String filePath) {
		
		FileOutputStream fs = null;
		
		try {
			File file = new File(filePath);
			fs = new FileOutputStream(file);
			fs.write(data);
			
		}
		catch (IOException e) {
			return false;
		}
		finally {
			if (fs != null)
				try {
					fs.close();
				}
				catch (IOException e3) {
				}
		}
		
		return true;
	}

}
