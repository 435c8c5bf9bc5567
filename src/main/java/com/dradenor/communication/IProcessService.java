/*
 * Binder interface in the standard AIDL shape for calling named methods across processes.
 * asInterface returns the Stub itself when the binder lives in this process, and a Proxy
 * otherwise. The Proxy writes the interface token, the method id and an optional Bundle into a
 * Parcel, then makes a blocking transact call. Stub.onTransact reads these back in the same order,
 * runs the implementation, and writes an exception slot and then the optional result. Both sides
 * must agree on the transaction codes and the field order.
 */
package com.dradenor.communication;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 主进程与直播进程之间的调用接口 (AIDL 形式): transfer 调用一个方法并取回结果, check 检查方法是否可用
 */
public interface IProcessService extends IInterface {

    Bundle transfer(String methodId, Bundle args) throws RemoteException;

    void check(String methodId) throws RemoteException;

    abstract class Stub extends Binder implements IProcessService {
        private static final String DESCRIPTOR = "com.dradenor.communication.IProcessService";
        /**
         * Transaction codes are offsets from FIRST_CALL_TRANSACTION and must match in Proxy and
         * Stub; reordering or inserting one changes which method a remote call reaches.
         */
        static final int TRANSACTION_transfer = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_check = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            // Registers this object under DESCRIPTOR so queryLocalInterface in the same process
            // finds it and asInterface skips parceling.
            attachInterface(this, DESCRIPTOR);
        }

        public static IProcessService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A same-process binder yields the Stub directly, so calls become plain method calls
            // with no Parcel round trip.
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof IProcessService) {
                return (IProcessService) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_transfer: {
                    // Rejects a parcel whose leading token is not DESCRIPTOR, as written by
                    // Proxy's writeInterfaceToken.
                    data.enforceInterface(DESCRIPTOR);
                    String methodId = data.readString();
                    // An int flag comes before the Bundle: 1 means a Bundle follows and 0 means
                    // null, matching what Proxy writes.
                    Bundle args = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    Bundle result = transfer(methodId, args);
                    // writeNoException must precede the result, because Proxy first calls
                    // readException and only then reads the flag and Bundle.
                    reply.writeNoException();
                    if (result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, 0);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_check:
                    data.enforceInterface(DESCRIPTOR);
                    check(data.readString());
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IProcessService {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public Bundle transfer(String methodId, Bundle args) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(methodId);
                    if (args != null) {
                        data.writeInt(1);
                        args.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flags 0 makes the call synchronous, so the thread blocks until the remote
                    // onTransact returns.
                    mRemote.transact(TRANSACTION_transfer, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
                } finally {
                    // Both parcels are returned to the pool in finally, even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void check(String methodId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(methodId);
                    mRemote.transact(TRANSACTION_check, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
