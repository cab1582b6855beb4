/*
 * Fills PaymentSummaryFragment's two @Inject fields from Dagger providers. injectMembers asks each
 * provider for a value and passes it to a static setter that writes the package-private field
 * directly, which is why those fields cannot be private.
 */
package com.quatelin.hhv.ui.paymentsummary;

import com.quatelin.hhv.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentSummaryFragment_MembersInjector
    implements MembersInjector<PaymentSummaryFragment> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<PaymentSummaryPresenter> mPaymentPresenterProvider;

  public PaymentSummaryFragment_MembersInjector(
      Provider<DataManager> mDataManagerProvider,
      Provider<PaymentSummaryPresenter> mPaymentPresenterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mPaymentPresenterProvider = mPaymentPresenterProvider;
  }

  public static MembersInjector<PaymentSummaryFragment> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<PaymentSummaryPresenter> mPaymentPresenterProvider) {
    return new PaymentSummaryFragment_MembersInjector(
        mDataManagerProvider, mPaymentPresenterProvider);
  }

  @Override
  public void injectMembers(PaymentSummaryFragment instance) {
    // Data manager is set before the presenter; whether each get() returns a shared or a new
    // instance depends on how the provider is scoped.
    injectMDataManager(instance, mDataManagerProvider.get());
    injectMPaymentPresenter(instance, mPaymentPresenterProvider.get());
  }

  public static void injectMDataManager(
      PaymentSummaryFragment instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }

  public static void injectMPaymentPresenter(
      PaymentSummaryFragment instance, PaymentSummaryPresenter mPaymentPresenter) {
    instance.mPaymentPresenter = mPaymentPresenter;
  }
}
