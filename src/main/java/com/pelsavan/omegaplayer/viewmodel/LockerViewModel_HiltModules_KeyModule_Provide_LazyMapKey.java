/*
 * Stores LockerViewModel's class name as a string next to a field of that type.
 */
package com.pelsavan.omegaplayer.viewmodel;

public final class LockerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static LockerViewModel keepFieldType;

  public static String lazyClassKeyName = "com.pelsavan.omegaplayer.viewmodel.LockerViewModel";
}
