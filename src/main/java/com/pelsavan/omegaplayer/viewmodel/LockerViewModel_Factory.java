/*
 * Builds a LockerViewModel from an Application and a LockerDao: create stores the two providers,
 * get resolves both each time and passes them to newInstance, which calls the LockerViewModel
 * constructor.
 */
package com.pelsavan.omegaplayer.viewmodel;

import android.app.Application;

import com.pelsavan.omegaplayer.data.LockerDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LockerViewModel_Factory implements Factory<LockerViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<LockerDao> daoProvider;

  private LockerViewModel_Factory(Provider<Application> applicationProvider,
      Provider<LockerDao> daoProvider) {
    this.applicationProvider = applicationProvider;
    this.daoProvider = daoProvider;
  }

  @Override
  public LockerViewModel get() {
    // The Application is resolved before the dao, following argument order, and every call returns
    // a new LockerViewModel.
    return newInstance(applicationProvider.get(), daoProvider.get());
  }

  public static LockerViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<LockerDao> daoProvider) {
    return new LockerViewModel_Factory(applicationProvider, daoProvider);
  }

  public static LockerViewModel newInstance(Application application, LockerDao dao) {
    return new LockerViewModel(application, dao);
  }
}
