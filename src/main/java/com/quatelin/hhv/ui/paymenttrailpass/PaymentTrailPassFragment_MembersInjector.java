/*
 * Fills the two @Inject fields of PaymentTrailPassFragment from providers. injectMembers takes an
 * instance from each provider, the data manager first and then the presenter, and writes each one
 * into the fragment's package-visible field through the static inject methods. create only wraps
 * the two providers.
 */
package com.quatelin.hhv.ui.paymenttrailpass;

import com.quatelin.hhv.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentTrailPassFragment_MembersInjector implements MembersInjector<PaymentTrailPassFragment> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<PaymentTrailPassPresenter> mTrailPassPresenterProvider;

  public PaymentTrailPassFragment_MembersInjector(Provider<DataManager> mDataManagerProvider, Provider<PaymentTrailPassPresenter> mTrailPassPresenterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mTrailPassPresenterProvider = mTrailPassPresenterProvider;
  }

  public static MembersInjector<PaymentTrailPassFragment> create(Provider<DataManager> mDataManagerProvider, Provider<PaymentTrailPassPresenter> mTrailPassPresenterProvider) {
    return new PaymentTrailPassFragment_MembersInjector(mDataManagerProvider, mTrailPassPresenterProvider);
  }

  @Override
  public void injectMembers(PaymentTrailPassFragment instance) {
    // Each injectMembers call invokes get() on both providers again; whether that returns a shared
    // or a new object is up to the provider.
    injectMDataManager(instance, mDataManagerProvider.get());
    injectMTrailPassPresenter(instance, mTrailPassPresenterProvider.get());
  }

  public static void injectMDataManager(PaymentTrailPassFragment instance,
      DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }

  public static void injectMTrailPassPresenter(PaymentTrailPassFragment instance,
      PaymentTrailPassPresenter mTrailPassPresenter) {
    instance.mTrailPassPresenter = mTrailPassPresenter;
  }
}
