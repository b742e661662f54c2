/*
 * Defines the twelve calls a client makes on the CDE service over Binder and carries each one
 * across processes. A client passes the service's IBinder to Stub.asInterface and gets either the
 * service object itself or a Proxy. The Proxy writes the interface token and string arguments into
 * a Parcel, transacts synchronously and reads one typed result back. On the service side
 * Stub.onTransact checks the token, reads the arguments in the same order, calls the abstract
 * method and writes the result after an empty exception header. Proxy and Stub must agree on every
 * transaction code, argument order and result type.
 */
package com.letv.pp.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of CdeService in the AIDL stub/proxy layout. A client binds the service and
 * reads the CDE port, version, LinkShell and state through it.
 */
public interface ICdeBinder extends IInterface {

	String getServiceVersion() throws RemoteException;

	long getServicePort() throws RemoteException;

	boolean isOpen() throws RemoteException;

	boolean linkshellReady() throws RemoteException;

	String getLinkshellUrl(String url) throws RemoteException;

	String getCacheUrlWithData(String strData, String urlSuffix, String httpUrl, String httpheads) throws RemoteException;

	long getStateTotalDuration(String strData) throws RemoteException;

	long getStateDownloadedDuration(String strData) throws RemoteException;

	double getStateDownloadedPercent(String strData) throws RemoteException;

	long getStateUrgentReceiveSpeed(String strData) throws RemoteException;

	long getStateLastReceiveSpeed(String strData) throws RemoteException;

	int getUpgradePercent() throws RemoteException;

	public static abstract class Stub extends Binder implements ICdeBinder {
		/**
		 * Written first in every request and checked by onTransact; it also keys
		 * queryLocalInterface, so Stub and Proxy share this one constant.
		 */
		private static final String DESCRIPTOR = "com.letv.pp.service.ICdeBinder";

		public Stub() {
			// Registers this object under the descriptor, which lets asInterface in the same
			// process find it through queryLocalInterface and skip parceling.
			this.attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Returns the local object for a binder of this process, otherwise a Proxy.
		 */
		public static ICdeBinder asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			// Non-null only when the binder lives in this process and was attached under this
			// descriptor; a binder from another process yields null and is wrapped in a Proxy.
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof ICdeBinder))) {
				return ((ICdeBinder) iin);
			}
			return new Proxy(obj);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		/**
		 * Codes run from FIRST_CALL_TRANSACTION (1) to 12 in declaration order; the Proxy sends
		 * these same constants, so renumbering one side alone routes calls to the wrong method.
		 */
		static final int TRANSACTION_getServiceVersion = (IBinder.FIRST_CALL_TRANSACTION + 0);
		static final int TRANSACTION_getServicePort = (IBinder.FIRST_CALL_TRANSACTION + 1);
		static final int TRANSACTION_isOpen = (IBinder.FIRST_CALL_TRANSACTION + 2);
		static final int TRANSACTION_linkshellReady = (IBinder.FIRST_CALL_TRANSACTION + 3);
		static final int TRANSACTION_getLinkshellUrl = (IBinder.FIRST_CALL_TRANSACTION + 4);
		static final int TRANSACTION_getCacheUrlWithData = (IBinder.FIRST_CALL_TRANSACTION + 5);
		static final int TRANSACTION_getStateTotalDuration = (IBinder.FIRST_CALL_TRANSACTION + 6);
		static final int TRANSACTION_getStateDownloadedDuration = (IBinder.FIRST_CALL_TRANSACTION + 7);
		static final int TRANSACTION_getStateDownloadedPercent = (IBinder.FIRST_CALL_TRANSACTION + 8);
		static final int TRANSACTION_getStateUrgentReceiveSpeed = (IBinder.FIRST_CALL_TRANSACTION + 9);
		static final int TRANSACTION_getStateLastReceiveSpeed = (IBinder.FIRST_CALL_TRANSACTION + 10);
		static final int TRANSACTION_getUpgradePercent = (IBinder.FIRST_CALL_TRANSACTION + 11);

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			// A query for which interface this binder implements; it is answered before
			// enforceInterface because that request carries no interface token.
			if (code == INTERFACE_TRANSACTION) {
				reply.writeString(DESCRIPTOR);
				return true;
			}
			// Codes outside 1..12 fall back to Binder's own handling, so the switch below only
			// ever sees its own codes.
			if (code < TRANSACTION_getServiceVersion || code > TRANSACTION_getUpgradePercent) {
				return super.onTransact(code, data, reply, flags);
			}
			// Throws SecurityException when the request's leading token is not this descriptor,
			// before any method runs.
			data.enforceInterface(DESCRIPTOR);
			switch (code) {
			case TRANSACTION_getServiceVersion: {
				String result = this.getServiceVersion();
				// The empty exception header comes before the result because the Proxy calls
				// readException before it reads the value.
				reply.writeNoException();
				reply.writeString(result);
				return true;
			}
			case TRANSACTION_getServicePort: {
				long result = this.getServicePort();
				reply.writeNoException();
				reply.writeLong(result);
				return true;
			}
			case TRANSACTION_isOpen: {
				boolean result = this.isOpen();
				reply.writeNoException();
				// Booleans travel as an int; the Proxy treats any non-zero value as true.
				reply.writeInt(result ? 1 : 0);
				return true;
			}
			case TRANSACTION_linkshellReady: {
				boolean result = this.linkshellReady();
				reply.writeNoException();
				reply.writeInt(result ? 1 : 0);
				return true;
			}
			case TRANSACTION_getLinkshellUrl: {
				String result = this.getLinkshellUrl(data.readString());
				reply.writeNoException();
				reply.writeString(result);
				return true;
			}
			case TRANSACTION_getCacheUrlWithData: {
				// Java evaluates the four reads left to right, matching the Proxy's write order
				// strData, urlSuffix, httpUrl, httpheads.
				String result = this.getCacheUrlWithData(data.readString(), data.readString(), data.readString(), data.readString());
				reply.writeNoException();
				reply.writeString(result);
				return true;
			}
			case TRANSACTION_getStateTotalDuration: {
				long result = this.getStateTotalDuration(data.readString());
				reply.writeNoException();
				reply.writeLong(result);
				return true;
			}
			case TRANSACTION_getStateDownloadedDuration: {
				long result = this.getStateDownloadedDuration(data.readString());
				reply.writeNoException();
				reply.writeLong(result);
				return true;
			}
			case TRANSACTION_getStateDownloadedPercent: {
				double result = this.getStateDownloadedPercent(data.readString());
				reply.writeNoException();
				reply.writeDouble(result);
				return true;
			}
			case TRANSACTION_getStateUrgentReceiveSpeed: {
				long result = this.getStateUrgentReceiveSpeed(data.readString());
				reply.writeNoException();
				reply.writeLong(result);
				return true;
			}
			case TRANSACTION_getStateLastReceiveSpeed: {
				long result = this.getStateLastReceiveSpeed(data.readString());
				reply.writeNoException();
				reply.writeLong(result);
				return true;
			}
			// Reached only by code 12, getUpgradePercent: the range check already sent every code
			// outside 1..12 away, and 1 to 11 have their own cases.
			default: { // TRANSACTION_getUpgradePercent
				int result = this.getUpgradePercent();
				reply.writeNoException();
				reply.writeInt(result);
				return true;
			}
			}
		}

		private static class Proxy implements ICdeBinder {
			/**
			 * The remote binder every call is sent through; asBinder hands it out so the proxy can
			 * be passed on as the service itself.
			 */
			private IBinder mRemote;

			Proxy(IBinder remote) {
				mRemote = remote;
			}

			@Override
			public IBinder asBinder() {
				return mRemote;
			}

			public String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			/**
			 * Sends the string arguments synchronously and returns the reply, positioned after the
			 * exception header. The caller reads the result and recycles the reply.
			 */
			private Parcel call(int code, String... args) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// An empty args array writes only the token; a null string is written as null
					// and read back as null by the Stub.
					for (String arg : args) {
						_data.writeString(arg);
					}
					// Flags 0 makes this a two-way call: the thread blocks until the service has
					// filled _reply.
					mRemote.transact(code, _data, _reply, 0);
					// Rethrows an exception the service reported before any result is read, so a
					// failed call never returns a value.
					_reply.readException();
					return _reply;
				} catch (RemoteException | RuntimeException e) {
					// On failure the reply is recycled here because no caller will receive it; on
					// success ownership passes to the caller.
					_reply.recycle();
					throw e;
				} finally {
					// The request is not needed once transact returns, so it is recycled on both
					// paths.
					_data.recycle();
				}
			}

			private String callString(int code, String... args) throws RemoteException {
				Parcel _reply = call(code, args);
				try {
					return _reply.readString();
				} finally {
					_reply.recycle();
				}
			}

			private long callLong(int code, String... args) throws RemoteException {
				Parcel _reply = call(code, args);
				try {
					return _reply.readLong();
				} finally {
					_reply.recycle();
				}
			}

			/**
			 * Takes no arguments because every int or boolean call in this interface has none.
			 */
			private int callInt(int code) throws RemoteException {
				Parcel _reply = call(code);
				try {
					return _reply.readInt();
				} finally {
					_reply.recycle();
				}
			}

			@Override
			public String getServiceVersion() throws RemoteException {
				return callString(Stub.TRANSACTION_getServiceVersion);
			}

			@Override
			public long getServicePort() throws RemoteException {
				return callLong(Stub.TRANSACTION_getServicePort);
			}

			@Override
			public boolean isOpen() throws RemoteException {
				// Uses the same int helper as getUpgradePercent and maps the int back to a
				// boolean.
				return callInt(Stub.TRANSACTION_isOpen) != 0;
			}

			@Override
			public boolean linkshellReady() throws RemoteException {
				return callInt(Stub.TRANSACTION_linkshellReady) != 0;
			}

			@Override
			public String getLinkshellUrl(String url) throws RemoteException {
				return callString(Stub.TRANSACTION_getLinkshellUrl, url);
			}

			@Override
			public String getCacheUrlWithData(String strData, String urlSuffix, String httpUrl, String httpheads) throws RemoteException {
				return callString(Stub.TRANSACTION_getCacheUrlWithData, strData, urlSuffix, httpUrl, httpheads);
			}

			@Override
			public long getStateTotalDuration(String strData) throws RemoteException {
				return callLong(Stub.TRANSACTION_getStateTotalDuration, strData);
			}

			@Override
			public long getStateDownloadedDuration(String strData) throws RemoteException {
				return callLong(Stub.TRANSACTION_getStateDownloadedDuration, strData);
			}

			@Override
			public double getStateDownloadedPercent(String strData) throws RemoteException {
				// Read inline because there is no double helper; the reply is still recycled in
				// finally.
				Parcel _reply = call(Stub.TRANSACTION_getStateDownloadedPercent, strData);
				try {
					return _reply.readDouble();
				} finally {
					_reply.recycle();
				}
			}

			@Override
			public long getStateUrgentReceiveSpeed(String strData) throws RemoteException {
				return callLong(Stub.TRANSACTION_getStateUrgentReceiveSpeed, strData);
			}

			@Override
			public long getStateLastReceiveSpeed(String strData) throws RemoteException {
				return callLong(Stub.TRANSACTION_getStateLastReceiveSpeed, strData);
			}

			@Override
			public int getUpgradePercent() throws RemoteException {
				return callInt(Stub.TRANSACTION_getUpgradePercent);
			}
		}
	}
}
