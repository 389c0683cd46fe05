package com.dalleria.common.logger;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import androidx.core.content.FileProvider;

import com.dalleria.common.OPHandler;
import com.dalleria.common.context.struct.CertInfo;

import java.io.File;
import java.util.ArrayList;

public class OPLoggerSender {
	private static final String CLASS_NAME = "";
	static OPLoggerManager mOpLoggerManager;
	private static OPLoggerSender mOpLoggerSender = null;
	static String mTag = null;

	/**
	 * 메일의 본문
	 */
	private String mMailContent;
	/**
	 * 단말의 Mac 정보를 저장
	 */
	String mDeviceMac;
	/**
	 * 메일 수신자 주소
	 */
	private String mEmailAddress;
	/**
	 * 로그 전송 결과 처리하는 핸들러
	 */
	Handler mRespHandler = null;
	/**
	 * sendLogHandler : 전송 로그 처리하는 핸들러
	 */
	OPHandler sendLogHandler = new LogSendHandler(this);
	/**
	 * 전송할 파일의 개수
	 */
	int mFileCnt;
	/**
	 * 서버에서 응답한 파일 개수
	 */
	int mRespCnt;
	/**
	 * 서버에 성공적으로 전송된 파일 개수
	 */
	int mSuccessCnt;
	/**
	 * Site Id 정보를 저장
	 */
	String mSiteId;
	/**
	 * 서비스 식별자를 저장
	 */
	String mSvcId;
	/**
	 * 메일의 제목
	 */
	private String mMailTitle;
	/**
	 * package name
	 */
	String mPackageName;
	/**
	 * 서버 주소
	 */
	String mSvcUrl;
	/**
	 * 사용자 아이디 정보를 저장
	 */
	String mUserId;

	/**
	 * 인스턴스 가져오기.
	 *
	 * @param tag
	 * @return OPLoggerSender 객체
	 */
	public static OPLoggerSender getInstance(String tag) {
		OnePassLogger.d(tag, CLASS_NAME, CertInfo.m(""), CertInfo.m(""));
		if (mOpLoggerSender == null) {
			mOpLoggerSender = new OPLoggerSender();
		}
		if (mOpLoggerManager == null) {
			mOpLoggerManager = OPLoggerManager.getInstance(tag);

		}
		mTag = tag;
		OnePassLogger.d(tag, CLASS_NAME, CertInfo.m(""), CertInfo.m(""));
		return mOpLoggerSender;
	}

	/**
	 * zip 처리된 로그파일을 서버로 전송한다.
	 * 
	 * @param respHandler
	 * @return 전송할 파일이 있어 전송 요청 : true/ 전송할 파일 없음 : false
	 */
	public boolean sendToServer(Handler respHandler) {
		OnePassLogger.d(mTag, CLASS_NAME, CertInfo.m(""), CertInfo.m(""));
		String[] fileList = mOpLoggerManager.getFileList(mOpLoggerManager.getZipDirPath());
		if (fileList != null && fileList.length > 0) {
			mFileCnt = fileList.length;
			OnePassLogger.i(mTag, CLASS_NAME, CertInfo.m(""), CertInfo.m("") + mFileCnt);
			mSuccessCnt = 0;
			mRespCnt = 0;
			mRespHandler = respHandler;
			for (int i = 0; i < fileList.length; i++) {
				OnePassLogger.i(mTag, CLASS_NAME, CertInfo.m(""), CertInfo.m("") + i + CertInfo.m("") + fileList[i]);
				Bundle bundle = new Bundle();
				bundle.putString(CertInfo.m(""), fileList[i]);
				bundle.putString(CertInfo.m(""), mOpLoggerManager.getZipDirPath() + fileList[i]);

				if (i == fileList.length) {
					bundle.putBoolean(CertInfo.m(""), true);
				}
				Message message = sendLogHandler.obtainMessage();
				message.setData(bundle);
				sendLogHandler.sendMessageDelayed(message, 1000);
			}
			OnePassLogger.d(mTag, CLASS_NAME, CertInfo.m(""), CertInfo.m(""));
			return true;
		} else {
			OnePassLogger.i(mTag, CLASS_NAME, CertInfo.m(""), CertInfo.m(""));
		}
		OnePassLogger.d(mTag, CLASS_NAME, CertInfo.m(""), CertInfo.m(""));
		return false;
	}

	/**
	 * 이메일로 zip 처리된 로그파일을 전송한다.
	 *
	 * @param context
	 * @return 이메일 전송 화면 실행 성공 : true/ 실패 : false
	 */
	public boolean sendToEmail(Context context) {
		OnePassLogger.d(mTag, CLASS_NAME, CertInfo.m(""), CertInfo.m(""));
		ArrayList<Uri> uriList = null;
		String[] fileList = null;
		try {
			uriList = new ArrayList<Uri>();
			Intent emailIntent = null;
			fileList = mOpLoggerManager.getFileList(mOpLoggerManager.getZipDirPath());
			OnePassLogger.i(mTag, CLASS_NAME, CertInfo.m(""), CertInfo.m("") + fileList.length);
			if (fileList != null) {
				if (fileList.length < 2) {
					emailIntent = new Intent(CertInfo.m(""));
					File file = new File(mOpLoggerManager.getZipDirPath() + fileList[0]);
					Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + CertInfo.m(""), file);
					OnePassLogger.i(mTag, CLASS_NAME, CertInfo.m(""), CertInfo.m("") + uri.toString());
					emailIntent.putExtra(CertInfo.m(""), uri);

				} else {
					emailIntent = new Intent(CertInfo.m(""));
					for (int i = 0; i < fileList.length; i++) {
						File file = new File(mOpLoggerManager.getZipDirPath() + fileList[i]);
						Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + CertInfo.m(""), file);
						OnePassLogger.i(mTag, CLASS_NAME, CertInfo.m(""), CertInfo.m("") + uri.toString());
						uriList.add(uri);
					}
					emailIntent.putParcelableArrayListExtra(CertInfo.m(""), uriList);
				}

				emailIntent.setType(CertInfo.m(""));
				emailIntent.setPackage(CertInfo.m(""));
				emailIntent.putExtra(CertInfo.m(""), getMailTitle());
				emailIntent.putExtra(CertInfo.m(""), getMailContent());
				emailIntent.putExtra(CertInfo.m(""), new String[] { mEmailAddress });
				emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
				emailIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

				context.startActivity(Intent.createChooser(emailIntent, CertInfo.m("")));
				OnePassLogger.d(mTag, CLASS_NAME, CertInfo.m(""), CertInfo.m(""));
				return true;
			} else {
				OnePassLogger.i(mTag, CLASS_NAME, CertInfo.m(""), CertInfo.m("") + mOpLoggerManager.getZipDirPath());
			}
		} catch (Exception e) {
			OnePassLogger.e(mTag, CLASS_NAME, CertInfo.m(""), CertInfo.m("") + e.getMessage());
		}
		OnePassLogger.d(mTag, CLASS_NAME, CertInfo.m(""), CertInfo.m(""));
		return false;
	}

	/**
	 * 이메일 본문 내용을 가져오는 Method
	 * 
	 * @return
	 */
	public String getMailContent() {
		return mMailContent;
	}

	/**
	 * 이메일 제목을 가져오는 Method
	 * 
	 * @return
	 */
	public String getMailTitle() {
		return mMailTitle;
	}

	/**
	 * 이메일로 보낼 로그 파일의 제목을 설정. 제목 뒤에 사용자 아이디와 단말 Mac 정보를 붙인다.
	 * 
	 * @param title
	 */
	public void setMailTitle(String title) {
		mMailTitle = title + CertInfo.m("") + mUserId + CertInfo.m("") + mDeviceMac;
	}

	/**
	 * 이메일로 보낼 로그 파일의 내용을 설정. 본문 뒤에 사이트 아이디와 서비스 아이디를 붙인다.
	 * 
	 * @param body
	 */
	public void setMailContent(String body) {
		mMailContent = CertInfo.m("") + body + CertInfo.m("") + mSiteId + CertInfo.m("") + mSvcId;
	}

	/**
	 * 단말에 대한 고유 값을 설정.
	 *
	 * @param deviceId
	 */
	public void setDeviceMac(String deviceId) {
		mDeviceMac = deviceId;
	}

	/**
	 * 로그가 전송될 이메일 수신자를 설정.
	 * @param mail
	 */
	public void setEmailAddress(String mail) {
		mEmailAddress = mail;
	}

	/**
	 * 로그 전송 결과를 처리할 핸들러를 설정.
	 * @param respHandler
	 */
	public void setRespHandler(Handler respHandler) {
		mRespHandler = respHandler;
	}

	/**
	 * 사이트 아이디 값을 설정.
	 * @param id
	 */
	public void setSiteId(String id) {
		mSiteId = id;
	}

	/**
	 * 서비스 아이디 값을 설정.
	 * @param id
	 */
	public void setSvcId(String id) {
		mSvcId = id;
	}

	/**
	 * Service 정보 설정.
	 *
	 * @param uri
	 *            : 서버 주소.
	 * @param packageName
	 *            : 패키지명.
	 */
	public void setSvcInfo(String uri, String packageName) {
		mSvcUrl = uri;
		mPackageName = packageName;
	}

	/**
	 * 사용자 아이디 값을 설정.
	 * @param userId
	 */
	public void setUserId(String userId) {
		mUserId = userId;
	}

}
