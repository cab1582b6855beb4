/*
 * Dagger factory for CommentsPresenter. get and provideInstance read a DataManager from the
 * provider and build a new presenter on every call, with no caching. create wraps a provider, and
 * newCommentsPresenter builds a presenter from an already resolved DataManager.
 */
package com.quatelin.hhv.ui.comments;

import com.quatelin.hhv.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommentsPresenter_Factory implements Factory<CommentsPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public CommentsPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public CommentsPresenter get() {
    return provideInstance(dataManagerProvider);
  }

  public static CommentsPresenter provideInstance(Provider<DataManager> dataManagerProvider) {
    return new CommentsPresenter(dataManagerProvider.get());
  }

  public static CommentsPresenter_Factory create(Provider<DataManager> dataManagerProvider) {
    return new CommentsPresenter_Factory(dataManagerProvider);
  }

  public static CommentsPresenter newCommentsPresenter(DataManager dataManager) {
    return new CommentsPresenter(dataManager);
  }
}
