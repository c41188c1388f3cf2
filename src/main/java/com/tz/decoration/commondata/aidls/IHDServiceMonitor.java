/*
 * Defines a cross-process interface with two calls that each send one string and return nothing.
 * The implementing side subclasses Stub, which unpacks incoming transactions into those calls.
 * Proxy packs the same calls into parcels for a remote binder. asInterface picks between the two,
 * so callers see one interface whether the service is local or remote.
 */
package com.tz.decoration.commondata.aidls;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IHDServiceMonitor extends IInterface {
	public static abstract class Stub extends Binder implements
			IHDServiceMonitor {
		private static final String DESCRIPTOR = "com.tz.decoration.commondata.aidls.IHDServiceMonitor";

		/**
		 * Both sides must use these codes and the descriptor unchanged: saveUserTempInfo takes the
		 * first call code and requestRefuseRebate the next.
		 */
		static final int TRANSACTION_requestRefuseRebate = IBinder.FIRST_CALL_TRANSACTION + 1;

		static final int TRANSACTION_saveUserTempInfo = IBinder.FIRST_CALL_TRANSACTION;

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		/**
		 * A null binder gives null. A binder in this process that implements the interface is
		 * returned as is; otherwise it is wrapped in a Proxy.
		 */
		public static IHDServiceMonitor asInterface(IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			IInterface iin = obj
					.queryLocalInterface(DESCRIPTOR);
			if (((iin != null) && (iin instanceof IHDServiceMonitor))) {
				return (IHDServiceMonitor) iin;
			}
			return new com.tz.decoration.commondata.aidls.IHDServiceMonitor.Stub.Proxy(
					obj);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply,
				int flags) throws RemoteException {
			switch (code) {
			case INTERFACE_TRANSACTION: {
				reply.writeString(DESCRIPTOR);
				return true;
			}
			case TRANSACTION_saveUserTempInfo: {
				// enforceInterface checks the token the proxy wrote first, so a parcel built for
				// another interface is refused.
				data.enforceInterface(DESCRIPTOR);
				this.saveUserTempInfo(data.readString());
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_requestRefuseRebate: {
				data.enforceInterface(DESCRIPTOR);
				this.requestRefuseRebate(data.readString());
				reply.writeNoException();
				return true;
			}
			}
			// Codes not handled here go to Binder's default handling.
			return super.onTransact(code, data, reply, flags);
		}

		private static class Proxy implements IHDServiceMonitor {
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

			@Override
			public void requestRefuseRebate(String data)
					throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(data);
					// Flags 0 makes the call wait for the reply, and readException rethrows an
					// exception recorded by the remote side. The parcels are recycled in finally
					// either way.
					mRemote.transact(TRANSACTION_requestRefuseRebate, _data,
							_reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public void saveUserTempInfo(String data) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(data);
					mRemote.transact(TRANSACTION_saveUserTempInfo, _data,
							_reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}
		}
	}

	public void requestRefuseRebate(String data) throws RemoteException;

	public void saveUserTempInfo(String data) throws RemoteException;
}
