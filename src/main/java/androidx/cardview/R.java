package androidx.cardview;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static int cardBackgroundColor = 0x7f03008c;

    public static int cardCornerRadius = 0x7f03008d;

    public static int cardElevation = 0x7f03008e;

    public static int cardMaxElevation = 0x7f030090;

    public static int cardPreventCornerOverlap = 0x7f030091;

    public static int cardUseCompatPadding = 0x7f030092;

    public static int cardViewStyle = 0x7f030093;

    public static int contentPadding = 0x7f03011e;

    public static int contentPaddingBottom = 0x7f03011f;

    public static int contentPaddingLeft = 0x7f030121;

    public static int contentPaddingRight = 0x7f030122;

    public static int contentPaddingTop = 0x7f030124;
  }

  public static final class color {
    private color() {}

    public static int cardview_dark_background = 0x7f05002d;

    public static int cardview_light_background = 0x7f05002e;

    public static int cardview_shadow_end_color = 0x7f05002f;

    public static int cardview_shadow_start_color = 0x7f050030;
  }

  public static final class dimen {
    private dimen() {}

    public static int cardview_compat_inset_shadow = 0x7f060055;

    public static int cardview_default_elevation = 0x7f060056;

    public static int cardview_default_radius = 0x7f060057;
  }

  public static final class style {
    private style() {}

    public static int Base_CardView = 0x7f10000e;

    public static int CardView = 0x7f100119;

    public static int CardView_Dark = 0x7f10011a;

    public static int CardView_Light = 0x7f10011b;
  }

  public static final class styleable {
    private styleable() {}

    public static int[] CardView = { 0x0101013f, 0x01010140, 0x7f03008c, 0x7f03008d, 0x7f03008e, 0x7f030090, 0x7f030091, 0x7f030092, 0x7f03011e, 0x7f03011f, 0x7f030121, 0x7f030122, 0x7f030124 };

    public static int CardView_android_minHeight = 1;

    public static int CardView_android_minWidth = 0;

    public static int CardView_cardBackgroundColor = 2;

    public static int CardView_cardCornerRadius = 3;

    public static int CardView_cardElevation = 4;

    public static int CardView_cardMaxElevation = 5;

    public static int CardView_cardPreventCornerOverlap = 6;

    public static int CardView_cardUseCompatPadding = 7;

    public static int CardView_contentPadding = 8;

    public static int CardView_contentPaddingBottom = 9;

    public static int CardView_contentPaddingLeft = 10;

    public static int CardView_contentPaddingRight = 11;

    public static int CardView_contentPaddingTop = 12;
  }
}
