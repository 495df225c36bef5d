/*
 * Declares the one method a component calls to fill the fields of a MainActivity.
 */
package com.pelsavan.omegaplayer;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
