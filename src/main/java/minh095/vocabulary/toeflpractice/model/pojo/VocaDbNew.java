/*
 * Persists vocabulary entries in the "Voca_DbNew" table, inheriting every word column from
 * VocaVocabularyBase and adding a root and a sub category so words can be grouped two levels deep.
 */
package minh095.vocabulary.toeflpractice.model.pojo;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

import java.io.Serializable;

@Table(name = "Voca_DbNew")
public class VocaDbNew extends VocaVocabularyBase implements Serializable{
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
