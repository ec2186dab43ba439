// Stand-in for the vendor SDK's start-up call (jp.co.vendor.sdk.launch.SdkInitializer), which no
// registry serves: initialising does nothing.
package jp.co.vendor.sdk.launch;

import android.content.Context;

public final class SdkInitializer {

    private SdkInitializer() {
    }

    public static void initialize(Context context) {
    }
}
