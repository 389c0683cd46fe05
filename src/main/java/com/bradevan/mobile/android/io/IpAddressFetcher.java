package com.bradevan.mobile.android.io;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

public final class IpAddressFetcher {
	
	private String url;
	private int timeout;
	public String status;
	
	/**
	 * @param _url Ip Address를 조회하는 서버의 url
	 * @param _timeout 연결 timeout
	 */
	public IpAddressFetcher( String _url, int _timeout ) {
		this.url  =  _url;
		this.timeout  =  _timeout;
	}
	
	/**
	 * URL에 접속하여 응답 헤더 RESPONSE_IP의 값으로 ip Address를 가지고 온다.
	 * @return IPAddress, 실패시 "" ( 해당 메소드에서 예외처리를 하므로, try-catch 필요 없음 )
	 */
	public final String fetchIp() {
		String ip_address  =  "";
		HttpURLConnection conn  =  null;
				
		try {
			URL url_instance = new URL( url );
			conn  =  (HttpURLConnection) url_instance.openConnection();
			// setConnectTimeout takes milliseconds.
			conn.setConnectTimeout( timeout );
			conn.setReadTimeout( timeout );
			Map<String, List<String>> header_fields  =  conn.getHeaderFields();
			if( header_fields.containsKey( "RESPONSE_IP" ) ) {
				List<String> response_ip  =  header_fields.get( "RESPONSE_IP" );
				if( response_ip.size() > 0 ) {
					ip_address  =  response_ip.get( 0 );		// ip Address만 가지고 온다.
					// An empty header value returns "" and sets status "1".
					if( ip_address.length() > 0 ) {
						status = "0";
					}
					else {
						status = "1";
					}
					return ip_address;
				}
				else {
					status = "1";
				}
			}
			else {
				status = "1";
			}
		}
		catch (Exception e) {
			// Any exception, including a malformed URL, ends with status "2" and a return of "".
			status = "2";
			e.printStackTrace();
		}
		finally {
			if( conn != null ) {
				conn.disconnect();
			}
		}
		
		return "";
	}
	
	/**
	 * status 상태 조회 메소드
	 * @return 상태값 ( "0": 성공, "1": 값 없음, "2": 연결 실패 )
	 */
	private String getStatus() {
		return status;
	}
}
