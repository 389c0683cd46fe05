package com.bradevan.mobile.android;

import android.os.AsyncTask;
import android.os.RemoteException;
import android.util.Log;

import com.bradevan.mobile.android.app.II3GService;
import com.bradevan.mobile.android.info.DeviceResult;

import java.util.Map;

/**
 * Runs runi3GGetEXData on the worker thread and hands NAT IP, protocol string and result to the
 * delegate.
 */
class I3GGetExAsyncTask extends AsyncTask<II3GService, Void, Map<String, String>> {
	I3GAsyncResponse delegate = null;

	@Override
	protected Map<String, String> doInBackground(II3GService... params) {
		try {
			return params[0].runi3GGetEXData(true);
		} catch (RemoteException e) {
			Log.e("I3G-I3GServiceProc", "getEXData error", e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(Map<String, String> map) {
		DeviceResult result = new DeviceResult();
		if (map == null) {
			result.setResult("1");
		} else {
			result.setNatip(map.get("natIP"));
			result.setResultStr(map.get("sProtocolString"));
			result.setResult(map.get("result"));
		}
		I3GServiceCallAsyncTask.finish(delegate, result);
	}
}
