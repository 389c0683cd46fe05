/*
 * Static helpers for IPv4 conversion between dotted text, ints, reversed byte order and
 * two-byte-per-octet buffers, plus app version lookup, active network classification, byte-length
 * string truncation and small dialog and layout helpers. The int form used by ipToInt and intToIp
 * puts the first octet in the high byte; normalizeIpInt converts ints whose lowest byte is the
 * first octet into that form by way of a dotted string.
 */
package com.bradevan.mobile.android.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.regex.Pattern;

public final class NetworkUtil {
	/**
	 * The OK button sets RESULT_OK on the activity; the dialog itself does not finish it.
	 */
	private static void showAlertDialog(final Activity activity, String title, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(title);
		builder.setMessage(message);

		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public final void onClick(DialogInterface dialog, int arg1) {
				activity.setResult(Activity.RESULT_OK);
			}
		});

		builder.create();
		builder.show();
	}

	/**
	 * The new params are LinearLayout ones, so the view is expected to sit in a LinearLayout.
	 */
	private static void wrapContent(View v) {
		v.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	/**
	 * Convert IP address (xxx.xxx.xxx.xxx) to 32bit integer.
	 * @param ipAddress the IP address string to convert
	 * @return 32bit integer
	 */
	public static int ipToInt(String ipAddress) {
		String[] parts = ipAddress.split(Pattern.quote("."));
		int result = 0;
		for(String p : parts) {
			int value = Integer.parseInt(p);
			result <<= 8;
			result |= value;
		}
		return result;
	}

	/**
	 * Convert IP address (xxx.xxx.xxx.xxx) to signed integer.
	 * @param sIP the IP address string to convert
	 * @return signed integer
	 */
	public static int ipToSignedInt(String sIP) {
		// Returns 0 for null, for anything but four parts, or when a part is not a number.
		if( sIP == null ) {
			return 0;
		}

		try {
			sIP = sIP.trim();
			String[] ipBytes = sIP.split("\\.");
			if( ipBytes.length != 4 ) {
				return 0;
			}

			// Casting the first octet to byte keeps the sign bit: 192 becomes -64, and shifted by
			// 24 gives the same bits as 0xC0000000.
			return ((byte)Integer.parseInt(ipBytes[0].trim()) << 24) +
					(Integer.parseInt(ipBytes[1].trim()) << 16) +
					(Integer.parseInt(ipBytes[2].trim()) << 8) +
					(Integer.parseInt(ipBytes[3].trim()));
		} catch(Exception e) {
			//if exception occurred then 0 is returned;
		}
		return 0;
	}

	/**
	 * Convert 32bit integer to IP address (xxx.xxx.xxx.xxx) format string.
	 * @param addr 32bit integer
	 * @return IP address string
	 */
	public static String intToIp(int addr) {
		try {
			byte[] ip = new byte[4];
			for(int i=0; i<4; ++i) {
				int shift = 8*(3-i);
				ip[i] = (byte)((addr & (0xff << shift)) >> shift);
			}
			return String.format("%d.%d.%d.%d", ip[0]&0xff, ip[1]&0xff, ip[2]&0xff, ip[3]&0xff);
		} catch(Exception e) {
			Log.e("ShUtil", "Ip convert error", e.fillInStackTrace());
			return "";
		}
	}

	public static String getAppVersion(Context context) {
		try {
			// Removes characters outside the class, e.g. "1.2.3-beta" becomes "1.2.3"; returns
			// null when the package is not found.
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName.replaceAll("[^((0-9)|.)]", "");
		} catch(PackageManager.NameNotFoundException nnfe) {
		// 없음
		}
		return null;
	}

	/**
	 * Same cleanup for any installed package; any failure is logged and gives null.
	 */
	public static String getPackageVersion(Context context, String packageName) {
		try {
			return context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES).versionName.replaceAll("[^((0-9)|.)]", "");
		} catch(PackageManager.NameNotFoundException nnfe) {
			Log.e("ShUtil", "get version error", nnfe.fillInStackTrace());
		} catch (Exception e) {
			Log.e("ShUtil", "get version error", e.fillInStackTrace());
		}
		return null;
	}

	/**
	 * Generate short string from passed string.
	 * @param source source string.
	 * @param maxByteLen maxiumum byte length.
	 * @return the short string truncated within the limit.
	 */
	public static String truncateString(String source, int maxByteLen) {
		// Length is measured in default-charset bytes; text within the limit is returned
		// unchanged, otherwise the bytes from ByteHex.truncateBytes are decoded back.
		if( source==null ) {
			return "";
		}
		byte[] b = source.getBytes();
                if( b.length > maxByteLen ) {
                    return new String(ByteHex.truncateBytes(b, maxByteLen));
                } else {
                    return source;
                }
	}

	/**
	 *	Check phone's network type.
	 *	@param checkVPN specifies whether include VPN or not.
	 */
	public static String getNetworkType(Context context, boolean checkVPN) {
			// Possible results: "NONE", "WIFI", "MOBILE", "VPN", "WIFI|VPN" and "MOBILE|VPN".
			// Without checkVPN a VPN over Wi-Fi reports "WIFI", and a VPN on neither transport
			// always reports "VPN"; a non-VPN network on another transport stays "NONE".
			ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			Network network = connectivityManager.getActiveNetwork();
			NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
			String ret = "NONE";
			if( capabilities != null ) {
					if( capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN ) ) {
							if( capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI ) ) {
									ret = checkVPN ? "WIFI|VPN" : "WIFI";
							} else if( capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR ) ) {
									ret = checkVPN ? "MOBILE|VPN" : "MOBILE";
							} else {
									ret = "VPN";
							}
					} else {
							if( capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI ) ) {
									ret = "WIFI";
							} else if( capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR ) ) {
									ret = "MOBILE";
							}
					} 
			}
			return ret;
	}

	/**
	 * Convert IP address string to 8-byte buffer format, two bytes per part.
	 * @param ip IP address string.
	 * @return 8-byte buffer
	 */
	public static byte[] ipToBytes(String ip) {
		byte[] result = new byte[8];
		if(ip != null) {
			String [] parts = ip.split("\\.");
			int pos = 0;
			for(int i=0; i<parts.length; ++i) {
				result[pos] = (byte)(Integer.parseInt(parts[i]) >> 8 & 0xff);
				result[pos+1] = (byte)(Integer.parseInt(parts[i]) & 0xff);
				pos += 2;
			}
		}
		return result;
	}

	/**
	 * Generate 16byte short string.
	 * @param source source string.
	 * @return the 16byte string truncated from source.
	 */
	public static String truncateTo16Bytes(String source) {
		// Source text shorter than 16 bytes, or null, throws inside the copy and yields "".
		try {
			byte[] result = new byte[16];
			System.arraycopy(source.getBytes(), 0, result, 0, 16);
			return new String(result);
		} catch(Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	private static String replaceOtherLetters(String source) {
		if( source == null ) {
			return null;
		}
		// Equal byte and char counts mean every character encodes to one byte, so nothing is
		// replaced; otherwise OTHER_LETTER characters such as CJK ideographs become '_'.
		if( source.getBytes().length == source.toCharArray().length ) {
			return source;
		} else {
			char[] ch = source.toCharArray();
			StringBuilder sb = new StringBuilder();
			for( char at : ch ) {
				if( (int)Character.getType(at) == Character.OTHER_LETTER ) {
					sb.append('_');
				} else {
					sb.append(at);
				}
			}
			return sb.toString();
		}
	}

	private static InetAddress intToInetAddress(int hostAddress) {
		// The lowest byte becomes the first octet: 0x0101A8C0 gives 192.168.1.1.
		byte[] addressBytes = { (byte)(0xff & hostAddress),
								(byte)(0xff & (hostAddress >> 8)),
								(byte)(0xff & (hostAddress >> 16)),
								(byte)(0xff & (hostAddress >> 24)) };
		try {
			return InetAddress.getByAddress(addressBytes);
		} catch (UnknownHostException e) {
			return null;
		}
	}

	private static String intToIpString(int addr) {
		return intToInetAddress(addr).toString().replaceAll("[^0-9.]", "");
	}

	/**
	 * Reorders a low-byte-first address into ipToInt form: 0x0101A8C0 becomes 0xC0A80101.
	 */
	public static int normalizeIpInt(int addr) {
		return ipToInt(intToIpString(addr));
	}

	/**
	 * Swaps all four bytes: 0xC0A80101 becomes 0x0101A8C0, and applying it twice gives back the
	 * input.
	 */
	public static int reverseByteOrder(int hostAddress) {
		return (0xff & (hostAddress >> 24)) |
				(0xff & (hostAddress >> 16)) << 8 |
				(0xff & (hostAddress >> 8)) << 16 |
				(0xff & hostAddress) << 24;
	}
}
