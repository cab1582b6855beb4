/*
 * Supplies QrScanPresenter objects for injection. get and provideInstance pull a DataManager from
 * the provider and build a new presenter on each call, so nothing is cached. create wraps a
 * provider in a factory, and newQrScanPresenter builds a presenter from a DataManager already at
 * hand.
 */
package com.quatelin.hhv.ui.qrscan;

import com.quatelin.hhv.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QrScanPresenter_Factory implements Factory<QrScanPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public QrScanPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public QrScanPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static QrScanPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new QrScanPresenter(dataManagerProvider.get());
  }

  public static QrScanPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new QrScanPresenter_Factory(dataManagerProvider);
  }

  public static QrScanPresenter newQrScanPresenter(DataManager dataManager) {
    return new QrScanPresenter(dataManager);
  }
}
