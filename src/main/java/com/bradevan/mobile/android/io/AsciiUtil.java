/*
 * Abstract holder of small ASCII and integer helpers; toPrintableChar is the only public helper,
 * while the others are private and an instance tag prefixes log lines.
 */
package com.bradevan.mobile.android.io;

public abstract class AsciiUtil {
    private String tag = "";
    public final static int MAX_INT_VALUE = 0x7fffffff;     // 2147483647
    public final static long MAX_LONG_VALUE = 0x7fffffffffffffffL;

	private static int parseInt(String n) {
		return parseIntOrDefault(n, 0);
	}

	/**
	 * Returns defaultValue for null or unparsable input, printing the stack trace, e.g. "12a"
	 * gives defaultValue.
	 */
	private static int parseIntOrDefault(String n, int defaultValue) {
		int value = defaultValue;
		if (n != null) {
			try {
				value = Integer.parseInt(n);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return value;
	}

	private void log(String n) {
		System.out.println("[" + this.getTag() + "] " + n);
	}

	private static void logException(Exception e) {
		e.printStackTrace();
	}

	private static void logStackTrace(Exception e) {
		e.printStackTrace();
	}

    // bytes outside printable ASCII become '.'
    public static char toPrintableChar(byte b){
        // Since byte is signed, values 0x80–0xff are negative and also map to '.'; e.g. 0x41 gives
        // 'A'.
        if(b < 0x20 || b > 0x7e) return '.';
        return (char)(b&0xff);
    }

    private static boolean isDigit(char ch) {
    	return ('0' <= ch &&  '9' >= ch)?true:false;
    }
    
    /**
     * For '0'–'9' the low four bits are the digit, e.g. '7' (0x37) gives 7.
     */
    private static int hexDigitValue(char ch) {
    	return (ch & 0xf);
    }

	@Override
	public void finalize() {
	}

	// Getter and setter

	private String getTag() {
		return tag;
	}

	private void setTag(String tag) {
		this.tag = tag;
	}
}
