/*
 * Persists vocabulary entries in the "Voca_New_Voice" table with the same root and sub category
 * columns as VocaDbNew; it is Serializable through VocaVocabularyBase even without declaring it.
 */
package minh095.vocabulary.toeflpractice.model.pojo;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "Voca_New_Voice")
public class VocaNewVoice extends VocaVocabularyBase {
  @Column(name = "CateRoot")
  private String cateRoot;
  @Column(name = "CateSub")
  private String cateSub;

  public static final String CATE_ROOT = "CateRoot";
  public static final String CATE_SUB = "CateSub";

  public String getCateRoot() {
    return cateRoot;
  }

  public void setCateRoot(String cateRoot) {
    this.cateRoot = cateRoot;
  }

  public String getCateSub() {
    return cateSub;
  }

  public void setCateSub(String cateSub) {
    this.cateSub = cateSub;
  }

}
