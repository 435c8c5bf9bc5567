/*
 * Defines a Binder IPC contract with four logging calls, plus the usual AIDL-style plumbing on
 * both sides. A caller turns an IBinder into this interface through Stub.asInterface. That gives
 * the local Stub when it lives in the same process, or a Proxy otherwise. Each Proxy method writes
 * the descriptor token and its arguments into a Parcel, sends them under a transaction code and
 * reads back any exception. Stub.onTransact reads the same fields in the same order and calls the
 * matching method on the implementing service. The Proxy methods, asInterface and onTransact first
 * offer the call to PatchProxy.
 */
package com.syronix.arc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public interface IArcWriteController extends IInterface {
    /**
     * Base class for the service side: a subclass implements the four logging methods, and Binder
     * delivers incoming calls to onTransact, which unpacks them.
     */
    public static abstract class Stub extends Binder implements com.syronix.arc.IArcWriteController {
        /**
         * Proxy writes this token on every call and onTransact enforces it, so both sides must use
         * the same string.
         */
        private static final String DESCRIPTOR = "com.syronix.arc.IArcWriteController";
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Proxy passes these codes as literals 1 to 4, so each constant must stay equal to its
         * literal in Proxy and to its case in onTransact.
         */
        static final int TRANSACTION_logUpdateLessonID = 3;
        static final int TRANSACTION_logUpdateUserID = 4;
        static final int TRANSACTION_logWannaToCloudWithType = 2;
        static final int TRANSACTION_writeLogWithType = 1;

        public static class Proxy implements com.syronix.arc.IArcWriteController {
            public static ChangeQuickRedirect changeQuickRedirect;
            /**
             * Fallback used by every Proxy method when transact returns false; it stays null until
             * setDefaultImpl stores a value.
             */
            public static com.syronix.arc.IArcWriteController sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.syronix.arc.IArcWriteController";
            }

            @Override
            public void logUpdateLessonID(String lessonID) throws RemoteException {
                // If a hot patch takes over the call, return before any Parcel is obtained, so
                // nothing needs recycling.
                if (PatchProxy.proxy(new Object[]{lessonID}, this, changeQuickRedirect, false, 9584, new Class[]{String.class}, void.class).isSupported) {
                    return;
                }
                // Both parcels come from the pool and are returned in the finally block on every
                // path, including the default-implementation return and a thrown RemoteException.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token must come first because onTransact checks it before reading any
                    // argument.
                    data.writeInterfaceToken("com.syronix.arc.IArcWriteController");
                    data.writeString(lessonID);
                    // Flags 0 makes the call synchronous: it blocks until the remote onTransact
                    // has filled the reply. A false result means the code was not handled. In that
                    // case, if a default is registered, the call runs locally and readException is
                    // skipped.
                    if (!this.mRemote.transact(3, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().logUpdateLessonID(lessonID);
                        return;
                    }
                    // Rethrows an exception the remote side wrote into the reply; after
                    // writeNoException it returns normally.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void logUpdateUserID(String userID) throws RemoteException {
                if (PatchProxy.proxy(new Object[]{userID}, this, changeQuickRedirect, false, 9585, new Class[]{String.class}, void.class).isSupported) {
                    return;
                }
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.syronix.arc.IArcWriteController");
                    data.writeString(userID);
                    // Same flow as logUpdateLessonID, under code 4.
                    if (!this.mRemote.transact(4, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().logUpdateUserID(userID);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void logWannaToCloudWithType(String type) throws RemoteException {
                if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 9583, new Class[]{String.class}, void.class).isSupported) {
                    return;
                }
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.syronix.arc.IArcWriteController");
                    data.writeString(type);
                    // Same flow as logUpdateLessonID, under code 2.
                    if (!this.mRemote.transact(2, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().logWannaToCloudWithType(type);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void writeLogWithType(String type, int level, String tag, String message, String extra1, String extra2, String extra3) throws RemoteException {
                if (PatchProxy.proxy(new Object[]{type, new Integer(level), tag, message, extra1, extra2, extra3}, this, changeQuickRedirect, false, 9582, new Class[]{String.class, int.class, String.class, String.class, String.class, String.class, String.class}, void.class).isSupported) {
                    return;
                }
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.syronix.arc.IArcWriteController");
                    data.writeString(type);
                    // The write order type, level, tag, message, extra1, extra2, extra3 must match
                    // the read order in onTransact, or the fields arrive shifted.
                    data.writeInt(level);
                    data.writeString(tag);
                    data.writeString(message);
                    data.writeString(extra1);
                    data.writeString(extra2);
                    data.writeString(extra3);
                    if (!this.mRemote.transact(1, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().writeLogWithType(type, level, tag, message, extra1, extra2, extra3);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public Stub() {
            // Registers this object under the descriptor, so queryLocalInterface on it returns the
            // Stub itself and in-process callers skip marshalling.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. Returns the local object when it implements this
         * interface, and otherwise wraps the binder in a new Proxy.
         */
        public static com.syronix.arc.IArcWriteController asInterface(IBinder iBinder) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{iBinder}, null, changeQuickRedirect, true, 9580, new Class[]{IBinder.class}, com.syronix.arc.IArcWriteController.class);
            if (result.isSupported) {
                return (com.syronix.arc.IArcWriteController) result.result;
            } else if (iBinder == null) {
                return null;
            } else {
                IInterface localInterface = iBinder.queryLocalInterface(DESCRIPTOR);
                return (localInterface == null || !(localInterface instanceof com.syronix.arc.IArcWriteController)) ? new Proxy(iBinder) : (com.syronix.arc.IArcWriteController) localInterface;
            }
        }

        public static com.syronix.arc.IArcWriteController getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Only the first non-null value is kept. Later calls, and any call with null, return false
         * and change nothing.
         */
        public static boolean setDefaultImpl(com.syronix.arc.IArcWriteController impl) {
            if (Proxy.sDefaultImpl != null || impl == null) {
                return false;
            }
            Proxy.sDefaultImpl = impl;
            return true;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(code), data, reply, new Integer(flags)}, this, changeQuickRedirect, false, 9581, new Class[]{int.class, Parcel.class, Parcel.class, int.class}, boolean.class);
            if (result.isSupported) {
                return (Boolean) result.result;
            } else if (code != 1) {
                if (code != 2) {
                    if (code == 3) {
                        // enforceInterface throws if the caller's token is not this descriptor, so
                        // a mismatched client fails before any argument is read.
                        data.enforceInterface(DESCRIPTOR);
                        logUpdateLessonID(data.readString());
                        // Tells the proxy's readException that the call succeeded.
                        reply.writeNoException();
                        return true;
                    } else if (code == 4) {
                        data.enforceInterface(DESCRIPTOR);
                        logUpdateUserID(data.readString());
                        reply.writeNoException();
                        return true;
                    } else if (code != 1598968902) {
                        return super.onTransact(code, data, reply, flags);
                    } else {
                        reply.writeString(DESCRIPTOR);
                        return true;
                    }
                } else {
                    data.enforceInterface(DESCRIPTOR);
                    logWannaToCloudWithType(data.readString());
                    reply.writeNoException();
                    return true;
                }
            } else {
                data.enforceInterface(DESCRIPTOR);
                // Java evaluates arguments left to right, so these reads run in the same order the
                // proxy wrote the fields.
                writeLogWithType(data.readString(), data.readInt(), data.readString(), data.readString(), data.readString(), data.readString(), data.readString());
                reply.writeNoException();
                return true;
            }
        }
    }

    /**
     * No-op implementation: each call is dropped, and asBinder returns null because no binder
     * stands behind it.
     */
    public static class Default implements IArcWriteController {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void logUpdateLessonID(String lessonID) throws RemoteException {
        }

        @Override
        public void logUpdateUserID(String userID) throws RemoteException {
        }

        @Override
        public void logWannaToCloudWithType(String type) throws RemoteException {
        }

        @Override
        public void writeLogWithType(String type, int level, String tag, String message, String extra1, String extra2, String extra3) throws RemoteException {
        }
    }

    void logUpdateLessonID(String lessonID) throws RemoteException;

    void logUpdateUserID(String userID) throws RemoteException;

    void logWannaToCloudWithType(String type) throws RemoteException;

    void writeLogWithType(String type, int level, String tag, String message, String extra1, String extra2, String extra3) throws RemoteException;
}
