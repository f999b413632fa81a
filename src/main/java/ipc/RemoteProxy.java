/*
 * Client-side Binder helpers: each call method sends a request Parcel, normally built by
 * newRequest, through transact. The two-way calls then call readException, so an error reported by
 * the remote side is rethrown locally. The request Parcel is recycled by every call method, so
 * callers must not touch it afterwards. Methods that return the reply hand ownership of it to the
 * caller, who must recycle it, while the void variants recycle it themselves. A RemoteException is
 * either declared or rethrown undeclared through sneaky.
 */
package ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class RemoteProxy implements IInterface {
    /**
     * Variant index; asBinder and newRequestForKind branch on it, but each branch gives the same
     * result.
     */
    public final int which;
    public final IBinder binder;
    public final String descriptor;

    public RemoteProxy(IBinder remote, String interfaceDescriptor, int variant) {
        this.which = variant;
        this.binder = remote;
        this.descriptor = interfaceDescriptor;
    }

    @Override
    public final IBinder asBinder() {
        return switch (which) {
            case 0 -> binder;
            case 1 -> binder;
            case 2 -> binder;
            default -> binder;
        };
    }

    /** Synchronous transact; the reply is discarded. */
    public void callVoid(Parcel data, int method) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(method, data, reply, 0);
            // readException throws if the remote wrote an exception header, and the finally block
            // still recycles both parcels.
            reply.readException();
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    /** Synchronous transact; returns the reply Parcel for the caller to read return values. */
    public Parcel callForReply(Parcel data, int method) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                binder.transact(method, data, reply, 0);
                reply.readException();
            } catch (RuntimeException e) {
                reply.recycle();
                throw e;
            } finally {
                data.recycle();
            }
            return reply;
        } catch (RemoteException e) {
            // The RemoteException escapes undeclared, so Java rejects a catch of RemoteException
            // around this call; callers must catch Exception to handle it.
            throw sneaky(e);
        }
    }

    /** Synchronous transact that declares RemoteException; returns the reply Parcel. */
    public Parcel callForReplyThrows(Parcel data, int method) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            binder.transact(method, data, reply, 0);
            reply.readException();
        } catch (RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            data.recycle();
        }
        return reply;
    }

    /** One-way transact (FLAG_ONEWAY); reply is ignored. */
    public void sendOneWay(Parcel data, int method) {
        try {
            try {
                // FLAG_ONEWAY returns without waiting for the remote, so there is no reply Parcel
                // and no readException.
                binder.transact(method, data, null, IBinder.FLAG_ONEWAY);
            } finally {
                data.recycle();
            }
        } catch (RemoteException e) {
            throw sneaky(e);
        }
    }

    public Parcel newRequestForKind() {
        return switch (which) {
            case 1 -> {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(descriptor);
                yield data;
            }
            default -> {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(descriptor);
                yield data;
            }
        };
    }

    public void callVoidUnchecked(Parcel data, int method) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                binder.transact(method, data, reply, 0);
                reply.readException();
            } finally {
                data.recycle();
                reply.recycle();
            }
        } catch (RemoteException e) {
            throw sneaky(e);
        }
    }

    public Parcel callForReplyUnchecked(Parcel data, int method) {
        try {
            Parcel reply = Parcel.obtain();
            try {
                binder.transact(method, data, reply, 0);
                reply.readException();
            } catch (RuntimeException e) {
                reply.recycle();
                throw e;
            } finally {
                data.recycle();
            }
            return reply;
        } catch (RemoteException e) {
            throw sneaky(e);
        }
    }

    public Parcel newRequest() {
        Parcel data = Parcel.obtain();
        // The interface token goes first so the receiving stub can check the descriptor before it
        // reads the arguments written after it.
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneaky(Throwable t) throws T { throw (T) t; }
}
