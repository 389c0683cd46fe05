package com.priretec.fido.uaf.processor;

import com.priretec.fido.uaf.exception.InvalidException;
import com.priretec.fido.uaf.exception.UAFException;
import com.priretec.fido.uaf.metadata.MetadataStatement;
import com.priretec.fido.uaf.metadata.MetadataTOCJwt;
import com.priretec.fido.uaf.protocol.AAIDList;
import com.priretec.fido.uaf.protocol.AuthenticatorRegistrationAssertion;
import com.priretec.fido.uaf.protocol.FinalChallengeParams;
import com.priretec.fido.uaf.protocol.Policy;
import com.priretec.fido.uaf.protocol.RegistrationResponse;
import com.priretec.fido.uaf.protocol.ServerData;
import com.dalleria.touchen.onepass.sdk.structs.OpDecoder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/**
 * Registration Response 검증 기능을 제공하는 클래스.
 *
 * Registration Response 메시지를 수신하고 이를 parseRegistrationResponse()를 통해서 파싱한다.
 * 파싱 과정에서 각 Assertion 에 대한 검증을 수행한다. 검증한
 * 결과가 오류일 경우 예외가 발생하고, 더 이상 동작을 수행하지 않는다.
 * <p>
 * <pre>{@code
 * [사용방법]
 * RegResp regResp = new RegResp();		// Registration Response 프로토콜을 다루는 객체 생성
 * regResp.disablePathValidation();  	// Path Validation 을 끄는 경우 사용됨. 사용하지 않는 경우에는 기본적으로 On 상태
 * 
 * // 등록 응답을 전송받은 뒤, 아래 메소드로 메시지를 파싱하고 Assertion 을 검증
 * regResp.parseRegistrationResponse(registrationResponseMessage);
 * 
 * // 임시 저장된 serverData 와 app id 로 서버 데이터 검증
 * int result = regResp.verifyServerData(origServerData, appId);
 * }
 * </pre><br>
 * </p>
 *
 */
public class RegResp {
	
	private RegistrationResponse regResp = null;
	private FinalChallengeParams fcp;
	private ArrayList<AuthenticatorRegistrationAssertion> assertions = new ArrayList<AuthenticatorRegistrationAssertion>();
	private boolean pathValidationOn = true;
	private boolean channelBindingOn = true;
	private FinalChallengeParams fcpFromServer;
	private Policy serverPolicy;
	private Map<String, MetadataStatement> mStatements;
	
	/**
	 * parseRegistrationResponse
	 *
	 * Registration Response 메시지를 파싱한다.
	 * 수신한 Registration Response 메시지를 파싱하고, Final Challenge 값을 추출/검증한다.
	 * 메시지의 Assertion 들을 저장한 뒤 검증한다.
	 * @param regRespMsg 수신한 Registration Response 메시지
	 * @throws UAFException 파싱에 문제가 생긴 경우 <br>
	 * 1. HeaderOp가 Reg가 아닌 경우<br>
	 * 2. 응답에 Assertion이 하나도 없는 경우.<br>
	 * 3. 다수의 어설션 중 하나라도 검증에 실패한 경우.<br>
	 * 4. 서버에 저장된 Final Challenge 와 다른 경우 (코드 : 1498, ChannelBinding 은 1490)<br>
	 */
	public void parseRegistrationResponse(String regRespMsg) throws UAFException {
		
		regResp = new RegistrationResponse();
		
		try {
			// Registration Response 메시지 파싱
			regResp.fromJson(regRespMsg);
		} catch (Exception e) {
			// Registration Response 메시지 레벨에서의 문법 오류
			throw new UAFException(1400, e.getMessage());
		}
		
		// Registration Response 메시지 유효성 검사
		try {
			regResp.validate();
		} catch (InvalidException e) {
			// Registration Response 메시지 상세 레벨에서의 문법 오류
			throw new UAFException(1400, e.getMessage());
		}
		
		// 헤더 오퍼레이션 값이 Reg 인지 검사
		if (!regResp.getHeader().getOp().equals("Reg")) {
			// 다른 오퍼레이션은 지원하지 않음
			throw new UAFException(1400, OpDecoder.decode(""));
		}
		
		String finalChallengeRaw = this.regResp.getFcParams();
		
		fcp = new FinalChallengeParams();
		
		// FinalChallenge 파싱
		try {
			fcp.fromJson(finalChallengeRaw);
		} catch (Exception e) {
			// FinalChallengeParams 메시지 레벨에서의 문법 오류
			throw new UAFException(1400, e.getMessage());
		}
		
		// FinalChallenge 검증
		try {
			fcp.validate();
		} catch (InvalidException e) {
			// FinalChallengeParams 메시지 상세 레벨에서의 문법 오류
			throw new UAFException(1400, e.getMessage());
		}
		
		// 서버에 저장된 Final Challenge 가 있으면 Challenge, App ID, Facet ID, ChannelBinding 을 비교
		if (fcpFromServer != null) {
			fcp.validateAgainst(fcpFromServer, channelBindingOn);
		}
		
		// Assertion 개수 확인
		if (countAssertions() == 0) {
			// 검증할 Assertion 이 없음
			throw new UAFException(1400, MetadataTOCJwt.decode(""));
		}
		
		// Assertion 파싱
		addAssertions(this.regResp.getAssertions());
		
		// Assertion 검증 수행
		this.verifyAssertions();
	}
	
	/**
	 * verifyAssertions
	 *
	 * 등록 응답 Assertion의 검증을 수행한다.
	 * @return 검증 결과
	 * 0 - 정상
	 * @throws UAFException 검증에 실패한 Assertion 이 있는 경우 (코드 : 1400)
	 */
	int verifyAssertions() throws UAFException {
		
		// 존재하는 Assertion 의 개수만큼 반복한다.
		for (int i = 0; i < assertions.size(); i++) {
			boolean verifyOK;
			AuthenticatorRegistrationAssertion ara = assertions.get(i);
			
			// 개별 Assertion 을 검증한다.
			verifyOK = ara.decodeAssertion();
			
			// 서버 정책이 AAID 를 정한 경우, 그 안에 있는 AAID 인지 확인한다.
			if (verifyOK && serverPolicy != null && serverPolicy.getAaids().length > 0) {
				verifyOK = Arrays.asList(serverPolicy.getAaids()).contains(ara.getAssertionData());
			}
			
			if (!verifyOK) {
				throw new UAFException(1400, MetadataTOCJwt.decode(""));
			}
		}
		return 0;
	}
	
	/**
	 * verifyServerData
	 *
	 * 임시 저장된 Server Data를 읽어와 비교한다.
	 * 임시 저장된 Server Data 와 Final Challenge 값으로 Registration Response 메시지의 Server Data 와
	 * 해당 단말의 App ID 값을 검증한다.
	 * @param origServerData	임시 저장된 Server Data
	 * @param appId				전송받은 App ID
	 * @return int
	 * 0 - 정상<br>
	 * 코드 : 1491 - Server Data 비교 값이 서로 다름.
	 */
	public int verifyServerData (String origServerData, String appId) {
		ServerData serverData = new ServerData(origServerData, getFinalChallenge());
		
		if (!serverData.verify(regResp.getHeader().getServerData(), appId)) {
			return 1491;
		}
		return 0;
	}
	
	/**
	 * addAssertions
	 *
	 * 저장된 Assertion 목록에 Assertion을 추가한다.
	 * @param newArray 추가할 Assertion 배열
	 */
	private void addAssertions(AuthenticatorRegistrationAssertion[] newArray) {
		
		for (int i=0; i<newArray.length; i++) {
			this.assertions.add(newArray[i]);
		}
	}
	
	/**
	 * countAssertions
	 *
	 * Registration Response 메시지에서 Assertion 의 개수를 반환한다.
	 * @return int Assertion 개수
	 */
	public int countAssertions() {
		return this.regResp.getAssertions().length;
	}
	
	/**
	 * getAAIDList
	 *
	 * 현재 메시지에 포함되어 있는 모든 AAID 값을 AAIDList에 담는다.
	 * @return AAIDList
	 */
	public AAIDList getAAIDList() {
		AAIDList aaidList = new AAIDList();
		
		for (AuthenticatorRegistrationAssertion assertion : assertions) {
			String aaid = assertion.getAssertionData();
			aaidList.addAaid(aaid);
		}
		
		return aaidList;
	}
	
	/**
	 * getResponseHeader
	 *
	 * 현재 메시지의 Header 값을 반환한다.
	 * @return String Header 값
	 */
	public String getResponseHeader() {
		return regResp.getHeader().getServerData();
	}
	
	/**
	 * getFinalChallenge
	 *
	 * 현재 메시지의 Final Challenge 값을 반환한다.
	 * @return String Final Challenge 값
	 */
	public String getFinalChallenge() {
		return this.fcp.getChallenge();
	}
	
	/**
	 * getFinalChallengeParams
	 *
	 * Final Challenge Object 값을 반환한다.
	 * @return FinalChallengeParams Final Challenge Object 값
	 */
	public FinalChallengeParams getFinalChallengeParams() {
		return this.fcp;
		
	}
	
	/**
	 * getResponseData
	 *
	 * Header 의 Server Data 값을 반환한다.
	 * @return String Server Data 값
	 */
	public String getResponseData() {
		return regResp.getHeader().getServerData();
	}
	
	/**
	 * containsAuthCode
	 *
	 * 특정 단말의 Authenticator Code를 가지고 있는지 확인한다.
	 * @param authcodes	필요한 Authenticator Code 배열
	 * @param mask		Masking Value
	 * @return boolean
	 * true - 포함 중<br>
	 * false - 포함하지 않음
	 */
	public boolean containsAuthCode(short[] authcodes, short mask) {
		
		for (int i=0; i<authcodes.length; i++) {
			short authcode = (short)(authcodes[i] & mask);
			if (authcode == 0x3E07 || authcode == 0x3E08) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * hasResponseData
	 *
	 * Header 에 Server Data 를 가지고 있는지 확인한다.
	 * @return boolean
	 * true - Server Data 를 가짐<br>
	 * false - Server Data 가 없음
	 */
	public boolean hasResponseData() {
		if (regResp.getHeader().getServerData() != null) {
			return true;
		} else {
			return false;
		}
		
	}
	
	/**
	 * getAssertions
	 *
	 * Registration Response 메시지에 대한 Assertion 배열을 반환한다.
	 * 하나의 Registration Response 메시지에 두 개 이상의 Assertion이 존재할 수 있으므로 배열로 반환한다.
	 * @return AuthenticatorRegistrationAssertion[] Assertions 값
	 */
	public AuthenticatorRegistrationAssertion[] getAssertions() {
		return this.assertions.toArray(new AuthenticatorRegistrationAssertion[this.assertions.size()]);
	}
	
	/**
	 * disablePathValidation
	 *
	 * Path Validation 설정을 비활성화 한다.
	 * 기본값은 활성화 상태이다.
	 */
	public void disablePathValidation() {
		pathValidationOn = false;
	}
	
	/**
	 * disableChannelBinding
	 *
	 * ChannelBinding 설정을 비활성화 한다.
	 * 기본값은 활성화 상태이다.
	 */
	public void disableChannelBinding() {
		channelBindingOn = false;
	}
	
	/**
	 * setFinalChallengeParamsFromServer
	 *
	 * Server에서 생성 및 저장됐었던 Final Challenge Object 값을 설정한다.
	 * @param fcp 임시저장된 FinalChallengeParams
	 */
	public void setFinalChallengeParamsFromServer(FinalChallengeParams fcp) {
		fcpFromServer = fcp;
	}
	
	/**
	 * setServerPolicy
	 *
	 * 서버의 정책 정보를 담고 있는 Policy 값을 설정한다.
	 * @param serverPolicy 임시저장된 Policy Object 값
	 */
	public void setServerPolicy(Policy serverPolicy) {
		this.serverPolicy = serverPolicy;
	}
	
	/**
	 * setMetadataStatements
	 *
	 * Metadata Statement 데이터 값을 설정한다.
	 * @param hm Metadata Statement의 Map 값
	 */
	public void setMetadataStatements(Map<String, MetadataStatement> hm) {
		mStatements = hm;
	}
}
