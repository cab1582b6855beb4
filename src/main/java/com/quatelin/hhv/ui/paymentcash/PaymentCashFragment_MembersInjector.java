/*
 * Dagger members injector that fills the fragment's DataManager and PaymentCashPresenter fields
 * from providers. Each injectMembers call takes one fresh value from each provider and assigns the
 * data manager first, then the presenter. The static inject methods write one field each and
 * assign it directly, so those fragment fields must stay visible to this package.
 */
package com.quatelin.hhv.ui.paymentcash;

import com.quatelin.hhv.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentCashFragment_MembersInjector implements MembersInjector<PaymentCashFragment> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<PaymentCashPresenter> mPaymentPresenterProvider;

  public PaymentCashFragment_MembersInjector(
      Provider<DataManager> mDataManagerProvider,
      Provider<PaymentCashPresenter> mPaymentPresenterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mPaymentPresenterProvider = mPaymentPresenterProvider;
  }

  /**
   * Static entry point that does the same as calling the constructor.
   */
  public static MembersInjector<PaymentCashFragment> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<PaymentCashPresenter> mPaymentPresenterProvider) {
    return new PaymentCashFragment_MembersInjector(mDataManagerProvider, mPaymentPresenterProvider);
  }

  @Override
  public void injectMembers(PaymentCashFragment instance) {
    injectMDataManager(instance, mDataManagerProvider.get());
    injectMPaymentPresenter(instance, mPaymentPresenterProvider.get());
  }

  public static void injectMDataManager(PaymentCashFragment instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }

  public static void injectMPaymentPresenter(
      PaymentCashFragment instance, PaymentCashPresenter mPaymentPresenter) {
    instance.mPaymentPresenter = mPaymentPresenter;
  }
}
