/*
 * Fills CommentsFragment's injected fields from Dagger providers. create wraps the two providers
 * in an injector. injectMembers takes one value from each provider and hands it to the static
 * setters, DataManager first and then the presenter. The setters write the package-private fields
 * directly.
 */
package com.quatelin.hhv.ui.comments;

import com.quatelin.hhv.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentsFragment_MembersInjector implements MembersInjector<CommentsFragment> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<CommentsPresenter> mCommentsPresenterProvider;

  public CommentsFragment_MembersInjector(
      Provider<DataManager> mDataManagerProvider,
      Provider<CommentsPresenter> mCommentsPresenterProvider) {
    this.mDataManagerProvider = mDataManagerProvider;
    this.mCommentsPresenterProvider = mCommentsPresenterProvider;
  }

  public static MembersInjector<CommentsFragment> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<CommentsPresenter> mCommentsPresenterProvider) {
    return new CommentsFragment_MembersInjector(mDataManagerProvider, mCommentsPresenterProvider);
  }

  @Override
  public void injectMembers(CommentsFragment instance) {
    // Each call asks the providers again, so whether fragments share instances depends on how
    // those providers are scoped.
    injectMDataManager(instance, mDataManagerProvider.get());
    injectMCommentsPresenter(instance, mCommentsPresenterProvider.get());
  }

  public static void injectMDataManager(CommentsFragment instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }

  public static void injectMCommentsPresenter(CommentsFragment instance, CommentsPresenter mCommentsPresenter) {
    instance.mCommentsPresenter = mCommentsPresenter;
  }
}
