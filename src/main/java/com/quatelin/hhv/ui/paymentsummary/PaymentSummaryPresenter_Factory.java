/*
 * Builds PaymentSummaryPresenter instances for Dagger. get and provideInstance take a DataManager
 * from the provider on each call and construct a new presenter, so nothing is cached here; create
 * wraps a provider, and newPaymentSummaryPresenter builds one from a DataManager already in hand.
 */
package com.quatelin.hhv.ui.paymentsummary;

import com.quatelin.hhv.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentSummaryPresenter_Factory
    implements Factory<PaymentSummaryPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public PaymentSummaryPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public PaymentSummaryPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static PaymentSummaryPresenter provideInstance(
      Provider<DataManager> dataManagerProvider) {
    return new PaymentSummaryPresenter(dataManagerProvider.get());
  }

  public static PaymentSummaryPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new PaymentSummaryPresenter_Factory(dataManagerProvider);
  }

  public static PaymentSummaryPresenter newPaymentSummaryPresenter(DataManager dataManager) {
    return new PaymentSummaryPresenter(dataManager);
  }
}
