/*
 * Base for binder services that answer transactions themselves. The constructor registers this
 * object as the local interface for the descriptor. onTransact checks the caller's interface token
 * before passing the call to dispatchTransaction, which subclasses override.
 */
package app.rpc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class BinderStub extends Binder implements IInterface {
    public final int kind;

    public BinderStub(String descriptor) {
        super();
        kind = 1;
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    /**
     * The default handles no code, and returning false tells Binder the transaction was not
     * consumed.
     */
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply) {
        return false;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (kind) {
            case 1:
                // Codes above the last user transaction code go to Binder first
                if (code > 16777215) {
                    if (super.onTransact(code, data, reply, flags)) {
                        return true;
                    }
                } else {
                    // enforceInterface throws a SecurityException when the parcel was written for
                    // a different descriptor, so such calls never reach dispatchTransaction.
                    data.enforceInterface(getInterfaceDescriptor());
                }
                return dispatchTransaction(code, data, reply);
            default:
                return super.onTransact(code, data, reply, flags);
        }
    }
}
