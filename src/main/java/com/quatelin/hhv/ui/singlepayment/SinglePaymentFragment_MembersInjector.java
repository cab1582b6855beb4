/*
 * Fills the mDataManager and mSinglePaymentPresenter fields of a SinglePaymentFragment from two
 * providers. injectMembers fetches one value from each provider at call time, data manager first,
 * and hands each to its static setter. Those setters can also be called directly with ready
 * objects. Writing the fields directly requires them to be visible within the package, so this
 * class sits beside the fragment.
 */
package com.quatelin.hhv.ui.singlepayment;

import com.quatelin.hhv.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SinglePaymentFragment_MembersInjector implements MembersInjector<SinglePaymentFragment> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<SinglePaymentPresenter> mSinglePaymentPresenterProvider;

  public SinglePaymentFragment_MembersInjector(
      Provider<DataManager> mDataManagerProvider,
      Provider<SinglePaymentPresenter> mSinglePaymentPresenterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mSinglePaymentPresenterProvider = mSinglePaymentPresenterProvider;
  }

  public static MembersInjector<SinglePaymentFragment> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<SinglePaymentPresenter> mSinglePaymentPresenterProvider) {
    return new SinglePaymentFragment_MembersInjector(mDataManagerProvider, mSinglePaymentPresenterProvider);
  }

  @Override
  public void injectMembers(SinglePaymentFragment instance) {
    // Each injection asks the providers again, so a provider that builds new objects gives every
    // fragment its own instances.
    injectMDataManager(instance, mDataManagerProvider.get());
    injectMSinglePaymentPresenter(instance, mSinglePaymentPresenterProvider.get());
  }

  public static void injectMDataManager(SinglePaymentFragment instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }

  public static void injectMSinglePaymentPresenter(
      SinglePaymentFragment instance, SinglePaymentPresenter mSinglePaymentPresenter) {
    instance.mSinglePaymentPresenter = mSinglePaymentPresenter;
  }
}
