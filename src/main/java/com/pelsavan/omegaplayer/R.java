package com.pelsavan.omegaplayer;

public final class R {
  private R() {}

  public static final class color {
    public static int black = 2131099682;

    public static int purple_200 = 2131099733;

    public static int purple_500 = 2131099734;

    public static int purple_700 = 2131099735;

    public static int teal_200 = 2131099748;

    public static int teal_700 = 2131099749;

    public static int white = 2131099754;

    private color() {}
  }

  public static final class drawable {
    public static int ic_launcher_background = 2131230898;

    public static int ic_launcher_foreground = 2131230899;

    private drawable() {}
  }

  public static final class id {
    public static int player_view = 2131361996;

    private id() {}
  }

  public static final class layout {
    public static int player_view = 2131558465;

    private layout() {}
  }

  public static final class mipmap {
    public static int ic_launcher = 2131623936;

    public static int ic_launcher_round = 2131623937;

    private mipmap() {}
  }

  public static final class string {
    public static int app_name = 2131755038;

    private string() {}
  }

  public static final class style {
    public static int Theme_OmegaPlayer = 2131820851;

    private style() {}
  }

  public static final class xml {
    public static int backup_rules = 2131951616;

    public static int data_extraction_rules = 2131951617;

    private xml() {}
  }
}
