/*
 * Defines a two-callback Binder interface for reporting success or failure events across
 * processes. A receiver subclasses Stub and implements handleSuccess and handleFail. A sender
 * turns the receiver's IBinder into an ISEMSListener with Stub.asInterface, getting either the
 * local object or a Proxy. Proxy marshals each call into a Parcel (interface token, null flag,
 * event) and transacts synchronously. Stub.onTransact checks the token, rebuilds the event through
 * its CREATOR and calls the matching method.
 */
package com.letv.agnes.service.beans;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISEMSListener extends IInterface {
	
	void handleSuccess(ISuccessEvent eve) throws RemoteException;
	
	void handleFail(IFailedEvent eve) throws RemoteException;

	public static abstract class Stub extends Binder implements ISEMSListener 
	{
		/**
		 * Both sides must use this exact string: Proxy writes it as the interface token, and
		 * onTransact rejects data whose token differs via enforceInterface.
		 */
		private static final String DESCRIPTOR = "com.letv.agnes.service.beans.ISEMSListener";

		/** Construct the stub and attach it to the interface. */
		public Stub() {
			this.attachInterface(this, DESCRIPTOR); 
			
		}
		
		   /**
         * Cast an IBinder object into an ISEMSListener interface,
         * generating a proxy if needed.
         */
        public static ISEMSListener asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // queryLocalInterface finds the object registered by attachInterface in the Stub
            // constructor only when obj is a Stub in this process. Same-process callers therefore
            // skip marshalling entirely.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) 
                 && (iin instanceof ISEMSListener))) {
                return ((ISEMSListener)iin);
            }
            return new Proxy(obj);
        }
		
        @Override
        public IBinder asBinder()
        {
                return this;
        }

        /**
         * Codes are positional and Proxy and Stub must agree on them. Renumbering or inserting a
         * method breaks peers built with different numbering.
         */
        static final int TRANSACTION_handleSuccess = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_handleFail = (IBinder.FIRST_CALL_TRANSACTION + 1);

		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			 switch (code)
             {
					
             	case INTERFACE_TRANSACTION: {
             		reply.writeString(DESCRIPTOR);
             		return true;
             	}
             	
             	case TRANSACTION_handleSuccess: {
             		
             		data.enforceInterface(DESCRIPTOR);
                	ISuccessEvent eve1;
                	// The flag int mirrors Proxy: 1 means an event follows, and 0 means the caller
                	// passed null, so handleSuccess then receives null.
                	if(0 != data.readInt()) {
                		eve1 = ISuccessEvent.CREATOR.createFromParcel(data);
                	} else {
                		eve1 = null;
                	}
                    this.handleSuccess(eve1);
                    // The reply carries no return value, only this status, which Proxy reads with
                    // readException.
                    reply.writeNoException();
                    return true;
             		
             	}
             	
             	case TRANSACTION_handleFail: {

                	data.enforceInterface(DESCRIPTOR);
                	IFailedEvent eve2;
                	if(0 != data.readInt()) {
                		eve2 = IFailedEvent.CREATOR.createFromParcel(data);
                	} else {
                		eve2 = null;
                	}
                    this.handleFail(eve2);
                    reply.writeNoException();
                    return true;
             		
             	}
             	
             	
            }
            return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements ISEMSListener {
			 private IBinder mRemote;

			 Proxy(IBinder remote) {
				 mRemote = remote;
			 }

			 @Override
			 public IBinder asBinder()
			 {
			    	return mRemote;
			 }

			 public String getInterfaceDescriptor()
			 {
			    	return DESCRIPTOR;
			 }

			 @Override
			 public void handleSuccess(ISuccessEvent eve) throws RemoteException {
				 
		            Parcel _data = Parcel.obtain();
		            Parcel _reply = Parcel.obtain();
		            try {
		                _data.writeInterfaceToken(DESCRIPTOR);
		                if (eve != null) {
		                    _data.writeInt(1);
		                    eve.writeToParcel(_data, 0);
		            	} else {
		            		_data.writeInt(0);
		            	}
		                mRemote.transact(Stub.TRANSACTION_handleSuccess, _data, _reply, 0);
		                // readException rethrows an exception the remote side recorded in the
		                // reply, otherwise it returns. Transact flag 0 makes the call block until
		                // the receiver's handler finishes.
		                _reply.readException();
		            } finally {
		                // Parcels come from a pool, so both are recycled in finally even when
		                // transact or readException throws.
		                _reply.recycle();
		                _data.recycle();
		            }
				 
			 }

			 @Override
			 public void handleFail(IFailedEvent eve) throws RemoteException {
				 
		            Parcel _data = Parcel.obtain();
		            Parcel _reply = Parcel.obtain();
		            try {
		                _data.writeInterfaceToken(DESCRIPTOR);
		                if (eve != null) {
		                    _data.writeInt(1);
		                    eve.writeToParcel(_data, 0);
		            	} else {
		            		_data.writeInt(0);
		            	}
		                mRemote.transact(Stub.TRANSACTION_handleFail, _data, _reply, 0);
		                _reply.readException();
		            } finally {
		                _reply.recycle();
		                _data.recycle();
		            }
				 
			 }
			 
		}
		
	 }
}
