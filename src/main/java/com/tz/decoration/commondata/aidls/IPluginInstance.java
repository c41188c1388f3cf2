/*
 * Defines a cross-process interface with one call that takes no arguments and returns a string.
 * The implementing side subclasses Stub, which answers that call's transaction with the result.
 * Proxy sends the transaction through a remote binder and reads the string back, and asInterface
 * chooses between the local object and a proxy.
 */
package com.tz.decoration.commondata.aidls;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPluginInstance extends IInterface {
	public static abstract class Stub extends Binder implements IPluginInstance {
		private static final String DESCRIPTOR = "com.tz.decoration.commondata.aidls.IPluginInstance";

		static final int TRANSACTION_instanceInfo = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder in this process that implements the interface is
         * returned directly, so no parcels are used.
         */
        public static IPluginInstance asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IPluginInstance))) {
                return (IPluginInstance) iin;
            }
            return new com.tz.decoration.commondata.aidls.IPluginInstance.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_instanceInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.instanceInfo();
                    // The no-exception marker goes into the reply before the string, which is the
                    // order the proxy reads them back.
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IPluginInstance {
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
            public String instanceInfo() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The call waits for the reply because flags are 0. readException must run
                    // before readString to consume the marker, and it rethrows any remote
                    // exception before a result is read.
                    mRemote.transact(Stub.TRANSACTION_instanceInfo, _data, _reply, 0);
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }
        }
    }

	public String instanceInfo() throws RemoteException;
}
