package com.zalnozo;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
