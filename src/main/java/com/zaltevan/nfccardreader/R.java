package com.zaltevan.nfccardreader;

public final class R {
  private R() {}

  public static final class xml {
    public static final int nfc_tech_filter = 0x7f140000;

    private xml() {}
  }
}
