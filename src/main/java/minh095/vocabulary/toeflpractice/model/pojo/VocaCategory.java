/*
 * Plain, non-persisted holder for a vocabulary category shown in lists, which also builds the
 * category's thumbnail URL from its display name.
 */
package minh095.vocabulary.toeflpractice.model.pojo;

import minh095.vocabulary.toeflpractice.ui_update.AppConfig;

public class VocaCategory {
  public String rootName;
  public String name;
  public int total;
  public boolean section = false;

  public VocaCategory(String rootName, String name, int total, boolean section) {
    this.rootName = rootName;
    this.name = name;
    this.total = total;
    this.section = section;
  }

  /**
   * The name is lower-cased, spaces become underscores, then it is trimmed, so "Daily Life" maps
   * to ".../JPG_128/daily_life.jpg"; a null name throws.
   */
  public String getImageUrl() {
    return AppConfig.URL_MEDIA + "/vocabulary/cat_image/JPG_128/" + name.toLowerCase().replace(" ", "_").trim() + ".jpg";
  }
  /**
   * Same naming rule applied to rootName, so a sub-category can show its parent's image.
   */
  public String getRootImageUrl() {
    return AppConfig.URL_MEDIA + "/vocabulary/cat_image/JPG_128/" + rootName.toLowerCase().replace(" ", "_").trim() + ".jpg";
  }
}
