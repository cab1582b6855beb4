/*
 * Fills PaymentSmartcardFragment's mDataManager and mPaymentSmartcardPresenter fields from two
 * javax.inject Providers. injectMembers asks each Provider for a value on every call, data manager
 * first and presenter second, and assigns it straight to the package-visible field. The static
 * inject methods set one field on its own. Whether a value is new or shared depends on the
 * Provider.
 */
package com.quatelin.hhv.ui.paymentsmartcard;

import com.quatelin.hhv.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentSmartcardFragment_MembersInjector implements MembersInjector<PaymentSmartcardFragment> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<PaymentSmartcardPresenter> mPaymentSmartcardPresenterProvider;

  /**
   * Providers are only stored here; values are fetched when injectMembers runs.
   */
  public PaymentSmartcardFragment_MembersInjector(
      Provider<DataManager> mDataManagerProvider,
      Provider<PaymentSmartcardPresenter> mPaymentSmartcardPresenterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mPaymentSmartcardPresenterProvider = mPaymentSmartcardPresenterProvider;
  }

  public static MembersInjector<PaymentSmartcardFragment> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<PaymentSmartcardPresenter> mPaymentSmartcardPresenterProvider) {
    return new PaymentSmartcardFragment_MembersInjector(
        mDataManagerProvider, mPaymentSmartcardPresenterProvider);
  }

  @Override
  public void injectMembers(PaymentSmartcardFragment instance) {
    // The data manager is assigned before the presenter.
    injectMDataManager(instance, mDataManagerProvider.get());
    injectMPaymentSmartcardPresenter(instance, mPaymentSmartcardPresenterProvider.get());
  }

  public static void injectMDataManager(
      PaymentSmartcardFragment instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }

  public static void injectMPaymentSmartcardPresenter(
      PaymentSmartcardFragment instance,
      PaymentSmartcardPresenter mPaymentSmartcardPresenter) {
    instance.mPaymentSmartcardPresenter = mPaymentSmartcardPresenter;
  }
}
