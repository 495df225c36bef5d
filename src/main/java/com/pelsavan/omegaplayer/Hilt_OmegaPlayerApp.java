/*
 * Builds and holds the application-wide Hilt component and injects OmegaPlayerApp's fields. The
 * supplier builds the singleton component with this application as its context, and
 * generatedComponent() hands that component out through the manager. onCreate injects before
 * calling super.onCreate, so injected fields are ready before any other onCreate work runs. The
 * injected flag makes a second call to hiltInternalInject do nothing.
 */
package com.pelsavan.omegaplayer;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of OmegaPlayerApp: owns the root component and injects the application before
 * anything else runs.
 */
public abstract class Hilt_OmegaPlayerApp extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      return DaggerOmegaPlayerApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_OmegaPlayerApp.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      ((OmegaPlayerApp_GeneratedInjector) generatedComponent()).injectOmegaPlayerApp(UnsafeCasts.<OmegaPlayerApp>unsafeCast(this));
    }
  }
}
