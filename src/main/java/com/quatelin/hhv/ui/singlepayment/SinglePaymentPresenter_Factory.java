/*
 * Supplies SinglePaymentPresenter objects for injection. Each get or provideInstance call pulls a
 * DataManager from the provider and constructs a new presenter, so nothing is cached. create wraps
 * a provider in a factory, and newSinglePaymentPresenter builds a presenter from a DataManager
 * already at hand.
 */
package com.quatelin.hhv.ui.singlepayment;

import com.quatelin.hhv.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SinglePaymentPresenter_Factory implements Factory<SinglePaymentPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public SinglePaymentPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SinglePaymentPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static SinglePaymentPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new SinglePaymentPresenter(dataManagerProvider.get());
  }

  public static SinglePaymentPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new SinglePaymentPresenter_Factory(dataManagerProvider);
  }

  public static SinglePaymentPresenter newSinglePaymentPresenter(DataManager dataManager) {
    return new SinglePaymentPresenter(dataManager);
  }
}
