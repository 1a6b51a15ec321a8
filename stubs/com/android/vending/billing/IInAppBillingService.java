// Stand-in for Play's IInAppBillingService binder interface: the app only declares a field of
// this type and never binds the service.
package com.android.vending.billing;

import android.os.IInterface;

public interface IInAppBillingService extends IInterface {
}
