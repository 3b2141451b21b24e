/*
 * Abstract ActiveAndroid base holding the columns shared by every vocabulary table: English and
 * Vietnamese text, category, example, usage, parts, path, pronunciation and image. Subclasses add
 * only their grouping columns and pick the table name, so a column added here appears in all of
 * them. The two text getters pass stored values through NativeUtils.getContent, while every other
 * accessor returns the raw column.
 */
package minh095.vocabulary.toeflpractice.model.pojo;

import minh095.vocabulary.toeflpractice.ui_update.AppConfig;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;

import java.io.Serializable;

import jni.NativeUtils;

public abstract class VocaVocabularyBase extends Model implements Serializable {
  /**
   * Column-name constants for string queries; "Image" has none, so it must be written out
   * directly.
   */
  public static final String VOCA_EXAMPLE = "VocaExample";
  public static final String VOCA_PARTS = "VocaParts";
  public static final String VOCA_USAGE = "VocaUsage";
  public static final String VOCA_EN = "VocaEn";
  public static final String VOCA_VI = "VocaVi";
  public static final String VOCA_PATH = "VocaPath";
  public static final String VOCA_CATEGORY = "VocaCategory";
  public static final String VOCA_PRONUNCIATION = "Pronunciation";
  @Column(name = "VocaEn")
  protected String vocaEn;
  @Column(name = "VocaVi")
  protected String vocaVi;
  @Column(name = "VocaCategory")
  protected String category;
  @Column(name = "VocaExample")
  protected String example;
  @Column(name = "Image")
  private String image;
  @Column(name = "VocaUsage")
  protected String usage;
  @Column(name = "VocaParts")
  protected String parts;
  @Column(name = "VocaPath")
  protected String path;
  @Column(name = "Pronunciation")
  private String pronunciation;

  public String getImage() {
    return image;
  }

  /**
   * Returns null when no image name is stored, including the empty string, so callers must check
   * for null before loading; otherwise "apple" becomes URL_MEDIA + "/vocabulary/image/apple.jpg".
   */
  public String getImageUrl() {
    if (image == null || image.equals("")) {
      return null;
    }
    return AppConfig.URL_MEDIA + "/vocabulary/image/" + this.image + ".jpg";
  }

  public void setImage(String image) {
    this.image = image;
  }

  public String getPath() {
    return path;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public void setVocaVi(String vocaVi) {
    this.vocaVi = vocaVi;
  }

  public void setCategory(String category) {
    this.category = category;
  }

  public void setExample(String example) {
    this.example = example;
  }

  public void setUsage(String usage) {
    this.usage = usage;
  }

  public void setParts(String parts) {
    this.parts = parts;
  }

  /**
   * Returns the stored column after NativeUtils.getContent, whereas setVocaEn stores its argument
   * unchanged, so a set followed by a get is not a plain round trip.
   */
  public String getVocaEn() {
    return NativeUtils.getContent(vocaEn);
  }

  /**
   * Same handling as getVocaEn, applied to the Vietnamese column.
   */
  public String getVocaVi() {
    return NativeUtils.getContent(vocaVi);
  }

  public String getCategory() {
    return category;
  }

  public String getExample() {
    return example;
  }

  public String getUsage() {
    return usage;
  }

  public String getParts() {
    return parts;
  }

  public void setVocaEn(String vocaEn) {
    this.vocaEn = vocaEn;
  }

  public String getPronunciation() {
    return pronunciation;
  }

  public void setPronunciation(String pronunciation) {
    this.pronunciation = pronunciation;
  }
}
