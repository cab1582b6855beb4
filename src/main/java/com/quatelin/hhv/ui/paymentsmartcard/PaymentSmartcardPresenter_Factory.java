/*
 * Builds PaymentSmartcardPresenter for Dagger. get() asks the stored DataManager Provider for a
 * value and passes it to the constructor, so each call makes a new presenter.
 * newPaymentSmartcardPresenter does the same from a DataManager already in hand, and create wraps
 * a Provider in a factory.
 */
package com.quatelin.hhv.ui.paymentsmartcard;

import com.quatelin.hhv.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentSmartcardPresenter_Factory implements Factory<PaymentSmartcardPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public PaymentSmartcardPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public PaymentSmartcardPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static PaymentSmartcardPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    // No caching here; each call constructs a presenter.
    return new PaymentSmartcardPresenter(dataManagerProvider.get());
  }

  public static PaymentSmartcardPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new PaymentSmartcardPresenter_Factory(dataManagerProvider);
  }

  /** Proxies {@link PaymentSmartcardPresenter#PaymentSmartcardPresenter} */
  public static PaymentSmartcardPresenter newPaymentSmartcardPresenter(DataManager dataManager) {
    return new PaymentSmartcardPresenter(dataManager);
  }
}
