package com.google.android.gms.plus;

public final class R {

  private R() {
  }

  public static final class drawable {

    public static int ic_plusone_medium_off_client = 0x7f08019d;
    public static int ic_plusone_small_off_client = 0x7f08019e;
    public static int ic_plusone_standard_off_client = 0x7f08019f;
    public static int ic_plusone_tall_off_client = 0x7f0801a0;

    private drawable() {
    }
  }
}
