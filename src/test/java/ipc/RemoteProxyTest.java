/*
 * Tests RemoteProxy against a local Binder whose onTransact enforces the interface token and
 * records the code, flags and first int. It replies with 7, or with a written
 * IllegalStateException for code 9.
 */
package ipc;

import static org.junit.Assert.*;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteProxyTest {
    static final String D = "test.IRemote";
    int code, flags, arg;
    final Binder remote = new Binder() {
        @Override
        protected boolean onTransact(int c, Parcel data, Parcel reply, int f) {
            data.enforceInterface(D);
            code = c; flags = f; arg = data.readInt();
            // Returns early without writing when the caller supplies no reply parcel.
            if (reply == null) return true;
            if (c == 9) reply.writeException(new IllegalStateException("x"));
            else { reply.writeNoException(); reply.writeInt(7); }
            return true;
        }
    };
    /**
     * The descriptor given here is the token that requests start with. enforceInterface throws
     * SecurityException if the token does not match.
     */
    final RemoteProxy proxy = new RemoteProxy(remote, D, 1) {};

    Parcel request(int value) {
        Parcel p = proxy.newRequest();
        p.writeInt(value);
        return p;
    }

    @Test
    public void callsSendTokenFirstReturnRepliesAndRethrowRemoteErrors() throws Exception {
        // Code 3 goes out with flags 0. The reply is read past its no-exception header, so readInt
        // yields 7.
        assertEquals(7, proxy.callForReplyThrows(request(5), 3).readInt());
        assertEquals(3, code); assertEquals(5, arg); assertEquals(0, flags);
        Parcel forKind = proxy.newRequestForKind();
        forKind.writeInt(6);
        assertEquals(7, proxy.callForReply(forKind, 4).readInt());
        assertEquals(6, arg);
        // For code 9, both callVoid and callForReply rethrow the remote IllegalStateException with
        // its message.
        assertEquals("x", assertThrows(IllegalStateException.class, () -> proxy.callVoid(request(1), 9)).getMessage());
        assertThrows(IllegalStateException.class, () -> proxy.callForReply(request(1), 9));
        // A one-way send passes FLAG_ONEWAY, and the remote still records code 5 and argument 8.
        proxy.sendOneWay(request(8), 5);
        assertEquals(5, code); assertEquals(8, arg); assertEquals(IBinder.FLAG_ONEWAY, flags);
    }
}
