package com.mc.door;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
