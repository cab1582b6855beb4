/*
 * Builds PaymentTrailPassPresenter instances for dependency injection. get() pulls a DataManager
 * from the stored provider on every call and passes it to the constructor, so each call yields a
 * new presenter. create wraps a provider, and newPaymentTrailPassPresenter builds a presenter
 * directly from a given DataManager.
 */
package com.quatelin.hhv.ui.paymenttrailpass;

import com.quatelin.hhv.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentTrailPassPresenter_Factory implements Factory<PaymentTrailPassPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public PaymentTrailPassPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public PaymentTrailPassPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static PaymentTrailPassPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new PaymentTrailPassPresenter(dataManagerProvider.get());
  }

  public static PaymentTrailPassPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new PaymentTrailPassPresenter_Factory(dataManagerProvider);
  }

  public static PaymentTrailPassPresenter newPaymentTrailPassPresenter(DataManager dataManager) {
    return new PaymentTrailPassPresenter(dataManager);
  }
}
