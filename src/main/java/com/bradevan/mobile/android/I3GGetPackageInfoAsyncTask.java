package com.bradevan.mobile.android;

import android.os.AsyncTask;
import android.os.RemoteException;
import android.util.Log;

import com.bradevan.mobile.android.app.II3GService;
import com.bradevan.mobile.android.info.DeviceResult;

import java.util.Map;

/**
 * Runs runi3GGetPackageInfo on the worker thread and hands package JSON, result and error to the
 * delegate.
 */
class I3GGetPackageInfoAsyncTask extends AsyncTask<II3GService, Void, Map<String, String>> {
	I3GAsyncResponse delegate = null;

	@Override
	protected Map<String, String> doInBackground(II3GService... params) {
		try {
			return params[0].runi3GGetPackageInfo();
		} catch (RemoteException e) {
			Log.e("I3G-I3GServiceProc", "package info error", e);
			return null;
		}
	}

	@Override
	protected void onPostExecute(Map<String, String> map) {
		DeviceResult result = new DeviceResult();
		if (map == null) {
			result.setResult("fail");
		} else {
			result.setResultStr(map.get("pkg-json"));
			result.setResult(map.get("result"));
			result.setError(map.get("error"));
		}
		I3GServiceCallAsyncTask.finish(delegate, result);
	}
}
