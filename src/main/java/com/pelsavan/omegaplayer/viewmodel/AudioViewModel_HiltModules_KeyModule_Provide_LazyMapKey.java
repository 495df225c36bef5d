/*
 * Keeps AudioViewModel's class name as a string beside a field typed with that class.
 */
package com.pelsavan.omegaplayer.viewmodel;

public final class AudioViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static AudioViewModel keepFieldType;

  public static String lazyClassKeyName = "com.pelsavan.omegaplayer.viewmodel.AudioViewModel";
}
