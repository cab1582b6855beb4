/*
 * Builds PaymentTokenPresenter instances for the dependency graph. Each get resolves a DataManager
 * from the held Provider and passes it to the presenter's constructor, so every call returns a new
 * presenter.
 */
package com.quatelin.hhv.ui.paymenttokens;

import com.quatelin.hhv.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentTokenPresenter_Factory implements Factory<PaymentTokenPresenter> {
  private final Provider<DataManager> datamanagerProvider;

  public PaymentTokenPresenter_Factory(Provider<DataManager> datamanagerProvider) {
    this.datamanagerProvider = datamanagerProvider;
  }

  @Override
  public PaymentTokenPresenter get() {
    return provideInstance(datamanagerProvider);
  }

  public static PaymentTokenPresenter provideInstance(
      Provider<DataManager> datamanagerProvider) {
    return new PaymentTokenPresenter(datamanagerProvider.get());
  }

  public static PaymentTokenPresenter_Factory create(
      Provider<DataManager> datamanagerProvider) {
    return new PaymentTokenPresenter_Factory(datamanagerProvider);
  }

  /**
   * Skips the Provider and uses a DataManager that has already been resolved.
   */
  public static PaymentTokenPresenter newPaymentTokenPresenter(DataManager datamanager) {
    return new PaymentTokenPresenter(datamanager);
  }
}
