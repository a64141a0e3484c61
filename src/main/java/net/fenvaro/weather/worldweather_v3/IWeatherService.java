/*
 * The AIDL-style binder contract for the weather service. It has four one-way commands with no
 * arguments and no return values. Stub maps each transaction code to the matching abstract method
 * after checking the interface token. A service subclasses Stub and returns it from onBind.
 */
package net.fenvaro.weather.worldweather_v3;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder interface of WeatherService (the form aidl gives IWeatherService.aidl): its clients ask
 * it to show the notification, refresh the widgets or update the weather.
 */
public interface IWeatherService extends IInterface {

    /**
     * Each method has a transaction code in Stub, and a caller must use the same code for the same
     * method.
     */
    void createNotify() throws RemoteException;

    void notifyChange() throws RemoteException;

    void updateWeather() throws RemoteException;

    void notifyThemeUpdate() throws RemoteException;

    /** Service side: turns incoming transactions into calls on the implementation. */
    abstract class Stub extends Binder implements IWeatherService {
        /**
         * The interface token. Callers write it first into each call's data, and enforceInterface
         * checks it.
         */
        private static final String DESCRIPTOR = "net.fenvaro.weather.worldweather_v3.IWeatherService";
        /**
         * Codes count up from FIRST_CALL_TRANSACTION in declaration order. Reordering them breaks
         * any caller that sends the old numbers.
         */
        static final int TRANSACTION_createNotify = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_notifyChange = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_updateWeather = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_notifyThemeUpdate = IBinder.FIRST_CALL_TRANSACTION + 3;

        public Stub() {
            // Registers this object under the descriptor, so queryLocalInterface returns it for
            // callers in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // The standard query asking which interface this binder implements; the answer is
                // the descriptor.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_createNotify:
                    // Throws SecurityException if the data does not begin with this descriptor, so
                    // the method is not called.
                    data.enforceInterface(DESCRIPTOR);
                    createNotify();
                    // Tells the caller that the call finished without an exception. The reply
                    // carries no other data.
                    reply.writeNoException();
                    return true;
                case TRANSACTION_notifyChange:
                    data.enforceInterface(DESCRIPTOR);
                    notifyChange();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_updateWeather:
                    data.enforceInterface(DESCRIPTOR);
                    updateWeather();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_notifyThemeUpdate:
                    data.enforceInterface(DESCRIPTOR);
                    notifyThemeUpdate();
                    reply.writeNoException();
                    return true;
            }
            // Unknown codes go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

    }
}
