package androidx.cardview;

public final class R {
  private R() {}

  public static final class attr {
    /**
     * May be a single color value, in the form of <code>#rrggbb</code> or <code>#aarrggbb</code>, a
     * color related resource ID, or an attribute resource ID pointing to one of the former types.
     */
    public static final int cardBackgroundColor = 2130968704;

    /**
     * May be a single dimension value, in the form of <code>##dip</code>, a dimension related
     * resource ID, or an attribute resource ID pointing to one of the former types.
     */
    public static final int cardCornerRadius = 2130968705;

    /**
     * May be a single dimension value, in the form of <code>##dip</code>, a dimension related
     * resource ID, or an attribute resource ID pointing to one of the former types.
     */
    public static final int cardElevation = 2130968706;

    /**
     * May be a single dimension value, in the form of <code>##dip</code>, a dimension related
     * resource ID, or an attribute resource ID pointing to one of the former types.
     */
    public static final int cardMaxElevation = 2130968708;

    /** May be a boolean value, such as <code>true</code> or <code>false</code>. */
    public static final int cardPreventCornerOverlap = 2130968709;

    /** May be a boolean value, such as <code>true</code> or <code>false</code>. */
    public static final int cardUseCompatPadding = 2130968710;

    public static final int cardViewStyle = 2130968711;

    /**
     * May be an integer value, such as <code>100</code>. May be an attribute resource ID pointing to
     * an integer type value.
     */
    public static final int contentPadding = 2130968817;

    /**
     * May be an integer value, such as <code>100</code>. May be an attribute resource ID pointing to
     * an integer type value.
     */
    public static final int contentPaddingBottom = 2130968818;

    /**
     * May be an integer value, such as <code>100</code>. May be an attribute resource ID pointing to
     * an integer type value.
     */
    public static final int contentPaddingLeft = 2130968820;

    /**
     * May be an integer value, such as <code>100</code>. May be an attribute resource ID pointing to
     * an integer type value.
     */
    public static final int contentPaddingRight = 2130968821;

    /**
     * May be an integer value, such as <code>100</code>. May be an attribute resource ID pointing to
     * an integer type value.
     */
    public static final int contentPaddingTop = 2130968823;

    private attr() {}
  }

  public static final class color {
    public static final int cardview_dark_background = 2131099691;

    public static final int cardview_light_background = 2131099692;

    public static final int cardview_shadow_end_color = 2131099693;

    public static final int cardview_shadow_start_color = 2131099694;

    private color() {}
  }

  public static final class dimen {
    public static final int cardview_compat_inset_shadow = 2131165273;

    public static final int cardview_default_elevation = 2131165274;

    public static final int cardview_default_radius = 2131165275;

    private dimen() {}
  }

  public static final class style {
    public static final int Base_CardView = 2131886098;

    public static final int CardView = 2131886313;

    public static final int CardView_Dark = 2131886314;

    public static final int CardView_Light = 2131886315;

    private style() {}
  }

  public static final class styleable {
    /** Attributes that can be used with a CardView. */
    public static final int[] CardView = {
      16843071,
      16843072,
      attr.cardBackgroundColor,
      attr.cardCornerRadius,
      attr.cardElevation,
      attr.cardMaxElevation,
      attr.cardPreventCornerOverlap,
      attr.cardUseCompatPadding,
      attr.contentPadding,
      attr.contentPaddingBottom,
      attr.contentPaddingLeft,
      attr.contentPaddingRight,
      attr.contentPaddingTop
    };

    /**
     * <p>This symbol is the offset where the {@link android.R.attr#minHeight}
     * attribute's value can be found in the {@link #CardView} array.
     */
    public static final int CardView_android_minHeight = 1;

    /**
     * <p>This symbol is the offset where the {@link android.R.attr#minWidth}
     * attribute's value can be found in the {@link #CardView} array.
     */
    public static final int CardView_android_minWidth = 0;

    /**
     * <p>This symbol is the offset where the {@link
     * androidx.cardview.R.attr#cardBackgroundColor} attribute's value can be found
     * in the {@link #CardView} array.
     *
     * <p>May be a single color value, in the form of <code>#rrggbb</code> or <code>#aarrggbb</code>,
     * a color related resource ID, or an attribute resource ID pointing to one of the former types.
     */
    public static final int CardView_cardBackgroundColor = 2;

    /**
     * <p>This symbol is the offset where the {@link
     * androidx.cardview.R.attr#cardCornerRadius} attribute's value can be found
     * in the {@link #CardView} array.
     *
     * <p>May be a single dimension value, in the form of <code>##dip</code>, a dimension related
     * resource ID, or an attribute resource ID pointing to one of the former types.
     */
    public static final int CardView_cardCornerRadius = 3;

    /**
     * <p>This symbol is the offset where the {@link
     * androidx.cardview.R.attr#cardElevation} attribute's value can be found in the
     * {@link #CardView} array.
     *
     * <p>May be a single dimension value, in the form of <code>##dip</code>, a dimension related
     * resource ID, or an attribute resource ID pointing to one of the former types.
     */
    public static final int CardView_cardElevation = 4;

    /**
     * <p>This symbol is the offset where the {@link
     * androidx.cardview.R.attr#cardMaxElevation} attribute's value can be found in
     * the {@link #CardView} array.
     *
     * <p>May be a single dimension value, in the form of <code>##dip</code>, a dimension related
     * resource ID, or an attribute resource ID pointing to one of the former types.
     */
    public static final int CardView_cardMaxElevation = 5;

    /**
     * <p>This symbol is the offset where the {@link
     * androidx.cardview.R.attr#cardPreventCornerOverlap} attribute's value can be
     * found in the {@link #CardView} array.
     *
     * <p>May be a boolean value, such as <code>true</code> or <code>false</code>.
     */
    public static final int CardView_cardPreventCornerOverlap = 6;

    /**
     * <p>This symbol is the offset where the {@link
     * androidx.cardview.R.attr#cardUseCompatPadding} attribute's value can be
     * found in the {@link #CardView} array.
     *
     * <p>May be a boolean value, such as <code>true</code> or <code>false</code>.
     */
    public static final int CardView_cardUseCompatPadding = 7;

    /**
     * <p>This symbol is the offset where the {@link
     * androidx.cardview.R.attr#contentPadding} attribute's value can be found in
     * the {@link #CardView} array.
     *
     * <p>May be an integer value, such as <code>100</code>. May be an attribute resource ID pointing
     * to an integer type value.
     */
    public static final int CardView_contentPadding = 8;

    /**
     * <p>This symbol is the offset where the {@link
     * androidx.cardview.R.attr#contentPaddingBottom} attribute's value can be
     * found in the {@link #CardView} array.
     *
     * <p>May be an integer value, such as <code>100</code>. May be an attribute resource ID pointing
     * to an integer type value.
     */
    public static final int CardView_contentPaddingBottom = 9;

    /**
     * <p>This symbol is the offset where the {@link
     * androidx.cardview.R.attr#contentPaddingLeft} attribute's value can be found
     * in the {@link #CardView} array.
     *
     * <p>May be an integer value, such as <code>100</code>. May be an attribute resource ID pointing
     * to an integer type value.
     */
    public static final int CardView_contentPaddingLeft = 10;

    /**
     * <p>This symbol is the offset where the {@link
     * androidx.cardview.R.attr#contentPaddingRight} attribute's value can be found
     * in the {@link #CardView} array.
     *
     * <p>May be an integer value, such as <code>100</code>. May be an attribute resource ID pointing
     * to an integer type value.
     */
    public static final int CardView_contentPaddingRight = 11;

    /**
     * <p>This symbol is the offset where the {@link
     * androidx.cardview.R.attr#contentPaddingTop} attribute's value can be found in
     * the {@link #CardView} array.
     *
     * <p>May be an integer value, such as <code>100</code>. May be an attribute resource ID pointing
     * to an integer type value.
     */
    public static final int CardView_contentPaddingTop = 12;

    private styleable() {}
  }
}
