package com.bradevan.mobile.android.util;

import android.util.Log;

import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Builds 23-character trace keys: a 17-digit local timestamp followed either by the 2-digit server
 * id and a 4-digit counter, or by two 3-digit random numbers.
 */
public final class TraceKeyGenerator {

	private String serverId = ""; //서버 번호.
	public String traceKey = ""; // Tracking Key
	int counter = 0; // 트레이스 키의 시퀀셜 값
	int maxCounter = 9999; // 트레이스 키의 시퀀셜 최대 값
	private final Object lock = new Object(); // 트레이스 키의 동기화 객체

	/**
	 * Generator가 사용하는 'Server ID'는 2자리의 값이다.
	 * 기본값으로 '01'로 지정된다.
	 */
	public TraceKeyGenerator() {
		serverId = "01";
	}

	private TraceKeyGenerator(byte check) {
		try {
			serverId = String.format("%02d", serverId);
		} catch (Exception ex) {
			Log.e("TraceKey", "!! Server name error !!", ex.fillInStackTrace());
			serverId = "01";
		}
	}

	/**
	 * thread-safe 하게 시퀀셜 값을 1 증가 시킨다.
	 */
	private void advanceCounter() {
		synchronized(lock) { // 트레이스 키 생성시 시퀀셜 값의 정합성을 위해 동기화 블록을 둔다.
			// The counter runs from 1 to 9999 and then wraps back to 1; it never yields 0.
			if (counter < maxCounter) {
				counter++; // 최대값보다 작으면 1증가 시킴
			} else {
				counter = 1; // 최대값과 같거나 크면 1로 되돌림.
			}
		}
	}

	/**
	 * thread-safe 하게 시퀀셜 값을 1 증가 시킨 후 4자리 문자열로 반환한다.
	 */
	private String nextCounterString() {
		String value = "";

		synchronized(lock) {
			if (counter < maxCounter) {
				counter++;
			} else {
				counter = 1;
			}
		}

		// Zero-pads to four digits, so 7 becomes "0007".
		value = String.format("%04d", counter); // 4자리 문자열 값의 생성

		return value;
	}

	/**
	 * 17자리의 현재의 값을 문자열로 반환한다.(yyyyMMddHHmmssSSS)
	 */
	public static String currentTimestamp() {
		Date date = new Date();
		// A new SimpleDateFormat is made on each call because instances are not thread-safe. It
		// uses the default time zone.
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmssSSS");
		return df.format(date);
	}

	public static int randomThreeDigits() {
		SecureRandom random = new SecureRandom();
		return random.nextInt(1000);
	}

	/**
	 * 2자리의 serverId를 초기화함
	 */
	private void formatServerId()
	{
		try {
			serverId = String.format("%02d", serverId);
		} catch (Exception ex) {
			Log.e("TraceKey", "!! Server name error !!", ex.fillInStackTrace());

			serverId = "01";
		}
	}

	/**
	 * 17자리의 시간값, 2자리의 서버아이디, 4자리의 시퀀셜 값을 결합해 23자리의 트레이스 키를 형성
	 */
	private String buildSequentialKey() {
		traceKey = currentTimestamp() + serverId + nextCounterString();
		return traceKey;
	}

	/**
	 * 17자리의 시간값과 3자리의 난수값 두개를 더해서 23자리의 트레이스키를 생성
	 */
	private String buildRandomKey() {
		// "000" pads each random value (0-999) to three digits, e.g. 5 becomes "005", which keeps
		// the key at 23 characters.
		DecimalFormat df = new DecimalFormat("000");
		String value1 = df.format(randomThreeDigits());
		String value2 = df.format(randomThreeDigits());
		traceKey = currentTimestamp() + value1 + value2;
		return traceKey;
	}

	/**
	 * 현재 2자리의 서버 아이디를 반환
	 */
	private String getServerId() {
		return serverId;
	}

	/**
	 * 최종 23자리의 트레이스키를 반환
	 */
	private String getTraceKey() {
		return traceKey;
	}
}
