// Stand-in for Google Play's in-app billing service interface (the IInAppBillingService AIDL,
// billing API 3), which no registry serves. Whatever binder the host hands to the service
// connection, Stub.asInterface gives this stand-in, which answers unpaid: getBuyIntent returns
// RESPONSE_CODE 1 (the purchase was not completed) and no BUY_INTENT, and no item is owned.
// Only a test's own call to Stub.setAnswersPaid(true) makes it answer paid: RESPONSE_CODE 7
// (the item is already owned).
package com.android.vending.billing;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

public interface IInAppBillingService {

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) throws RemoteException;

    abstract class Stub implements IInAppBillingService {

        private static final int RESULT_USER_CANCELED = 1;
        private static final int RESULT_ITEM_ALREADY_OWNED = 7;

        private static boolean answersPaid = false;

        /** For tests only: true makes the stand-in answer that the item is owned. */
        public static void setAnswersPaid(boolean paid) {
            answersPaid = paid;
        }

        public static IInAppBillingService asInterface(IBinder service) {
            return new Stub() {
                @Override
                public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
                    Bundle result = new Bundle();
                    result.putInt("RESPONSE_CODE", answersPaid ? RESULT_ITEM_ALREADY_OWNED : RESULT_USER_CANCELED);
                    return result;
                }
            };
        }
    }
}
