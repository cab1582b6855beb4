/*
 * Fills the fragment's two injected fields. injectMembers pulls one DataManager and one
 * PaymentTokenPresenter from the held Providers and assigns them directly to the package-visible
 * fields, so those fields cannot be private.
 */
package com.quatelin.hhv.ui.paymenttokens;

import com.quatelin.hhv.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaymentTokensFragment_MembersInjector implements MembersInjector<PaymentTokensFragment> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<PaymentTokenPresenter> mPayTokensPresenterProvider;

  public PaymentTokensFragment_MembersInjector(Provider<DataManager> mDataManagerProvider, Provider<PaymentTokenPresenter> mPayTokensPresenterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mPayTokensPresenterProvider = mPayTokensPresenterProvider;
  }

  public static MembersInjector<PaymentTokensFragment> create(Provider<DataManager> mDataManagerProvider, Provider<PaymentTokenPresenter> mPayTokensPresenterProvider) {  return new PaymentTokensFragment_MembersInjector(mDataManagerProvider, mPayTokensPresenterProvider);
  }

  @Override
  public void injectMembers(PaymentTokensFragment instance) {
    // Each call asks the providers again, so injecting a second time may put in new instances,
    // depending on how the providers are scoped.
    injectMDataManager(instance, mDataManagerProvider.get());
    injectMPayTokensPresenter(instance, mPayTokensPresenterProvider.get());
  }

  /**
   * These static setters let a caller inject one field with a value that has already been
   * resolved.
   */
  public static void injectMDataManager(PaymentTokensFragment instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }

  public static void injectMPayTokensPresenter(PaymentTokensFragment instance, PaymentTokenPresenter mPayTokensPresenter) {
    instance.mPayTokensPresenter = mPayTokensPresenter;
  }

}
