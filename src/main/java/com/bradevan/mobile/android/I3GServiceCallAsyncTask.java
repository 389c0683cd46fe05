package com.bradevan.mobile.android;

import android.os.AsyncTask;
import android.os.RemoteException;
import android.util.Log;

import com.bradevan.mobile.android.app.II3GService;
import com.bradevan.mobile.android.info.DeviceResult;

/**
 * Runs runI3GMobile on the worker thread and hands its status to the delegate.
 */
class I3GServiceCallAsyncTask extends AsyncTask<II3GService, Void, Integer> {
	I3GAsyncResponse delegate = null;

	@Override
	protected Integer doInBackground(II3GService... params) {
		try {
			return params[0].runI3GMobile();
		} catch (RemoteException e) {
			Log.e("I3G-I3GServiceProc", "run error", e);
			return -1;
		}
	}

	@Override
	protected void onPostExecute(Integer status) {
		DeviceResult result = new DeviceResult();
		result.setResult(String.valueOf(status));
		finish(delegate, result);
	}

	static void finish(I3GAsyncResponse delegate, DeviceResult result) {
		if (delegate != null) {
			try {
				delegate.i3GProcessFinish(result);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
