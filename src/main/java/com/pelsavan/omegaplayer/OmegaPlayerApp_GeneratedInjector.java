/*
 * Declares the one method a component calls to fill the fields of OmegaPlayerApp.
 */
package com.pelsavan.omegaplayer;

public interface OmegaPlayerApp_GeneratedInjector {
  void injectOmegaPlayerApp(OmegaPlayerApp omegaPlayerApp);
}
