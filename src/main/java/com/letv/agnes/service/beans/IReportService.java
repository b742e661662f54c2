/*
 * Binder contract for sending reports to another process. Stub receives calls, unpacks their
 * arguments and runs the local implementation, while Proxy packs calls and sends them through the
 * remote IBinder. Both sides must agree on DESCRIPTOR, on each transaction code and on each
 * argument layout. asInterface picks between the two: a local Stub in the same process, a Proxy
 * otherwise.
 */
package com.letv.agnes.service.beans;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * Binder interface of the report service of the agnes app (package com.letv.agnes, action
 * com.letv.agnes.REPORT_SERVICE), in the AIDL stub/proxy layout of ISEMSListener. That app is
 * outside this project; only this interface is here, for ReportManager to call it.
 */
public interface IReportService extends IInterface {

	void addListener(ISEMSListener listener) throws RemoteException;

	void reportError(int ext, ISEMSError bean) throws RemoteException;

	void reportLog(int ext, ILogFile bean) throws RemoteException;

	void reportApp(int ext, IApp bean) throws RemoteException;

	void reportEvent(int ext, IEvent bean) throws RemoteException;

	void reportVideoPlay(int ext, IVideoPlay bean) throws RemoteException;

	void reportMusicPlay(int ext, IMusicPlay bean) throws RemoteException;

	void reportWidget(int ext, IWidget bean) throws RemoteException;

	void reportResend(int ext, IResend bean) throws RemoteException;

	void removeLog(String id) throws RemoteException;

	/**
	 * A service in this process extends Stub and implements the ten methods; asInterface then
	 * hands callers the object itself, with no parcelling.
	 */
	public static abstract class Stub extends Binder implements IReportService {
		/**
		 * Both sides write and check this token, so a call meant for another interface fails in
		 * enforceInterface.
		 */
		private static final String DESCRIPTOR = "com.letv.agnes.service.beans.IReportService";

		/**
		 * Codes follow the method order from FIRST_CALL_TRANSACTION, which is 1, so
		 * reportMusicPlay is 7; renumbering breaks callers built with the old numbers.
		 */
		static final int TRANSACTION_addListener = (IBinder.FIRST_CALL_TRANSACTION + 0);
		static final int TRANSACTION_reportError = (IBinder.FIRST_CALL_TRANSACTION + 1);
		static final int TRANSACTION_reportLog = (IBinder.FIRST_CALL_TRANSACTION + 2);
		static final int TRANSACTION_reportApp = (IBinder.FIRST_CALL_TRANSACTION + 3);
		static final int TRANSACTION_reportEvent = (IBinder.FIRST_CALL_TRANSACTION + 4);
		static final int TRANSACTION_reportVideoPlay = (IBinder.FIRST_CALL_TRANSACTION + 5);
		static final int TRANSACTION_reportMusicPlay = (IBinder.FIRST_CALL_TRANSACTION + 6);
		static final int TRANSACTION_reportWidget = (IBinder.FIRST_CALL_TRANSACTION + 7);
		static final int TRANSACTION_reportResend = (IBinder.FIRST_CALL_TRANSACTION + 8);
		static final int TRANSACTION_removeLog = (IBinder.FIRST_CALL_TRANSACTION + 9);

		/**
		 * Registering the interface lets queryLocalInterface find this object for callers in the
		 * same process.
		 */
		public Stub() {
			this.attachInterface(this, DESCRIPTOR);
		}

		/** Casts an IBinder into an IReportService, through a Proxy when it is remote. */
		public static IReportService asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			}
			// A non-null local interface means the binder lives in this process, so it is cast and
			// used directly.
			IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
			if (iin != null && iin instanceof IReportService) {
				return (IReportService) iin;
			}
			return new Proxy(obj);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		/** A bean travels as a null flag (0 or 1) followed by its parcel, as ISEMSListener does. */
		private static <T> T readBean(Parcel data, Parcelable.Creator<T> creator) {
			return data.readInt() != 0 ? creator.createFromParcel(data) : null;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			// This standard query asks which interface the binder serves; it is answered before
			// the token check because it carries no token.
			if (code == INTERFACE_TRANSACTION) {
				reply.writeString(DESCRIPTOR);
				return true;
			}
			// Codes outside this range go to Binder's own handling and are not read as calls.
			if (code < TRANSACTION_addListener || code > TRANSACTION_removeLog) {
				return super.onTransact(code, data, reply, flags);
			}
			// The token written by the proxy is checked before any argument is read.
			data.enforceInterface(DESCRIPTOR);
			switch (code) {
			case TRANSACTION_addListener:
				// The listener arrives as a binder and is wrapped, or cast when local, back into
				// an ISEMSListener.
				this.addListener(ISEMSListener.Stub.asInterface(data.readStrongBinder()));
				break;
			case TRANSACTION_reportError:
				// The argument order is the ext int, then the null flag and bean; reportEvent(3,
				// event) arrives as 3, 1 and the event's fields.
				this.reportError(data.readInt(), readBean(data, ISEMSError.CREATOR));
				break;
			case TRANSACTION_reportLog:
				this.reportLog(data.readInt(), readBean(data, ILogFile.CREATOR));
				break;
			case TRANSACTION_reportApp:
				this.reportApp(data.readInt(), readBean(data, IApp.CREATOR));
				break;
			case TRANSACTION_reportEvent:
				this.reportEvent(data.readInt(), readBean(data, IEvent.CREATOR));
				break;
			case TRANSACTION_reportVideoPlay:
				this.reportVideoPlay(data.readInt(), readBean(data, IVideoPlay.CREATOR));
				break;
			case TRANSACTION_reportMusicPlay:
				this.reportMusicPlay(data.readInt(), readBean(data, IMusicPlay.CREATOR));
				break;
			case TRANSACTION_reportWidget:
				this.reportWidget(data.readInt(), readBean(data, IWidget.CREATOR));
				break;
			case TRANSACTION_reportResend:
				this.reportResend(data.readInt(), readBean(data, IResend.CREATOR));
				break;
			case TRANSACTION_removeLog:
				// removeLog carries only the id string, with no ext and no bean.
				this.removeLog(data.readString());
				break;
			}
			// The reply holds only a "no exception" marker, which Proxy.readException consumes; no
			// method returns data.
			reply.writeNoException();
			return true;
		}

		/**
		 * Client side used for binders from another process; every method funnels into call.
		 */
		private static class Proxy implements IReportService {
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

			/** Synchronous call: blocks until the service returns, rethrows its exception. */
			private void call(int code, int ext, Parcelable bean, String id, IBinder binder) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					if (code == Stub.TRANSACTION_addListener) {
						_data.writeStrongBinder(binder);
					} else if (code == Stub.TRANSACTION_removeLog) {
						_data.writeString(id);
					} else {
						_data.writeInt(ext);
						// Writing 0 for a null bean lets the Stub's readBean return null instead
						// of reading fields that are not there.
						if (bean != null) {
							_data.writeInt(1);
							bean.writeToParcel(_data, 0);
						} else {
							_data.writeInt(0);
						}
					}
					// Flags 0 make this a two-way call: the thread waits until the service
					// returns.
					mRemote.transact(code, _data, _reply, 0);
					// Turns an exception reported by the service back into one thrown here.
					_reply.readException();
				} finally {
					// Both parcels go back to the pool even when transact or readException throws.
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void addListener(ISEMSListener listener) throws RemoteException {
				// A null listener is sent as a null binder; on the service side asInterface turns
				// it back into null.
				call(Stub.TRANSACTION_addListener, 0, null, null, listener != null ? listener.asBinder() : null);
			}

			@Override
			public void reportError(int ext, ISEMSError bean) throws RemoteException {
				call(Stub.TRANSACTION_reportError, ext, bean, null, null);
			}

			@Override
			public void reportLog(int ext, ILogFile bean) throws RemoteException {
				call(Stub.TRANSACTION_reportLog, ext, bean, null, null);
			}

			@Override
			public void reportApp(int ext, IApp bean) throws RemoteException {
				call(Stub.TRANSACTION_reportApp, ext, bean, null, null);
			}

			@Override
			public void reportEvent(int ext, IEvent bean) throws RemoteException {
				call(Stub.TRANSACTION_reportEvent, ext, bean, null, null);
			}

			@Override
			public void reportVideoPlay(int ext, IVideoPlay bean) throws RemoteException {
				call(Stub.TRANSACTION_reportVideoPlay, ext, bean, null, null);
			}

			@Override
			public void reportMusicPlay(int ext, IMusicPlay bean) throws RemoteException {
				call(Stub.TRANSACTION_reportMusicPlay, ext, bean, null, null);
			}

			@Override
			public void reportWidget(int ext, IWidget bean) throws RemoteException {
				call(Stub.TRANSACTION_reportWidget, ext, bean, null, null);
			}

			@Override
			public void reportResend(int ext, IResend bean) throws RemoteException {
				call(Stub.TRANSACTION_reportResend, ext, bean, null, null);
			}

			@Override
			public void removeLog(String id) throws RemoteException {
				// ext is unused here, since this layout writes only the id.
				call(Stub.TRANSACTION_removeLog, 0, null, id, null);
			}
		}
	}
}
