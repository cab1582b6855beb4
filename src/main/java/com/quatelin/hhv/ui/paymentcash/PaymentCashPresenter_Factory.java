/*
 * Dagger factory that creates a new PaymentCashPresenter from a DataManager provider on every get
 * call, so it keeps no instance.
 */
package com.quatelin.hhv.ui.paymentcash;

import com.quatelin.hhv.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentCashPresenter_Factory implements Factory<PaymentCashPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public PaymentCashPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public PaymentCashPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  /**
   * Resolves the DataManager at call time and passes it to the constructor.
   */
  public static PaymentCashPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new PaymentCashPresenter(dataManagerProvider.get());
  }

  public static PaymentCashPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new PaymentCashPresenter_Factory(dataManagerProvider);
  }

  /**
   * Constructs the presenter directly for callers that already hold a DataManager, skipping the
   * provider.
   */
  public static PaymentCashPresenter newPaymentCashPresenter(DataManager dataManager) {
    return new PaymentCashPresenter(dataManager);
  }
}
