package com.priretec.fido.uaf.processor;

import com.priretec.fido.uaf.exception.InvalidException;
import com.priretec.fido.uaf.exception.UAFException;
import com.priretec.fido.uaf.protocol.DeregisterAuthenticator;
import com.priretec.fido.uaf.protocol.DeregistrationRequest;

/**
 * Deregistration Request 메시지 검증 및 제어를 수행하는 클래스.
 *
 * 전송받은 요청 메시지를 DeregReq.parseRequest()로 파싱하고, DeregisterAuthenticator 배열을 리턴한다.
 * 
 * <p>
 * 각 메소드는 다음과 같다:
 * <br> - getAuthenticators(): Deregistration request에 포함된 authenticator들의 배열을 반환한다.
 * <br> - getRequestPayload(): Request PayLoad 값을 반환한다.
 * <br> - parseRequest(String jsonStr): Deregistration request 메시지를 파싱한다. jsonStr 파라미터는 Deregistration request 메시지
 * <br> - verifyAuthenticators(): Deregistration request 메시지를 검증하고 authenticator 배열을 반환한다.
 * </p>
 * 
 * <p>
 * <pre>{@code
 * [DeregReq.java 클래스 사용 방법]
 * DeregReq dReq = new DeregReq();
 * 
 * try {
 *	String deregReq = "uaf-deregistration-request 프로토콜 메시지";
 *	dReq.parseRequest(deregReq);
 *	DeregisterAuthenticator[] authenticators = dReq.verifyAuthenticators();
 *
 * } catch (UAFException | InvalidException e) {
 *	System.out.println(e.getMessage());
 * }
 * }
 * </pre>
 * </p>
 * 
 *
 */
public class DeregReq {
	
	private DeregistrationRequest deregReq;
	
	/**
	 * DeregReq
	 *
	 * DeregReq 클래스 생성자.
	 * 내부에 {@link #deregReq} 변수를 초기화한다.
	 * @see #deregReq
	 */
	public DeregReq() {
		deregReq = new DeregistrationRequest();
	}
	
	/**
	 * getDeregistrationRequest
	 *
	 * Deregistration Request Message 객체를 반환한다.
	 * 이 메소드를 통해 {@link DeregistrationRequest} 클래스의 메소드에 접근하여 전송받은 Request Object를 다루게 된다.
	 * @return DeregistrationRequest Deregistration Request Message 객체
	 * @see DeregistrationRequest
	 */
	public DeregistrationRequest getDeregistrationRequest() {
		return deregReq;
	}
	
	/**
	 * getAuthenticator
	 *
	 * Deregistration Request 메시지를 성공적으로 파싱 완료한 후 Authenticator 객체 정보를 반환한다.
	 * @return DeregisterAuthenticator[] Authenticators 정보
	 */
	public DeregisterAuthenticator[] getAuthenticators() {
		return deregReq.getAuthenticators();
	}
	
	/**
	 * getRequestPayload
	 *
	 * Deregistration Request 메시지에서 요청 RequestPayload 값을 반환한다.
	 * @return String RequestPayload 값
	 */
	public String getRequestPayload() {
		return deregReq.getHeader().getServerData();
	}
	
	/**
	 * parseRequest
	 *
	 * Deregistration Request 메시지 정보를 파싱한다.
	 * 전송받은 Deregistration Request 메시지를 객체화하는 과정을 수행한다.
	 * @param requestMessage 전송받은 Deregistration Request 메시지
	 * @throws UAFException 파싱에 실패한 경우 (코드: 1400)
	 */
	public void parseRequest(String requestMessage) throws UAFException {
		try {
			deregReq.fromJson(requestMessage);
		} catch(Exception e) {
			throw new UAFException(1400, e.getMessage());
		}
	}
	
	/**
	 * verifyAuthenticators
	 *
	 * Deregistration Request 메시지를 검증한다.
	 * 검증 후 Deregistration Authenticator 배열을 반환한다.
	 * @return DeregisterAuthenticator[] 서버로 전송받은 Deregistration Authenticator 데이터
	 * @throws UAFException 검증에 실패한 경우
	 * @throws InvalidException 검증에 실패한 경우
	 */
	public DeregisterAuthenticator[] verifyAuthenticators() throws UAFException, InvalidException {
		deregReq.validate();
		return deregReq.getAuthenticators();
	}
	
	public DeregistrationRequest getRequestObject() {
		return this.deregReq;
	}
}
