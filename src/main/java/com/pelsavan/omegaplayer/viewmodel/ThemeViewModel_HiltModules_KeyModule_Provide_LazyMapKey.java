/*
 * Keeps ThemeViewModel's class name as a string beside a field of that type.
 */
package com.pelsavan.omegaplayer.viewmodel;

public final class ThemeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static ThemeViewModel keepFieldType;

  public static String lazyClassKeyName = "com.pelsavan.omegaplayer.viewmodel.ThemeViewModel";
}
