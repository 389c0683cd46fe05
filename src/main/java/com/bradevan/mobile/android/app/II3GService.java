package com.bradevan.mobile.android.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Binder interface of I3GService, written in the form aidl gives: a Stub that the service
 * implements and a Proxy that forwards each call over the binder. Arguments and results travel
 * as Parcel values.
 */
public interface II3GService extends IInterface {
	void setCollServerInfo(String url, int port, int timeout) throws RemoteException;
	void setWasServerInfo(String host, int port, String url) throws RemoteException;
	void setPackageInfoConfig(String pkgName, String appName, String customerCode) throws RemoteException;
	int runI3GMobile() throws RemoteException;
	String getInfoString() throws RemoteException;
	String getProtocolString(int infoType, String appPackageNames, String appNames, String customerCode, String packageCode, String extraKey) throws RemoteException;
	String getI3GAndVersion() throws RemoteException;
	String getMAC() throws RemoteException;
	String getMACHDD() throws RemoteException;
	String getMDUInfo(int customerCode, int packageCode, int infoValCode) throws RemoteException;
	String getRemoteControlInfo() throws RemoteException;
	String getMACNormalString() throws RemoteException;
	String getItem1() throws RemoteException;
	String getItem2(int source) throws RemoteException;
	String getAndroidID() throws RemoteException;
	String getWidevineID() throws RemoteException;
	String getMDUInfoValCode() throws RemoteException;
	Map runi3GGetPackageInfo() throws RemoteException;
	Map runi3GGetEXData(boolean useNDK) throws RemoteException;

	abstract class Stub extends Binder implements II3GService {
		private static final String DESCRIPTOR = "com.bradevan.mobile.android.app.II3GService";

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		public static II3GService asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			IInterface local = obj.queryLocalInterface(DESCRIPTOR);
			if (local instanceof II3GService) {
				return (II3GService) local;
			}
			return new Proxy(obj);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			if (code == INTERFACE_TRANSACTION) {
				reply.writeString(DESCRIPTOR);
				return true;
			}
			if (code < FIRST_CALL_TRANSACTION || code > FIRST_CALL_TRANSACTION + 18) {
				return super.onTransact(code, data, reply, flags);
			}
			data.enforceInterface(DESCRIPTOR);
			List<Object> a = new ArrayList<Object>();
			while (data.dataAvail() > 0) {
				a.add(data.readValue(getClass().getClassLoader()));
			}
			Object result = dispatch(code - FIRST_CALL_TRANSACTION, a);
			reply.writeNoException();
			reply.writeValue(result);
			return true;
		}

		private Object dispatch(int m, List<Object> a) throws RemoteException {
			switch (m) {
			case 0: setCollServerInfo((String) a.get(0), (Integer) a.get(1), (Integer) a.get(2)); return null;
			case 1: setWasServerInfo((String) a.get(0), (Integer) a.get(1), (String) a.get(2)); return null;
			case 2: setPackageInfoConfig((String) a.get(0), (String) a.get(1), (String) a.get(2)); return null;
			case 3: return runI3GMobile();
			case 4: return getInfoString();
			case 5: return getProtocolString((Integer) a.get(0), (String) a.get(1), (String) a.get(2), (String) a.get(3), (String) a.get(4), (String) a.get(5));
			case 6: return getI3GAndVersion();
			case 7: return getMAC();
			case 8: return getMACHDD();
			case 9: return getMDUInfo((Integer) a.get(0), (Integer) a.get(1), (Integer) a.get(2));
			case 10: return getRemoteControlInfo();
			case 11: return getMACNormalString();
			case 12: return getItem1();
			case 13: return getItem2((Integer) a.get(0));
			case 14: return getAndroidID();
			case 15: return getWidevineID();
			case 16: return getMDUInfoValCode();
			case 17: return runi3GGetPackageInfo();
			default: return runi3GGetEXData((Boolean) a.get(0));
			}
		}

		private static final class Proxy implements II3GService {
			private final IBinder remote;

			Proxy(IBinder remote) {
				this.remote = remote;
			}

			@Override
			public IBinder asBinder() {
				return remote;
			}

			private Object call(int m, Object... args) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(DESCRIPTOR);
					for (Object arg : args) {
						data.writeValue(arg);
					}
					remote.transact(FIRST_CALL_TRANSACTION + m, data, reply, 0);
					reply.readException();
					return reply.readValue(getClass().getClassLoader());
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			public void setCollServerInfo(String url, int port, int timeout) throws RemoteException { call(0, url, port, timeout); }
			public void setWasServerInfo(String host, int port, String url) throws RemoteException { call(1, host, port, url); }
			public void setPackageInfoConfig(String pkgName, String appName, String customerCode) throws RemoteException { call(2, pkgName, appName, customerCode); }
			public int runI3GMobile() throws RemoteException { return (Integer) call(3); }
			public String getInfoString() throws RemoteException { return (String) call(4); }
			public String getProtocolString(int infoType, String appPackageNames, String appNames, String customerCode, String packageCode, String extraKey) throws RemoteException {
				return (String) call(5, infoType, appPackageNames, appNames, customerCode, packageCode, extraKey);
			}
			public String getI3GAndVersion() throws RemoteException { return (String) call(6); }
			public String getMAC() throws RemoteException { return (String) call(7); }
			public String getMACHDD() throws RemoteException { return (String) call(8); }
			public String getMDUInfo(int customerCode, int packageCode, int infoValCode) throws RemoteException { return (String) call(9, customerCode, packageCode, infoValCode); }
			public String getRemoteControlInfo() throws RemoteException { return (String) call(10); }
			public String getMACNormalString() throws RemoteException { return (String) call(11); }
			public String getItem1() throws RemoteException { return (String) call(12); }
			public String getItem2(int source) throws RemoteException { return (String) call(13, source); }
			public String getAndroidID() throws RemoteException { return (String) call(14); }
			public String getWidevineID() throws RemoteException { return (String) call(15); }
			public String getMDUInfoValCode() throws RemoteException { return (String) call(16); }
			public Map runi3GGetPackageInfo() throws RemoteException { return (Map) call(17); }
			public Map runi3GGetEXData(boolean useNDK) throws RemoteException { return (Map) call(18, useNDK); }
		}
	}
}
