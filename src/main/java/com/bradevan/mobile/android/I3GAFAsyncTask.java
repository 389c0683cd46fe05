/*
 * Runs one pass per InfoReporter on a background thread. Each pass can fetch a NAT IP from
 * collUrl, store it as the reporter's agentKey, build the reporter's encrypted payload and, when
 * shared storage holds a WASUrl key, send that payload. Outcomes gather in one string map under
 * "natIP", "sProtocolString" and "result". onPostExecute turns that map into a DeviceResult and
 * hands it to the delegate on the main thread. collUrl, timeout and delegate are read during
 * execution, so they must be set before execute.
 */
package com.bradevan.mobile.android;

import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.bradevan.mobile.android.io.IpAddressFetcher;
import com.bradevan.mobile.android.info.DeviceResult;
import com.bradevan.mobile.android.info.InfoReporter;

import java.io.IOException;
import java.util.HashMap;

public class I3GAFAsyncTask extends AsyncTask<InfoReporter, Void, HashMap<String, String>> {


    // Coll Server Url
    private String collUrl;
    /**
     * A value of 0 (never set) is replaced by 1000 when the fetcher is built.
     */
    private int timeout;

    private I3GAsyncResponse delegate = null;

    private boolean isEx = false;

    @Override
    protected HashMap<String, String> doInBackground(InfoReporter... params)
    {
        HashMap<String, String> resultMap = null;
        resultMap = runRequests(params);
        return resultMap;
    }

    @Override
    protected void onPostExecute(HashMap<String, String> result) {
        super.onPostExecute(result);
        if (delegate != null) {
            DeviceResult dResult = new DeviceResult();
            dResult.setNatip(result.get("natIP"));
            dResult.setResultStr(result.get("sProtocolString"));
            dResult.setResult(result.get("result"));
            try {
                delegate.i3GProcessFinish(dResult);
            } catch (IOException | PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * One map is shared by all reporters, so with several reporters each key ends up holding the
     * last reporter's values. "result" starts at "1", so an empty array reports "1". Any exception
     * stops the remaining reporters and forces "1".
     */
    private HashMap<String, String> runRequests(InfoReporter... params)
    {
        HashMap<String, String> result = new HashMap<String, String>();
        result.put("result", "1");
        try {
			for(int i = 0; i<params.length; i++) {
			    String sProtocolString = null;
				if (collUrl != null) {
                    // A new fetcher is made for each reporter. Its status string replaces
                    // "result", so "result" can hold values other than "0" and "1" when no send
                    // follows.
                    IpAddressFetcher request = new IpAddressFetcher(collUrl, timeout == 0 ? 1000 : timeout);
                    String natIP = request.fetchIp();
                    result.put("natIP", natIP);
                    result.put("result", request.status);
                } else {
                    result.put("natIP", "");
                    result.put("result", "1");
                }
                // Set before the payload is built. Without collUrl it is the empty string.
                params[i].agentKey = result.get("natIP");
                // Create protocol string.
                sProtocolString = params[i].buildEncryptedPayload();

                SharableStorage storage = SharableStorage.getInstance();

                // Without a WASUrl key, the fetch outcome stays in "result". With the key, the
                // send outcome overwrites it with "0" for success or "1" for failure.
                if (storage.containsKey("WASUrl")) {
                    boolean sendResult = params[i].sendToWas(sProtocolString);
                    if (sendResult) {
                        result.put("result", "0");
                    } else {
                        result.put("result", "1");
                    }
                }
                result.put("sProtocolString", sProtocolString);
			}
		} catch (Exception e) {
			e.printStackTrace();
			result.put("result", "1");
		}
        return result;
    }

    @Override
    protected void onPreExecute() {  //TASK가 시작되기 직전에 호출됩니다.
        // 일반적으로 TASK를 시작하기 전에 화면에 프로그레스 다이얼로그를 보여주는 용도로 사용합니다.
        // 이 메서드는 메인 스레드에 의해서 동작하므로 바로 UI를 변경할 수 있습니다.
        super.onPreExecute();
    }

    /**
     * Performs the same DeviceResult conversion and delegate call as onPostExecute.
     */
    private void handleResult(HashMap<String, String> result) {
        super.onPostExecute(result);
        if (delegate != null) {
            DeviceResult dResult = new DeviceResult();
            dResult.setNatip(result.get("natIP"));
            dResult.setResultStr(result.get("sProtocolString"));
            dResult.setResult(result.get("result"));
            try {
                delegate.i3GProcessFinish(dResult);
            } catch (IOException | PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCancelled() { //TASK가 취소됐을때 호출됩니다.
        super.onCancelled();
    }

    public I3GAsyncResponse getDelegate() {
        return delegate;
    }

    public void setCollUrl(String collUrl) {
        this.collUrl = collUrl;
    }

    public void setDelegate(I3GAsyncResponse delegate) {
        this.delegate = delegate;
    }

    public void setIsEx(boolean ex) {
        isEx = ex;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

}
